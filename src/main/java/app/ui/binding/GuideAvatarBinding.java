/*
 * Wraps an already inflated ConstraintLayout root and six children found under it: a
 * ConstraintLayout, a RoundedImageView and four TextViews. bind is the only factory, so the caller
 * inflates the layout and passes its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class GuideAvatarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A separate child found under R.id.guide_view. findChildViewById searches the root's children,
   * so this field is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout guideView;

  @NonNull
  public final RoundedImageView avatarIv;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeExpireTv;

  @NonNull
  public final TextView vipHintTv;

  /**
   * Copies the views without checks; only bind guarantees that they are non-null.
   */
  public GuideAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideView, @NonNull RoundedImageView avatarIv,
      @NonNull TextView actionView, @NonNull TextView nameTv, @NonNull TextView timeExpireTv,
      @NonNull TextView vipHintTv) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.avatarIv = avatarIv;
    this.actionView = actionView;
    this.nameTv = nameTv;
    this.timeExpireTv = timeExpireTv;
    this.vipHintTv = vipHintTv;
  }

  @NonNull
  public static GuideAvatarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.guide_view;
      ConstraintLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.tv_action_view;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tv_time_expire;
      TextView timeExpireTv = ViewBindings.findChildViewById(rootView, id);
      if (timeExpireTv == null) {
        break missingId;
      }

      id = R.id.tv_vip_hint;
      TextView vipHintTv = ViewBindings.findChildViewById(rootView, id);
      if (vipHintTv == null) {
        break missingId;
      }

      // The root cast comes only after all six lookups succeed. A missing child is therefore
      // reported before a root of another type raises ClassCastException.
      return new GuideAvatarBinding((ConstraintLayout) rootView, guideView, avatarIv, actionView,
          nameTv, timeExpireTv, vipHintTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
