/*
 * Binds fragment_five_room_guard_parent. inflate creates the tree and passes its root to bind,
 * which requires five children: an indicator, its LinearLayout holder, a TextView, a ViewPager and
 * an ImageView. bind then builds the final-field holder around them. Any absent child aborts bind
 * with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FiveRoomGuardParentBinding {
  public final ConstraintLayout rootView;

  public final MagicIndicator guardIndicator;

  public final LinearLayout guardIndicatorFl;

  public final TextView guardOpenRoomTxt;

  public final ViewPager guardViewPager;

  public final ImageView openGuardRuleIv;

  /**
   * Assigns only; the non-null guarantee comes from bind.
   */
  public FiveRoomGuardParentBinding(ConstraintLayout rootView,
      MagicIndicator guardIndicator, LinearLayout guardIndicatorFl,
      TextView guardOpenRoomTxt, ViewPager guardViewPager,
      ImageView openGuardRuleIv) {
    this.rootView = rootView;
    this.guardIndicator = guardIndicator;
    this.guardIndicatorFl = guardIndicatorFl;
    this.guardOpenRoomTxt = guardOpenRoomTxt;
    this.guardViewPager = guardViewPager;
    this.openGuardRuleIv = openGuardRuleIv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached.
   */
  public static FiveRoomGuardParentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to inflate only for layout params, and the explicit addView after it is the
   * sole attach step, so parent cannot be null when attachToParent is true.
   */
  public static FiveRoomGuardParentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_five_room_guard_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FiveRoomGuardParentBinding bind(View rootView) {
    int id;
    // The first missing child in this order (indicator, holder, text, pager, rule icon) ends the
    // block with id still naming it; for example, a missing guard_view_pager leaves id equal to
    // R.id.guard_view_pager.
    missingId: {
      id = R.id.guard_indicator;
      MagicIndicator guardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (guardIndicator == null) {
        break missingId;
      }

      id = R.id.guard_indicator_fl;
      LinearLayout guardIndicatorFl = ViewBindings.findChildViewById(rootView, id);
      if (guardIndicatorFl == null) {
        break missingId;
      }

      id = R.id.guard_open_room_txt;
      TextView guardOpenRoomTxt = ViewBindings.findChildViewById(rootView, id);
      if (guardOpenRoomTxt == null) {
        break missingId;
      }

      id = R.id.guard_view_pager;
      ViewPager guardViewPager = ViewBindings.findChildViewById(rootView, id);
      if (guardViewPager == null) {
        break missingId;
      }

      id = R.id.open_guard_rule_iv;
      ImageView openGuardRuleIv = ViewBindings.findChildViewById(rootView, id);
      if (openGuardRuleIv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FiveRoomGuardParentBinding((ConstraintLayout) rootView, guardIndicator,
          guardIndicatorFl, guardOpenRoomTxt, guardViewPager, openGuardRuleIv);
    }
    // getResourceName resolves the numeric id to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
