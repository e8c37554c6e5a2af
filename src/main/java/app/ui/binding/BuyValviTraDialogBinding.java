/*
 * Binds the views of the dialog_buy_pretty_num_dialog layout to typed final fields, so callers
 * reach each child without looking it up themselves. inflate or inflateAttached builds the view
 * tree from that layout and hands its root to bind. bind looks up sixteen children by ID in a
 * fixed order and stops at the first missing one by throwing a NullPointerException that names it.
 * When every lookup succeeds, bind passes the root and all children to the constructor, which only
 * stores them; the instance holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class BuyValviTraDialogBinding {

    /**
     * The root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a
     * root of any other type fails with ClassCastException before an instance exists.
     */
    public final ConstraintLayout rootLayout;

    public final RoundedImageView bgImage;

    /**
     * A ConstraintLayout Group applies visibility changes to every view it references, so setting
     * visibility on it affects several widgets at once.
     */
    public final Group buyValviTraGroup;

    public final TextView buyValviTraHintText;

    public final ImageView buyValviTraIcon;

    public final TextView buyValviTraMonthText;

    public final ImageView buyValviTraPriceIcon;

    public final TextView buyValviTraTimeHintText;

    public final TypeFontTextView buyValviTraText;

    public final ImageView closeIcon;

    public final TextView maturityTimeText;

    public final LinearLayout operatorByMonthLayout;

    public final TypeFontTextView payDiamondBuyText;

    public final TextView valviTraText;

    /**
     * Holds the same object as rootLayout, because bind assigns the root view to both instead of
     * looking up a child.
     */
    public final ConstraintLayout containerLayout;

    public final FrameLayout priceAddLayout;

    public final FrameLayout priceReduceLayout;

    public final TextView rechargeText;

    /**
     * Stores each view as given, with no checks. bind is the path that guarantees none of them is
     * null; a direct call can leave fields null.
     */
    public BuyValviTraDialogBinding(ConstraintLayout rootLayout, RoundedImageView bgImage, Group buyValviTraGroup, TextView buyValviTraHintText, ImageView buyValviTraIcon, TextView buyValviTraMonthText, ImageView buyValviTraPriceIcon, TextView buyValviTraTimeHintText, TypeFontTextView buyValviTraText, ImageView closeIcon, TextView maturityTimeText, LinearLayout operatorByMonthLayout, TypeFontTextView payDiamondBuyText, TextView valviTraText, ConstraintLayout containerLayout, FrameLayout priceAddLayout, FrameLayout priceReduceLayout, TextView rechargeText) {
        this.rootLayout = rootLayout;
        this.bgImage = bgImage;
        this.buyValviTraGroup = buyValviTraGroup;
        this.buyValviTraHintText = buyValviTraHintText;
        this.buyValviTraIcon = buyValviTraIcon;
        this.buyValviTraMonthText = buyValviTraMonthText;
        this.buyValviTraPriceIcon = buyValviTraPriceIcon;
        this.buyValviTraTimeHintText = buyValviTraTimeHintText;
        this.buyValviTraText = buyValviTraText;
        this.closeIcon = closeIcon;
        this.maturityTimeText = maturityTimeText;
        this.operatorByMonthLayout = operatorByMonthLayout;
        this.payDiamondBuyText = payDiamondBuyText;
        this.valviTraText = valviTraText;
        this.containerLayout = containerLayout;
        this.priceAddLayout = priceAddLayout;
        this.priceReduceLayout = priceReduceLayout;
        this.rechargeText = rechargeText;
    }

    /**
     * Each lookup runs only after the previous one succeeded, so the error names the first missing
     * ID in this order and later IDs are never searched. For example, if bg_view and
     * buyValviTraGroup are found but buyValviTraHintTxt is absent, id was last set to
     * buyValviTraHintTxt and the exception message ends with that resource name. Each cast assumes
     * its ID belongs to the expected widget type; a mismatch raises ClassCastException instead.
     */
    public static BuyValviTraDialogBinding bind(View view) {
        // id names the view being looked up, for the error thrown when it is missing
        int id = cn.ixririo.dbeat.R.id.bg_view;
        RoundedImageView bgImage = (RoundedImageView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.bg_view);
        if (bgImage != null) {
            id = cn.ixririo.dbeat.R.id.buyValviTraGroup;
            Group buyValviTraGroup = (Group)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.buyValviTraGroup);
            if (buyValviTraGroup != null) {
                id = cn.ixririo.dbeat.R.id.buyValviTraHintTxt;
                TextView buyValviTraHintText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.buyValviTraHintTxt);
                if (buyValviTraHintText != null) {
                    id = cn.ixririo.dbeat.R.id.buyValviTraIv;
                    ImageView buyValviTraIcon = (ImageView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.buyValviTraIv);
                    if (buyValviTraIcon != null) {
                        id = cn.ixririo.dbeat.R.id.buyValviTraMonthTxt;
                        TextView buyValviTraMonthText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.buyValviTraMonthTxt);
                        if (buyValviTraMonthText != null) {
                            id = cn.ixririo.dbeat.R.id.buyValviTraPriceIv;
                            ImageView buyValviTraPriceIcon = (ImageView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.buyValviTraPriceIv);
                            if (buyValviTraPriceIcon != null) {
                                id = cn.ixririo.dbeat.R.id.buyValviTraTimeHintTxt;
                                TextView buyValviTraTimeHintText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.buyValviTraTimeHintTxt);
                                if (buyValviTraTimeHintText != null) {
                                    id = cn.ixririo.dbeat.R.id.buyValviTraTxt;
                                    TypeFontTextView buyValviTraText = (TypeFontTextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.buyValviTraTxt);
                                    if (buyValviTraText != null) {
                                        id = cn.ixririo.dbeat.R.id.closeIv;
                                        ImageView closeIcon = (ImageView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.closeIv);
                                        if (closeIcon != null) {
                                            id = cn.ixririo.dbeat.R.id.maturityTimeTxt;
                                            TextView maturityTimeText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.maturityTimeTxt);
                                            if (maturityTimeText != null) {
                                                id = cn.ixririo.dbeat.R.id.operatorByMonthLl;
                                                LinearLayout operatorByMonthLayout = (LinearLayout)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.operatorByMonthLl);
                                                if (operatorByMonthLayout != null) {
                                                    id = cn.ixririo.dbeat.R.id.payDiamondBuyTxt;
                                                    TypeFontTextView payDiamondBuyText = (TypeFontTextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.payDiamondBuyTxt);
                                                    if (payDiamondBuyText != null) {
                                                        id = cn.ixririo.dbeat.R.id.valviTraTxt;
                                                        TextView valviTraText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.valviTraTxt);
                                                        if (valviTraText != null) {
                                                            // The container is the root itself, so there is no
                                                            // lookup or null check here. id still names
                                                            // valviTraTxt until the next step.
                                                            ConstraintLayout containerLayout = (ConstraintLayout)view;
                                                            id = cn.ixririo.dbeat.R.id.priceAddFl;
                                                            FrameLayout priceAddLayout = (FrameLayout)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.priceAddFl);
                                                            if (priceAddLayout != null) {
                                                                id = cn.ixririo.dbeat.R.id.priceReduceFl;
                                                                FrameLayout priceReduceLayout = (FrameLayout)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.priceReduceFl);
                                                                if (priceReduceLayout != null) {
                                                                    id = cn.ixririo.dbeat.R.id.rechargeTxt;
                                                                    TextView rechargeText = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.rechargeTxt);
                                                                    if (rechargeText != null) {
                                                                        // Arguments are positional, and many neighbours
                                                                        // share a type (TextView, ImageView, FrameLayout,
                                                                        // TypeFontTextView). Swapping two of the same type
                                                                        // still compiles but binds the wrong widget to a
                                                                        // field.
                                                                        return new BuyValviTraDialogBinding((ConstraintLayout)view, bgImage, buyValviTraGroup, buyValviTraHintText, buyValviTraIcon, buyValviTraMonthText, buyValviTraPriceIcon, buyValviTraTimeHintText, buyValviTraText, closeIcon, maturityTimeText, operatorByMonthLayout, payDiamondBuyText, valviTraText, containerLayout, priceAddLayout, priceReduceLayout, rechargeText);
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
            }
        }

        // This line is reached only when some lookup returned null, because each fully successful
        // path returns inside the nesting. id therefore holds the ID of the view that was missing,
        // and getResourceName expands it into the package:type/name form used in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so there is no container to generate the root's layout parameters
     * from, and the root is left detached for the caller to place.
     */
    public static BuyValviTraDialogBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * Passing parent to inflate with attachToRoot false lets the inflater build layout parameters
     * that fit parent without attaching the view. Attachment happens only in the addView call
     * below, which needs a non-null parent when attachToParent is true. bind runs after that, so a
     * missing child throws with the root already added to parent.
     */
    public static BuyValviTraDialogBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(cn.ixririo.dbeat.R.layout.dialog_buy_pretty_num_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Returns the top-level view of this layout, which is the same object as containerLayout.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
