package app.util;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Plain shapes and sizes set on views from code.
 */
public final class ShapeUtils {

    private ShapeUtils() {
    }

    /**
     * A solid background of the given colour (an ARGB value) with all corners rounded by radius dp.
     */
    public static void setRoundBackground(View view, float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(DensityUtils.dp2px(view.getContext(), radius));
        view.setBackground(drawable);
    }

    /**
     * Sets the view's layout width and height (px, or MATCH_PARENT / WRAP_CONTENT).
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
