/*
 * Binds the dialog_world_message layout, whose root is a FrameLayout, to twenty typed child
 * references. Those children include an EditText, a MagicIndicator, a NoScrollViewPager, a
 * RoundedImageView and several text and image views. The inflate overloads create the layout
 * unattached, add it to the parent only when asked, then call bind. bind looks up the twenty ids
 * one by one through ChildFinder in declaration order and stops at the first null, throwing a
 * NullPointerException with that id's resource name. Otherwise it passes the root and all twenty
 * views to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.NoScrollViewPager;
import cn.lannenia.peanut.view.TypeFontTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.ui.binding.ChildFinder;

public final class WorldMessageDialogBinding {
    /**
     * The root is a FrameLayout, not a ConstraintLayout. bind casts the inflated root to
     * FrameLayout and getRoot returns it as such, so the layout's top element must be a
     * FrameLayout.
     */
    public final FrameLayout root;
    /**
     * This field and dialogRightLine are held as plain View and bind applies no cast to them, so
     * any view class satisfies those ids; only their presence is checked.
     */
    public final View dialogLeftLine;

    public final View dialogRightLine;
    /**
     * dialogWorldBalanceTxt, dialogWorldCancelTxt and dialogWorldPublishTxt are the three
     * TypeFontTextView fields. bind casts to that class, so a plain TextView under those ids ends
     * in ClassCastException.
     */
    public final TypeFontTextView dialogWorldBalanceTxt;
    public final RoundedImageView dialogWorldBgIv;
    public final TypeFontTextView dialogWorldCancelTxt;
    public final EditText dialogWorldContentEdt;
    public final ImageView dialogWorldDiamondIv;
    /**
     * Declared as ConstraintLayout, and bind casts dialog_world_headlines_price_ll to that class.
     */
    public final ConstraintLayout dialogWorldHeadlinesPriceLl;
    public final MagicIndicator dialogWorldIndicator;
    public final TextView dialogWorldInputLengthTxt;
    /**
     * The minus and plus ImageViews and the two FrameLayouts ending in Ll are four separate
     * lookups with four ids, so the layout must provide all four views.
     */
    public final ImageView dialogWorldMinusIv;
    public final FrameLayout dialogWorldMinusLl;
    public final ImageView dialogWorldPlusIv;
    public final FrameLayout dialogWorldPlusLl;
    /**
     * dialogWorldPriceHintTxt, dialogWorldPriceTxt, dialogWorldInputLengthTxt and
     * dialogWorldRechargeTxt are the four plain TextView fields.
     */
    public final TextView dialogWorldPriceHintTxt;
    public final TextView dialogWorldPriceTxt;
    public final TypeFontTextView dialogWorldPublishTxt;
    public final TextView dialogWorldRechargeTxt;
    public final ImageView dialogWorldRuleIv;
    public final NoScrollViewPager dialogWorldViewPager;

    /**
     * Twenty-one parameters, many sharing a type: two View, three TypeFontTextView, four TextView,
     * four ImageView, and two FrameLayout besides the FrameLayout root. Arguments swapped within
     * one of those groups compile and silently mis-wire the fields, so the call in bind must keep
     * this exact order.
     */
    public WorldMessageDialogBinding(FrameLayout root, View dialogLeftLine, View dialogRightLine,
            TypeFontTextView dialogWorldBalanceTxt, RoundedImageView dialogWorldBgIv,
            TypeFontTextView dialogWorldCancelTxt, EditText dialogWorldContentEdt, ImageView dialogWorldDiamondIv,
            ConstraintLayout dialogWorldHeadlinesPriceLl, MagicIndicator dialogWorldIndicator,
            TextView dialogWorldInputLengthTxt, ImageView dialogWorldMinusIv, FrameLayout dialogWorldMinusLl,
            ImageView dialogWorldPlusIv, FrameLayout dialogWorldPlusLl, TextView dialogWorldPriceHintTxt,
            TextView dialogWorldPriceTxt, TypeFontTextView dialogWorldPublishTxt, TextView dialogWorldRechargeTxt,
            ImageView dialogWorldRuleIv, NoScrollViewPager dialogWorldViewPager) {
        this.root = root;
        this.dialogLeftLine = dialogLeftLine;
        this.dialogRightLine = dialogRightLine;
        this.dialogWorldBalanceTxt = dialogWorldBalanceTxt;
        this.dialogWorldBgIv = dialogWorldBgIv;
        this.dialogWorldCancelTxt = dialogWorldCancelTxt;
        this.dialogWorldContentEdt = dialogWorldContentEdt;
        this.dialogWorldDiamondIv = dialogWorldDiamondIv;
        this.dialogWorldHeadlinesPriceLl = dialogWorldHeadlinesPriceLl;
        this.dialogWorldIndicator = dialogWorldIndicator;
        this.dialogWorldInputLengthTxt = dialogWorldInputLengthTxt;
        this.dialogWorldMinusIv = dialogWorldMinusIv;
        this.dialogWorldMinusLl = dialogWorldMinusLl;
        this.dialogWorldPlusIv = dialogWorldPlusIv;
        this.dialogWorldPlusLl = dialogWorldPlusLl;
        this.dialogWorldPriceHintTxt = dialogWorldPriceHintTxt;
        this.dialogWorldPriceTxt = dialogWorldPriceTxt;
        this.dialogWorldPublishTxt = dialogWorldPublishTxt;
        this.dialogWorldRechargeTxt = dialogWorldRechargeTxt;
        this.dialogWorldRuleIv = dialogWorldRuleIv;
        this.dialogWorldViewPager = dialogWorldViewPager;
    }

    /**
     * The twenty lookups nest one level deeper each time, and id is reassigned before each one.
     * When a null check fails, control falls out of every level with id still naming the failed
     * lookup. For example, dialog_world_minus_ll is the twelfth lookup; if it is missing, the
     * eleven views already found are dropped and the message names dialog_world_minus_ll.
     */
    public static WorldMessageDialogBinding bind(View rootView) {
        int id = R.id.dialog_left_line;
        // No cast is applied, so this lookup can fail only by returning null.
        View dialogLeftLine = ChildFinder.findChildViewById(rootView, id);
        if (dialogLeftLine != null) {
            id = R.id.dialog_right_line;
            View dialogRightLine = ChildFinder.findChildViewById(rootView, id);
            if (dialogRightLine != null) {
                id = R.id.dialog_world_balance_txt;
                // Casting null is legal in Java, so a missing view passes this cast and reaches
                // the null test. A present view of another class throws ClassCastException here
                // instead of the missing-view message.
                TypeFontTextView dialogWorldBalanceTxt = (TypeFontTextView) ChildFinder.findChildViewById(rootView, id);
                if (dialogWorldBalanceTxt != null) {
                    id = R.id.dialog_world_bg_iv;
                    RoundedImageView dialogWorldBgIv = (RoundedImageView) ChildFinder.findChildViewById(rootView, id);
                    if (dialogWorldBgIv != null) {
                        id = R.id.dialog_world_cancel_txt;
                        TypeFontTextView dialogWorldCancelTxt = (TypeFontTextView) ChildFinder.findChildViewById(rootView, id);
                        if (dialogWorldCancelTxt != null) {
                            id = R.id.dialog_world_content_edt;
                            EditText dialogWorldContentEdt = (EditText) ChildFinder.findChildViewById(rootView, id);
                            if (dialogWorldContentEdt != null) {
                                id = R.id.dialog_world_diamond_iv;
                                ImageView dialogWorldDiamondIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                if (dialogWorldDiamondIv != null) {
                                    id = R.id.dialog_world_headlines_price_ll;
                                    ConstraintLayout dialogWorldHeadlinesPriceLl = (ConstraintLayout) ChildFinder.findChildViewById(rootView, id);
                                    if (dialogWorldHeadlinesPriceLl != null) {
                                        id = R.id.dialog_world_indicator;
                                        // The MagicIndicator comes from an external library. bind
                                        // only checks that it exists and does not connect it to
                                        // dialogWorldViewPager; the binding just holds both
                                        // references.
                                        MagicIndicator dialogWorldIndicator = (MagicIndicator) ChildFinder.findChildViewById(rootView, id);
                                        if (dialogWorldIndicator != null) {
                                            id = R.id.dialog_world_input_length_txt;
                                            TextView dialogWorldInputLengthTxt = (TextView) ChildFinder.findChildViewById(rootView, id);
                                            if (dialogWorldInputLengthTxt != null) {
                                                id = R.id.dialog_world_minus_iv;
                                                ImageView dialogWorldMinusIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                                if (dialogWorldMinusIv != null) {
                                                    id = R.id.dialog_world_minus_ll;
                                                    FrameLayout dialogWorldMinusLl = (FrameLayout) ChildFinder.findChildViewById(rootView, id);
                                                    if (dialogWorldMinusLl != null) {
                                                        id = R.id.dialog_world_plus_iv;
                                                        ImageView dialogWorldPlusIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                                        if (dialogWorldPlusIv != null) {
                                                            id = R.id.dialog_world_plus_ll;
                                                            FrameLayout dialogWorldPlusLl = (FrameLayout) ChildFinder.findChildViewById(rootView, id);
                                                            if (dialogWorldPlusLl != null) {
                                                                id = R.id.dialog_world_price_hint_txt;
                                                                TextView dialogWorldPriceHintTxt = (TextView) ChildFinder.findChildViewById(rootView, id);
                                                                if (dialogWorldPriceHintTxt != null) {
                                                                    id = R.id.dialog_world_price_txt;
                                                                    TextView dialogWorldPriceTxt = (TextView) ChildFinder.findChildViewById(rootView, id);
                                                                    if (dialogWorldPriceTxt != null) {
                                                                        id = R.id.dialog_world_publish_txt;
                                                                        TypeFontTextView dialogWorldPublishTxt = (TypeFontTextView) ChildFinder.findChildViewById(rootView, id);
                                                                        if (dialogWorldPublishTxt != null) {
                                                                            id = R.id.dialog_world_recharge_txt;
                                                                            TextView dialogWorldRechargeTxt = (TextView) ChildFinder.findChildViewById(rootView, id);
                                                                            if (dialogWorldRechargeTxt != null) {
                                                                                id = R.id.dialog_world_rule_iv;
                                                                                ImageView dialogWorldRuleIv = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                                                                if (dialogWorldRuleIv != null) {
                                                                                    id = R.id.dialog_world_view_pager;
                                                                                    // This is the twentieth and last lookup; only when
                                                                                    // it is non-null is the binding constructed.
                                                                                    NoScrollViewPager dialogWorldViewPager = (NoScrollViewPager) ChildFinder.findChildViewById(rootView, id);
                                                                                    if (dialogWorldViewPager != null) {
                                                                                        // The root is cast only here, after all twenty
                                                                                        // children are found, so a non-FrameLayout root
                                                                                        // fails with ClassCastException after every lookup
                                                                                        // has run.
                                                                                        return new WorldMessageDialogBinding(
                                                                                                (FrameLayout) rootView,
                                                                                                dialogLeftLine,
                                                                                                dialogRightLine,
                                                                                                dialogWorldBalanceTxt,
                                                                                                dialogWorldBgIv,
                                                                                                dialogWorldCancelTxt,
                                                                                                dialogWorldContentEdt,
                                                                                                dialogWorldDiamondIv,
                                                                                                dialogWorldHeadlinesPriceLl,
                                                                                                dialogWorldIndicator,
                                                                                                dialogWorldInputLengthTxt,
                                                                                                dialogWorldMinusIv,
                                                                                                dialogWorldMinusLl,
                                                                                                dialogWorldPlusIv,
                                                                                                dialogWorldPlusLl,
                                                                                                dialogWorldPriceHintTxt,
                                                                                                dialogWorldPriceTxt,
                                                                                                dialogWorldPublishTxt,
                                                                                                dialogWorldRechargeTxt,
                                                                                                dialogWorldRuleIv,
                                                                                                dialogWorldViewPager);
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
                    }
                }

            }
        }
        // getResourceName converts the failing integer id into its "package:id/name" text, which
        // is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WorldMessageDialogBinding inflate(LayoutInflater inflater) {
        // A null parent means inflate builds no LayoutParams from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static WorldMessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's FrameLayout root, which
        // bind casts. Attaching on request is done by addView, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_world_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the FrameLayout cast in bind; callers that handle several bindings' roots together
     * can only treat this one as a View or FrameLayout.
     */
    public FrameLayout getRoot() {
        return root;
    }
}
