/*
 * Binds the dialog_notification_guidance layout: four ConstraintLayout sections, a Space and two
 * TextViews, all children of a ConstraintLayout root. inflate creates the layout and passes its
 * root to bind. bind looks the seven children up in the order hint2_cl, hint3_cl, hint_cl,
 * layout_cl, space, title_hint_tv, to_open_tv, and builds the binding only when every one is
 * found. The first missing child ends binding with a NullPointerException naming its resource, and
 * getRoot returns the root passed to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import app.ui.binding.ChildFinder;

public final class DialogNotificationGuidanceBinding {
    public final ConstraintLayout hint2Cl;
    public final ConstraintLayout hint3Cl;
    public final ConstraintLayout hintCl;
    public final ConstraintLayout layoutCl;
    public final ConstraintLayout rootView;
    public final Space space;
    public final TextView titleHintTv;
    public final TextView toOpenTv;

    /**
     * Argument order is the root first, then hint2Cl, hint3Cl, hintCl, layoutCl, space,
     * titleHintTv, toOpenTv. Nothing is checked here, so only bind makes the values non-null.
     */
    public DialogNotificationGuidanceBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, Space space2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.hint2Cl = constraintLayout2;
        this.hint3Cl = constraintLayout3;
        this.hintCl = constraintLayout4;
        this.layoutCl = constraintLayout5;
        this.space = space2;
        this.titleHintTv = textView;
        this.toOpenTv = textView2;
    }

    public static DialogNotificationGuidanceBinding bind(View view) {
        // i tracks the ID being looked up; with hint2_cl and hint3_cl present but hint_cl absent,
        // i is R.id.hint_cl at the throw.
        int i = R.id.hint2_cl;
        ConstraintLayout constraintLayout = (ConstraintLayout) ChildFinder.find(view, R.id.hint2_cl);
        if (constraintLayout != null) {
            i = R.id.hint3_cl;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ChildFinder.find(view, R.id.hint3_cl);
            if (constraintLayout2 != null) {
                i = R.id.hint_cl;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ChildFinder.find(view, R.id.hint_cl);
                if (constraintLayout3 != null) {
                    i = R.id.layout_cl;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ChildFinder.find(view, R.id.layout_cl);
                    if (constraintLayout4 != null) {
                        i = R.id.space;
                        Space space2 = (Space) ChildFinder.find(view, R.id.space);
                        if (space2 != null) {
                            i = R.id.title_hint_tv;
                            TextView textView = (TextView) ChildFinder.find(view, R.id.title_hint_tv);
                            if (textView != null) {
                                i = R.id.to_open_tv;
                                TextView textView2 = (TextView) ChildFinder.find(view, R.id.to_open_tv);
                                if (textView2 != null) {
                                    // Local names are shifted by one against the constructor: the
                                    // local constraintLayout (hint2_cl) fills the constructor's
                                    // constraintLayout2 slot, because the cast root takes the
                                    // first. A root that is not a ConstraintLayout throws
                                    // ClassCastException here, after all lookups succeed.
                                    return new DialogNotificationGuidanceBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, space2, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogNotificationGuidanceBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogNotificationGuidanceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the inflated layout's root, not viewGroup, is what bind
        // receives; z decides whether it is then added to viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_notification_guidance, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
