package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class CheckUpdate {
    private String latest_version;
    private String force_update_version;
    private String version_desc;
    private String download_url;

    public String getLatest_version() {
        return latest_version;
    }

    public String getForce_update_version() {
        return force_update_version;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public String getDownload_url() {
        return download_url;
    }
}
