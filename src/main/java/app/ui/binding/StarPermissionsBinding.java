/*
 * Binds the star-permissions screen layout: an included title bar, name and member-modify text
 * views, a star-info container and a RecyclerView of permissions. inflate creates the layout
 * detached by default and passes it to bind. bind first finds the included title bar and wraps it
 * in its own TitleBarBinding, then resolves the other six children in order. Any child that is not
 * found makes bind throw with that child's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;

public final class StarPermissionsBinding {
    public final ConstraintLayout root;

    /**
     * A nested binding rather than a view. It is created by TitleBarBinding.bind from the included
     * layout's root, so the title bar's views are reached through this field.
     */
    public final TitleBarBinding titleBar;

    public final TextView memberModifyHintTv;

    public final TextView memberModifyTv;

    public final TextView nameHintTv;

    public final TextView nameTv;

    public final RecyclerView permissionsRv;

    public final ConstraintLayout starInfoCl;

    public StarPermissionsBinding(ConstraintLayout root, TitleBarBinding titleBar,
            TextView memberModifyHintTv, TextView memberModifyTv, TextView nameHintTv,
            TextView nameTv, RecyclerView permissionsRv, ConstraintLayout starInfoCl) {
        this.root = root;
        this.titleBar = titleBar;
        this.memberModifyHintTv = memberModifyHintTv;
        this.memberModifyTv = memberModifyTv;
        this.nameHintTv = nameHintTv;
        this.nameTv = nameTv;
        this.permissionsRv = permissionsRv;
        this.starInfoCl = starInfoCl;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StarPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StarPermissionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. addView is used afterwards only when requested, so parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.activity_star_permissions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StarPermissionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If the included title bar is missing, the if below is skipped. Control then falls
            // out of the labelled block with id still set to include_title_bar, which the message
            // reports.
            id = R.id.include_title_bar;
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar != null) {
                // The title bar is bound before any other lookup. A failure inside
                // TitleBarBinding.bind therefore surfaces from this call before the remaining
                // children are checked.
                TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);
                // From here the checks follow the usual pattern. Each break leaves the labelled
                // block with id set to the child that was not found.
                id = R.id.member_modify_hint_tv;
                TextView memberModifyHintTv = ViewBindings.findChildViewById(rootView, id);
                if (memberModifyHintTv == null) {
                    break missingId;
                }

                id = R.id.member_modify_tv;
                TextView memberModifyTv = ViewBindings.findChildViewById(rootView, id);
                if (memberModifyTv == null) {
                    break missingId;
                }

                id = R.id.name_hint_tv;
                TextView nameHintTv = ViewBindings.findChildViewById(rootView, id);
                if (nameHintTv == null) {
                    break missingId;
                }

                id = R.id.name_tv;
                TextView nameTv = ViewBindings.findChildViewById(rootView, id);
                if (nameTv == null) {
                    break missingId;
                }

                id = R.id.permissions_rv;
                RecyclerView permissionsRv = ViewBindings.findChildViewById(rootView, id);
                if (permissionsRv == null) {
                    break missingId;
                }

                id = R.id.star_info_cl;
                ConstraintLayout starInfoCl = ViewBindings.findChildViewById(rootView, id);
                if (starInfoCl == null) {
                    break missingId;
                }

                // All six children and the title bar binding exist at this point. The unchecked
                // cast requires the layout root to be a ConstraintLayout.
                return new StarPermissionsBinding((ConstraintLayout) rootView, titleBar, memberModifyHintTv, memberModifyTv, nameHintTv, nameTv, permissionsRv, starInfoCl);
            }
        }
        // Reached either when the included title bar is absent or after a break, and id names
        // whichever lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
