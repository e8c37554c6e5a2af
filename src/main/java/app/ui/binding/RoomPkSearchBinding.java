/*
 * Holds typed references to the views of the room_pk_3d_dialog_search layout. The layout combines
 * a room-number edit field and a search image with a result area made of a ConstraintLayout, a
 * LinearLayout and several texts. inflate creates the layout and passes it to bind. bind resolves
 * twelve child IDs in a fixed order and returns the instance only if each is found; the first
 * missing one ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class RoomPkSearchBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TypeFontTextView invitePk;

  @NonNull
  public final RoundedImageView roomAvatar;

  @NonNull
  public final TextView roomName;

  /**
   * EditText from roomNumEdt; it is a separate view from the roomNum TextView, which comes from
   * roomNumTxt.
   */
  @NonNull
  public final EditText roomNumEdit;

  @NonNull
  public final TextView roomNum;

  @NonNull
  public final ImageView search;

  /**
   * Bound from searchResultCl, separately from the searchResultEmptyTxt, searchResultLl and
   * searchResultTxt views held in the next three fields.
   */
  @NonNull
  public final ConstraintLayout searchResult;

  @NonNull
  public final TextView searchResultEmpty;

  @NonNull
  public final LinearLayout searchResultList;

  @NonNull
  public final TextView searchResultText;

  @NonNull
  public final TypeFontTextView searchRoomTitle;

  @NonNull
  public final ConstraintLayout root;

  public RoomPkSearchBinding(@NonNull ConstraintLayout root, @NonNull ImageView close,
      @NonNull TypeFontTextView invitePk, @NonNull RoundedImageView roomAvatar,
      @NonNull TextView roomName, @NonNull EditText roomNumEdit, @NonNull TextView roomNum,
      @NonNull ImageView search, @NonNull ConstraintLayout searchResult,
      @NonNull TextView searchResultEmpty, @NonNull LinearLayout searchResultList,
      @NonNull TextView searchResultText, @NonNull TypeFontTextView searchRoomTitle) {
    this.root = root;
    this.close = close;
    this.invitePk = invitePk;
    this.roomAvatar = roomAvatar;
    this.roomName = roomName;
    this.roomNumEdit = roomNumEdit;
    this.roomNum = roomNum;
    this.search = search;
    this.searchResult = searchResult;
    this.searchResultEmpty = searchResultEmpty;
    this.searchResultList = searchResultList;
    this.searchResultText = searchResultText;
    this.searchRoomTitle = searchRoomTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomPkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so the returned view is its root and parent,
    // if given, only supplies layout params. addView attaches the root afterwards, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.room_pk_3d_dialog_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the view that was not found.
    // Example: if searchResultLl is absent, the first nine lookups succeed, id holds
    // R.id.searchResultLl, and the message names it.
    missingId: {
      id = R.id.closeIv;
      ImageView close = (ImageView) ChildFinder.findChildView(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.invitePkTxt;
      TypeFontTextView invitePk = (TypeFontTextView) ChildFinder.findChildView(rootView, id);
      if (invitePk == null) {
        break missingId;
      }

      id = R.id.roomAvatarIv;
      RoundedImageView roomAvatar = (RoundedImageView) ChildFinder.findChildView(rootView, id);
      if (roomAvatar == null) {
        break missingId;
      }

      id = R.id.roomNameTxt;
      TextView roomName = (TextView) ChildFinder.findChildView(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.roomNumEdt;
      EditText roomNumEdit = (EditText) ChildFinder.findChildView(rootView, id);
      if (roomNumEdit == null) {
        break missingId;
      }

      id = R.id.roomNumTxt;
      TextView roomNum = (TextView) ChildFinder.findChildView(rootView, id);
      if (roomNum == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView search = (ImageView) ChildFinder.findChildView(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchResultCl;
      // A found view of the wrong class throws ClassCastException at the cast, before the null
      // check runs.
      ConstraintLayout searchResult = (ConstraintLayout) ChildFinder.findChildView(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.searchResultEmptyTxt;
      TextView searchResultEmpty = (TextView) ChildFinder.findChildView(rootView, id);
      if (searchResultEmpty == null) {
        break missingId;
      }

      id = R.id.searchResultLl;
      LinearLayout searchResultList = (LinearLayout) ChildFinder.findChildView(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.searchResultTxt;
      TextView searchResultText = (TextView) ChildFinder.findChildView(rootView, id);
      if (searchResultText == null) {
        break missingId;
      }

      id = R.id.searchRoomTitleTxt;
      TypeFontTextView searchRoomTitle = (TypeFontTextView) ChildFinder.findChildView(rootView, id);
      if (searchRoomTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of another type fails only after all
      // twelve lookups succeed.
      return new RoomPkSearchBinding((ConstraintLayout) rootView, close, invitePk, roomAvatar,
          roomName, roomNumEdit, roomNum, search, searchResult, searchResultEmpty, searchResultList,
          searchResultText, searchRoomTitle);
    }
    // getResourceName resolves the int ID to its package:type/entry name for the message. Binding
    // throws instead of returning null, so a returned instance never has a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
