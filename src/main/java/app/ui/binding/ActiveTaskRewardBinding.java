/*
 * Holds typed references to the views of the item_active_task_reward layout: a count TextView and
 * a NetImageView icon under a ConstraintLayout root. Either inflate overload creates the layout
 * and hands the new root to bind. bind looks up both children by ID and returns a fully populated
 * binding, or throws an exception naming the ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

import androidx.viewbinding.ViewBindings;

public final class ActiveTaskRewardBinding {
  public final ConstraintLayout rootView;

  public final TextView rewardCountTv;

  public final NetImageView rewardIconIv;

  public ActiveTaskRewardBinding(
      ConstraintLayout rootView, TextView rewardCountTv, NetImageView rewardIconIv) {
    this.rootView = rootView;
    this.rewardCountTv = rewardCountTv;
    this.rewardIconIv = rewardIconIv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActiveTaskRewardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActiveTaskRewardBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than the parent, which
    // bind needs. When attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.item_active_task_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActiveTaskRewardBinding bind(View rootView) {
    // Resolves every required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.reward_count_tv;
      TextView rewardCountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardCountTv == null) {
        break missingId;
      }

      id = R.id.reward_icon_iv;
      NetImageView rewardIconIv = (NetImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewardIconIv == null) {
        break missingId;
      }

      return new ActiveTaskRewardBinding((ConstraintLayout) rootView, rewardCountTv, rewardIconIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
