/*
 * Plain data holder for one map marker: its type, title, content and URL.
 */
package com.norsarel.fanbeiapp.module.maphome.model.marker;

/**
 * @desc 地图标记
 */
public class MarkerInfo {
    public int type ;
    public String title ;
    public String content;
    public String url ;

}
