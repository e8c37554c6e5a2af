/*
 * Binds the fragment_q_chat_star_home layout to typed final fields. inflate turns the layout into
 * a view tree, attaches it to a parent by hand when asked, and passes the tree to bind. bind looks
 * up twenty-three child views by ID in a fixed order, casts each one, and hands them with the
 * ConstraintLayout root to the constructor. The result is all-or-nothing: bind either returns a
 * binding whose fields are all non-null or throws a NullPointerException naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;

/**
 * View binding for {@code fragment_q_chat_star_home}.
 */
public final class QChatStarHomeBinding {
  /**
   * The layout root as passed to bind, and the object getRoot returns. The other ConstraintLayout
   * fields come from ID lookups instead.
   */
  public final ConstraintLayout root;

  public final EmptyView emptyView;

  public final RecyclerView expandableListRv;

  public final ConstraintLayout gamePrefectureCl;

  public final TextView gamePrefectureGdTv;

  public final RecyclerView gamePrefectureRv;

  public final LoadingView loadView;

  public final ConstraintLayout navigationCl;

  public final RecyclerView navigationRv;

  public final NestedScrollView scrollView;

  public final RoundedImageView starCreatorIv;

  public final TextView starCreatorTv;

  public final ConstraintLayout starHomeBgCl;

  public final ImageView starIconBg;

  public final RoundedImageView starIconImg;

  public final ImageView starImgFxIv;

  public final ImageView starImgGdIv;

  public final TextView starNameTv;

  public final ConstraintLayout titleBar;

  public final ImageView titleGamePrefectureIv;

  public final TextView titleGamePrefectureTv;

  public final ImageView titleNavigationIv;

  public final TextView titleNavigationTv;

  public final TextView tvTitle;

  /**
   * Assigns every reference without checks. The argument order must match the call in bind
   * exactly, and many parameters share a type (six are TextView alone), so two swapped arguments
   * of the same type still compile.
   */
  public QChatStarHomeBinding(ConstraintLayout root, EmptyView emptyView,
      RecyclerView expandableListRv, ConstraintLayout gamePrefectureCl,
      TextView gamePrefectureGdTv, RecyclerView gamePrefectureRv, LoadingView loadView,
      ConstraintLayout navigationCl, RecyclerView navigationRv, NestedScrollView scrollView,
      RoundedImageView starCreatorIv, TextView starCreatorTv, ConstraintLayout starHomeBgCl,
      ImageView starIconBg, RoundedImageView starIconImg, ImageView starImgFxIv,
      ImageView starImgGdIv, TextView starNameTv, ConstraintLayout titleBar,
      ImageView titleGamePrefectureIv, TextView titleGamePrefectureTv, ImageView titleNavigationIv,
      TextView titleNavigationTv, TextView tvTitle) {
    this.root = root;
    this.emptyView = emptyView;
    this.expandableListRv = expandableListRv;
    this.gamePrefectureCl = gamePrefectureCl;
    this.gamePrefectureGdTv = gamePrefectureGdTv;
    this.gamePrefectureRv = gamePrefectureRv;
    this.loadView = loadView;
    this.navigationCl = navigationCl;
    this.navigationRv = navigationRv;
    this.scrollView = scrollView;
    this.starCreatorIv = starCreatorIv;
    this.starCreatorTv = starCreatorTv;
    this.starHomeBgCl = starHomeBgCl;
    this.starIconBg = starIconBg;
    this.starIconImg = starIconImg;
    this.starImgFxIv = starImgFxIv;
    this.starImgGdIv = starImgGdIv;
    this.starNameTv = starNameTv;
    this.titleBar = titleBar;
    this.titleGamePrefectureIv = titleGamePrefectureIv;
    this.titleGamePrefectureTv = titleGamePrefectureTv;
    this.titleNavigationIv = titleNavigationIv;
    this.titleNavigationTv = titleNavigationTv;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Convenience overload with no parent. The inflater then has no parent to build root
   * LayoutParams from, and nothing is attached.
   */
  public static QChatStarHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static QChatStarHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose. With true, the inflater would return the parent instead of
    // the layout root, and both the lookups and the root cast in bind expect the layout root.
    View root = inflater.inflate(R.layout.fragment_q_chat_star_home, parent, false);
    // Requires a non-null parent when true; addView on null throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QChatStarHomeBinding bind(View rootView) {
    // Breaks out with the ID of the first missing view, which is reported below.
    int id;
    // The lookups stop at the first null. If both empty_view and tv_title were missing, the first
    // lookup breaks at once and only empty_view is reported.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = (EmptyView) ChildFinder.find(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.expandable_list_rv;
      RecyclerView expandableListRv = (RecyclerView) ChildFinder.find(rootView, id);
      if (expandableListRv == null) {
        break missingId;
      }

      // gamePrefectureCl, navigationCl and starHomeBgCl are fetched as ConstraintLayout. Changing
      // their element in the layout to another container type breaks the cast when bind runs, not
      // at compile time.
      id = R.id.game_prefecture_cl;
      ConstraintLayout gamePrefectureCl =
          (ConstraintLayout) ChildFinder.find(rootView, id);
      if (gamePrefectureCl == null) {
        break missingId;
      }

      id = R.id.game_prefecture_gd_tv;
      TextView gamePrefectureGdTv = (TextView) ChildFinder.find(rootView, id);
      if (gamePrefectureGdTv == null) {
        break missingId;
      }

      id = R.id.game_prefecture_rv;
      RecyclerView gamePrefectureRv = (RecyclerView) ChildFinder.find(rootView, id);
      if (gamePrefectureRv == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingView loadView = (LoadingView) ChildFinder.find(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.navigation_cl;
      ConstraintLayout navigationCl = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (navigationCl == null) {
        break missingId;
      }

      id = R.id.navigation_rv;
      RecyclerView navigationRv = (RecyclerView) ChildFinder.find(rootView, id);
      if (navigationRv == null) {
        break missingId;
      }

      // A view of another class found under this ID throws ClassCastException from the cast, not
      // the missing-view exception. A plain ScrollView with this ID, for example, would fail here.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ChildFinder.find(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.star_creator_iv;
      RoundedImageView starCreatorIv = (RoundedImageView) ChildFinder.find(rootView, id);
      if (starCreatorIv == null) {
        break missingId;
      }

      id = R.id.star_creator_tv;
      TextView starCreatorTv = (TextView) ChildFinder.find(rootView, id);
      if (starCreatorTv == null) {
        break missingId;
      }

      id = R.id.star_home_bg_cl;
      ConstraintLayout starHomeBgCl = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (starHomeBgCl == null) {
        break missingId;
      }

      id = R.id.star_icon_bg;
      ImageView starIconBg = (ImageView) ChildFinder.find(rootView, id);
      if (starIconBg == null) {
        break missingId;
      }

      id = R.id.star_icon_img;
      RoundedImageView starIconImg = (RoundedImageView) ChildFinder.find(rootView, id);
      if (starIconImg == null) {
        break missingId;
      }

      id = R.id.star_img_fx_iv;
      ImageView starImgFxIv = (ImageView) ChildFinder.find(rootView, id);
      if (starImgFxIv == null) {
        break missingId;
      }

      id = R.id.star_img_gd_iv;
      ImageView starImgGdIv = (ImageView) ChildFinder.find(rootView, id);
      if (starImgGdIv == null) {
        break missingId;
      }

      id = R.id.star_name_tv;
      TextView starNameTv = (TextView) ChildFinder.find(rootView, id);
      if (starNameTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_game_prefecture_iv;
      ImageView titleGamePrefectureIv = (ImageView) ChildFinder.find(rootView, id);
      if (titleGamePrefectureIv == null) {
        break missingId;
      }

      id = R.id.title_game_prefecture_tv;
      TextView titleGamePrefectureTv = (TextView) ChildFinder.find(rootView, id);
      if (titleGamePrefectureTv == null) {
        break missingId;
      }

      id = R.id.title_navigation_iv;
      ImageView titleNavigationIv = (ImageView) ChildFinder.find(rootView, id);
      if (titleNavigationIv == null) {
        break missingId;
      }

      id = R.id.title_navigation_tv;
      TextView titleNavigationTv = (TextView) ChildFinder.find(rootView, id);
      if (titleNavigationTv == null) {
        break missingId;
      }

      // The last lookup; passing it guarantees that every local used below is non-null.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ChildFinder.find(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order here must mirror the constructor's parameter order. The root cast
      // requires the top layout element to be a ConstraintLayout.
      return new QChatStarHomeBinding((ConstraintLayout) rootView, emptyView, expandableListRv,
          gamePrefectureCl, gamePrefectureGdTv, gamePrefectureRv, loadView, navigationCl,
          navigationRv, scrollView, starCreatorIv, starCreatorTv, starHomeBgCl, starIconBg,
          starIconImg, starImgFxIv, starImgGdIv, starNameTv, titleBar, titleGamePrefectureIv,
          titleGamePrefectureTv, titleNavigationIv, titleNavigationTv, tvTitle);
    }
    // id still holds the failed lookup's ID, because each step assigns id before searching and
    // nothing reassigns it after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
