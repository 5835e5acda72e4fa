package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class AdInfo {
    private String content;
    private String contentname;
    private String imageurl;
    private String linktype;

    public String getContent() {
        return content;
    }

    public String getContentname() {
        return contentname;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getLinktype() {
        return linktype;
    }
}
