/*
 * Gives typed access to the fourteen child views of the dialog_operator_mode_blind layout and to
 * its LinearLayout root. inflate builds the layout, optionally adds its root to a parent, then
 * calls bind. bind finds each child by id in a fixed nested order and throws on the first one that
 * is absent, while the constructor only stores the references. A binding returned by bind or
 * inflate therefore has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.opensource.svgaplayer.SVGAImageView;

public final class OperatorModeBlindBinding {
    public final TextView blindAnnounceResultsTxt;
    public final TextView blindChooseHeartTxt;
    public final TextView blindDescTxt;
    public final TextView blindGuestExchangeTxt;
    public final LinearLayout blindLeftBottomSeatLl;
    public final LinearLayout blindLeftTopSeatLl;
    public final FrameLayout blindMcLayout;
    public final LinearLayout blindModeStatusLl;
    public final TypeFontTextView blindOperatorTxt;
    public final LinearLayout blindRightBottomSeatLl;
    public final LinearLayout blindRightTopSeatLl;
    public final SVGAImageView blindRuleIv;
    public final ConstraintLayout blindSeatCl;
    public final ConstraintLayout centerSeatCl;
    /**
     * Not found by id; bind casts the view it was given, so the layout's top-level element must be
     * a LinearLayout.
     */
    public final LinearLayout rootView;

    /**
     * Stores references only, with no null checks; the non-null guarantee comes from bind, not
     * from this constructor.
     */
    public OperatorModeBlindBinding(LinearLayout rootView, TextView blindAnnounceResultsTxt, TextView blindChooseHeartTxt, TextView blindDescTxt, TextView blindGuestExchangeTxt, LinearLayout blindLeftBottomSeatLl, LinearLayout blindLeftTopSeatLl, FrameLayout blindMcLayout, LinearLayout blindModeStatusLl, TypeFontTextView blindOperatorTxt, LinearLayout blindRightBottomSeatLl, LinearLayout blindRightTopSeatLl, SVGAImageView blindRuleIv, ConstraintLayout blindSeatCl, ConstraintLayout centerSeatCl) {
        this.rootView = rootView;
        this.blindAnnounceResultsTxt = blindAnnounceResultsTxt;
        this.blindChooseHeartTxt = blindChooseHeartTxt;
        this.blindDescTxt = blindDescTxt;
        this.blindGuestExchangeTxt = blindGuestExchangeTxt;
        this.blindLeftBottomSeatLl = blindLeftBottomSeatLl;
        this.blindLeftTopSeatLl = blindLeftTopSeatLl;
        this.blindMcLayout = blindMcLayout;
        this.blindModeStatusLl = blindModeStatusLl;
        this.blindOperatorTxt = blindOperatorTxt;
        this.blindRightBottomSeatLl = blindRightBottomSeatLl;
        this.blindRightTopSeatLl = blindRightTopSeatLl;
        this.blindRuleIv = blindRuleIv;
        this.blindSeatCl = blindSeatCl;
        this.centerSeatCl = centerSeatCl;
    }

    /**
     * The lookups run in the listed order, each inside the previous success test. On failure id is
     * left at the first missing view, and no later id is searched.
     */
    public static OperatorModeBlindBinding bind(View view) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id = R.id.blindAnnounceResultsTxt;
        TextView blindAnnounceResultsTxt = (TextView) ViewBindings.findChildViewById(view, R.id.blindAnnounceResultsTxt);
        if (blindAnnounceResultsTxt != null) {
            id = R.id.blindChooseHeartTxt;
            TextView blindChooseHeartTxt = (TextView) ViewBindings.findChildViewById(view, R.id.blindChooseHeartTxt);
            if (blindChooseHeartTxt != null) {
                id = R.id.blindDescTxt;
                TextView blindDescTxt = (TextView) ViewBindings.findChildViewById(view, R.id.blindDescTxt);
                if (blindDescTxt != null) {
                    id = R.id.blindGuestExchangeTxt;
                    TextView blindGuestExchangeTxt = (TextView) ViewBindings.findChildViewById(view, R.id.blindGuestExchangeTxt);
                    if (blindGuestExchangeTxt != null) {
                        // This resource id is spelled blind_left_bottom_seat_ll while its
                        // neighbours use camel case, so a renamed id in the layout must match this
                        // exact spelling or the lookup returns null.
                        id = R.id.blind_left_bottom_seat_ll;
                        LinearLayout blindLeftBottomSeatLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.blind_left_bottom_seat_ll);
                        if (blindLeftBottomSeatLl != null) {
                            id = R.id.blindLeftTopSeatLl;
                            LinearLayout blindLeftTopSeatLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.blindLeftTopSeatLl);
                            if (blindLeftTopSeatLl != null) {
                                id = R.id.blindMcLayout;
                                FrameLayout blindMcLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.blindMcLayout);
                                if (blindMcLayout != null) {
                                    id = R.id.blindModeStatusLl;
                                    LinearLayout blindModeStatusLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.blindModeStatusLl);
                                    if (blindModeStatusLl != null) {
                                        id = R.id.blindOperatorTxt;
                                        TypeFontTextView blindOperatorTxt = (TypeFontTextView) ViewBindings.findChildViewById(view, R.id.blindOperatorTxt);
                                        if (blindOperatorTxt != null) {
                                            id = R.id.blindRightBottomSeatLl;
                                            LinearLayout blindRightBottomSeatLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.blindRightBottomSeatLl);
                                            if (blindRightBottomSeatLl != null) {
                                                id = R.id.blindRightTopSeatLl;
                                                LinearLayout blindRightTopSeatLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.blindRightTopSeatLl);
                                                if (blindRightTopSeatLl != null) {
                                                    id = R.id.blindRuleIv;
                                                    // As with every lookup here, a view found under this
                                                    // id but of another class throws ClassCastException
                                                    // at the cast rather than producing the missing-view
                                                    // message.
                                                    SVGAImageView blindRuleIv = (SVGAImageView) ViewBindings.findChildViewById(view, R.id.blindRuleIv);
                                                    if (blindRuleIv != null) {
                                                        id = R.id.blindSeatCl;
                                                        ConstraintLayout blindSeatCl = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.blindSeatCl);
                                                        if (blindSeatCl != null) {
                                                            id = R.id.centerSeatCl;
                                                            ConstraintLayout centerSeatCl = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.centerSeatCl);
                                                            if (centerSeatCl != null) {
                                                                // All fourteen children were found, but the root
                                                                // cast can still throw ClassCastException if bind
                                                                // was handed a view that is not a LinearLayout.
                                                                return new OperatorModeBlindBinding((LinearLayout) view, blindAnnounceResultsTxt, blindChooseHeartTxt, blindDescTxt, blindGuestExchangeTxt, blindLeftBottomSeatLl, blindLeftTopSeatLl, blindMcLayout, blindModeStatusLl, blindOperatorTxt, blindRightBottomSeatLl, blindRightTopSeatLl, blindRuleIv, blindSeatCl, centerSeatCl);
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
        }
        // Example: if blindDescTxt is absent, id equals R.id.blindDescTxt when the chain exits,
        // and getResourceName turns it into the full package:id/blindDescTxt name at the end of
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OperatorModeBlindBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * LayoutInflater is always told not to attach, so the returned View is the layout root itself,
     * and viewGroup, when given, only shapes the root's layout parameters. attachToParent true
     * needs a non-null viewGroup, or addView throws NullPointerException.
     */
    public static OperatorModeBlindBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.dialog_operator_mode_blind, viewGroup, false);
        // Attaching happens before bind, so if bind throws, the root has already been added to
        // viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
