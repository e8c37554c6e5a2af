/*
 * Collects the fourteen required children of the activity_voice_room_search layout into final
 * fields. These are the search bar controls, the history list and its header, an empty view, a
 * frame, and the room, chat and user result lists. inflate builds the tree and passes it to bind.
 * bind checks each child in turn and throws on the first one absent. Callers therefore receive
 * either an instance with every field set or no instance at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.EmptyView;

public final class VoiceRoomSearchBinding {
  public final ConstraintLayout rootView;

  public final ImageView delIv;

  public final EmptyView emptyView;

  public final Group historyGroup;

  public final RecyclerView historyRv;

  public final TextView historyTv;

  public final FrameLayout prettyNumberFl;

  public final RecyclerView qchatRv;

  public final RecyclerView roomRv;

  public final ImageView searchBackIv;

  public final ImageView searchClearIv;

  public final EditText searchEdt;

  public final ConstraintLayout searchParentLl;

  public final TextView searchTxt;

  public final RecyclerView userRv;

  /**
   * The constructor stores its fifteen arguments unchecked. Four arguments are RecyclerViews and
   * three are ImageViews, so swapping two of the same type compiles and silently binds the wrong
   * view.
   */
  public VoiceRoomSearchBinding(ConstraintLayout rootView, ImageView delIv,
      EmptyView emptyView, Group historyGroup, RecyclerView historyRv,
      TextView historyTv, FrameLayout prettyNumberFl,
      RecyclerView qchatRv, RecyclerView roomRv, ImageView searchBackIv,
      ImageView searchClearIv, EditText searchEdt,
      ConstraintLayout searchParentLl, TextView searchTxt,
      RecyclerView userRv) {
    this.rootView = rootView;
    this.delIv = delIv;
    this.emptyView = emptyView;
    this.historyGroup = historyGroup;
    this.historyRv = historyRv;
    this.historyTv = historyTv;
    this.prettyNumberFl = prettyNumberFl;
    this.qchatRv = qchatRv;
    this.roomRv = roomRv;
    this.searchBackIv = searchBackIv;
    this.searchClearIv = searchClearIv;
    this.searchEdt = searchEdt;
    this.searchParentLl = searchParentLl;
    this.searchTxt = searchTxt;
    this.userRv = userRv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root comes back detached, with no layout params from its XML
   * attributes.
   */
  public static VoiceRoomSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VoiceRoomSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, and the root is attached afterwards only
    // when requested. parent must then be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_voice_room_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoiceRoomSearchBinding bind(View rootView) {
    // id is left unassigned. Every break comes after an assignment, which is what lets the
    // compiler accept its read after the block.
    int id;
    // Children are looked up in the same order as the constructor's parameters. The first null
    // breaks out, and the remaining lookups are skipped.
    missingId: {
      id = R.id.del_iv;
      // findChildViewById calls findViewById on each direct child of the root, so the root's own
      // id is never matched.
      ImageView delIv = ViewBindings.findChildViewById(rootView, id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.history_group;
      // The Group helper is found like any other view. A view with this id but of another class
      // fails the inferred cast with ClassCastException instead of returning null.
      Group historyGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.history_rv;
      RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.history_tv;
      TextView historyTv = ViewBindings.findChildViewById(rootView, id);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.prettyNumberFl;
      FrameLayout prettyNumberFl = ViewBindings.findChildViewById(rootView, id);
      if (prettyNumberFl == null) {
        break missingId;
      }

      id = R.id.qchat_rv;
      RecyclerView qchatRv = ViewBindings.findChildViewById(rootView, id);
      if (qchatRv == null) {
        break missingId;
      }

      id = R.id.room_rv;
      RecyclerView roomRv = ViewBindings.findChildViewById(rootView, id);
      if (roomRv == null) {
        break missingId;
      }

      id = R.id.searchBackIv;
      ImageView searchBackIv = ViewBindings.findChildViewById(rootView, id);
      if (searchBackIv == null) {
        break missingId;
      }

      id = R.id.searchClearIv;
      ImageView searchClearIv = ViewBindings.findChildViewById(rootView, id);
      if (searchClearIv == null) {
        break missingId;
      }

      id = R.id.searchEdt;
      // searchEdt must be an EditText, or the generic cast throws ClassCastException at this
      // assignment.
      EditText searchEdt = ViewBindings.findChildViewById(rootView, id);
      if (searchEdt == null) {
        break missingId;
      }

      id = R.id.searchParentLl;
      // searchParentLl is a child layout found by id. It is separate from the root, which is cast
      // only at the return.
      ConstraintLayout searchParentLl = ViewBindings.findChildViewById(rootView, id);
      if (searchParentLl == null) {
        break missingId;
      }

      id = R.id.searchTxt;
      TextView searchTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchTxt == null) {
        break missingId;
      }

      id = R.id.user_rv;
      // user_rv is the last lookup. Reaching it means the other thirteen children were all found.
      RecyclerView userRv = ViewBindings.findChildViewById(rootView, id);
      if (userRv == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another type with all
      // children present throws ClassCastException.
      return new VoiceRoomSearchBinding((ConstraintLayout) rootView, delIv, emptyView, historyGroup,
          historyRv, historyTv, prettyNumberFl, qchatRv, roomRv, searchBackIv, searchClearIv,
          searchEdt, searchParentLl, searchTxt, userRv);
    }
    // For example, with history_rv absent, id holds R.id.history_rv, and the message ends in
    // id/history_rv. getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
