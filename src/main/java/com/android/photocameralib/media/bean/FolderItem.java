package com.android.photocameralib.media.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery folder and its images, newest first.
 */
public class FolderItem {
    private final String name;
    private final List<String> images = new ArrayList<>();

    public FolderItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getImages() {
        return images;
    }
}
