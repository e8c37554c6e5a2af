/*
 * Binds the fragment_teenager_password_confirm layout. bind checks a next-step TypeFontTextView
 * and then a VerificationCodeView, throwing as soon as one is missing. Otherwise it returns an
 * instance with the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;
import cn.lannenia.peanut.view.verify.VerificationCodeView;

public final class FragmentTeenagerPasswordConfirmBinding {
    public final LinearLayout rootView;
    public final TypeFontTextView nextStepButton;
    public final VerificationCodeView verificationCode;

    public final LinearLayout getRootView() {
        return rootView;
    }

    public FragmentTeenagerPasswordConfirmBinding(LinearLayout rootView,
            TypeFontTextView nextStepButton, VerificationCodeView verificationCode) {
        this.rootView = rootView;
        this.nextStepButton = nextStepButton;
        this.verificationCode = verificationCode;
    }

    public static FragmentTeenagerPasswordConfirmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTeenagerPasswordConfirmBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_teenager_password_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTeenagerPasswordConfirmBinding bind(View rootView) {
        int id = R.id.next_step_view;
        TypeFontTextView nextStepButton = (TypeFontTextView) ViewBindings.findChildViewById(rootView, id);
        // Each lookup throws at once with its own id, so no shared fall-through is needed.
        // next_step_view is checked first, so it is the one reported when both views are absent.
        if (nextStepButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.verification_code_view;
        VerificationCodeView verificationCode = (VerificationCodeView) ViewBindings.findChildViewById(rootView, id);
        if (verificationCode == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout; any other type throws ClassCastException here, after
        // both children were found.
        return new FragmentTeenagerPasswordConfirmBinding((LinearLayout) rootView,
                nextStepButton, verificationCode);
    }
}
