/*
 * Binds the trend detail screen: a ConstraintLayout root holding a content frame, a title bar
 * layout with back, title and right-side views, and a status bar view. inflate builds the tree and
 * hands it to bind, which resolves the six children in order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class TrendDetailBinding {
    public final ConstraintLayout rootLayout;

    public final FrameLayout frameLayout;

    public final ImageView titleBackImage;

    public final ConstraintLayout titleBarLayout;

    public final ImageView titleRightImage;

    public final TextView titleText;

    public final View statusBarView;

    public TrendDetailBinding(ConstraintLayout rootLayout, FrameLayout frameLayout, ImageView titleBackImage,
                         ConstraintLayout titleBarLayout, ImageView titleRightImage, TextView titleText,
                         View statusBarView) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.titleBackImage = titleBackImage;
        this.titleBarLayout = titleBarLayout;
        this.titleRightImage = titleRightImage;
        this.titleText = titleText;
        this.statusBarView = statusBarView;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root element's layout attributes are not turned into layout
     * params, and the root stays detached.
     */
    public static TrendDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TrendDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_trend_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrendDetailBinding bind(View rootView) {
        int id;

        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            // The title bar's children are searched from the root, not from titleBarLayout, so
            // they resolve wherever they sit in the tree.
            id = R.id.title_back_iv;
            ImageView titleBackImage = ViewBindings.findChildViewById(rootView, id);
            if (titleBackImage == null) {
                break missingId;
            }

            // The container is looked up after its back image. Lookup order decides only which
            // missing ID is reported first, not how views are found.
            id = R.id.title_bar_cl;
            ConstraintLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleBarLayout == null) {
                break missingId;
            }

            id = R.id.title_right_iv;
            ImageView titleRightImage = ViewBindings.findChildViewById(rootView, id);
            if (titleRightImage == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Typed as plain View, so only presence is checked and any view class under this ID
            // passes.
            id = R.id.view_status_bar;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null, so no field of the result is
            // ever null.
            return new TrendDetailBinding((ConstraintLayout) rootView, frameLayout, titleBackImage, titleBarLayout,
                titleRightImage, titleText, statusBarView);
        }
        // If both title_tv and view_status_bar are missing, the first four lookups pass and the
        // message names title_tv only.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
