/*
 * Exposes two private lists of LableInfo through getters only. With no setters or constructor
 * here, both stay null unless something fills them by reflection.
 */
package com.norsarel.fanbeiapp.repository.json;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class LabelListResp implements Serializable{
    private List<LableInfo> labels;  //分类Label
    private List<LableInfo> activities;  //活动分类Label

    public List<LableInfo> getLableInfo() {
        return labels;
    }

    public List<LableInfo> getActivities() {
        return activities;
    }

}
