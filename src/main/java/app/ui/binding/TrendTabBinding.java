/*
 * Gives typed, final references to the eight child views of the trend tab layout plus its
 * ConstraintLayout root. inflate builds R.layout.fragment_trend_tab and passes the root to bind.
 * bind looks up the children in a fixed order and either builds the instance or throws, naming the
 * first id it did not find.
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
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.BottomTabImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.ui.binding.ChildFinder;

public final class TrendTabBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.bg_iv; the cast requires that view to be a BottomTabImageView.
   */
  @NonNull
  public final BottomTabImageView bgImage;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ImageView notice;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView postIcon;

  @NonNull
  public final TextView noticeCount;

  /**
   * Bound from R.id.view_status_bar as a plain View. bind does no cast for it, so any view type
   * with that id is accepted.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Stores the nine references as given. There are no checks here; bind is the path that ensures
   * they are non-null.
   */
  public TrendTabBinding(@NonNull ConstraintLayout rootView, @NonNull BottomTabImageView bgImage,
      @NonNull ConstraintLayout tabLayout, @NonNull MagicIndicator indicator,
      @NonNull ImageView notice, @NonNull ViewPager viewPager, @NonNull ImageView postIcon,
      @NonNull TextView noticeCount, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.tabLayout = tabLayout;
    this.indicator = indicator;
    this.notice = notice;
    this.viewPager = viewPager;
    this.postIcon = postIcon;
    this.noticeCount = noticeCount;
    this.statusBarView = statusBarView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflated root, not parent, is returned. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_trend_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendTabBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bg_iv;
      BottomTabImageView bgImage = (BottomTabImageView) ChildFinder.findChild(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.cl_tab_layout;
      ConstraintLayout tabLayout = (ConstraintLayout) ChildFinder.findChild(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) ChildFinder.findChild(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView notice = (ImageView) ChildFinder.findChild(rootView, id);
      if (notice == null) {
        break missingId;
      }

      // Checks stop at the first miss. If trend_list_view_pager is absent, trend_post_iv,
      // tv_notice_count and view_status_bar are never looked up.
      id = R.id.trend_list_view_pager;
      ViewPager viewPager = (ViewPager) ChildFinder.findChild(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.trend_post_iv;
      ImageView postIcon = (ImageView) ChildFinder.findChild(rootView, id);
      if (postIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice_count;
      TextView noticeCount = (TextView) ChildFinder.findChild(rootView, id);
      if (noticeCount == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View statusBarView = ChildFinder.findChild(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Reached only when all eight children are found; the root is cast to ConstraintLayout here,
      // after them.
      return new TrendTabBinding((ConstraintLayout) rootView, bgImage, tabLayout, indicator, notice,
          viewPager, postIcon, noticeCount, statusBarView);
    }
    // id names the failed lookup, so a missing indicator produces a message ending in a resource
    // name of the form package:id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
