/*
 * Binds the view_gift_blind_box layout, a ConstraintLayout holding a background image, a progress
 * label and a ProgressBar, to final fields. bind looks up the three children in turn and throws a
 * NullPointerException naming the first missing ID. It then records the root twice, as rootLayout
 * and containerLayout. inflate and inflateAttached build the tree from the layout and end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;

public final class GiftBlindBoxBinding {

    public final ConstraintLayout rootLayout;

    public final RoundedImageView blindBgImage;

    public final TextView blindProgressText;

    public final ProgressBar blindProgressBar;

    /**
     * Same object as rootLayout; no child lookup backs it.
     */
    public final ConstraintLayout containerLayout;

    public GiftBlindBoxBinding(ConstraintLayout rootLayout, RoundedImageView blindBgImage, TextView blindProgressText, ProgressBar blindProgressBar, ConstraintLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.blindBgImage = blindBgImage;
        this.blindProgressText = blindProgressText;
        this.blindProgressBar = blindProgressBar;
        this.containerLayout = containerLayout;
    }

    /**
     * The root cast to ConstraintLayout comes last, after all three lookups. A root of the wrong
     * type is therefore detected as ClassCastException only once every child has been found. A
     * missing child is reported first, by the NullPointerException below.
     */
    public static GiftBlindBoxBinding bind(View view) {
        // id names the view being looked up, for the error thrown when it is missing
        int id = cn.ixririo.dbeat.R.id.blindBGIv;
        RoundedImageView blindBgImage = (RoundedImageView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.blindBGIv);
        if (blindBgImage != null) {
            id = cn.ixririo.dbeat.R.id.blindProgressTxt;
            TextView blindProgressText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.blindProgressTxt);
            if (blindProgressText != null) {
                id = cn.ixririo.dbeat.R.id.blindProgressbar;
                ProgressBar blindProgressBar = (ProgressBar)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.blindProgressbar);
                if (blindProgressBar != null) {
                    ConstraintLayout containerLayout = (ConstraintLayout)view;
                    return new GiftBlindBoxBinding((ConstraintLayout)view, blindBgImage, blindProgressText, blindProgressBar, containerLayout);
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static GiftBlindBoxBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added to parent before bind checks the children, so
     * a missing child throws with the view already inside parent. That branch also requires parent
     * to be non-null.
     */
    public static GiftBlindBoxBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(cn.ixririo.dbeat.R.layout.view_gift_blind_box, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
