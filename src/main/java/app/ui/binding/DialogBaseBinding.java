/*
 * Holds typed references to the views of the dialog_base layout so callers can reach them without
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind. bind
 * looks up each required child by ID in a fixed order, wraps the bottom_button view in a nested
 * ConfirmCancelBinding, and hands everything to the constructor. A missing child stops binding
 * with a NullPointerException naming that child's resource. The root ConstraintLayout is stored
 * twice, as rootView and rootLayout, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;
import app.ui.binding.ChildFinder;

public final class DialogBaseBinding {
    public final RoundedImageView bgView;
    /**
     * A nested binding built from the bottom_button child, rather than a view reference.
     */
    public final ConfirmCancelBinding bottomButton;
    public final FrameLayout customView;
    public final FrameLayout flTopCustom;
    public final ImageView ivClose;
    public final FrameLayout notHintFl;
    public final ConstraintLayout rootView;
    // Same view as rootView.
    public final ConstraintLayout rootLayout;
    public final TextView tvMessage;
    public final TypeFontTextView tvTitle;

    /**
     * Stores the given references as they are, with no null checks; bind is the path that makes
     * every argument non-null. bind passes the same root ConstraintLayout as both the first and
     * the eighth argument.
     */
    public DialogBaseBinding(ConstraintLayout constraintLayout, RoundedImageView roundedImageView, ConfirmCancelBinding confirmCancelBinding, FrameLayout frameLayout, FrameLayout frameLayout2, ImageView imageView, FrameLayout frameLayout3, ConstraintLayout constraintLayout2, TextView textView, TypeFontTextView typeFontTextView) {
        this.rootView = constraintLayout;
        this.bgView = roundedImageView;
        this.bottomButton = confirmCancelBinding;
        this.customView = frameLayout;
        this.flTopCustom = frameLayout2;
        this.ivClose = imageView;
        this.notHintFl = frameLayout3;
        this.rootLayout = constraintLayout2;
        this.tvMessage = textView;
        this.tvTitle = typeFontTextView;
    }

    public static DialogBaseBinding bind(View view) {
        // i always holds the ID of the lookup in progress, so when a check fails the exception
        // below names the first missing view. For example, if bg_view and bottom_button are found
        // but custom_view is not, i is R.id.custom_view at the throw.
        int i = R.id.bg_view;
        RoundedImageView roundedImageView = (RoundedImageView) ChildFinder.find(view, R.id.bg_view);
        if (roundedImageView != null) {
            i = R.id.bottom_button;
            View bottomButtonView = ChildFinder.find(view, R.id.bottom_button);
            if (bottomButtonView != null) {
                // The nested binding is built as soon as bottom_button is found, before the
                // remaining lookups, and anything ConfirmCancelBinding.bind throws reaches the
                // caller of this method.
                ConfirmCancelBinding bind = ConfirmCancelBinding.bind(bottomButtonView);
                i = R.id.custom_view;
                FrameLayout frameLayout = (FrameLayout) ChildFinder.find(view, R.id.custom_view);
                if (frameLayout != null) {
                    i = R.id.fl_top_custom;
                    FrameLayout frameLayout2 = (FrameLayout) ChildFinder.find(view, R.id.fl_top_custom);
                    if (frameLayout2 != null) {
                        i = R.id.iv_close;
                        ImageView imageView = (ImageView) ChildFinder.find(view, R.id.iv_close);
                        if (imageView != null) {
                            i = R.id.notHintFl;
                            FrameLayout frameLayout3 = (FrameLayout) ChildFinder.find(view, R.id.notHintFl);
                            if (frameLayout3 != null) {
                                // The root cast sits between the notHintFl and tv_message lookups.
                                // A root that is not a ConstraintLayout fails with
                                // ClassCastException only once the first six children are found,
                                // and before tv_message or tv_title are checked.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                i = R.id.tv_message;
                                TextView textView = (TextView) ChildFinder.find(view, R.id.tv_message);
                                if (textView != null) {
                                    i = R.id.tv_title;
                                    TypeFontTextView typeFontTextView = (TypeFontTextView) ChildFinder.find(view, R.id.tv_title);
                                    if (typeFontTextView != null) {
                                        return new DialogBaseBinding(constraintLayout, roundedImageView, bind, frameLayout, frameLayout2, imageView, frameLayout3, constraintLayout, textView, typeFontTextView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns i into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogBaseBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DialogBaseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so a non-null viewGroup only supplies layout
        // parameters. Attaching, when z asks for it, is done explicitly below, so bind always
        // receives the layout's own root rather than viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_base, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
