/*
 * Binds the seven required children of the dialog_medal_wear layout to final fields on one object:
 * a Space, five TextViews and a NetImageView. inflate creates the tree and passes its root to
 * bind. bind looks each ID up in a fixed order, nesting each check inside the last, so the first
 * null stops the walk. On success every field is non-null; on failure a NullPointerException names
 * the missing ID and no instance is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

public final class MedalWearBinding {
    /**
     * Set once in the constructor, which does no lookups or checks of its own, so values passed to
     * it directly are stored as given.
     */
    public final ConstraintLayout root;
    public final Space medalBottomSpace;
    public final TextView medalDescTxt;
    public final TextView medalIThinkTxt;
    public final NetImageView medalIconImg;
    public final TextView medalNameTxt;
    public final TextView medalOperatorTxt;
    public final TextView medalTimeTxt;

    public MedalWearBinding(ConstraintLayout root, Space medalBottomSpace, TextView medalDescTxt, TextView medalIThinkTxt, NetImageView medalIconImg, TextView medalNameTxt, TextView medalOperatorTxt, TextView medalTimeTxt) {
        this.root = root;
        this.medalBottomSpace = medalBottomSpace;
        this.medalDescTxt = medalDescTxt;
        this.medalIThinkTxt = medalIThinkTxt;
        this.medalIconImg = medalIconImg;
        this.medalNameTxt = medalNameTxt;
        this.medalOperatorTxt = medalOperatorTxt;
        this.medalTimeTxt = medalTimeTxt;
    }

    public static MedalWearBinding bind(View view) {
        // Lookups run medalBottomSpace, medalDescTxt, medalIThinkTxt, medalIconImg, medalNameTxt,
        // medalOperatorTxt, medalTimeTxt. missingId is advanced just before each one.
        int missingId = R.id.medalBottomSpace;
        Space medalBottomSpace = (Space) ViewBindings.findChildViewById(view, R.id.medalBottomSpace);
        if (medalBottomSpace != null) {
            missingId = R.id.medalDescTxt;
            TextView medalDescTxt = (TextView) ViewBindings.findChildViewById(view, R.id.medalDescTxt);
            if (medalDescTxt != null) {
                missingId = R.id.medalIThinkTxt;
                TextView medalIThinkTxt = (TextView) ViewBindings.findChildViewById(view, R.id.medalIThinkTxt);
                if (medalIThinkTxt != null) {
                    missingId = R.id.medalIconImg;
                    // Cast to NetImageView, so a view of another type at this ID throws
                    // ClassCastException rather than the missing-view error.
                    NetImageView medalIconImg = (NetImageView) ViewBindings.findChildViewById(view, R.id.medalIconImg);
                    if (medalIconImg != null) {
                        missingId = R.id.medalNameTxt;
                        TextView medalNameTxt = (TextView) ViewBindings.findChildViewById(view, R.id.medalNameTxt);
                        if (medalNameTxt != null) {
                            missingId = R.id.medalOperatorTxt;
                            TextView medalOperatorTxt = (TextView) ViewBindings.findChildViewById(view, R.id.medalOperatorTxt);
                            if (medalOperatorTxt != null) {
                                missingId = R.id.medalTimeTxt;
                                TextView medalTimeTxt = (TextView) ViewBindings.findChildViewById(view, R.id.medalTimeTxt);
                                if (medalTimeTxt != null) {
                                    // Only reached after all seven lookups succeeded; the given
                                    // view must be a ConstraintLayout.
                                    return new MedalWearBinding((ConstraintLayout) view, medalBottomSpace, medalDescTxt, medalIThinkTxt, medalIconImg, medalNameTxt, medalOperatorTxt, medalTimeTxt);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If, say, medalIconImg is absent, missingId was set to it just before its lookup and the
        // message names it. The three later IDs are never looked up.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MedalWearBinding inflate(LayoutInflater layoutInflater) {
        // Produces a root with no parent.
        return inflate(layoutInflater, null, false);
    }

    public static MedalWearBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With false the inflater returns the layout's own root rather than the parent, which is
        // what bind casts. Attaching then happens only through addView, which needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.dialog_medal_wear, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
