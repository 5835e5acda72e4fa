package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

@Keep
public class PhotoInfo {
    private int photoNumber;
    private String photoUri;
    private boolean delete;

    public PhotoInfo(int photoNumber, String photoUri, boolean delete) {
        this.photoNumber = photoNumber;
        this.photoUri = photoUri;
        this.delete = delete;
    }

    public int getPhotoNumber() {
        return photoNumber;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public boolean isDelete() {
        return delete;
    }
}
