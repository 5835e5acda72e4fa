package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.io.Serializable;

@Keep
public class PriedListBean implements Serializable {
    public String activityno;
    public String adaptType;
    public String dateStr;
    public String discountContent;
    public String refundContent;
    public String isShow;
}
