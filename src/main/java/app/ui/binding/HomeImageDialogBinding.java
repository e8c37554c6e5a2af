/*
 * Wraps the dialog_home_image layout: a ConstraintLayout root with a close ImageView and a
 * RoundedImageView. The views are reached through inflate, or by calling bind on a root inflated
 * elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class HomeImageDialogBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivClose;
    public final RoundedImageView ivImage;

    public HomeImageDialogBinding(ConstraintLayout rootView, ImageView ivClose, RoundedImageView ivImage) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
    }
    public static HomeImageDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is always inflated unattached, so bind receives the layout's own root. It is then
     * added to parent only when attach is true, which needs a non-null parent.
     */
    public static HomeImageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.dialog_home_image, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }

    public static HomeImageDialogBinding bind(View view) {
        // viewId moves from iv_close to iv_image as lookups succeed. If iv_close is present and
        // iv_image is absent, the exception names iv_image.
        int viewId = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
        if (ivClose != null) {
            viewId = R.id.iv_image;
            RoundedImageView ivImage = ViewBindings.findChildViewById(view, R.id.iv_image);
            if (ivImage != null) {
                // The root must be a ConstraintLayout, otherwise the cast throws
                // ClassCastException.
                return new HomeImageDialogBinding((ConstraintLayout) view, ivClose, ivImage);
            }
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public ConstraintLayout getRootView() { return rootView; }
}
