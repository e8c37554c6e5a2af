/*
 * Binds the dialog_pass_word layout to final fields: a close icon, a content container, an enter
 * button label, a title and a VerificationCodeView under a ConstraintLayout root. inflate or
 * inflateAttached inflates the layout and hands the root to bind. bind looks up the five children
 * in a fixed order and either throws a NullPointerException naming the first missing ID or passes
 * all of them to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.lannenia.peanut.view.TypeFontTextView;
import cn.lannenia.peanut.view.verify.VerificationCodeView;

public final class PassWordDialogBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView closeIcon;

    public final LinearLayoutCompat contentLayout;

    public final TypeFontTextView enterButtonText;

    public final TextView titleText;

    public final VerificationCodeView verificationCodeView;

    public PassWordDialogBinding(ConstraintLayout rootLayout, ImageView closeIcon, LinearLayoutCompat contentLayout, TypeFontTextView enterButtonText, TextView titleText, VerificationCodeView verificationCodeView) {
        this.rootLayout = rootLayout;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.enterButtonText = enterButtonText;
        this.titleText = titleText;
        this.verificationCodeView = verificationCodeView;
    }

    /**
     * The short locals iv, ll, tv, textView and codeView map one to one, in constructor order,
     * onto closeIcon, contentLayout, enterButtonText, titleText and verificationCodeView. For
     * example, with close_iv and content_ll present but enter_button_tv absent, id holds
     * enter_button_tv when control falls out of the nesting, and the message names it.
     */
    public static PassWordDialogBinding bind(View view) {
        // id names the view being looked up, for the error thrown when it is missing
        int id = cn.ixririo.dbeat.R.id.close_iv;
        ImageView iv = (ImageView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.close_iv);
        if (iv != null) {
            id = cn.ixririo.dbeat.R.id.content_ll;
            LinearLayoutCompat ll = (LinearLayoutCompat)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.content_ll);
            if (ll != null) {
                id = cn.ixririo.dbeat.R.id.enter_button_tv;
                TypeFontTextView tv = (TypeFontTextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.enter_button_tv);
                if (tv != null) {
                    id = cn.ixririo.dbeat.R.id.title_tv;
                    TextView textView = (TextView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.title_tv);
                    if (textView != null) {
                        id = cn.ixririo.dbeat.R.id.verification_code_view;
                        VerificationCodeView codeView = (VerificationCodeView)ViewBindings.findChildViewById(view, cn.ixririo.dbeat.R.id.verification_code_view);
                        if (codeView != null) {
                            return new PassWordDialogBinding((ConstraintLayout)view, iv, ll, tv, textView, codeView);
                        }
                    }
                }
            }
        }

        // Reached only after a null lookup, since each fully successful path returns inside the
        // nesting.
        String s = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(s));
    }

    public static PassWordDialogBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * The root goes into parent, when attachToParent asks for it, before bind runs, so a failed
     * bind leaves the view attached. A null parent with attachToParent true throws at addView.
     */
    public static PassWordDialogBinding inflateAttached(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(cn.ixririo.dbeat.R.layout.dialog_pass_word, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }
}
