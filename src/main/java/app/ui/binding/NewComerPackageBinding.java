/*
 * Binds the popup_window_new_comer_package layout. inflate creates the tree, and bind looks up two
 * ImageViews by ID, iv_close then iv_new, throwing a NullPointerException that names the first one
 * absent. The root ConstraintLayout is stored as both rootView and rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class NewComerPackageBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final ImageView ivNew;
    /**
     * Refers to the same object as rootView.
     */
    public final ConstraintLayout rootLayout;

    public NewComerPackageBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.ivClose = imageView;
        this.ivNew = imageView2;
        this.rootLayout = constraintLayout2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static NewComerPackageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false here. The view is added to viewGroup only when z is true, which then
     * requires a non-null viewGroup.
     */
    public static NewComerPackageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.popup_window_new_comer_package, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    public static NewComerPackageBinding bind(View view) {
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.iv_new;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                // The cast comes after both lookups. A root that is not a ConstraintLayout
                // therefore fails with a ClassCastException only once both children were found.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new NewComerPackageBinding(constraintLayout, imageView, imageView2, constraintLayout);
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw nullPointerException;
    }
}
