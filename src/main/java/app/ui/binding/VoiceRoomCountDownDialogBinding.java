/*
 * Binds the count-down dialog layout: inflate inflates it and passes the new root to bind, which
 * looks up seven required children through ChildFinder and returns a binding only when all are
 * found, otherwise throwing a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

import app.ui.binding.ChildFinder;

public final class VoiceRoomCountDownDialogBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout llTime;

  public final PullRefreshLayout pullRefresh;

  public final RecyclerView rvList;

  public final TextView tv30;

  public final TextView tv60;

  public final TextView tv90;

  public final TextView tvStart;

  public VoiceRoomCountDownDialogBinding(ConstraintLayout rootView, LinearLayout llTime,
      PullRefreshLayout pullRefresh, RecyclerView rvList, TextView tv30, TextView tv60,
      TextView tv90, TextView tvStart) {
    this.rootView = rootView;
    this.llTime = llTime;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
    this.tv30 = tv30;
    this.tv60 = tv60;
    this.tv90 = tv90;
    this.tvStart = tvStart;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VoiceRoomCountDownDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added by hand after
    // inflating with attach false.
    View root = inflater.inflate(R.layout.dialog_voice_room_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoiceRoomCountDownDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // The checks run in field order; if ll_time and pull_refresh are found but rv_list is not, id
    // is left at R.id.rv_list and tv_30 through tv_start are never looked up.
    missingId: {
      id = R.id.ll_time;
      // The lookup repeats the R.id constant rather than reading id, so both must change together
      // if the view's id is renamed.
      LinearLayout llTime = (LinearLayout) ChildFinder.findChildView(rootView, R.id.ll_time);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      PullRefreshLayout pullRefresh = (PullRefreshLayout) ChildFinder.findChildView(rootView, R.id.pull_refresh);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ChildFinder.findChildView(rootView, R.id.rv_list);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_30;
      TextView tv30 = (TextView) ChildFinder.findChildView(rootView, R.id.tv_30);
      if (tv30 == null) {
        break missingId;
      }

      id = R.id.tv_60;
      TextView tv60 = (TextView) ChildFinder.findChildView(rootView, R.id.tv_60);
      if (tv60 == null) {
        break missingId;
      }

      id = R.id.tv_90;
      TextView tv90 = (TextView) ChildFinder.findChildView(rootView, R.id.tv_90);
      if (tv90 == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = (TextView) ChildFinder.findChildView(rootView, R.id.tv_start);
      if (tvStart == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all child checks, so a root of
      // another type passes every lookup and then fails with ClassCastException.
      return new VoiceRoomCountDownDialogBinding((ConstraintLayout) rootView, llTime, pullRefresh,
          rvList, tv30, tv60, tv90, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
