/*
 * Binds the dialog_wish_assistance layout, exposing its description text, title background image
 * and user list alongside the root. bind looks up three children and builds the binding only when
 * all exist, throwing with the missing id otherwise. The container field is not a separate child:
 * it is the root view itself, so root and container always refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class WishAssistanceDialogBinding {
    public final ConstraintLayout root;

    public final TextView assistanceDescTv;

    /**
     * Holds the same reference as root, because bind passes its cast root view for both arguments.
     */
    public final ConstraintLayout container;

    public final ImageView titleBgIv;

    public final RecyclerView wishUserListRv;

    public WishAssistanceDialogBinding(ConstraintLayout rootView, TextView assistanceDescTv, ConstraintLayout container, ImageView titleBgIv, RecyclerView wishUserListRv) {
        this.root = rootView;
        this.assistanceDescTv = assistanceDescTv;
        this.container = container;
        this.titleBgIv = titleBgIv;
        this.wishUserListRv = wishUserListRv;
    }

    public static WishAssistanceDialogBinding bind(View rootView) {
        int i = R.id.assistance_desc_tv;
        TextView assistanceDescTv = (TextView)ChildFinder.findChildById(rootView, R.id.assistance_desc_tv);
        if (assistanceDescTv != null) {
            // This cast runs only after assistance_desc_tv is found, so a non-ConstraintLayout
            // root with that child missing gets the missing-view error first.
            ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
            i = R.id.title_bg_iv;
            ImageView titleBgIv = (ImageView)ChildFinder.findChildById(rootView, R.id.title_bg_iv);
            if (titleBgIv != null) {
                i = R.id.wish_user_list_rv;
                RecyclerView wishUserListRv = (RecyclerView)ChildFinder.findChildById(rootView, R.id.wish_user_list_rv);
                // Passing constraintLayout twice is what makes container equal root; no lookup is
                // made for a separate container view.
                if (wishUserListRv != null)
                    return new WishAssistanceDialogBinding(constraintLayout, assistanceDescTv, constraintLayout, titleBgIv, wishUserListRv);
            }
        }
        // i holds the id of the first view that could not be found
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static WishAssistanceDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WishAssistanceDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_wish_assistance, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
