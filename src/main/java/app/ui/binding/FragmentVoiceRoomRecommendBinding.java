/*
 * Binds the voice room recommend fragment layout, holding its ConstraintLayout root and eighteen
 * required children: app bar, banner, background image, tabs, pull-to-refresh container, two
 * lists, a ViewPager, search row and others. inflate builds the tree and forwards its root to
 * bind, which looks the children up one by one and builds the holder only when all are present.
 * The first absent child ends binding with a NullPointerException naming its resource, and later
 * children are not searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.module.main.BottomTabImageView;
import cn.lannenia.peanut.view.EmptyView;

import com.google.android.material.appbar.AppBarLayout;
import com.lannenia.base.view.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.ui.binding.ChildFinder;

public final class FragmentVoiceRoomRecommendBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final Banner banner;

  public final BottomTabImageView bgImage;

  public final ImageView createRoomImage;

  public final EmptyView emptyView;

  public final FrameLayout exclusiveRoot;

  public final MagicIndicator indicator;

  public final PullRefreshLayout pullRefresh;

  public final RecyclerView putInListList;

  public final ImageView rankListImage;

  public final LinearLayout valdaNia;

  public final ImageView roomTopListImage;

  public final RecyclerView roomTopList;

  public final LinearLayout search;

  public final TextView searchText;

  public final ConstraintLayout topLayout;

  public final ViewPager viewPager;

  /**
   * Kept as a plain View; bind applies no cast, so any view type with this id is accepted.
   */
  public final View statusBarView;

  /**
   * Arguments are positional and several share a type (three ImageViews, two RecyclerViews, two
   * LinearLayouts, two ConstraintLayouts counting the root), so a swapped pair still compiles; the
   * order must match the call at the end of bind.
   */
  public FragmentVoiceRoomRecommendBinding(ConstraintLayout rootView,
      AppBarLayout appBar, Banner banner, BottomTabImageView bgImage,
      ImageView createRoomImage, EmptyView emptyView,
      FrameLayout exclusiveRoot, MagicIndicator indicator,
      PullRefreshLayout pullRefresh, RecyclerView putInListList,
      ImageView rankListImage, LinearLayout valdaNia,
      ImageView roomTopListImage, RecyclerView roomTopList,
      LinearLayout search, TextView searchText,
      ConstraintLayout topLayout, ViewPager viewPager,
      View statusBarView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.bgImage = bgImage;
    this.createRoomImage = createRoomImage;
    this.emptyView = emptyView;
    this.exclusiveRoot = exclusiveRoot;
    this.indicator = indicator;
    this.pullRefresh = pullRefresh;
    this.putInListList = putInListList;
    this.rankListImage = rankListImage;
    this.valdaNia = valdaNia;
    this.roomTopListImage = roomTopListImage;
    this.roomTopList = roomTopList;
    this.search = search;
    this.searchText = searchText;
    this.topLayout = topLayout;
    this.viewPager = viewPager;
    this.statusBarView = statusBarView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVoiceRoomRecommendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVoiceRoomRecommendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while the returned view
    // stays the layout root, which bind requires; addView then attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_voice_room_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVoiceRoomRecommendBinding bind(View rootView) {
    int id;
    // Lookups run in this fixed order and id is updated before each, so the reported id is the
    // first missing one in this sequence; e.g. with both banner and searchTv absent, only banner
    // is named.
    missingId: {
      id = R.id.app_bar;
      // The explicit cast is where the type is checked: a view with this id but of another type
      // throws ClassCastException, not the missing-view error.
      AppBarLayout appBar = (AppBarLayout) ChildFinder.find(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = (Banner) ChildFinder.find(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      // The view under bg_iv must be a BottomTabImageView or this cast fails.
      BottomTabImageView bgImage = (BottomTabImageView) ChildFinder.find(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.createRoomIv;
      ImageView createRoomImage = (ImageView) ChildFinder.find(rootView, id);
      if (createRoomImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = (EmptyView) ChildFinder.find(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.exclusiveRootFl;
      FrameLayout exclusiveRoot = (FrameLayout) ChildFinder.find(rootView, id);
      if (exclusiveRoot == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) ChildFinder.find(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      PullRefreshLayout pullRefresh = (PullRefreshLayout) ChildFinder.find(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.put_in_list_rv;
      RecyclerView putInListList = (RecyclerView) ChildFinder.find(rootView, id);
      if (putInListList == null) {
        break missingId;
      }

      id = R.id.rankListIv;
      ImageView rankListImage = (ImageView) ChildFinder.find(rootView, id);
      if (rankListImage == null) {
        break missingId;
      }

      id = R.id.valdaNiaLl;
      LinearLayout valdaNia = (LinearLayout) ChildFinder.find(rootView, id);
      if (valdaNia == null) {
        break missingId;
      }

      id = R.id.room_top_list_iv;
      ImageView roomTopListImage = (ImageView) ChildFinder.find(rootView, id);
      if (roomTopListImage == null) {
        break missingId;
      }

      id = R.id.room_top_list_rv;
      RecyclerView roomTopList = (RecyclerView) ChildFinder.find(rootView, id);
      if (roomTopList == null) {
        break missingId;
      }

      id = R.id.searchLl;
      LinearLayout search = (LinearLayout) ChildFinder.find(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchTv;
      TextView searchText = (TextView) ChildFinder.find(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.top_ll;
      ConstraintLayout topLayout = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ChildFinder.find(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // Last lookup; no cast is needed since the field type is View.
      View statusBarView = ChildFinder.find(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root cast requires the layout root
      // to be a ConstraintLayout.
      return new FragmentVoiceRoomRecommendBinding((ConstraintLayout) rootView, appBar, banner,
          bgImage, createRoomImage, emptyView, exclusiveRoot, indicator, pullRefresh, putInListList,
          rankListImage, valdaNia, roomTopListImage, roomTopList, search, searchText, topLayout,
          viewPager, statusBarView);
    }
    // id still holds the constant of the lookup that broke out, so getResourceName gives the
    // package:type/name form of that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
