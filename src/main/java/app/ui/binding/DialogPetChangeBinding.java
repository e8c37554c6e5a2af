/*
 * Holds the views of the pet-change dialog in final fields: a container, a close icon, a confirm
 * icon, a title image, hint and spend texts, and a RecyclerView for the pet list. inflate builds
 * the view tree from the layout and passes its root to bind. bind resolves each required child in
 * a fixed order and throws on the first one it cannot find. The fields are set once in the
 * constructor and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class DialogPetChangeBinding {
    public final RoundedImageView closeImage;
    public final RoundedImageView confirmImage;
    public final TextView hintText;
    public final ConstraintLayout layoutContainer;
    public final RecyclerView petListRv;
    /**
     * The layout root. bind casts its argument to ConstraintLayout, so a root of any other type
     * throws ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final TextView spendText;
    public final RoundedImageView titleImage;

    public DialogPetChangeBinding(ConstraintLayout rootView, ConstraintLayout layoutContainer, RoundedImageView closeImage, RoundedImageView confirmImage, TextView hintText, RecyclerView petListRv, TextView spendText, RoundedImageView titleImage) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.closeImage = closeImage;
        this.confirmImage = confirmImage;
        this.hintText = hintText;
        this.petListRv = petListRv;
        this.spendText = spendText;
        this.titleImage = titleImage;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogPetChangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent. The inflater never attaches, so it returns
     * the layout root and not the parent; addView attaches that same root afterwards.
     */
    public static DialogPetChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_pet_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPetChangeBinding bind(View rootView) {
        // id tracks the lookup in progress, so when a lookup returns null the nested checks are
        // skipped and id names that view. For example, if layout_cl resolves but
        // pet_change_close_iv does not, id stays pet_change_close_iv and the confirm, hint, list,
        // spend and title lookups never run.
        int id = R.id.layout_cl;
        ConstraintLayout layoutContainer = (ConstraintLayout) ChildFinder.findChildView(rootView, R.id.layout_cl);
        if (layoutContainer != null) {
            id = R.id.pet_change_close_iv;
            RoundedImageView closeImage = (RoundedImageView) ChildFinder.findChildView(rootView, R.id.pet_change_close_iv);
            if (closeImage != null) {
                id = R.id.pet_change_confirm_iv;
                RoundedImageView confirmImage = (RoundedImageView) ChildFinder.findChildView(rootView, R.id.pet_change_confirm_iv);
                if (confirmImage != null) {
                    id = R.id.pet_change_hint_tv;
                    TextView hintText = (TextView) ChildFinder.findChildView(rootView, R.id.pet_change_hint_tv);
                    if (hintText != null) {
                        id = R.id.pet_change_list_rv;
                        RecyclerView petListRv = (RecyclerView) ChildFinder.findChildView(rootView, R.id.pet_change_list_rv);
                        if (petListRv != null) {
                            id = R.id.pet_change_spend_tv;
                            TextView spendText = (TextView) ChildFinder.findChildView(rootView, R.id.pet_change_spend_tv);
                            if (spendText != null) {
                                id = R.id.pet_change_title_iv;
                                RoundedImageView titleImage = (RoundedImageView) ChildFinder.findChildView(rootView, R.id.pet_change_title_iv);
                                if (titleImage != null) {
                                    // Reached only after all seven children resolved.
                                    return new DialogPetChangeBinding((ConstraintLayout) rootView, layoutContainer, closeImage, confirmImage, hintText, petListRv, spendText, titleImage);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the first missing ID goes into the message, giving a readable name
        // instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
