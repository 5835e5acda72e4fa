/*
 * Holds sort keys of the form "field.direction". SORT_KEYS, SORT_LABELS and SORT_INDEXES have five
 * entries each and are matched by position, so the distance key sits under the label 智能排序. The
 * fields are not final, and the arrays and SORT_AVG_PRICE_DESC_DEFAULT hold the values present
 * when the class loaded, so later reassignments of the single constants do not reach them.
 */
package com.norsarel.fanbeiapp.module.sort;

public class ShopSortOptions {
    //    ^^^^.desc 降序排序
//    ^^^^.asc 升序排序
//    distance.asc (离我最近)
    public static String SORT_DISTANCE = "distance.asc";
    public static String SORT_STAR = "star.desc";
    public static String SORT_CREATE_TIME = "createtime.desc";
    public static String SORT_ATTENTION = "attention.desc";
    public static String SORT_AVG_PRICE_DESC = "personaverage.desc";
    public static String SORT_AVG_PRICE_ASC = "personaverage.asc";
    public static String SORT_DISCOUNT = "currdiscount.desc";
    public static String SORT_AVG_PRICE_DESC_DEFAULT = SORT_AVG_PRICE_DESC;

    public static String[] SORT_KEYS = new String[]{
            SORT_DISTANCE,
            SORT_DISCOUNT,
            SORT_AVG_PRICE_ASC,
            SORT_AVG_PRICE_DESC,
            SORT_CREATE_TIME
    };

    public static String[] SORT_LABELS = new String[]{
            "智能排序",
            "优惠力度最大",
            "人均价格最低",
            "人均价格最高",
            "最新上线"
    };


    public static String[] SORT_INDEXES = new String[]{
            "1",
            "2",
            "3",
            "4",
            "5"
    };

}
