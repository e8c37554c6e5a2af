/*
 * Immutable text style for wheel rows, made only through Builder. Each builder setter stores one
 * value and returns the builder for chaining, and build copies the current values into final
 * fields, so later builder changes do not alter configs already built. Unset values keep the
 * builder defaults: 14 sp normal, 16 sp selected, zero spacing.
 */
package wheel;

/**
 * 滚轮文字样式：普通项与选中项各自的字号(sp)、颜色和上下间距(dp)
 */
public class WheelTextConfig {
    public final int textSize;
    public final int textColor;
    public final int itemSpacing;
    public final int selectedTextSize;
    public final int selectedTextColor;
    public final int selectedItemSpacing;

    private WheelTextConfig(Builder builder) {
        this.textSize = builder.textSize;
        this.textColor = builder.textColor;
        this.itemSpacing = builder.itemSpacing;
        this.selectedTextSize = builder.selectedTextSize;
        this.selectedTextColor = builder.selectedTextColor;
        this.selectedItemSpacing = builder.selectedItemSpacing;
    }

    /**
     * Values are not checked; a zero or negative size or spacing is passed on to the TextView as
     * is.
     */
    public static class Builder {
        private int textSize = 14;
        /**
         * Colors are packed ARGB ints, the form TextView.setTextColor takes.
         */
        private int textColor = 0xFF999999;
        private int itemSpacing = 0;
        private int selectedTextSize = 16;
        private int selectedTextColor = 0xFF333333;
        private int selectedItemSpacing = 0;

        public Builder textSize(int sp) {
            this.textSize = sp;
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder itemSpacing(int dp) {
            this.itemSpacing = dp;
            return this;
        }

        public Builder selectedTextSize(int sp) {
            this.selectedTextSize = sp;
            return this;
        }

        public Builder selectedTextColor(int color) {
            this.selectedTextColor = color;
            return this;
        }

        public Builder selectedItemSpacing(int dp) {
            this.selectedItemSpacing = dp;
            return this;
        }

        public WheelTextConfig build() {
            return new WheelTextConfig(this);
        }
    }
}
