package app.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 颜色字符串解析
 */
public class ColorUtils {

    /**
     * Parses "#RRGGBB" / "#AARRGGBB" (the leading '#' may be missing). An empty or malformed
     * string gives 0, which callers treat as "no colour".
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) return 0;
        String value = color.trim();
        if (value.isEmpty()) return 0;
        if (value.charAt(0) != '#') {
            value = "#" + value;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
