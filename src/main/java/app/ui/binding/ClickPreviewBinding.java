/*
 * Holds direct references to an image view and an icon view found under a ConstraintLayout root,
 * so callers avoid repeated ID lookups. Only bind is offered: the caller supplies a view that has
 * already been inflated, and bind either returns a complete binding or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

public final class ClickPreviewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView clickPreviewImage;

    public final NetImageView iconImage;

    public ClickPreviewBinding(ConstraintLayout rootLayout, ImageView clickPreviewImage, NetImageView iconImage) {
        this.rootLayout = rootLayout;
        this.clickPreviewImage = clickPreviewImage;
        this.iconImage = iconImage;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in a fixed order and stop at the first missing view. Because id always holds the
     * ID just tried, the exception names exactly that view. The root cast runs only after both
     * lookups succeed.
     */
    public static ClickPreviewBinding bind(View rootView) {
        int id;

        missingId: {
            id = R.id.click_preview_iv;
            ImageView clickPreviewImage = ViewBindings.findChildViewById(rootView, id);
            if (clickPreviewImage == null) {
                break missingId;
            }

            id = R.id.icon_view;
            NetImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            return new ClickPreviewBinding((ConstraintLayout) rootView, clickPreviewImage, iconImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
