/*
 * Binds a banner layout: a FrameLayout root containing a fold image, a fold container and a banner
 * view. inflate builds it from the layout resource and calls bind, which requires all three
 * children before constructing the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

import com.lannenia.base.view.banner.Banner;

public final class StyleBannerBinding {
    public final FrameLayout rootLayout;

    public final ImageView foldImage;

    public final FrameLayout foldView;

    public final Banner bannerView;

    public StyleBannerBinding(FrameLayout rootLayout, ImageView foldImage, FrameLayout foldView, Banner bannerView) {
        this.rootLayout = rootLayout;
        this.foldImage = foldImage;
        this.foldView = foldView;
        this.bannerView = bannerView;
    }

    public FrameLayout getRoot() {
        return rootLayout;
    }

    public static StyleBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout params. Attaching is a separate addView
     * call, so bind always receives the bare root.
     */
    public static StyleBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_style_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StyleBannerBinding bind(View rootView) {
        int id;

        missingId: {
            // The fold image and the fold container have separate IDs, and both are required. The
            // image is checked first, so if both are missing the error names the image.
            id = R.id.fold_iv;
            ImageView foldImage = ViewBindings.findChildViewById(rootView, id);
            if (foldImage == null) {
                break missingId;
            }

            id = R.id.fold_view;
            FrameLayout foldView = ViewBindings.findChildViewById(rootView, id);
            if (foldView == null) {
                break missingId;
            }

            id = R.id.multiple_style_banner;
            Banner bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            // The root cast is deferred until after every lookup, so a wrong root type surfaces
            // only when all children exist.
            return new StyleBannerBinding((FrameLayout) rootView, foldImage, foldView, bannerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
