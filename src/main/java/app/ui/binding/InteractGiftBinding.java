/*
 * Wraps the fragment_interact_gift layout with final references to its ConstraintLayout root and
 * seven children, including a GiftAllSeatsView, a LoadingView, a RecyclerView and a
 * TypeFontTextView. The inflate overloads create the layout without attaching it, add it to the
 * parent only when asked, and return the result of bind. bind looks up the seven ids in a fixed
 * order through ChildFinder. A null result ends the search with a NullPointerException naming that
 * id; otherwise bind builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class InteractGiftBinding {
    public final ConstraintLayout root;
    public final GiftAllSeatsView allSeatsView;
    public final ImageView iconQuestion;
    public final TextView llCharge;
    public final LoadingView loadView;
    public final RecyclerView rvList;
    public final TypeFontTextView tvDiamondCount;
    /**
     * llCharge is declared as TextView and tvSend as ImageView. bind casts to these declared
     * classes, so the layout must supply exactly those types under ll_charge and tv_send.
     */
    public final ImageView tvSend;

    public InteractGiftBinding(ConstraintLayout root, GiftAllSeatsView allSeatsView, ImageView iconQuestion,
            TextView llCharge, LoadingView loadView, RecyclerView rvList, TypeFontTextView tvDiamondCount,
            ImageView tvSend) {
        this.root = root;
        this.allSeatsView = allSeatsView;
        this.iconQuestion = iconQuestion;
        this.llCharge = llCharge;
        this.loadView = loadView;
        this.rvList = rvList;
        this.tvDiamondCount = tvDiamondCount;
        this.tvSend = tvSend;
    }

    /**
     * The lookup order is all_seats_view, icon_question, ll_charge, load_view, rv_list,
     * tv_diamond_count, then tv_send. Because id is updated before each lookup, a missing rv_list
     * leaves id at rv_list once the nesting falls through, and the four earlier views are
     * discarded. A found view of the wrong class throws ClassCastException at its cast instead.
     */
    public static InteractGiftBinding bind(View rootView) {
        int id = R.id.all_seats_view;
        GiftAllSeatsView allSeatsView = (GiftAllSeatsView) ChildFinder.findChildViewById(rootView, id);
        if (allSeatsView != null) {
            id = R.id.icon_question;
            ImageView iconQuestion = (ImageView) ChildFinder.findChildViewById(rootView, id);
            if (iconQuestion != null) {
                id = R.id.ll_charge;
                TextView llCharge = (TextView) ChildFinder.findChildViewById(rootView, id);
                if (llCharge != null) {
                    id = R.id.load_view;
                    LoadingView loadView = (LoadingView) ChildFinder.findChildViewById(rootView, id);
                    if (loadView != null) {
                        id = R.id.rv_list;
                        RecyclerView rvList = (RecyclerView) ChildFinder.findChildViewById(rootView, id);
                        if (rvList != null) {
                            id = R.id.tv_diamond_count;
                            TypeFontTextView tvDiamondCount = (TypeFontTextView) ChildFinder.findChildViewById(rootView, id);
                            if (tvDiamondCount != null) {
                                id = R.id.tv_send;
                                ImageView tvSend = (ImageView) ChildFinder.findChildViewById(rootView, id);
                                if (tvSend != null) {
                                    // rootView must itself be a ConstraintLayout; the cast is
                                    // reached only after all seven lookups succeed.
                                    return new InteractGiftBinding((ConstraintLayout) rootView, allSeatsView,
                                            iconQuestion, llCharge, loadView, rvList, tvDiamondCount, tvSend);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:id/name" form of the id that failed, which becomes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static InteractGiftBinding inflate(LayoutInflater inflater) {
        // With a null parent, inflate creates no LayoutParams from the layout's root attributes,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static InteractGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's return value as the inflated root instead of the parent.
        // addView is then called separately, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_interact_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
