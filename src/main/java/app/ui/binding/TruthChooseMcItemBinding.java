/*
 * Binds one item of dialog_truth_choose_mc_item. bind casts the root and requires an avatar, a
 * name TextView and a select ImageView beneath it, while inflate only inflates and delegates to
 * bind. A missing child aborts with NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class TruthChooseMcItemBinding {
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns both from the one root.
   */
  public final ConstraintLayout rootLayout;

  public final RoundedImageView truthSeatAvatarIv;

  public final TextView truthSeatNameTxt;

  public final ImageView truthSelectView;

  public TruthChooseMcItemBinding(ConstraintLayout rootView,
      ConstraintLayout rootLayout, RoundedImageView truthSeatAvatarIv,
      TextView truthSeatNameTxt, ImageView truthSelectView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.truthSeatAvatarIv = truthSeatAvatarIv;
    this.truthSeatNameTxt = truthSeatNameTxt;
    this.truthSelectView = truthSelectView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TruthChooseMcItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches manually only when asked; parent must then be non-null.
   */
  public static TruthChooseMcItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_truth_choose_mc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TruthChooseMcItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself is taken as rootLayout without a lookup, so this step cannot break the
      // block. It throws ClassCastException instead if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.truthSeatAvatarIv;
      RoundedImageView truthSeatAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (truthSeatAvatarIv == null) {
        break missingId;
      }

      id = R.id.truthSeatNameTxt;
      TextView truthSeatNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (truthSeatNameTxt == null) {
        break missingId;
      }

      id = R.id.truthSelectView;
      ImageView truthSelectView = ViewBindings.findChildViewById(rootView, id);
      if (truthSelectView == null) {
        break missingId;
      }

      return new TruthChooseMcItemBinding((ConstraintLayout) rootView, rootLayout, truthSeatAvatarIv,
          truthSeatNameTxt, truthSelectView);
    }
    // Only the three child lookups can reach here, so id is always one of their ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
