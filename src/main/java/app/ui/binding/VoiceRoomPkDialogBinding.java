/*
 * Builds a holder, with final fields, for a dialog layout's root and fourteen further views.
 * Thirteen of them are searched by id in bind. container is not searched at all but is the root
 * itself, so root and container always refer to the same object. inflate creates the tree without
 * attaching it and passes it to bind. bind builds the holder only if every search returns
 * non-null, and otherwise throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

import app.ui.binding.ChildFinder;

// Binds the views of layout dialog_voice_room_pk.
public final class VoiceRoomPkDialogBinding {
  public final ConstraintLayout root;

  public final ImageView pkDescIv;

  public final ConstraintLayout pkDialogCl;

  public final ImageView pkIconIv;

  public final TextView pkRandomDescTv;

  public final ImageView pkRandomIv;

  public final TextView pkRandomStartButtonTv;

  public final TextView pkRandomTimeTv;

  public final ImageView pkRandomTitleIv;

  public final TextView pkSetTv;

  public final PullRefreshLayout pullRefresh;

  /**
   * Not a child: bind sets it to rootView, the same object as root.
   */
  public final ConstraintLayout container;

  public final RecyclerView rvList;

  public final ImageView searchIv;

  /**
   * Typed as plain View, so any view class with id view satisfies bind.
   */
  public final View view;

  /**
   * Assigns fifteen views without null checks; bind is what ensures they were all found.
   */
  public VoiceRoomPkDialogBinding(ConstraintLayout root, ImageView pkDescIv,
      ConstraintLayout pkDialogCl, ImageView pkIconIv,
      TextView pkRandomDescTv, ImageView pkRandomIv,
      TextView pkRandomStartButtonTv, TextView pkRandomTimeTv,
      ImageView pkRandomTitleIv, TextView pkSetTv,
      PullRefreshLayout pullRefresh, ConstraintLayout container,
      RecyclerView rvList, ImageView searchIv, View view) {
    this.root = root;
    this.pkDescIv = pkDescIv;
    this.pkDialogCl = pkDialogCl;
    this.pkIconIv = pkIconIv;
    this.pkRandomDescTv = pkRandomDescTv;
    this.pkRandomIv = pkRandomIv;
    this.pkRandomStartButtonTv = pkRandomStartButtonTv;
    this.pkRandomTimeTv = pkRandomTimeTv;
    this.pkRandomTitleIv = pkRandomTitleIv;
    this.pkSetTv = pkSetTv;
    this.pullRefresh = pullRefresh;
    this.container = container;
    this.rvList = rvList;
    this.searchIv = searchIv;
    this.view = view;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static VoiceRoomPkDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VoiceRoomPkDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout params. The branch below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_room_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoiceRoomPkDialogBinding bind(View rootView) {
    int id;
    // A null search breaks out of this block with id left at that search's id, skipping every
    // later search, and the code after the block reports it.
    missingId: {
      id = R.id.pk_desc_iv;
      ImageView pkDescIv = ChildFinder.find(rootView, id);
      if (pkDescIv == null) {
        break missingId;
      }

      id = R.id.pk_dialog_cl;
      ConstraintLayout pkDialogCl = ChildFinder.find(rootView, id);
      if (pkDialogCl == null) {
        break missingId;
      }

      id = R.id.pk_icon_iv;
      ImageView pkIconIv = ChildFinder.find(rootView, id);
      if (pkIconIv == null) {
        break missingId;
      }

      id = R.id.pk_random_desc_tv;
      TextView pkRandomDescTv = ChildFinder.find(rootView, id);
      if (pkRandomDescTv == null) {
        break missingId;
      }

      id = R.id.pk_random_iv;
      ImageView pkRandomIv = ChildFinder.find(rootView, id);
      if (pkRandomIv == null) {
        break missingId;
      }

      id = R.id.pk_random_start_button_tv;
      TextView pkRandomStartButtonTv = ChildFinder.find(rootView, id);
      if (pkRandomStartButtonTv == null) {
        break missingId;
      }

      id = R.id.pk_random_time_tv;
      TextView pkRandomTimeTv = ChildFinder.find(rootView, id);
      if (pkRandomTimeTv == null) {
        break missingId;
      }

      id = R.id.pk_random_title_iv;
      ImageView pkRandomTitleIv = ChildFinder.find(rootView, id);
      if (pkRandomTitleIv == null) {
        break missingId;
      }

      id = R.id.pk_set_tv;
      TextView pkSetTv = ChildFinder.find(rootView, id);
      if (pkSetTv == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ChildFinder.find(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      // The root is cast here, before the last three searches. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even if rv_list, searchIv or view is
      // missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ChildFinder.find(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Searched only after rv_list; if both are missing, rv_list is the one reported.
      id = R.id.searchIv;
      ImageView searchIv = ChildFinder.find(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ChildFinder.find(rootView, id);
      if (view == null) {
        break missingId;
      }

      // root and container are both passed the same cast rootView.
      return new VoiceRoomPkDialogBinding((ConstraintLayout) rootView, pkDescIv, pkDialogCl,
          pkIconIv, pkRandomDescTv, pkRandomIv, pkRandomStartButtonTv, pkRandomTimeTv,
          pkRandomTitleIv, pkSetTv, pullRefresh, container, rvList, searchIv, view);
    }
    // getResourceName gives the package:type/entry form; an id unknown to these resources would
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
