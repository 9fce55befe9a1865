package uz.shift.colorpicker;

public final class ColorPickerAttrs {
    // Styleable attribute ids for LineColorPicker and each attribute's index in that array
    public static final class LineColorPickerStyleable {
        public static final int LineColorPicker_colors = 1;
        public static final int LineColorPicker_orientation = 0;
        public static final int LineColorPicker_selectedColorIndex = 2;
        /**
         * Entry order must match the index constants above, or obtained attributes resolve to
         * wrong values.
         */
        public static final int[] LineColorPicker = { 2130772234, 2130772235, 2130772236 };
    }
}
