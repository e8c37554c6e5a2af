/*
 * Holds typed references to the views of the dialog_add_at_user_list layout, whose root is a
 * ConstraintLayout. The inflate methods create the layout and end in bind, and bind can also be
 * called on a root inflated elsewhere. bind looks up each required child by id, stops at the first
 * absent one and throws, so every field of a returned instance is non-null. The included title bar
 * is kept as a nested TitleBarBinding rather than as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

import tv.TitleBarBinding;

public final class AddAtUserListBinding {
    /**
     * This is the view passed to bind, cast to ConstraintLayout, so a root of any other type makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView allAtIv;

    @NonNull
    public final TextView allAtTv;

    @NonNull
    public final ConstraintLayout atAllCl;

    /**
     * Nested binding built by TitleBarBinding.bind from the view found under include_title_bar;
     * the title bar's own views are reached through it.
     */
    @NonNull
    public final TitleBarBinding includeTitleBar;

    @NonNull
    public final PullRefreshLayout pullRefresh;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final EditText starSearchUserEt;

    @NonNull
    public final View view;

    public AddAtUserListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView allAtIv, @NonNull TextView allAtTv,
            @NonNull ConstraintLayout atAllCl, @NonNull TitleBarBinding includeTitleBar,
            @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvList,
            @NonNull EditText starSearchUserEt, @NonNull View view) {
        this.rootView = rootView;
        this.allAtIv = allAtIv;
        this.allAtTv = allAtTv;
        this.atAllCl = atAllCl;
        this.includeTitleBar = includeTitleBar;
        this.pullRefresh = pullRefresh;
        this.rvList = rvList;
        this.starSearchUserEt = starSearchUserEt;
        this.view = view;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddAtUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddAtUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root take layout params from it, and false keeps inflate
        // returning the layout root instead of the parent. Attaching is then done by hand, which
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_add_at_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddAtUserListBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // findChildViewById searches below the root and returns its result as the assigned
            // type. A view of the wrong class under this id therefore throws ClassCastException
            // here instead of breaking out.
            id = R.id.all_at_iv;
            RoundedImageView allAtIv = ViewBindings.findChildViewById(rootView, id);
            if (allAtIv == null) {
                break missingId;
            }

            id = R.id.all_at_tv;
            TextView allAtTv = ViewBindings.findChildViewById(rootView, id);
            if (allAtTv == null) {
                break missingId;
            }

            id = R.id.at_all_cl;
            ConstraintLayout atAllCl = ViewBindings.findChildViewById(rootView, id);
            if (atAllCl == null) {
                break missingId;
            }

            id = R.id.include_title_bar;
            // Looked up as a plain View because this id sits on an include; the next step wraps
            // it.
            View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (includeTitleBar == null) {
                break missingId;
            }
            TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

            id = R.id.pull_refresh;
            PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
            if (pullRefresh == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.star_search_user_et;
            EditText starSearchUserEt = ViewBindings.findChildViewById(rootView, id);
            if (starSearchUserEt == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new AddAtUserListBinding((ConstraintLayout) rootView, allAtIv, allAtTv, atAllCl,
                    binding_includeTitleBar, pullRefresh, rvList, starSearchUserEt, view);
        }
        // Reached only by a break, with id holding the failing lookup. Example: if all_at_iv and
        // all_at_tv are found but at_all_cl is not, the message names at_all_cl's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
