/*
 * Binds the dialog_small_note_peep_girl layout, whose root is a FrameLayout, to a RoundedImageView
 * avatar and four TextViews. inflate builds the view tree and hands the root to bind. bind
 * resolves the five peep_ta ids in order and constructs the binding only when all are present;
 * otherwise it throws with the name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class WelreRaPeepGirlDialogBinding {
  public final FrameLayout rootView;

  public final RoundedImageView avatarImage;

  public final TextView greetCountText;

  public final TextView hintText;

  public final TextView iThinkText;

  public final TextView titleText;

  public WelreRaPeepGirlDialogBinding(FrameLayout rootView,
      RoundedImageView avatarImage, TextView greetCountText,
      TextView hintText, TextView iThinkText, TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.greetCountText = greetCountText;
    this.hintText = hintText;
    this.iThinkText = iThinkText;
    this.titleText = titleText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static WelreRaPeepGirlDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WelreRaPeepGirlDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so the root only takes layout params from parent;
    // the explicit addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_small_note_peep_girl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WelreRaPeepGirlDialogBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.peep_ta_avatar_img;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.peep_ta_greet_count_txt;
      TextView greetCountText = ViewBindings.findChildViewById(rootView, id);
      if (greetCountText == null) {
        break missingId;
      }

      id = R.id.peep_ta_hint_txt;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.peep_ta_i_think_txt;
      TextView iThinkText = ViewBindings.findChildViewById(rootView, id);
      if (iThinkText == null) {
        break missingId;
      }

      id = R.id.peep_ta_title_txt;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The top view of the layout must be a FrameLayout for this cast to succeed; all five
      // children are non-null here.
      return new WelreRaPeepGirlDialogBinding((FrameLayout) rootView, avatarImage, greetCountText,
          hintText, iThinkText, titleText);
    }
    // For example, if only peep_ta_i_think_txt is missing, three lookups succeed first and the
    // message ends in id/peep_ta_i_think_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
