/*
 * Binds the layout_auth_dy_or_wb layout, which holds two parallel groups and two shared views.
 * Each group is a ConstraintLayout with a hint text, an image and a title text, one keyed dy and
 * one keyed wb. The shared views are a tag RecyclerView and the third_account_view LinearLayout.
 * bind looks up the ten children in a fixed order, casts each one, and returns an instance with
 * the root cast to ConstraintLayout. The first null lookup ends in a NullPointerException naming
 * that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class LayoutAuthDyOrWbBinding {
    public final TextView dyAuthHintText;
    public final RoundedImageView dyAuthImage;
    public final ConstraintLayout dyAuthLayout;
    public final TextView dyAuthTitleText;
    public final ConstraintLayout rootView;
    public final RecyclerView tagList;
    public final LinearLayout thirdAccountView;
    public final TextView wbAuthHintText;
    public final RoundedImageView wbAuthImage;
    public final ConstraintLayout wbAuthLayout;
    public final TextView wbAuthTitleText;

    public LayoutAuthDyOrWbBinding(ConstraintLayout rootView, ConstraintLayout dyAuthLayout, ConstraintLayout wbAuthLayout, TextView dyAuthHintText, RoundedImageView dyAuthImage, TextView dyAuthTitleText, RecyclerView tagList, LinearLayout thirdAccountView, TextView wbAuthHintText, RoundedImageView wbAuthImage, TextView wbAuthTitleText) {
        this.rootView = rootView;
        this.dyAuthLayout = dyAuthLayout;
        this.wbAuthLayout = wbAuthLayout;
        this.dyAuthHintText = dyAuthHintText;
        this.dyAuthImage = dyAuthImage;
        this.dyAuthTitleText = dyAuthTitleText;
        this.tagList = tagList;
        this.thirdAccountView = thirdAccountView;
        this.wbAuthHintText = wbAuthHintText;
        this.wbAuthImage = wbAuthImage;
        this.wbAuthTitleText = wbAuthTitleText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static LayoutAuthDyOrWbBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAuthDyOrWbBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_auth_dy_or_wb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAuthDyOrWbBinding bind(View rootView) {
        View wbAuthView;
        View dyAuthImageView;
        View tagListView;
        View wbAuthImageView;
        int id = R.id.auth_dy_cl;
        ConstraintLayout dyAuthLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        // Both container lookups share one condition. If auth_dy_cl is null, id is never
        // reassigned and that name is reported; otherwise id is set to auth_wb_cl before its
        // lookup.
        if (dyAuthLayout == null || (wbAuthView = ViewBindings.findChildViewById(rootView, (id = R.id.auth_wb_cl))) == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout wbAuthLayout = (ConstraintLayout) wbAuthView;
        id = R.id.dy_auth_hint_tv;
        TextView dyAuthHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
        // Same pattern as above. If dy_auth_hint_tv exists but dy_auth_iv does not, id equals
        // R.id.dy_auth_iv when control drops to the final throw, so the message names dy_auth_iv.
        if (dyAuthHintText != null && (dyAuthImageView = ViewBindings.findChildViewById(rootView, (id = R.id.dy_auth_iv))) != null) {
            RoundedImageView dyAuthImage = (RoundedImageView) dyAuthImageView;
            id = R.id.dy_auth_tv;
            TextView dyAuthTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            // dy_auth_tv and rv_tags are paired the same way; the RecyclerView cast happens only
            // after rv_tags is found.
            if (dyAuthTitleText != null && (tagListView = ViewBindings.findChildViewById(rootView, (id = R.id.rv_tags))) != null) {
                RecyclerView tagList = (RecyclerView) tagListView;
                id = R.id.third_account_view;
                LinearLayout thirdAccountView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (thirdAccountView != null) {
                    id = R.id.wb_auth_hint_tv;
                    TextView wbAuthHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    // The wb hint text and image are paired like their dy counterparts above, and
                    // the image cast follows only a non-null result.
                    if (wbAuthHintText != null && (wbAuthImageView = ViewBindings.findChildViewById(rootView, (id = R.id.wb_auth_iv))) != null) {
                        RoundedImageView wbAuthImage = (RoundedImageView) wbAuthImageView;
                        id = R.id.wb_auth_tv;
                        TextView wbAuthTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        // wb_auth_tv is the last lookup and throws in place; each earlier nested
                        // miss reaches the throw after the nest instead.
                        if (wbAuthTitleText == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(
                                            rootView.getResources().getResourceName(id)));
                        }
                        return new LayoutAuthDyOrWbBinding((ConstraintLayout) rootView,
                                dyAuthLayout, wbAuthLayout, dyAuthHintText, dyAuthImage,
                                dyAuthTitleText, tagList, thirdAccountView, wbAuthHintText,
                                wbAuthImage, wbAuthTitleText);
                    }
                }
            }
        }
        // id holds the id assigned last before the failing check, anywhere from dy_auth_hint_tv
        // through wb_auth_iv.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
