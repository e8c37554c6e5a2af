/*
 * Wraps the views of layout R.layout.dialog_blind_choose_heart_ta in one object with a typed final
 * field for each. The two inflate methods build the layout and pass its root to bind; bind can
 * also be called directly on a root that was inflated elsewhere. bind looks up the four child
 * views by id through ChildFinder in a fixed order and stops at the first one that comes back
 * null, throwing an exception that names that view's resource. The root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class ChooseHeartDialogBinding {

    @NonNull
    public final TypeFontTextView chooseConfirmSelectTxt;

    @NonNull
    public final TextView chooseHeartGiveUpTxt;

    @NonNull
    public final ImageView chooseHeartHeaderIv;

    @NonNull
    public final RecyclerView chooseHeartSeatRv;

    public final ConstraintLayout root;

    /**
     * Only stores the references it is given, with no lookups or null checks, so the non-null
     * promise on the fields holds when the object comes from bind.
     */
    public ChooseHeartDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TypeFontTextView chooseConfirmSelectTxt,
            @NonNull TextView chooseHeartGiveUpTxt, @NonNull ImageView chooseHeartHeaderIv,
            @NonNull RecyclerView chooseHeartSeatRv) {
        this.root = rootView;
        this.chooseConfirmSelectTxt = chooseConfirmSelectTxt;
        this.chooseHeartGiveUpTxt = chooseHeartGiveUpTxt;
        this.chooseHeartHeaderIv = chooseHeartHeaderIv;
        this.chooseHeartSeatRv = chooseHeartSeatRv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChooseHeartDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so no parent layout params are applied and the
        // caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseHeartDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false so that the returned View is the layout's own
        // root rather than the parent; when attaching is requested it is done by hand on the next
        // lines.
        View root = inflater.inflate(R.layout.dialog_blind_choose_heart_ta, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseHeartDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the view that was not found; only a complete set of views reaches the return.
        missingId: {
            id = R.id.choose_confirm_select_txt;
            TypeFontTextView chooseConfirmSelectTxt = (TypeFontTextView) ChildFinder.findChild(rootView, id);
            if (chooseConfirmSelectTxt == null) {
                break missingId;
            }

            id = R.id.choose_heart_give_up_txt;
            TextView chooseHeartGiveUpTxt = (TextView) ChildFinder.findChild(rootView, id);
            if (chooseHeartGiveUpTxt == null) {
                break missingId;
            }

            id = R.id.choose_heart_header_iv;
            ImageView chooseHeartHeaderIv = (ImageView) ChildFinder.findChild(rootView, id);
            if (chooseHeartHeaderIv == null) {
                break missingId;
            }

            id = R.id.choose_heart_seat_rv;
            RecyclerView chooseHeartSeatRv = (RecyclerView) ChildFinder.findChild(rootView, id);
            if (chooseHeartSeatRv == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ChooseHeartDialogBinding((ConstraintLayout) rootView,
                    chooseConfirmSelectTxt, chooseHeartGiveUpTxt, chooseHeartHeaderIv,
                    chooseHeartSeatRv);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
