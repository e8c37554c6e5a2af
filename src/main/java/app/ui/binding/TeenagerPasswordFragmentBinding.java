/*
 * Gives typed access to the fragment_teenager_password layout: a LinearLayout root holding a
 * TypeFontTextView and a VerificationCodeView. inflate builds the tree and passes it to bind. bind
 * looks up next_step_view and then verification_code_view, returning the binding or throwing with
 * the name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;
import cn.lannenia.peanut.view.verify.VerificationCodeView;

public final class TeenagerPasswordFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypeFontTextView nextStepView;

  @NonNull
  public final VerificationCodeView verificationCodeView;

  /**
   * Stores both views and the root as given. Nothing is checked here, so only bind guarantees that
   * they are present.
   */
  public TeenagerPasswordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFontTextView nextStepView, @NonNull VerificationCodeView verificationCodeView) {
    this.rootView = rootView;
    this.nextStepView = nextStepView;
    this.verificationCodeView = verificationCodeView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so parent only lends layout params. Attaching is
    // done below and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teenager_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerPasswordFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // If both children are missing, only next_step_view is reported, because the first failed
    // check breaks out before the second lookup.
    missingId: {
      id = R.id.next_step_view;
      TypeFontTextView nextStepView = ViewBindings.findChildViewById(rootView, R.id.next_step_view);
      if (nextStepView == null) {
        break missingId;
      }

      id = R.id.verification_code_view;
      VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, R.id.verification_code_view);
      if (verificationCodeView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException once
      // both children were found.
      return new TeenagerPasswordFragmentBinding((LinearLayout) rootView, nextStepView,
          verificationCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
