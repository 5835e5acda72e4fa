package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class UploadResult {
    private String status;
    private String resultCode;
    private UploadInfo uploadFile;

    public String getStatus() {
        return status;
    }

    public String getResultCode() {
        return resultCode;
    }

    public UploadInfo getUploadFile() {
        return uploadFile;
    }

    public static class UploadInfo {
        private String name;
        private String fileUrl;

        public String getName() {
            return name;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
