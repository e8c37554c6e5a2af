/*
 * Binds R.layout.dialog_star_details_info: six plain views looked up by id, and three included
 * sub-layouts, each wrapped in that layout's own binding class. inflate builds the layout and
 * calls bind. bind performs every lookup through ChildFinder in a fixed order and stops at the
 * first null, throwing with that view's resource name. For the included layouts, bind first finds
 * the include root by its include id and then delegates to the nested binding's bind, so a failure
 * inside an include surfaces from that class instead. The resulting object holds the root, the
 * views and the three nested bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class StarDetailsInfoDialogBinding {

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final View dismissView;

    @NonNull
    public final ConstraintLayout dismissViewCl;

    @NonNull
    public final Guideline guideLine;

    public final ConstraintLayout root;

    /**
     * This is a nested binding object, not a View; its own fields reach the views inside the
     * included layout.
     */
    @NonNull
    public final StarFunctionBinding starDetailsInfoBottom;

    @NonNull
    public final EditStarCoverBinding starDetailsInfoTop;

    @NonNull
    public final StarProfileBinding starDetailsInfoTopGuest;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final View topView;

    public StarDetailsInfoDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentView, @NonNull View dismissView,
            @NonNull ConstraintLayout dismissViewCl, @NonNull Guideline guideLine,
            @NonNull StarFunctionBinding starDetailsInfoBottom,
            @NonNull EditStarCoverBinding starDetailsInfoTop,
            @NonNull StarProfileBinding starDetailsInfoTopGuest,
            @NonNull NestedScrollView scrollContent, @NonNull View topView) {
        this.root = rootView;
        this.contentView = contentView;
        this.dismissView = dismissView;
        this.dismissViewCl = dismissViewCl;
        this.guideLine = guideLine;
        this.starDetailsInfoBottom = starDetailsInfoBottom;
        this.starDetailsInfoTop = starDetailsInfoTop;
        this.starDetailsInfoTopGuest = starDetailsInfoTopGuest;
        this.scrollContent = scrollContent;
        this.topView = topView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StarDetailsInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with no attach, so no parent layout params are applied when
        // inflating.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StarDetailsInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then attaches by hand below; attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_star_details_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StarDetailsInfoDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each break leaves id set to the lookup that failed; the code after this labeled block
        // turns that id into the exception message.
        missingId: {
            id = R.id.content_view;
            ConstraintLayout contentView = (ConstraintLayout) ChildFinder.findChild(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.dismiss_view;
            // The field is typed as a plain View, so no cast is applied and any view type with
            // this id is accepted.
            View dismissView = ChildFinder.findChild(rootView, id);
            if (dismissView == null) {
                break missingId;
            }

            id = R.id.dismiss_view_cl;
            ConstraintLayout dismissViewCl = (ConstraintLayout) ChildFinder.findChild(rootView, id);
            if (dismissViewCl == null) {
                break missingId;
            }

            id = R.id.guide_line;
            Guideline guideLine = (Guideline) ChildFinder.findChild(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            // The id used here is the include's id, not a view inside it; finding it yields the
            // included layout's root.
            id = R.id.layout_star_details_info_bottom;
            View starDetailsInfoBottom = ChildFinder.findChild(rootView, id);
            if (starDetailsInfoBottom == null) {
                break missingId;
            }
            // StarFunctionBinding.bind runs its own lookups inside the include and may throw its
            // own exception naming a view within it, before any later lookup here takes place.
            StarFunctionBinding binding_starDetailsInfoBottom = StarFunctionBinding.bind(starDetailsInfoBottom);

            id = R.id.layout_star_details_info_top;
            View starDetailsInfoTop = ChildFinder.findChild(rootView, id);
            if (starDetailsInfoTop == null) {
                break missingId;
            }
            // This runs only after the bottom include bound without error, because an exception
            // from the earlier bind ends this method.
            EditStarCoverBinding binding_starDetailsInfoTop = EditStarCoverBinding.bind(starDetailsInfoTop);

            id = R.id.layout_star_details_info_top_guest;
            View starDetailsInfoTopGuest = ChildFinder.findChild(rootView, id);
            if (starDetailsInfoTopGuest == null) {
                break missingId;
            }
            // The guest top include is bound the same way as the other top include; both are
            // required, so a layout lacking either one fails.
            StarProfileBinding binding_starDetailsInfoTopGuest = StarProfileBinding.bind(starDetailsInfoTopGuest);

            id = R.id.scroll_content;
            NestedScrollView scrollContent = (NestedScrollView) ChildFinder.findChild(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.top_view;
            View topView = ChildFinder.findChild(rootView, id);
            if (topView == null) {
                break missingId;
            }

            // The arguments are passed by position, and several share a type (View,
            // ConstraintLayout), so reordering them would compile but put views in the wrong
            // fields.
            return new StarDetailsInfoDialogBinding((ConstraintLayout) rootView, contentView,
                    dismissView, dismissViewCl, guideLine, binding_starDetailsInfoBottom,
                    binding_starDetailsInfoTop, binding_starDetailsInfoTopGuest, scrollContent,
                    topView);
        }
        // Reached only through a break, so id always holds the id of the lookup that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
