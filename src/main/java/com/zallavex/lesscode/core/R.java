package com.zallavex.lesscode.core;

public final class R {

    public static final class attr {
        public static final int layoutManager = 2130772409;
        public static final int reverseLayout = 2130772411;
        public static final int spaceBottom = 2130772452;
        public static final int spaceColor = 2130772453;
        public static final int spaceLeft = 2130772449;
        public static final int spaceRight = 2130772451;
        public static final int spaceTop = 2130772450;
        public static final int spanCount = 2130772410;
        public static final int stackFromEnd = 2130772412;
    }

    public static final class bool {
        public static final int less_hdpi = 2131427328;
        public static final int less_ldpi = 2131427329;
        public static final int less_mdpi = 2131427330;
        public static final int less_tvdpi = 2131427331;
        public static final int less_xhdpi = 2131427332;
        public static final int less_xxhdpi = 2131427333;
        public static final int less_xxxhdpi = 2131427334;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131297446;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131297447;
        public static final int item_touch_helper_swipe_escape_velocity = 2131297448;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131755021;
    }

    public static final class string {
        public static final int less_app_name = 2131362124;
    }

    public static final class styleable {
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int SpaceDividerView_spaceBottom = 3;
        public static final int SpaceDividerView_spaceColor = 4;
        public static final int SpaceDividerView_spaceLeft = 0;
        public static final int SpaceDividerView_spaceRight = 2;
        public static final int SpaceDividerView_spaceTop = 1;
        public static final int[] RecyclerView = {16842948, 16842993, R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd, 2130772413, 2130772414, 2130772415, 2130772416, 2130772417};
        public static final int[] SpaceDividerView = {R.attr.spaceLeft, R.attr.spaceTop, R.attr.spaceRight, R.attr.spaceBottom, R.attr.spaceColor};
    }
}
