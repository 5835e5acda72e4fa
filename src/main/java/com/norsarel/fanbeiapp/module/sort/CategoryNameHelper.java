package com.norsarel.fanbeiapp.module.sort;

import android.text.TextUtils;

import com.norsarel.fanbeiapp.repository.json.ShanghufenleiList;
import com.telterel.config.AppPrefs;

import java.util.List;

/**
 * Names a top-level merchant category from its number, using the categories saved in AppPrefs.
 */
public class CategoryNameHelper {

    /**
     * Returns the name of the saved root category whose number is categoryNo, or "" when none is.
     */
    public static String getCategoryName(String categoryNo) {
        List<ShanghufenleiList> categories = AppPrefs.getCategories();
        if (categories != null) {
            for (ShanghufenleiList category : categories) {
                if (TextUtils.equals(category.getCategoryno(), categoryNo)) {
                    return category.getName();
                }
            }
        }
        return "";
    }
}
