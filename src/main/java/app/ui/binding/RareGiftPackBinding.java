/*
 * Binds the layout_rare_gift_pack tree to typed fields: eleven RoundedImageViews, four TextViews
 * and a nested ConstraintLayout under a ConstraintLayout root. inflate creates the tree from that
 * layout and passes it to bind. bind looks up the sixteen children by ID one after another and
 * hands them to the constructor in the same order. The first lookup that returns null ends the
 * chain with a NullPointerException naming that ID, so no binding is built with a missing field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

/**
 * All fields are final and public. A binding never changes after construction, and getRoot returns
 * the root that was passed in.
 */
public final class RareGiftPackBinding {
    public final ConstraintLayout rootView;
    public final RoundedImageView bgTimeIv;
    public final RoundedImageView closeIv;
    public final RoundedImageView contentBgIv;
    public final RoundedImageView contentTitleIv;
    public final RoundedImageView giftIconIv;
    public final TextView giftPackHintTv;
    public final RoundedImageView giftPackNameIv;
    public final TextView giftPackPriceTv;
    public final RoundedImageView giftPackRightIv;
    /**
     * The inner ConstraintLayout, a descendant of rootView found under layout_cl.
     */
    public final ConstraintLayout layoutCl;
    public final RoundedImageView popBgIv;
    public final RoundedImageView rareIv;
    public final RoundedImageView superLuckIv;
    public final TextView timeHintTv;
    public final TextView timeTv;
    public final RoundedImageView titleIv;

    /**
     * Parameters follow the alphabetical order of the layout IDs, with RoundedImageView and
     * TextView mixed together. Eleven of them share one type, so reordering the call in bind still
     * compiles but assigns views to the wrong fields. Values are stored without null checks, so a
     * caller using this constructor directly must supply every view.
     */
    public RareGiftPackBinding(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, RoundedImageView roundedImageView2, RoundedImageView roundedImageView3, RoundedImageView roundedImageView4, RoundedImageView roundedImageView5, TextView tv, RoundedImageView roundedImageView6, TextView tv2, RoundedImageView roundedImageView7, ConstraintLayout constraintLayout2, RoundedImageView roundedImageView8, RoundedImageView roundedImageView9, RoundedImageView roundedImageView10, TextView tv3, TextView tv4, RoundedImageView roundedImageView11) {
        this.rootView = constraintLayout;
        this.bgTimeIv = roundedImageView;
        this.closeIv = roundedImageView2;
        this.contentBgIv = roundedImageView3;
        this.contentTitleIv = roundedImageView4;
        this.giftIconIv = roundedImageView5;
        this.giftPackHintTv = tv;
        this.giftPackNameIv = roundedImageView6;
        this.giftPackPriceTv = tv2;
        this.giftPackRightIv = roundedImageView7;
        this.layoutCl = constraintLayout2;
        this.popBgIv = roundedImageView8;
        this.rareIv = roundedImageView9;
        this.superLuckIv = roundedImageView10;
        this.timeHintTv = tv3;
        this.timeTv = tv4;
        this.titleIv = roundedImageView11;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and no attach.
     */
    public static RareGiftPackBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout params, since attachToRoot is false.
     * When z is true the view is added afterwards, and viewGroup must be non-null or addView
     * throws a NullPointerException. bind then runs on the detached or newly attached view.
     */
    public static RareGiftPackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View viewInflate = layoutInflater.inflate(R.layout.layout_rare_gift_pack, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    /**
     * Each step sets i to the next ID before the lookup and goes deeper only if the view is found,
     * so on failure i holds exactly the missing ID and later lookups are not performed. Example:
     * if bg_time_iv and close_iv exist but content_bg_iv does not, the third test fails and the
     * exception names content_bg_iv.
     */
    public static RareGiftPackBinding bind(View view) {
        int i = R.id.bg_time_iv;
        // The casts assume the layout declares these IDs with matching view types. A different
        // type fails with a ClassCastException rather than the missing-view message.
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, i);
        if (roundedImageView != null) {
            i = R.id.close_iv;
            RoundedImageView roundedImageView2 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
            if (roundedImageView2 != null) {
                i = R.id.content_bg_iv;
                RoundedImageView roundedImageView3 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                if (roundedImageView3 != null) {
                    i = R.id.content_title_iv;
                    RoundedImageView roundedImageView4 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                    if (roundedImageView4 != null) {
                        i = R.id.gift_icon_iv;
                        RoundedImageView roundedImageView5 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                        if (roundedImageView5 != null) {
                            i = R.id.gift_pack_hint_tv;
                            // The first TextView. Text views and image views alternate here only
                            // because of ID order.
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.gift_pack_name_iv;
                                RoundedImageView roundedImageView6 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                                if (roundedImageView6 != null) {
                                    i = R.id.gift_pack_price_tv;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.gift_pack_right_iv;
                                        RoundedImageView roundedImageView7 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                                        if (roundedImageView7 != null) {
                                            i = R.id.layout_cl;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                            if (constraintLayout != null) {
                                                i = R.id.pop_bg_iv;
                                                RoundedImageView roundedImageView8 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                                                if (roundedImageView8 != null) {
                                                    i = R.id.rare_iv;
                                                    RoundedImageView roundedImageView9 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                                                    if (roundedImageView9 != null) {
                                                        i = R.id.super_luck_iv;
                                                        RoundedImageView roundedImageView10 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                                                        if (roundedImageView10 != null) {
                                                            i = R.id.time_hint_tv;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView3 != null) {
                                                                i = R.id.time_tv;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView4 != null) {
                                                                    i = R.id.title_iv;
                                                                    RoundedImageView roundedImageView11 = (RoundedImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (roundedImageView11 != null) {
                                                                        // Reached only after all sixteen lookups succeed.
                                                                        // The root is cast to ConstraintLayout here, after
                                                                        // the children are found.
                                                                        return new RareGiftPackBinding((ConstraintLayout) view, roundedImageView, roundedImageView2, roundedImageView3, roundedImageView4, roundedImageView5, textView, roundedImageView6, textView2, roundedImageView7, constraintLayout, roundedImageView8, roundedImageView9, roundedImageView10, textView3, textView4, roundedImageView11);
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
        // getResourceName converts the numeric ID in i into its full resource name for the
        // message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw nullPointerException;
    }
}
