/*
 * Holds the views of dialog_guard_rule: a rounded background image, a title, a description and a
 * confirmation text of type TypeFontTextView. inflate creates the layout and defers to bind. bind
 * finds the four children in order and reports the first missing one by its resource name;
 * otherwise it builds the holder with the root cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class GuardRuleDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView, so if bg_view is a different view type in the layout, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView bgView;

  @NonNull
  public final TypeFontTextView ruleConfirmTxt;

  @NonNull
  public final TextView ruleDescTxt;

  @NonNull
  public final TextView ruleTitleTxt;

  public GuardRuleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView bgView, @NonNull TypeFontTextView ruleConfirmTxt,
      @NonNull TextView ruleDescTxt, @NonNull TextView ruleTitleTxt) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ruleConfirmTxt = ruleConfirmTxt;
    this.ruleDescTxt = ruleDescTxt;
    this.ruleTitleTxt = ruleTitleTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate addView, so the inflate call itself never attaches the root.
    View root = inflater.inflate(R.layout.dialog_guard_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardRuleDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out with id still set to that view's id. For example, a missing
    // rule_desc_txt skips the rule_title_txt lookup and is the view named in the message.
    missingId: {
      id = R.id.bg_view;
      RoundedImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.rule_confirm_txt;
      TypeFontTextView ruleConfirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (ruleConfirmTxt == null) {
        break missingId;
      }

      id = R.id.rule_desc_txt;
      TextView ruleDescTxt = ViewBindings.findChildViewById(rootView, id);
      if (ruleDescTxt == null) {
        break missingId;
      }

      id = R.id.rule_title_txt;
      TextView ruleTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (ruleTitleTxt == null) {
        break missingId;
      }

      // All four children exist; the root must also be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new GuardRuleDialogBinding((ConstraintLayout) rootView, bgView, ruleConfirmTxt,
          ruleDescTxt, ruleTitleTxt);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
