/*
 * Binds the room_pk_3d_dialog_rule layout, a ConstraintLayout root with three ImageViews and two
 * TextViews, into final typed fields. inflate produces the view tree and hands it to bind. bind
 * checks the five ids in order and either throws with the first missing one's resource name or
 * builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class RoomPkRuleDialogBinding {
  /**
   * Must be a ConstraintLayout, because bind casts the given view without checking its class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView pkRuleBgIv;

  @NonNull
  public final TextView pkRuleContentTv;

  @NonNull
  public final TextView pkRuleIKnowTxt;

  @NonNull
  public final ImageView pkRuleTitleIv;

  @NonNull
  public final ImageView ruleCloseIv;

  /**
   * Assigns the references unchecked; only bind guarantees they were found.
   */
  public RoomPkRuleDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pkRuleBgIv,
      @NonNull TextView pkRuleContentTv, @NonNull TextView pkRuleIKnowTxt,
      @NonNull ImageView pkRuleTitleIv, @NonNull ImageView ruleCloseIv) {
    this.rootView = rootView;
    this.pkRuleBgIv = pkRuleBgIv;
    this.pkRuleContentTv = pkRuleContentTv;
    this.pkRuleIKnowTxt = pkRuleIKnowTxt;
    this.pkRuleTitleIv = pkRuleTitleIv;
    this.ruleCloseIv = ruleCloseIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPkRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPkRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attachment happens below when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.room_pk_3d_dialog_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPkRuleDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so a break leaves it holding the id of the missing view.
    int id;
    missingId: {
      // If both pkRuleBgIv and ruleCloseIv were missing, only pkRuleBgIv would be reported, since
      // the search stops at the first null.
      id = R.id.pkRuleBgIv;
      ImageView pkRuleBgIv = (ImageView) ChildFinder.find(rootView,id);
      if (pkRuleBgIv == null) {
        break missingId;
      }

      id = R.id.pkRuleContentTv;
      TextView pkRuleContentTv = (TextView) ChildFinder.find(rootView,id);
      if (pkRuleContentTv == null) {
        break missingId;
      }

      id = R.id.pkRuleIKnowTxt;
      TextView pkRuleIKnowTxt = (TextView) ChildFinder.find(rootView,id);
      if (pkRuleIKnowTxt == null) {
        break missingId;
      }

      id = R.id.pkRuleTitleIv;
      ImageView pkRuleTitleIv = (ImageView) ChildFinder.find(rootView,id);
      if (pkRuleTitleIv == null) {
        break missingId;
      }

      id = R.id.ruleCloseIv;
      ImageView ruleCloseIv = (ImageView) ChildFinder.find(rootView,id);
      if (ruleCloseIv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new RoomPkRuleDialogBinding((ConstraintLayout) rootView, pkRuleBgIv, pkRuleContentTv,
          pkRuleIKnowTxt, pkRuleTitleIv, ruleCloseIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
