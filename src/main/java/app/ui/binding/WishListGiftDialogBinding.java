/*
 * Binds the wish_list_gift_dialog layout to twelve required children: a MagicIndicator, a
 * ViewPager, two ImageViews, a LinearLayout, six TextViews and one plain View. inflate builds the
 * tree and calls bind, which looks up each id in a fixed order and constructs the binding only
 * when all twelve resolve. The first missing id is turned into its resource name and thrown. Only
 * the fourth select-number entry has its own icon and LinearLayout fields; the first three are
 * exposed as text views alone.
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

public final class WishListGiftDialogBinding {
  public final ConstraintLayout rootView;

  public final MagicIndicator indicator;

  public final ImageView selectWishNumber4Icon;

  public final ImageView wishGiftBackIcon;

  public final LinearLayout selectWishNumber4Layout;

  public final TextView mineWishTitle;

  /**
   * Stored as a plain View, so callers get only View methods unless they cast; bind accepts any
   * view type under mine_wish_view.
   */
  public final View mineWishView;

  public final TextView selectWishNumber1Text;

  public final TextView selectWishNumber2Text;

  public final TextView selectWishNumber3Text;

  public final TextView selectWishNumber4Text;

  public final TextView wishGiftConfirmText;

  /**
   * The pager found under vp_mine_wish_list; bind does not connect it to indicator, so pairing the
   * two is left to callers.
   */
  public final ViewPager mineWishListPager;

  public WishListGiftDialogBinding(ConstraintLayout rootView,
      MagicIndicator indicator, ImageView selectWishNumber4Icon,
      ImageView wishGiftBackIcon, LinearLayout selectWishNumber4Layout,
      TextView mineWishTitle, View mineWishView,
      TextView selectWishNumber1Text, TextView selectWishNumber2Text,
      TextView selectWishNumber3Text, TextView selectWishNumber4Text,
      TextView wishGiftConfirmText, ViewPager mineWishListPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.selectWishNumber4Icon = selectWishNumber4Icon;
    this.wishGiftBackIcon = wishGiftBackIcon;
    this.selectWishNumber4Layout = selectWishNumber4Layout;
    this.mineWishTitle = mineWishTitle;
    this.mineWishView = mineWishView;
    this.selectWishNumber1Text = selectWishNumber1Text;
    this.selectWishNumber2Text = selectWishNumber2Text;
    this.selectWishNumber3Text = selectWishNumber3Text;
    this.selectWishNumber4Text = selectWishNumber4Text;
    this.wishGiftConfirmText = wishGiftConfirmText;
    this.mineWishListPager = mineWishListPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WishListGiftDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WishListGiftDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the addView below
    // attaches when asked, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.wish_list_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WishListGiftDialogBinding bind(View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.indicator;
      // The MagicIndicator and ViewPager lookups are typed; the layout must declare these exact
      // types or subclasses under indicator and vp_mine_wish_list, or the assignment throws
      // ClassCastException.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_select_wish_number4;
      ImageView selectWishNumber4Icon = ViewBindings.findChildViewById(rootView, id);
      if (selectWishNumber4Icon == null) {
        break missingId;
      }

      id = R.id.iv_wish_gift_back;
      ImageView wishGiftBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (wishGiftBackIcon == null) {
        break missingId;
      }

      id = R.id.ll_select_wish_number4;
      LinearLayout selectWishNumber4Layout = ViewBindings.findChildViewById(rootView, id);
      if (selectWishNumber4Layout == null) {
        break missingId;
      }

      id = R.id.mine_wish_title;
      TextView mineWishTitle = ViewBindings.findChildViewById(rootView, id);
      if (mineWishTitle == null) {
        break missingId;
      }

      id = R.id.mine_wish_view;
      View mineWishView = ViewBindings.findChildViewById(rootView, id);
      if (mineWishView == null) {
        break missingId;
      }

      id = R.id.tv_select_wish_number1;
      TextView selectWishNumber1Text = ViewBindings.findChildViewById(rootView, id);
      if (selectWishNumber1Text == null) {
        break missingId;
      }

      id = R.id.tv_select_wish_number2;
      TextView selectWishNumber2Text = ViewBindings.findChildViewById(rootView, id);
      if (selectWishNumber2Text == null) {
        break missingId;
      }

      id = R.id.tv_select_wish_number3;
      TextView selectWishNumber3Text = ViewBindings.findChildViewById(rootView, id);
      if (selectWishNumber3Text == null) {
        break missingId;
      }

      id = R.id.tv_select_wish_number4;
      TextView selectWishNumber4Text = ViewBindings.findChildViewById(rootView, id);
      if (selectWishNumber4Text == null) {
        break missingId;
      }

      id = R.id.tv_wish_gift_confirm;
      TextView wishGiftConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (wishGiftConfirmText == null) {
        break missingId;
      }

      id = R.id.vp_mine_wish_list;
      ViewPager mineWishListPager = ViewBindings.findChildViewById(rootView, id);
      if (mineWishListPager == null) {
        break missingId;
      }

      // All twelve children were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new WishListGiftDialogBinding((ConstraintLayout) rootView, indicator,
          selectWishNumber4Icon, wishGiftBackIcon, selectWishNumber4Layout, mineWishTitle,
          mineWishView, selectWishNumber1Text, selectWishNumber2Text, selectWishNumber3Text,
          selectWishNumber4Text, wishGiftConfirmText, mineWishListPager);
    }
    // vp_mine_wish_list is checked last, so a layout missing only the pager fails after eleven
    // successful lookups, with a message ending in id/vp_mine_wish_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
