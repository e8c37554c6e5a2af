/*
 * Builds a holder, with final fields, for the children of a fragment layout whose root is a
 * NestedScrollView. inflate creates the tree unattached and passes it to bind, which searches for
 * ten required children in a fixed order. The holder is built only when none of them is null. The
 * first missing child ends the search and becomes a NullPointerException carrying that child's
 * resource name, so a layout that drops or renames an id fails at bind time rather than later at
 * use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;

import app.ui.binding.ChildFinder;

// Binds the views of layout fragment_open_room_guard_child.
public final class OpenRoomGuardChildBinding {
  /**
   * The inflated root itself, cast by bind, not a searched child.
   */
  public final NestedScrollView root;

  public final LoadingView loadingView;

  public final RoundedImageView openGuardAnchorAvatar;

  public final ConstraintLayout openGuardAvatarCl;

  public final TextView openGuardHintTxt;

  public final RoundedImageView openGuardMineAvatar;

  public final TextView openGuardNameTxt;

  public final TextView openGuardPayNowTxt;

  public final LinearLayout openGuardPrivilegeLl;

  public final RecyclerView openGuardPrivilegeRv;

  public final TextView openGuardRoomIdTxt;

  /**
   * Copies the eleven views into final fields without null checks; build through bind to get the
   * found-or-fail guarantee.
   */
  public OpenRoomGuardChildBinding(NestedScrollView root,
      LoadingView loadingView, RoundedImageView openGuardAnchorAvatar,
      ConstraintLayout openGuardAvatarCl, TextView openGuardHintTxt,
      RoundedImageView openGuardMineAvatar, TextView openGuardNameTxt,
      TextView openGuardPayNowTxt, LinearLayout openGuardPrivilegeLl,
      RecyclerView openGuardPrivilegeRv, TextView openGuardRoomIdTxt) {
    this.root = root;
    this.loadingView = loadingView;
    this.openGuardAnchorAvatar = openGuardAnchorAvatar;
    this.openGuardAvatarCl = openGuardAvatarCl;
    this.openGuardHintTxt = openGuardHintTxt;
    this.openGuardMineAvatar = openGuardMineAvatar;
    this.openGuardNameTxt = openGuardNameTxt;
    this.openGuardPayNowTxt = openGuardPayNowTxt;
    this.openGuardPrivilegeLl = openGuardPrivilegeLl;
    this.openGuardPrivilegeRv = openGuardPrivilegeRv;
    this.openGuardRoomIdTxt = openGuardRoomIdTxt;
  }

  public NestedScrollView getRoot() {
    return root;
  }

  public static OpenRoomGuardChildBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  public static OpenRoomGuardChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. Attaching happens in the
    // branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_open_room_guard_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OpenRoomGuardChildBinding bind(View rootView) {
    int id;
    // id is reassigned before each search so that, on break, it holds the id of the child that was
    // just not found.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = ChildFinder.find(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.open_guard_anchor_avatar;
      RoundedImageView openGuardAnchorAvatar = ChildFinder.find(rootView, id);
      if (openGuardAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.open_guard_avatar_cl;
      ConstraintLayout openGuardAvatarCl = ChildFinder.find(rootView, id);
      if (openGuardAvatarCl == null) {
        break missingId;
      }

      id = R.id.open_guard_hint_txt;
      TextView openGuardHintTxt = ChildFinder.find(rootView, id);
      if (openGuardHintTxt == null) {
        break missingId;
      }

      id = R.id.open_guard_mine_avatar;
      RoundedImageView openGuardMineAvatar = ChildFinder.find(rootView, id);
      if (openGuardMineAvatar == null) {
        break missingId;
      }

      id = R.id.open_guard_name_txt;
      TextView openGuardNameTxt = ChildFinder.find(rootView, id);
      if (openGuardNameTxt == null) {
        break missingId;
      }

      id = R.id.open_guard_pay_now_txt;
      TextView openGuardPayNowTxt = ChildFinder.find(rootView, id);
      if (openGuardPayNowTxt == null) {
        break missingId;
      }

      id = R.id.open_guard_privilege_ll;
      LinearLayout openGuardPrivilegeLl = ChildFinder.find(rootView, id);
      if (openGuardPrivilegeLl == null) {
        break missingId;
      }

      // Searched after the LinearLayout above; if both are missing, only the LinearLayout's id is
      // reported.
      id = R.id.open_guard_privilege_rv;
      RecyclerView openGuardPrivilegeRv = ChildFinder.find(rootView, id);
      if (openGuardPrivilegeRv == null) {
        break missingId;
      }

      id = R.id.open_guard_room_id_txt;
      TextView openGuardRoomIdTxt = ChildFinder.find(rootView, id);
      if (openGuardRoomIdTxt == null) {
        break missingId;
      }

      // Reached only when all ten searches succeeded; a root that is not a NestedScrollView throws
      // ClassCastException here.
      return new OpenRoomGuardChildBinding((NestedScrollView) rootView, loadingView,
          openGuardAnchorAvatar, openGuardAvatarCl, openGuardHintTxt, openGuardMineAvatar,
          openGuardNameTxt, openGuardPayNowTxt, openGuardPrivilegeLl, openGuardPrivilegeRv,
          openGuardRoomIdTxt);
    }
    // Resources.getResourceName gives the full package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
