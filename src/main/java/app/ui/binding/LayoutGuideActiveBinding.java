/*
 * Binds layout_guide_active. inflate builds the tree, and bind finds the included header and a
 * Space under the root, wrapping the include in RecentContactHeaderBinding. A missing id ends bind
 * with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * 对齐 layout_guide_active.xml。
 */
public final class LayoutGuideActiveBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the binding built from the list_include view rather than the view itself, so the
     * include's children are reached through this object.
     */
    @NonNull
    public final RecentContactHeaderBinding listInclude;

    @NonNull
    public final Space space;

    public LayoutGuideActiveBinding(@NonNull ConstraintLayout root, @NonNull RecentContactHeaderBinding listInclude, @NonNull Space space) {
        this.root = root;
        this.listInclude = listInclude;
        this.space = space;
    }

    /**
     * Only the parent-taking form exists here. attachToParent true needs a non-null parent, as the
     * view is added with addView after inflating with false.
     */
    @NonNull
    public static LayoutGuideActiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_guide_active, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutGuideActiveBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_include;
            View listInclude = ViewBindings.findChildViewById(rootView, id);
            if (listInclude == null) {
                break missingId;
            }
            // The include is wrapped before space is looked up, so anything thrown inside
            // RecentContactHeaderBinding.bind comes before a missing space can be reported.
            RecentContactHeaderBinding listIncludeBinding = RecentContactHeaderBinding.bind(listInclude);

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            return new LayoutGuideActiveBinding((ConstraintLayout) rootView, listIncludeBinding, space);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
