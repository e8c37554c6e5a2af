/*
 * Binds the dialog_answer_text layout, a FrameLayout root with two text views: inflate builds the
 * tree detached, optionally adds it to a parent, then bind finds confirm_txt and then
 * world_rule_desc_txt and builds the instance only if both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixririo.dbeat.R;

/**
 * Typed references to dialog_answer_text (a rule text with a confirm button), written from
 * redpacket.RedPacketRuleDialog, its one user.
 */
public final class DialogAnswerTextBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView confirmTxt;

  @NonNull
  public final TextView worldRuleDescTxt;

  public DialogAnswerTextBinding(@NonNull FrameLayout rootView, @NonNull TextView confirmTxt,
      @NonNull TextView worldRuleDescTxt) {
    this.rootView = rootView;
    this.confirmTxt = confirmTxt;
    this.worldRuleDescTxt = worldRuleDescTxt;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnswerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so bind receives the layout's own root; when attachToParent is true
    // the root is added by hand, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.dialog_answer_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnswerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_txt;
      TextView confirmTxt = (TextView) ChildFinder.findChildView(rootView, id);
      if (confirmTxt == null) {
        break missingId;
      }

      id = R.id.world_rule_desc_txt;
      TextView worldRuleDescTxt = (TextView) ChildFinder.findChildView(rootView, id);
      if (worldRuleDescTxt == null) {
        break missingId;
      }

      return new DialogAnswerTextBinding((FrameLayout) rootView, confirmTxt, worldRuleDescTxt);
    }
    // id still holds the failed lookup, so a layout lacking only world_rule_desc_txt is reported
    // by that name even though confirm_txt was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
