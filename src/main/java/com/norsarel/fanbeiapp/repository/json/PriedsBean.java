package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;
import java.io.Serializable;

@Keep
public class PriedsBean implements Serializable {
    private String adaptType;
    private String content;

    public String getAdaptType() {
        return adaptType;
    }

    public String getContent() {
        return content;
    }
}
