/*
 * Binds the dialog_voice_room_more layout to final fields: a banner, its parent layout, a
 * LinearLayout and two lists, all under a ConstraintLayout root. The one-argument inflate forwards
 * with no parent. The three-argument form inflates the layout, optionally attaches it, and passes
 * the root to bind. bind searches for each child in a fixed order, returning a complete instance
 * or throwing with the first missing id's name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import com.lannenia.base.view.banner.Banner;

public final class VoiceRoomMoreBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout bannerParent;

  /**
   * This field holds the same object as root. bind casts the one passed view and stores it in both
   * fields.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout roomFlowLayout;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final RecyclerView rvList;

  public VoiceRoomMoreBinding(@NonNull ConstraintLayout root, @NonNull Banner banner,
      @NonNull ConstraintLayout bannerParent, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout roomFlowLayout, @NonNull RecyclerView roomList,
      @NonNull RecyclerView rvList) {
    this.root = root;
    this.banner = banner;
    this.bannerParent = bannerParent;
    this.rootLayout = rootLayout;
    this.roomFlowLayout = roomFlowLayout;
    this.roomList = roomList;
    this.rvList = rvList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and addView attaches the root afterwards when requested.
    // A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_voice_room_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_parent;
      ConstraintLayout bannerParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerParent == null) {
        break missingId;
      }

      // This cast comes after the banner and banner_parent lookups. A root that is not a
      // ConstraintLayout throws ClassCastException only once those two have been found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.room_flow_ll;
      LinearLayout roomFlowLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (roomFlowLayout == null) {
        break missingId;
      }

      id = R.id.room_list;
      RecyclerView roomList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // rv_list and room_list are separate ids that both resolve to RecyclerView. The constructor
      // keeps them apart only by argument position.
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      return new VoiceRoomMoreBinding((ConstraintLayout) rootView, banner, bannerParent,
          rootLayout, roomFlowLayout, roomList, rvList);
    }
    // For example, with room_list absent, id holds R.id.room_list, and the message ends in
    // id/room_list. The rv_list lookup is skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
