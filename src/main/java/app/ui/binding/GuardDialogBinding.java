/*
 * Gives typed access to the views of layout_guard_dialog: two nested ConstraintLayouts, three
 * numbered NetImageView slots, a rounded avatar, a dress image, close and more icons, and four
 * TextViews. inflate builds the layout and hands its root to bind, and bind may also be called on
 * a root inflated elsewhere. bind walks thirteen IDs in a fixed order and stops at the first one
 * it cannot find, throwing with that ID's resource name. A binding it returns therefore has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;

public final class GuardDialogBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout; getRootView and getRoot both return it.
     */
    public final ConstraintLayout rootView;

    public final ConstraintLayout csAvatar;
    public final ConstraintLayout csGuardList;
    /**
     * ivGuard1 to ivGuard3 are filled from the IDs iv_1, iv_2 and iv_3, not from IDs that match
     * the field names.
     */
    public final NetImageView ivGuard1;
    public final NetImageView ivGuard2;
    public final NetImageView ivGuard3;
    /**
     * ivClose, tvOk and tvTip are found by camel-case IDs, while the other fields use underscored
     * IDs. If an ID is renamed in the layout, it must be renamed in bind as well.
     */
    public final ImageView ivClose;
    public final RoundedImageView ivGuardAvatar;
    public final NetImageView ivGuardDress;
    public final ImageView ivMore;
    public final TextView tvGuardCount;
    public final TextView tvGuardListTitle;
    public final TextView tvOk;
    public final TextView tvTip;

    /**
     * Assigns each argument unchanged. Argument order must match the call in bind, because several
     * parameters share a type and a swap would compile without error.
     */
    public GuardDialogBinding(ConstraintLayout rootView, ConstraintLayout csAvatar, ConstraintLayout csGuardList,
            NetImageView ivGuard1, NetImageView ivGuard2, NetImageView ivGuard3, ImageView ivClose,
            RoundedImageView ivGuardAvatar, NetImageView ivGuardDress, ImageView ivMore, TextView tvGuardCount,
            TextView tvGuardListTitle, TextView tvOk, TextView tvTip) {
        this.rootView = rootView;
        this.csAvatar = csAvatar;
        this.csGuardList = csGuardList;
        this.ivGuard1 = ivGuard1;
        this.ivGuard2 = ivGuard2;
        this.ivGuard3 = ivGuard3;
        this.ivClose = ivClose;
        this.ivGuardAvatar = ivGuardAvatar;
        this.ivGuardDress = ivGuardDress;
        this.ivMore = ivMore;
        this.tvGuardCount = tvGuardCount;
        this.tvGuardListTitle = tvGuardListTitle;
        this.tvOk = tvOk;
        this.tvTip = tvTip;
    }
    /**
     * Passes a null parent and attach false, so no parent layout params are applied to the root.
     */
    public static GuardDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the root itself when attach is true.
     * Attaching during inflation would make inflate return the parent rather than the layout root,
     * and bind needs the root. attach true requires a non-null parent.
     */
    public static GuardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.layout_guard_dialog, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }

    public static GuardDialogBinding bind(View view) {
        // Each step records its ID in viewId before the lookup, so a failure reports the right
        // view. For example, if cs_avatar through iv_guard_dress are found but iv_more is absent,
        // the message names iv_more.
        int viewId = R.id.cs_avatar;
        ConstraintLayout csAvatar = ViewBindings.findChildViewById(view, R.id.cs_avatar);
        if (csAvatar != null) {
            viewId = R.id.cs_guard_list;
            ConstraintLayout csGuardList = ViewBindings.findChildViewById(view, R.id.cs_guard_list);
            if (csGuardList != null) {
                viewId = R.id.iv_1;
                NetImageView ivGuard1 = ViewBindings.findChildViewById(view, R.id.iv_1);
                if (ivGuard1 != null) {
                    viewId = R.id.iv_2;
                    NetImageView ivGuard2 = ViewBindings.findChildViewById(view, R.id.iv_2);
                    if (ivGuard2 != null) {
                        viewId = R.id.iv_3;
                        NetImageView ivGuard3 = ViewBindings.findChildViewById(view, R.id.iv_3);
                        if (ivGuard3 != null) {
                            viewId = R.id.ivClose;
                            ImageView ivClose = ViewBindings.findChildViewById(view, R.id.ivClose);
                            if (ivClose != null) {
                                viewId = R.id.iv_guard_avatar;
                                RoundedImageView ivGuardAvatar = ViewBindings.findChildViewById(view, R.id.iv_guard_avatar);
                                if (ivGuardAvatar != null) {
                                    viewId = R.id.iv_guard_dress;
                                    NetImageView ivGuardDress = ViewBindings.findChildViewById(view, R.id.iv_guard_dress);
                                    if (ivGuardDress != null) {
                                        viewId = R.id.iv_more;
                                        ImageView ivMore = ViewBindings.findChildViewById(view, R.id.iv_more);
                                        if (ivMore != null) {
                                            viewId = R.id.tv_guard_count;
                                            TextView tvGuardCount = ViewBindings.findChildViewById(view, R.id.tv_guard_count);
                                            if (tvGuardCount != null) {
                                                viewId = R.id.tv_guard_list_title;
                                                TextView tvGuardListTitle = ViewBindings.findChildViewById(view, R.id.tv_guard_list_title);
                                                if (tvGuardListTitle != null) {
                                                    viewId = R.id.tvOk;
                                                    TextView tvOk = ViewBindings.findChildViewById(view, R.id.tvOk);
                                                    if (tvOk != null) {
                                                        viewId = R.id.tvTip;
                                                        TextView tvTip = ViewBindings.findChildViewById(view, R.id.tvTip);
                                                        if (tvTip != null) {
                                                            // Reached only when all thirteen lookups have
                                                            // returned views; a root that is not a
                                                            // ConstraintLayout fails here with
                                                            // ClassCastException.
                                                            return new GuardDialogBinding((ConstraintLayout) view, csAvatar, csGuardList, ivGuard1, ivGuard2, ivGuard3, ivClose, ivGuardAvatar, ivGuardDress, ivMore, tvGuardCount, tvGuardListTitle, tvOk, tvTip);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The NullPointerException carries the full resource name, so the failing layout entry can
        // be located from the message alone.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public ConstraintLayout getRootView() { return rootView; }
    public ConstraintLayout getRoot() { return rootView; }
}
