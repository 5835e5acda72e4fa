package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class YaoheDetailsBean {
    private String title;
    private String content;
    private String effectivetime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getEffectivetime() {
        return effectivetime;
    }
}
