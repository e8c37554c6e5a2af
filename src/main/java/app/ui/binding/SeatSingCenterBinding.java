/*
 * Wraps layout_seat_sing_center in typed fields for the picker and singer views. inflate builds
 * the view tree and hands its root to bind. bind looks up seven children through ChildFinder.find
 * in a fixed order and constructs the instance only after every one is found. Otherwise it throws
 * a NullPointerException that names the first id whose lookup returned null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.AvatarView;

/**
 * Holds the views of layout_seat_sing_center, the sing room's center seat (the picker and the singer), written from
 * SingCenterSeatHelper. bind throws on the first missing view.
 */
public final class SeatSingCenterBinding {
  public final ConstraintLayout rootView;

  public final ImageView pickerAvatar;

  public final TextView bossNickTv;

  public final AvatarView singerView;

  public final TextView singerNickTv;

  /**
   * Typed as plain View, so no particular view class is needed under this id.
   */
  public final View singerPosView;

  public final TextView singerPosTv;

  public final ImageView singerHostIv;

  public SeatSingCenterBinding(ConstraintLayout rootView, ImageView pickerAvatar, TextView bossNickTv,
      AvatarView singerView, TextView singerNickTv, View singerPosView, TextView singerPosTv,
      ImageView singerHostIv) {
    this.rootView = rootView;
    this.pickerAvatar = pickerAvatar;
    this.bossNickTv = bossNickTv;
    this.singerView = singerView;
    this.singerNickTv = singerNickTv;
    this.singerPosView = singerPosView;
    this.singerPosTv = singerPosTv;
    this.singerHostIv = singerHostIv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SeatSingCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SeatSingCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it just when attachToParent is
    // true, and that case needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_seat_sing_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SeatSingCenterBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, and break skips the rest of the block. If
    // singer_nick_tv is absent, for example, the three lookups before it have passed, id holds
    // R.id.singer_nick_tv, and the message names it.
    missingId: {
      id = R.id.picker_avatar;
      // The result is assigned to the declared type with no cast written here. A null result
      // counts as missing and ends the block.
      ImageView pickerAvatar = ChildFinder.find(rootView, R.id.picker_avatar);
      if (pickerAvatar == null) {
        break missingId;
      }

      id = R.id.boss_nick_tv;
      TextView bossNickTv = ChildFinder.find(rootView, R.id.boss_nick_tv);
      if (bossNickTv == null) {
        break missingId;
      }

      id = R.id.singer_view;
      AvatarView singerView = ChildFinder.find(rootView, R.id.singer_view);
      if (singerView == null) {
        break missingId;
      }

      id = R.id.singer_nick_tv;
      TextView singerNickTv = ChildFinder.find(rootView, R.id.singer_nick_tv);
      if (singerNickTv == null) {
        break missingId;
      }

      id = R.id.singer_pos_view;
      View singerPosView = ChildFinder.find(rootView, R.id.singer_pos_view);
      if (singerPosView == null) {
        break missingId;
      }

      id = R.id.singer_pos_tv;
      TextView singerPosTv = ChildFinder.find(rootView, R.id.singer_pos_tv);
      if (singerPosTv == null) {
        break missingId;
      }

      id = R.id.singer_host_iv;
      ImageView singerHostIv = ChildFinder.find(rootView, R.id.singer_host_iv);
      if (singerHostIv == null) {
        break missingId;
      }

      // All seven locals are non-null at this point. The root is cast, not searched for, so a root
      // that is not a ConstraintLayout throws ClassCastException.
      return new SeatSingCenterBinding((ConstraintLayout) rootView, pickerAvatar, bossNickTv, singerView,
          singerNickTv, singerPosView, singerPosTv, singerHostIv);
    }
    // getResourceName turns the recorded id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
