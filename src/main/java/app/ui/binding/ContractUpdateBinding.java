/*
 * Holds typed references to the views of the dialog_contract_update layout: a ConstraintLayout
 * root, two RoundedImageView avatars, two ImageViews and five TextViews. Callers either use
 * inflate, which builds the layout and passes its root to bind, or call bind directly on a root
 * inflated elsewhere. bind looks up each child by ID in a fixed order and throws at the first one
 * it cannot find. A binding returned by bind therefore holds no null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class ContractUpdateBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRootView and getRoot both return it.
     */
    public final ConstraintLayout rootView;

    public final RoundedImageView avatarImg1;
    public final RoundedImageView avatarImg2;
    public final ImageView bgImg;
    public final TextView cancelTxt;
    public final ImageView closeImg;
    public final TextView confirmTxt;
    public final TextView contractContentTxt;
    public final TextView contractCreateTxt;
    public final TextView relievePayTv;

    /**
     * Stores the given views as they are, without checking them; only bind guarantees that each
     * one was found.
     */
    public ContractUpdateBinding(ConstraintLayout rootView, RoundedImageView avatarImg1,
            RoundedImageView avatarImg2, ImageView bgImg, TextView cancelTxt, ImageView closeImg,
            TextView confirmTxt, TextView contractContentTxt, TextView contractCreateTxt,
            TextView relievePayTv) {
        this.rootView = rootView;
        this.avatarImg1 = avatarImg1;
        this.avatarImg2 = avatarImg2;
        this.bgImg = bgImg;
        this.cancelTxt = cancelTxt;
        this.closeImg = closeImg;
        this.confirmTxt = confirmTxt;
        this.contractContentTxt = contractContentTxt;
        this.contractCreateTxt = contractCreateTxt;
        this.relievePayTv = relievePayTv;
    }
    /**
     * Inflates with no parent, so the layout's root gets no parent-derived layout params and is
     * not attached anywhere.
     */
    public static ContractUpdateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent supplies layout params while inflate still
     * returns the layout root, which is what bind needs. The root is added to the parent only when
     * attach is true, and that case needs a non-null parent because addView is called on it.
     */
    public static ContractUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.dialog_contract_update, parent, false);
        if (attach) parent.addView(root);
        return bind(root);
    }

    public static ContractUpdateBinding bind(View view) {
        // viewId is set to each ID just before its lookup, so when a lookup returns null it still
        // names that ID for the error. For example, if avatar_img1 and avatar_img2 are found but
        // bg_img is absent, viewId stays at R.id.bg_img and the message names that resource.
        int viewId = R.id.avatar_img1;
        RoundedImageView avatarImg1 = ViewBindings.findChildViewById(view, R.id.avatar_img1);
        if (avatarImg1 != null) {
            viewId = R.id.avatar_img2;
            RoundedImageView avatarImg2 = ViewBindings.findChildViewById(view, R.id.avatar_img2);
            if (avatarImg2 != null) {
                viewId = R.id.bg_img;
                ImageView bgImg = ViewBindings.findChildViewById(view, R.id.bg_img);
                if (bgImg != null) {
                    viewId = R.id.cancel_txt;
                    TextView cancelTxt = ViewBindings.findChildViewById(view, R.id.cancel_txt);
                    if (cancelTxt != null) {
                        viewId = R.id.close_img;
                        ImageView closeImg = ViewBindings.findChildViewById(view, R.id.close_img);
                        if (closeImg != null) {
                            viewId = R.id.confirm_txt;
                            TextView confirmTxt = ViewBindings.findChildViewById(view, R.id.confirm_txt);
                            if (confirmTxt != null) {
                                viewId = R.id.contract_content_txt;
                                TextView contractContentTxt = ViewBindings.findChildViewById(view, R.id.contract_content_txt);
                                if (contractContentTxt != null) {
                                    viewId = R.id.contract_create_txt;
                                    TextView contractCreateTxt = ViewBindings.findChildViewById(view, R.id.contract_create_txt);
                                    if (contractCreateTxt != null) {
                                        viewId = R.id.relieve_pay_tv;
                                        TextView relievePayTv = ViewBindings.findChildViewById(view, R.id.relieve_pay_tv);
                                        if (relievePayTv != null) {
                                            // Reached only once all nine lookups have succeeded;
                                            // the cast throws ClassCastException if the root is
                                            // not a ConstraintLayout.
                                            return new ContractUpdateBinding((ConstraintLayout) view, avatarImg1, avatarImg2, bgImg, cancelTxt, closeImg, confirmTxt, contractContentTxt, contractCreateTxt, relievePayTv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // identifies the missing view in readable form.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public ConstraintLayout getRootView() { return rootView; }
    /**
     * Returns the same view as getRootView, under a second name.
     */
    public ConstraintLayout getRoot() { return rootView; }
}
