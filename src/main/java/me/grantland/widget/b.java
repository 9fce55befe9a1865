/*
 * Holds the three-entry AutofitTextView styleable array and its indices 0 to 2, which must follow
 * the array's order.
 */
package me.grantland.widget;

public final class b {

    public static final class a_2 {
        public static final int[] AutofitTextView = new int[]{2130772146, 2130772147, 2130772148};
        public static final int AutofitTextView_minTextSize = 0;
        public static final int AutofitTextView_precision = 1;
        public static final int AutofitTextView_sizeToFit = 2;
    }

}
