/*
 * Holds typed references to the seven views of the add_text_dialog layout: the ConstraintLayout
 * root plus six children. inflate builds the layout and passes the root to bind. bind looks up
 * each child by ID in a fixed order and, at the first one that is absent, throws a
 * NullPointerException naming that ID. Callers then read the public final fields or getRoot, and
 * nothing is looked up again after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class AddTextDialogBinding {
    @NonNull
    public final EditText etContent;
    @NonNull
    public final FrameLayout editViewFl;
    @NonNull
    public final ImageView closeIv;
    @NonNull
    public final TextView hintTitleTv;
    @NonNull
    public final TextView letterCountTv;
    @NonNull
    public final TypeFontTextView saveTxt;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments follow bind's lookup order with the root first. Each argument is stored unchanged,
     * so every field points at the same view object that bind found.
     */
    public AddTextDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull EditText editText, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TypeFontTextView typeFontTextView) {
        this.rootView = constraintLayout;
        this.editViewFl = frameLayout;
        this.etContent = editText;
        this.closeIv = imageView;
        this.hintTitleTv = textView;
        this.letterCountTv = textView2;
        this.saveTxt = typeFontTextView;
    }

    public static AddTextDialogBinding bind(@NonNull View view) {
        // i always holds the ID of the lookup in progress, so when a check fails and control falls
        // to the throw, the message names exactly that view. For example, if edit_view is found
        // but et_content is not, i is R.id.et_content.
        int i = R.id.edit_view;
        FrameLayout frameLayout = (FrameLayout) ChildFinder.findChildViewById(view, R.id.edit_view);
        if (frameLayout != null) {
            i = R.id.et_content;
            EditText editText = (EditText) ChildFinder.findChildViewById(view, R.id.et_content);
            if (editText != null) {
                i = R.id.iv_close;
                ImageView imageView = (ImageView) ChildFinder.findChildViewById(view, R.id.iv_close);
                if (imageView != null) {
                    i = R.id.tv_hint_title;
                    TextView textView = (TextView) ChildFinder.findChildViewById(view, R.id.tv_hint_title);
                    if (textView != null) {
                        i = R.id.tv_letter_count;
                        TextView textView2 = (TextView) ChildFinder.findChildViewById(view, R.id.tv_letter_count);
                        if (textView2 != null) {
                            i = R.id.tv_text_save;
                            TypeFontTextView typeFontTextView = (TypeFontTextView) ChildFinder.findChildViewById(view, R.id.tv_text_save);
                            if (typeFontTextView != null) {
                                // The root cast assumes the bound view is a ConstraintLayout. Any
                                // other type fails here with ClassCastException rather than the
                                // missing-view message.
                                return new AddTextDialogBinding((ConstraintLayout) view, frameLayout, editText, imageView, textView, textView2, typeFontTextView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AddTextDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AddTextDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false lets the parent supply LayoutParams
        // without adding the view. It also makes inflate return the layout's own root, which is
        // what bind expects. The manual addView below attaches it only when asked.
        View inflate = layoutInflater.inflate(R.layout.add_text_dialog, viewGroup, false);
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
