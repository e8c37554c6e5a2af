/*
 * Holds typed references to the views of the create-star screen, so callers reach each view
 * through a field instead of looking it up by id each time. Both inflate overloads build the tree
 * from R.layout.activity_create_star and pass its root to bind. bind can also be called on its own
 * for a tree inflated elsewhere. bind resolves every required child by id, in a fixed order, and
 * returns one binding whose fields never change; the first child it cannot find stops it with an
 * exception that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;

import tv.TitleBarBinding;
import app.ui.binding.ChildFinder;

public final class CreateStarBinding {
    /**
     * The exact view handed to bind, cast to ConstraintLayout; every other field is found from it
     * by id.
     */
    public final ConstraintLayout rootView;

    public final TextView countHintTv;
    public final ImageView iconAddIv;
    public final TextView immediatelyCreateTv;
    /**
     * This is a nested binding, not a raw view. TitleBarBinding.bind builds it from the view with
     * id include_title_bar, so the title bar's own children are reached through it.
     */
    public final TitleBarBinding includeTitleBar;
    public final LoadingView loadView;
    public final ImageView starCoverAddIv;
    public final RoundedImageView starCoverIv;
    public final EditText starNameEt;
    public final TextView starNameHintTv;
    public final TextView uploadCoverHintTv;

    /**
     * Stores each reference as given, with no checks. Only the bind path makes sure none of them
     * is null.
     */
    public CreateStarBinding(ConstraintLayout rootView,
                             TextView countHintTv,
                             ImageView iconAddIv,
                             TextView immediatelyCreateTv,
                             TitleBarBinding includeTitleBar,
                             LoadingView loadView,
                             ImageView starCoverAddIv,
                             RoundedImageView starCoverIv,
                             EditText starNameEt,
                             TextView starNameHintTv,
                             TextView uploadCoverHintTv) {
        this.rootView = rootView;
        this.countHintTv = countHintTv;
        this.iconAddIv = iconAddIv;
        this.immediatelyCreateTv = immediatelyCreateTv;
        this.includeTitleBar = includeTitleBar;
        this.loadView = loadView;
        this.starCoverAddIv = starCoverAddIv;
        this.starCoverIv = starCoverIv;
        this.starNameEt = starNameEt;
        this.starNameHintTv = starNameHintTv;
        this.uploadCoverHintTv = uploadCoverHintTv;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach the result, so the caller must place
     * getRootView() into a hierarchy.
     */
    public static CreateStarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attach set to false, and the view is then added with
     * addView. Done this way, the returned object is the inflated layout root and not the parent,
     * and the root is what bind expects. Passing attachToParent as true requires a non-null
     * parent.
     */
    public static CreateStarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflated = inflater.inflate(R.layout.activity_create_star, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * Each lookup sits inside the previous one's null check, so the first missing view ends the
     * chain. For example, if count_hint_tv and icon_add_iv are found but immediately_create_tv is
     * not, id holds R.id.immediately_create_tv when control reaches the throw.
     */
    public static CreateStarBinding bind(View view) {
        int id = R.id.count_hint_tv;
        TextView countHintTv = ChildFinder.findChild(view, id);
        if (countHintTv != null) {
            id = R.id.icon_add_iv;
            ImageView iconAddIv = ChildFinder.findChild(view, id);
            if (iconAddIv != null) {
                id = R.id.immediately_create_tv;
                TextView immediatelyCreateTv = ChildFinder.findChild(view, id);
                if (immediatelyCreateTv != null) {
                    id = R.id.include_title_bar;
                    View includeTitleBar = ChildFinder.findChild(view, id);
                    if (includeTitleBar != null) {
                        // This runs before the remaining lookups, so anything TitleBarBinding.bind
                        // throws comes ahead of a missing-view error for load_view or any view
                        // after it.
                        TitleBarBinding bindIncludeTitleBar = TitleBarBinding.bind(includeTitleBar);
                        id = R.id.load_view;
                        LoadingView loadView = ChildFinder.findChild(view, id);
                        if (loadView != null) {
                            id = R.id.star_cover_add_iv;
                            ImageView starCoverAddIv = ChildFinder.findChild(view, id);
                            if (starCoverAddIv != null) {
                                id = R.id.star_cover_iv;
                                RoundedImageView starCoverIv = ChildFinder.findChild(view, id);
                                if (starCoverIv != null) {
                                    id = R.id.star_name_et;
                                    EditText starNameEt = ChildFinder.findChild(view, id);
                                    if (starNameEt != null) {
                                        id = R.id.star_name_hint_tv;
                                        TextView starNameHintTv = ChildFinder.findChild(view, id);
                                        if (starNameHintTv != null) {
                                            id = R.id.upload_cover_hint_tv;
                                            TextView uploadCoverHintTv = ChildFinder.findChild(view, id);
                                            if (uploadCoverHintTv != null) {
                                                // The root is cast only after all ten children are
                                                // found. A missing child is therefore reported
                                                // before a wrong root type, and a root that is not a
                                                // ConstraintLayout throws ClassCastException.
                                                return new CreateStarBinding((ConstraintLayout) view,
                                                        countHintTv,
                                                        iconAddIv,
                                                        immediatelyCreateTv,
                                                        bindIncludeTitleBar,
                                                        loadView,
                                                        starCoverAddIv,
                                                        starCoverIv,
                                                        starNameEt,
                                                        starNameHintTv,
                                                        uploadCoverHintTv);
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
        // id still holds the view id whose lookup failed
        String missingId = view.getResources().getResourceName(id);
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the layout id, for example one ending in id/load_view. NullPointerException is
        // unchecked, so callers of bind need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
