/*
 * Holds Android resource constants in three nested groups. a_3 lists ids for fast-scroll and
 * item-touch-helper values, b holds a single id, and c holds the RecyclerView styleable attribute
 * array with index constants into it. Each index names a slot of that array, so
 * RecyclerView_layoutManager = 2 selects its third entry and
 * RecyclerView_fastScrollHorizontalTrackDrawable = 10 its last of eleven. The array order and the
 * indices must change together, or typed-array lookups read the wrong attribute.
 */
package android.support.v7.g;

public final class a_2 {

    public static final class a_3 {
        public static final int fastscroll_default_thickness = 2131230859;
        public static final int fastscroll_margin = 2131230860;
        public static final int fastscroll_minimum_range = 2131230861;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230869;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230870;
        public static final int item_touch_helper_swipe_escape_velocity = 2131230871;
    }

    public static final class b {
        public static final int item_touch_helper_previous_elevation = 2131558419;
    }

    public static final class c {
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772291, 2130772292, 2130772293, 2130772294, 2130772295, 2130772296, 2130772297, 2130772298, 2130772299};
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
    }
}
