/*
 * Wraps the dialog_contract_create layout: a ConstraintLayout root with two rounded avatar images,
 * a background image, a gift icon, cancel, create and content text views, a content button and a
 * countdown text view. inflate creates the layout and calls bind. bind resolves the nine children
 * by ID in sequence and throws a NullPointerException naming the first absent one. On success all
 * references are fixed in public final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class DialogContractCreateBinding {
    @NonNull
    public final RoundedImageView avatarImg1;
    @NonNull
    public final RoundedImageView avatarImg2;
    @NonNull
    public final ImageView bgImg;
    @NonNull
    public final TextView cancelTxt;
    @NonNull
    public final TypeFontTextView contentBtn;
    @NonNull
    public final TextView contentTxt;
    @NonNull
    public final TextView countTimerTv;
    @NonNull
    public final TextView createTxt;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments come in bind's lookup order, not field declaration order. The eighth argument
     * (textView3, from contract_create_txt) goes to createTxt and the ninth (textView4, from
     * count_timer_tv) goes to countTimerTv, even though countTimerTv is declared first. Swapping
     * them at a call site would silently cross the two TextViews, because both share a type.
     */
    public DialogContractCreateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundedImageView roundedImageView, @NonNull RoundedImageView roundedImageView2, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TypeFontTextView typeFontTextView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView2) {
        this.rootView = constraintLayout;
        this.avatarImg1 = roundedImageView;
        this.avatarImg2 = roundedImageView2;
        this.bgImg = imageView;
        this.cancelTxt = textView;
        this.contentBtn = typeFontTextView;
        this.contentTxt = textView2;
        this.createTxt = textView3;
        this.countTimerTv = textView4;
        this.giftIcon = imageView2;
    }

    public static DialogContractCreateBinding bind(@NonNull View view) {
        // Lookups run in a fixed order and each nested check gates the next, so views after the
        // first missing one are never searched. i is updated before each lookup. If avatar_img1
        // and avatar_img2 are found but bg_img is not, the throw reports bg_img.
        int i = R.id.avatar_img1;
        RoundedImageView roundedImageView = (RoundedImageView) ChildFinder.findChildViewById(view, R.id.avatar_img1);
        if (roundedImageView != null) {
            i = R.id.avatar_img2;
            RoundedImageView roundedImageView2 = (RoundedImageView) ChildFinder.findChildViewById(view, R.id.avatar_img2);
            if (roundedImageView2 != null) {
                i = R.id.bg_img;
                ImageView imageView = (ImageView) ChildFinder.findChildViewById(view, R.id.bg_img);
                if (imageView != null) {
                    i = R.id.cancel_txt;
                    TextView textView = (TextView) ChildFinder.findChildViewById(view, R.id.cancel_txt);
                    if (textView != null) {
                        i = R.id.contract_content_btn;
                        // The content button is cast to TypeFontTextView. If the view under
                        // contract_content_btn has another type, this line throws
                        // ClassCastException instead of reaching the missing-view message.
                        TypeFontTextView typeFontTextView = (TypeFontTextView) ChildFinder.findChildViewById(view, R.id.contract_content_btn);
                        if (typeFontTextView != null) {
                            i = R.id.contract_content_txt;
                            TextView textView2 = (TextView) ChildFinder.findChildViewById(view, R.id.contract_content_txt);
                            if (textView2 != null) {
                                i = R.id.contract_create_txt;
                                TextView textView3 = (TextView) ChildFinder.findChildViewById(view, R.id.contract_create_txt);
                                if (textView3 != null) {
                                    i = R.id.count_timer_tv;
                                    TextView textView4 = (TextView) ChildFinder.findChildViewById(view, R.id.count_timer_tv);
                                    if (textView4 != null) {
                                        i = R.id.gift_icon;
                                        ImageView imageView2 = (ImageView) ChildFinder.findChildViewById(view, R.id.gift_icon);
                                        if (imageView2 != null) {
                                            return new DialogContractCreateBinding((ConstraintLayout) view, roundedImageView, roundedImageView2, imageView, textView, typeFontTextView, textView2, textView3, textView4, imageView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID in i into its full resource name in
        // package:type/entry form, which is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogContractCreateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogContractCreateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so inflation can take its LayoutParams. attachToRoot stays
        // false so inflate returns the layout root itself, and addView runs separately when
        // attachToParent is true, so bind's input is the same either way.
        View inflate = layoutInflater.inflate(R.layout.dialog_contract_create, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
