/*
 * Binds the fragment_teenager_close_confirm layout to a holder: inflate builds its LinearLayout
 * tree, and bind resolves three required descendants. These are a custom-font text view, an error
 * text view and a verification code view. If one is absent, bind throws a NullPointerException
 * with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;
import cn.lannenia.peanut.view.verify.VerificationCodeView;

public final class TeenagerCloseConfirmBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypeFontTextView nextStepView;

  @NonNull
  public final TextView passwordErrorTv;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  public TeenagerCloseConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFontTextView nextStepView, @NonNull TextView passwordErrorTv,
      @NonNull VerificationCodeView verificationCodeView) {
    this.rootView = rootView;
    this.nextStepView = nextStepView;
    this.passwordErrorTv = passwordErrorTv;
    this.verificationCodeView = verificationCodeView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerCloseConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no container supplies the root's layout params, and the caller attaches
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerCloseConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; adding it afterwards honours
    // attachToParent, which with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_teenager_close_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerCloseConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first missing view in order. A layout
    // lacking password_error_tv fails after next_step_view is found and names password_error_tv.
    missingId: {
      id = R.id.next_step_view;
      TypeFontTextView nextStepView = ViewBindings.findChildViewById(rootView, id);
      if (nextStepView == null) {
        break missingId;
      }

      id = R.id.password_error_tv;
      TextView passwordErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorTv == null) {
        break missingId;
      }

      id = R.id.verification_code_view;
      VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeView == null) {
        break missingId;
      }

      // The unchecked cast requires a LinearLayout root.
      return new TeenagerCloseConfirmBinding((LinearLayout) rootView, nextStepView, passwordErrorTv,
          verificationCodeView);
    }
    // getResourceName gives the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
