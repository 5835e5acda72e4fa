package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class UserTokenInfo {
    private String ac_token;
    private String rf_token;
    private String token_expire_at;

    public String getAc_token() {
        return ac_token;
    }

    public String getRf_token() {
        return rf_token;
    }

    public String getToken_expire_at() {
        return token_expire_at;
    }
}
