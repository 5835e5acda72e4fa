package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.io.Serializable;

@Keep
public class LableInfo implements Serializable {
    private String labelno;
    private String labelname;
    private String labelremark;
    private String activityNo;
    public String benefitAmount;
    private String isEnabled;
    private String reason;
    private boolean labelSelected;

    public String getLabelno() {
        return labelno;
    }

    public String getLabelname() {
        return labelname;
    }

    public String getLabelremark() {
        return labelremark;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public String getBenefitAmount() {
        return benefitAmount;
    }

    public String getIsEnabled() {
        return isEnabled;
    }

    public String getReason() {
        return reason;
    }

    public boolean isLabelSelected() {
        return labelSelected;
    }

    public void setLabelSelected(boolean labelSelected) {
        this.labelSelected = labelSelected;
    }
}
