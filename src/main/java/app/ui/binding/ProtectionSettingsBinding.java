/*
 * Gives typed access to the activity_protection_settings screen under a ConstraintLayout root: two
 * checkboxes, a code input, a confirm button, four labels, two plain views and a nested title bar
 * binding. inflate builds the tree and passes it to bind. bind finds each child in a fixed order,
 * then either returns the binding or throws naming the first id not found. The title bar is the
 * one child held as a binding of its own rather than as a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;

public final class ProtectionSettingsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox closeCheckBox;

  /**
   * The lookup for confirm_setting_tv is assigned to a Button. A view of another type under that
   * id throws ClassCastException in bind.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final CheckBox openCheckBox;

  /**
   * Holds the nested TitleBarBinding that bind builds from the title_bar view, not the view
   * itself.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView openHintText;

  /**
   * viewOne and viewTwo are plain Views bound from the ids view_one and view_tow.
   */
  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * Assigns every argument as given without checks; only bind ensures that each one is non-null.
   */
  public ProtectionSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox closeCheckBox, @NonNull Button confirmButton,
      @NonNull EditText codeEditText, @NonNull CheckBox openCheckBox,
      @NonNull TitleBarBinding titleBar, @NonNull TextView closeText, @NonNull TextView codeText,
      @NonNull TextView openText, @NonNull TextView openHintText, @NonNull View viewOne,
      @NonNull View viewTwo) {
    this.rootView = rootView;
    this.closeCheckBox = closeCheckBox;
    this.confirmButton = confirmButton;
    this.codeEditText = codeEditText;
    this.openCheckBox = openCheckBox;
    this.titleBar = titleBar;
    this.closeText = closeText;
    this.codeText = codeText;
    this.openText = openText;
    this.openHintText = openHintText;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtectionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtectionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params. The addView below
    // attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_protection_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtectionSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.close_cb;
      CheckBox closeCheckBox = ViewBindings.findChildViewById(rootView, R.id.close_cb);
      if (closeCheckBox == null) {
        break missingId;
      }

      id = R.id.confirm_setting_tv;
      Button confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_setting_tv);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, R.id.et_code);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.open_cb;
      CheckBox openCheckBox = ViewBindings.findChildViewById(rootView, R.id.open_cb);
      if (openCheckBox == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar is fetched as a plain View because it is then handed to TitleBarBinding.bind,
      // whose result is what this binding stores.
      View titleBar = ViewBindings.findChildViewById(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, that error surfaces
      // before a later missing id such as tv_close could be reported.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.tv_close;
      TextView closeText = ViewBindings.findChildViewById(rootView, R.id.tv_close);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView codeText = ViewBindings.findChildViewById(rootView, R.id.tv_code);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView openText = ViewBindings.findChildViewById(rootView, R.id.tv_open);
      if (openText == null) {
        break missingId;
      }

      id = R.id.tv_open_hint;
      TextView openHintText = ViewBindings.findChildViewById(rootView, R.id.tv_open_hint);
      if (openHintText == null) {
        break missingId;
      }

      id = R.id.view_one;
      View viewOne = ViewBindings.findChildViewById(rootView, R.id.view_one);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_tow;
      View viewTwo = ViewBindings.findChildViewById(rootView, R.id.view_tow);
      if (viewTwo == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout and happens only after all eleven lookups
      // succeed.
      return new ProtectionSettingsBinding((ConstraintLayout) rootView, closeCheckBox,
          confirmButton, codeEditText, openCheckBox, binding_titleBar, closeText, codeText,
          openText, openHintText, viewOne, viewTwo);
    }
    // Reached only through a break, so id holds the first lookup that returned null.
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
