/*
 * Builds a holder, with final fields, for a dialog layout's root and five named children. inflate
 * creates the tree unattached and calls bind, which searches for each child in order. The holder
 * is built only if all five are found; otherwise bind throws a NullPointerException with the first
 * missing resource's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

// Binds the views of layout dialog_small_note_greet.
public final class WelreRaGreetDialogBinding {
  public final ConstraintLayout root;

  public final ImageView greetCloseImg;

  /**
   * Found under id greet_content_parent_ll, so the field name differs from the id.
   */
  public final LinearLayout contentLl;

  public final TextView sendMessageTxt;

  public final TextView switchSendOperatorTxt;

  public final TextView titleTxt;

  /**
   * Stores the views as given; null checks happen only in bind.
   */
  public WelreRaGreetDialogBinding(ConstraintLayout root,
      ImageView greetCloseImg, LinearLayout contentLl,
      TextView sendMessageTxt, TextView switchSendOperatorTxt,
      TextView titleTxt) {
    this.root = root;
    this.greetCloseImg = greetCloseImg;
    this.contentLl = contentLl;
    this.sendMessageTxt = sendMessageTxt;
    this.switchSendOperatorTxt = switchSendOperatorTxt;
    this.titleTxt = titleTxt;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static WelreRaGreetDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WelreRaGreetDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_small_note_greet, parent, false);
    // Manual attach after an unattached inflate; parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelreRaGreetDialogBinding bind(View rootView) {
    int id;
    // Each null search breaks here with id holding that search's id, so only the first missing
    // child is reported.
    missingId: {
      id = R.id.greet_close_img;
      ImageView greetCloseImg = ChildFinder.find(rootView, id);
      if (greetCloseImg == null) {
        break missingId;
      }

      id = R.id.greet_content_parent_ll;
      LinearLayout contentLl = ChildFinder.find(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.greet_send_message_txt;
      TextView sendMessageTxt = ChildFinder.find(rootView, id);
      if (sendMessageTxt == null) {
        break missingId;
      }

      id = R.id.greet_switch_send_operator_txt;
      TextView switchSendOperatorTxt = ChildFinder.find(rootView, id);
      if (switchSendOperatorTxt == null) {
        break missingId;
      }

      id = R.id.greet_title_txt;
      TextView titleTxt = ChildFinder.find(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // All five were found at this point. The root is cast here and throws ClassCastException if
      // it is not a ConstraintLayout.
      return new WelreRaGreetDialogBinding((ConstraintLayout) rootView, greetCloseImg,
          contentLl, sendMessageTxt, switchSendOperatorTxt, titleTxt);
    }
    // getResourceName supplies the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
