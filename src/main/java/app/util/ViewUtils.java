package app.util;

import android.view.View;

/**
 * Small view helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Gives the view a rounded outline (12 dp corners). clip decides whether its content is
     * clipped to that outline.
     */
    public static void setRoundedOutline(View view, boolean clip) {
        if (view == null) {
            return;
        }
        AppUtils.setCornerRadius(view, DensityUtils.dp2px(view.getContext(), 12f), 0);
        view.setClipToOutline(clip);
    }
}
