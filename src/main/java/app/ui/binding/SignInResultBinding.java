/*
 * Binds R.layout.layout_sign_in_result to typed fields: a ConstraintLayout root holding an
 * ImageView, a TextView and a LinearLayoutCompat. The inflate overloads pass the new root to bind,
 * which checks the three children under it before the constructor runs. A binding made by bind
 * therefore has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class SignInResultBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btOk;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final LinearLayoutCompat rewardsList;

  public SignInResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btOk,
      @NonNull TextView rewardTv, @NonNull LinearLayoutCompat rewardsList) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.rewardTv = rewardTv;
    this.rewardsList = rewardsList;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach, so parent shapes layout params only. addView below
    // attaches on request, and in that case it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sign_in_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id takes each lookup's id before the lookup runs, so a break leaves the failing one for the
    // message below.
    missingId: {
      id = R.id.bt_ok;
      ImageView btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      id = R.id.rewards_list;
      LinearLayoutCompat rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      // Because the cast comes last, a missing child is reported before a root of another type
      // raises ClassCastException.
      return new SignInResultBinding((ConstraintLayout) rootView, btOk, rewardTv, rewardsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
