package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class UserInfo {
    private String userno;
    private String alias;
    private String face;
    private String mobile;
    public String bhhAcessToken;

    public String getUserno() {
        return userno;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getFace() {
        return face;
    }

    public String getMobile() {
        return mobile;
    }
}
