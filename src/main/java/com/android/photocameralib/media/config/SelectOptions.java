package com.android.photocameralib.media.config;

/**
 * What the picker lets the user do (how many images, crop size) and whom it hands the chosen
 * image paths to.
 */
public class SelectOptions {
    private boolean hasCamera;
    private int selectCount = 1;
    private String[] selectedImages = new String[0];
    private int cropWidth;
    private int cropHeight;
    private Callback callback;

    public interface Callback {
        void onSelected(String[] images);
    }

    public boolean hasCamera() {
        return hasCamera;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public String[] getSelectedImages() {
        return selectedImages;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public Callback getCallback() {
        return callback;
    }

    public static class Builder {
        private final SelectOptions options = new SelectOptions();

        public Builder setHasCamera(boolean hasCamera) {
            options.hasCamera = hasCamera;
            return this;
        }

        public Builder setSelectCount(int selectCount) {
            options.selectCount = selectCount;
            return this;
        }

        public Builder setSelectedImages(String[] selectedImages) {
            options.selectedImages = selectedImages;
            return this;
        }

        public Builder setCropSize(int width, int height) {
            options.cropWidth = width;
            options.cropHeight = height;
            return this;
        }

        public Builder setCallback(Callback callback) {
            options.callback = callback;
            return this;
        }

        public SelectOptions build() {
            return options;
        }
    }
}
