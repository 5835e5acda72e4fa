/*
 * A six-entry set of sort options that adds the SORT_AI key. SORT_KEYS, SORT_LABELS and
 * SORT_INDEXES are matched by position, and toSortKey maps a label back to its key.
 */
package com.norsarel.fanbeiapp.module.sort;

public class SortOptions {
    //    ^^^^.desc 降序排序
//    ^^^^.asc 升序排序
//    distance.asc (离我最近)
    public static String SORT_DISTANCE = "distance.asc";

    public static String SORT_AI = "ai.asc";//智能排序
    public static String SORT_STAR = "star.desc";//星级从高到低
    public static String SORT_CREATE_TIME = "createtime.desc";//上线时间
    public static String SORT_ATTENTION = "attention.desc";//关注人数
    public static String SORT_AVG_PRICE_DESC = "personaverage.desc";//人均从高到低
    public static String SORT_AVG_PRICE_ASC = "personaverage.asc";//人均从低到高
    public static String SORT_DISCOUNT = "currdiscount.desc";//优惠力度
    public static String SORT_AVG_PRICE_DESC_DEFAULT = SORT_AVG_PRICE_DESC;

    public static String[] SORT_KEYS = new String[]{
            SORT_AI,
            SORT_DISCOUNT,
            SORT_DISTANCE,
            SORT_AVG_PRICE_ASC,
            SORT_AVG_PRICE_DESC,
            SORT_CREATE_TIME
    };

    public static String[] SORT_LABELS = new String[]{
            "智能排序",
            "优惠力度最大",
            "离我最近",
            "人均价格最低",
            "人均价格最高",
            "最新上线"
    };


    public static String[] SORT_INDEXES = new String[]{
            "1",
            "2",
            "3",
            "4",
            "5",
            "6"
    };

    /**
     * Scans every label and returns the key at the matching index, or an empty string when nothing
     * matches. For example, "离我最近" is at index 2 and gives "distance.asc". A null str throws
     * NullPointerException.
     */
    public static String toSortKey(String str) {

        String key = "";
        for (int i = 0; i < SORT_LABELS.length; i++) {
            if (str.equals(SORT_LABELS[i])) {
                key = SORT_KEYS[i];
            }
        }

        return key;
    }
}
