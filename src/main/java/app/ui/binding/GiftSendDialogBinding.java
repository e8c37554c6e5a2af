/*
 * Wraps the views of the dialog_gift_send layout in one object whose public final fields give
 * typed access to twenty-nine child views plus the root. Either inflate overload builds the view
 * tree from that layout and hands its root to bind. bind looks up each required child by id in a
 * fixed order, casts it to the declared type and passes them all to the constructor. The first
 * lookup that returns null ends the chain and bind throws, naming that id, so a binding returned
 * by bind or inflate never holds a null field. The instance keeps no other state, and getRoot
 * returns the same root view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.peanut.view.CircleProgressBar;
import cn.lannenia.peanut.view.TypeFontTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every field is final and assigned once in the constructor, so a binding keeps the view
 * references found when bind ran and never looks them up again.
 */
public final class GiftSendDialogBinding {
    public final NetImageView bannerIv;
    public final ConstraintLayout bannerView;
    public final TextView buttonLevelTv;
    public final FrameLayout commFrameLayout;
    public final GiftAllSeatsView csAllSeats;
    public final ConstraintLayout csSeriesSend;
    public final TextView descTv;
    public final TextView expireBt;
    public final TextView expireTv;
    public final LinearLayoutCompat expireView;
    public final FrameLayout goToGraffiti;
    public final NetImageView iconLevelIv;
    public final ImageView ivRedPackageIcon;
    public final ImageView ivSurprise;
    public final TextView llCharge;
    public final FrameLayout newComerSendFl;
    public final CircleProgressBar pbContinuousSend;
    public final LinearLayoutCompat priceGroupView;
    public final ProgressBar progressbar;
    /**
     * rootView is not looked up by id: it is the view passed to bind, cast to LinearLayoutCompat,
     * so the layout's top-level element must be of that type or bind fails with
     * ClassCastException.
     */
    public final LinearLayoutCompat rootView;
    public final TextView sendCountTv;
    public final LinearLayout sendLl;
    public final FrameLayout sendTruthGiftFl;
    /**
     * space is declared as plain View, so bind accepts any view class under that id without a
     * cast.
     */
    public final View space;
    public final MagicIndicator titleIndicator;
    public final TypeFontTextView tvBeanCount;
    public final TypeFontTextView tvDiamondCount;
    public final TypeFontTextView tvSend;
    public final ViewPager viewPagerGiftTab;
    public final ConstraintLayout viewProgressGrade;

    /**
     * The constructor copies references without checking them and so accepts nulls; only bind
     * guarantees that every field is non-null. rootView comes first here, unlike its place in the
     * field list, so direct callers must keep this parameter order.
     */
    public GiftSendDialogBinding(LinearLayoutCompat rootView, NetImageView bannerIv, ConstraintLayout bannerView, TextView buttonLevelTv, FrameLayout commFrameLayout, GiftAllSeatsView csAllSeats, ConstraintLayout csSeriesSend, TextView descTv, TextView expireBt, TextView expireTv, LinearLayoutCompat expireView, FrameLayout goToGraffiti, NetImageView iconLevelIv, ImageView ivRedPackageIcon, ImageView ivSurprise, TextView llCharge, FrameLayout newComerSendFl, CircleProgressBar pbContinuousSend, LinearLayoutCompat priceGroupView, ProgressBar progressbar, TextView sendCountTv, LinearLayout sendLl, FrameLayout sendTruthGiftFl, View space, MagicIndicator titleIndicator, TypeFontTextView tvBeanCount, TypeFontTextView tvDiamondCount, TypeFontTextView tvSend, ViewPager viewPagerGiftTab, ConstraintLayout viewProgressGrade) {
        this.rootView = rootView;
        this.bannerIv = bannerIv;
        this.bannerView = bannerView;
        this.buttonLevelTv = buttonLevelTv;
        this.commFrameLayout = commFrameLayout;
        this.csAllSeats = csAllSeats;
        this.csSeriesSend = csSeriesSend;
        this.descTv = descTv;
        this.expireBt = expireBt;
        this.expireTv = expireTv;
        this.expireView = expireView;
        this.goToGraffiti = goToGraffiti;
        this.iconLevelIv = iconLevelIv;
        this.ivRedPackageIcon = ivRedPackageIcon;
        this.ivSurprise = ivSurprise;
        this.llCharge = llCharge;
        this.newComerSendFl = newComerSendFl;
        this.pbContinuousSend = pbContinuousSend;
        this.priceGroupView = priceGroupView;
        this.progressbar = progressbar;
        this.sendCountTv = sendCountTv;
        this.sendLl = sendLl;
        this.sendTruthGiftFl = sendTruthGiftFl;
        this.space = space;
        this.titleIndicator = titleIndicator;
        this.tvBeanCount = tvBeanCount;
        this.tvDiamondCount = tvDiamondCount;
        this.tvSend = tvSend;
        this.viewPagerGiftTab = viewPagerGiftTab;
        this.viewProgressGrade = viewProgressGrade;
    }

    /**
     * Each of the twenty-nine lookups sits inside the previous non-null test, so they run in the
     * written order and stop at the first missing view. On success bind returns a new binding; it
     * never returns null.
     */
    public static GiftSendDialogBinding bind(View view) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id = R.id.banner_iv;
        // findChildViewById returns null when no view with that id exists under the given view. A
        // view that has the id but a different class passes the null test and fails here with
        // ClassCastException instead of producing the message below.
        NetImageView bannerIv = (NetImageView) ViewBindings.findChildViewById(view, R.id.banner_iv);
        // If the view is missing, control skips every inner block and falls through to the throw
        // with id still set to R.id.banner_iv.
        if (bannerIv != null) {
            id = R.id.banner_view;
            ConstraintLayout bannerView = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.banner_view);
            if (bannerView != null) {
                id = R.id.button_level_tv;
                TextView buttonLevelTv = (TextView) ViewBindings.findChildViewById(view, R.id.button_level_tv);
                if (buttonLevelTv != null) {
                    id = R.id.commFrameLayout;
                    FrameLayout commFrameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.commFrameLayout);
                    if (commFrameLayout != null) {
                        id = R.id.csAllSeats;
                        GiftAllSeatsView csAllSeats = (GiftAllSeatsView) ViewBindings.findChildViewById(view, R.id.csAllSeats);
                        if (csAllSeats != null) {
                            id = R.id.cs_series_send;
                            ConstraintLayout csSeriesSend = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cs_series_send);
                            if (csSeriesSend != null) {
                                id = R.id.desc_tv;
                                TextView descTv = (TextView) ViewBindings.findChildViewById(view, R.id.desc_tv);
                                if (descTv != null) {
                                    id = R.id.expire_bt;
                                    TextView expireBt = (TextView) ViewBindings.findChildViewById(view, R.id.expire_bt);
                                    if (expireBt != null) {
                                        id = R.id.expire_tv;
                                        TextView expireTv = (TextView) ViewBindings.findChildViewById(view, R.id.expire_tv);
                                        if (expireTv != null) {
                                            id = R.id.expire_view;
                                            LinearLayoutCompat expireView = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.expire_view);
                                            if (expireView != null) {
                                                id = R.id.go_to_graffiti;
                                                FrameLayout goToGraffiti = (FrameLayout) ViewBindings.findChildViewById(view, R.id.go_to_graffiti);
                                                if (goToGraffiti != null) {
                                                    id = R.id.icon_level_iv;
                                                    NetImageView iconLevelIv = (NetImageView) ViewBindings.findChildViewById(view, R.id.icon_level_iv);
                                                    if (iconLevelIv != null) {
                                                        id = R.id.iv_red_package_icon;
                                                        ImageView ivRedPackageIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_red_package_icon);
                                                        if (ivRedPackageIcon != null) {
                                                            id = R.id.iv_surprise;
                                                            ImageView ivSurprise = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_surprise);
                                                            if (ivSurprise != null) {
                                                                id = R.id.ll_charge;
                                                                TextView llCharge = (TextView) ViewBindings.findChildViewById(view, R.id.ll_charge);
                                                                if (llCharge != null) {
                                                                    id = R.id.newComerSendFl;
                                                                    FrameLayout newComerSendFl = (FrameLayout) ViewBindings.findChildViewById(view, R.id.newComerSendFl);
                                                                    if (newComerSendFl != null) {
                                                                        id = R.id.pb_continuous_send;
                                                                        CircleProgressBar pbContinuousSend = (CircleProgressBar) ViewBindings.findChildViewById(view, R.id.pb_continuous_send);
                                                                        if (pbContinuousSend != null) {
                                                                            id = R.id.price_group_view;
                                                                            LinearLayoutCompat priceGroupView = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.price_group_view);
                                                                            if (priceGroupView != null) {
                                                                                id = R.id.progressbar;
                                                                                ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressbar);
                                                                                if (progressbar != null) {
                                                                                    id = R.id.send_count_tv;
                                                                                    TextView sendCountTv = (TextView) ViewBindings.findChildViewById(view, R.id.send_count_tv);
                                                                                    if (sendCountTv != null) {
                                                                                        id = R.id.send_ll;
                                                                                        LinearLayout sendLl = (LinearLayout) ViewBindings.findChildViewById(view, R.id.send_ll);
                                                                                        if (sendLl != null) {
                                                                                            id = R.id.sendTruthGiftFl;
                                                                                            FrameLayout sendTruthGiftFl = (FrameLayout) ViewBindings.findChildViewById(view, R.id.sendTruthGiftFl);
                                                                                            if (sendTruthGiftFl != null) {
                                                                                                id = R.id.space;
                                                                                                // No cast is needed because the field type is View,
                                                                                                // so this lookup can fail only by returning null.
                                                                                                View space = ViewBindings.findChildViewById(view, R.id.space);
                                                                                                if (space != null) {
                                                                                                    id = R.id.title_indicator;
                                                                                                    MagicIndicator titleIndicator = (MagicIndicator) ViewBindings.findChildViewById(view, R.id.title_indicator);
                                                                                                    if (titleIndicator != null) {
                                                                                                        id = R.id.tv_bean_count;
                                                                                                        TypeFontTextView tvBeanCount = (TypeFontTextView) ViewBindings.findChildViewById(view, R.id.tv_bean_count);
                                                                                                        if (tvBeanCount != null) {
                                                                                                            id = R.id.tv_diamond_count;
                                                                                                            TypeFontTextView tvDiamondCount = (TypeFontTextView) ViewBindings.findChildViewById(view, R.id.tv_diamond_count);
                                                                                                            if (tvDiamondCount != null) {
                                                                                                                id = R.id.tv_send;
                                                                                                                TypeFontTextView tvSend = (TypeFontTextView) ViewBindings.findChildViewById(view, R.id.tv_send);
                                                                                                                if (tvSend != null) {
                                                                                                                    id = R.id.view_pager_gift_tab;
                                                                                                                    ViewPager viewPagerGiftTab = (ViewPager) ViewBindings.findChildViewById(view, R.id.view_pager_gift_tab);
                                                                                                                    if (viewPagerGiftTab != null) {
                                                                                                                        id = R.id.view_progress_grade;
                                                                                                                        ConstraintLayout viewProgressGrade = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.view_progress_grade);
                                                                                                                        if (viewProgressGrade != null) {
                                                                                                                            // Reaching this line means all twenty-nine lookups
                                                                                                                            // returned non-null. The root itself is cast rather
                                                                                                                            // than searched for, so a root that is not a
                                                                                                                            // LinearLayoutCompat throws ClassCastException here
                                                                                                                            // even when every child was found.
                                                                                                                            return new GiftSendDialogBinding((LinearLayoutCompat) view, bannerIv, bannerView, buttonLevelTv, commFrameLayout, csAllSeats, csSeriesSend, descTv, expireBt, expireTv, expireView, goToGraffiti, iconLevelIv, ivRedPackageIcon, ivSurprise, llCharge, newComerSendFl, pbContinuousSend, priceGroupView, progressbar, sendCountTv, sendLl, sendTruthGiftFl, space, titleIndicator, tvBeanCount, tvDiamondCount, tvSend, viewPagerGiftTab, viewProgressGrade);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id assigned before a lookup failed. Example: if banner_iv and
        // banner_view are found but button_level_tv is not, id was set to R.id.button_level_tv
        // just before that lookup, so the message ends with its full resource name in
        // package:id/button_level_tv form. Only the first missing view is reported, even when
        // later ones are also absent, because no later lookup runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent. Because the null ViewGroup gives LayoutInflater no parent to build
     * layout parameters from, the root's layout attributes are not applied, and the caller must
     * add the returned root to a container itself.
     */
    public static GiftSendDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A non-null viewGroup is used to build layout parameters for the root, and attachToParent
     * decides whether the root is then added to it. Passing attachToParent true with a null
     * viewGroup throws NullPointerException at addView.
     */
    public static GiftSendDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The third argument is always false, so inflate returns the layout's own root rather than
        // the parent. Attaching is done separately below, which means bind always receives the
        // root of dialog_gift_send.
        View root = layoutInflater.inflate(R.layout.dialog_gift_send, viewGroup, false);
        if (attachToParent) {
            // The root is added to the parent before bind runs, so if bind then throws, the root
            // stays attached to viewGroup.
            viewGroup.addView(root);
        }
        // bind does the id lookups; if the inflated layout lacks any required id, this call throws
        // instead of returning.
        return bind(root);
    }

    /**
     * Returns the view that bind was given, typed as LinearLayoutCompat; after inflate this is the
     * root built from dialog_gift_send.
     */
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
