/*
 * Binds the views of R.layout.funny_fragment to typed fields. The root is a FrameLayout holding a
 * PullRefreshLayout, two RecyclerViews, an EmptyView and left and right video card views. Both
 * inflate overloads build the view tree and pass its root to bind. bind fetches the children one
 * by one and only then calls the constructor, which copies its thirteen arguments into the public
 * final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;
import cn.lannenia.peanut.view.EmptyView;

/**
 * Holds the FrameLayout root of R.layout.funny_fragment and its twelve required children. bind
 * checks every child before calling the constructor, so instances made there have no null fields.
 */
public final class FunnyFragmentBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Looked up under R.id.VideoCardLeftIconIv, and videoCardRightIcon under
   * R.id.VideoCardRightIconIv. These ids start with a capital and end in Iv, so a search by field
   * name will not find them in the layout.
   */
  @NonNull
  public final ImageView videoCardLeftIcon;

  @NonNull
  public final ImageView videoCardRightIcon;

  @NonNull
  public final PullRefreshLayout homePullRefresh;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final EmptyView homeUserEmpty;

  @NonNull
  public final RecyclerView homeUserRv;

  /**
   * This field and homeVideoCardRightView are typed as plain View, so any view class in the layout
   * is accepted, and only View methods are reachable without a cast.
   */
  @NonNull
  public final View homeVideoCardLeftView;

  @NonNull
  public final TextView homeVideoCardLeftTip;

  @NonNull
  public final View homeVideoCardRightView;

  @NonNull
  public final TextView homeVideoCardRightTip;

  @NonNull
  public final RecyclerView videoCardRv;

  @NonNull
  public final FrameLayout videoCardHeader;

  /**
   * Performs no checks of its own, so the non-null promise holds for instances from bind and
   * direct callers must keep it. Several parameters share a type: two ImageViews, two Views, two
   * RecyclerViews, three TextViews and two FrameLayouts. Swapped arguments of the same type
   * therefore still compile.
   */
  public FunnyFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView videoCardLeftIcon, @NonNull ImageView videoCardRightIcon,
      @NonNull PullRefreshLayout homePullRefresh, @NonNull TextView homeTitle,
      @NonNull EmptyView homeUserEmpty, @NonNull RecyclerView homeUserRv,
      @NonNull View homeVideoCardLeftView, @NonNull TextView homeVideoCardLeftTip,
      @NonNull View homeVideoCardRightView, @NonNull TextView homeVideoCardRightTip,
      @NonNull RecyclerView videoCardRv, @NonNull FrameLayout videoCardHeader) {
    this.rootView = rootView;
    this.videoCardLeftIcon = videoCardLeftIcon;
    this.videoCardRightIcon = videoCardRightIcon;
    this.homePullRefresh = homePullRefresh;
    this.homeTitle = homeTitle;
    this.homeUserEmpty = homeUserEmpty;
    this.homeUserRv = homeUserRv;
    this.homeVideoCardLeftView = homeVideoCardLeftView;
    this.homeVideoCardLeftTip = homeVideoCardLeftTip;
    this.homeVideoCardRightView = homeVideoCardRightView;
    this.homeVideoCardRightTip = homeVideoCardRightTip;
    this.videoCardRv = videoCardRv;
    this.videoCardHeader = videoCardHeader;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunnyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunnyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only shapes layout params. addView below
    // attaches instead, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.funny_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The FrameLayout cast runs only after all twelve lookups succeed. A missing child is
   * therefore reported by name before a root of the wrong type raises ClassCastException.
   */
  @NonNull
  public static FunnyFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // id is overwritten just before every lookup, so a break leaves the failing id in it for the
    // message below.
    missingId: {
      id = R.id.VideoCardLeftIconIv;
      // If the view under an id has a class other than the declared type, the assignment raises
      // ClassCastException rather than the missing-view exception. This happens because the
      // generic result is cast at the call site.
      ImageView videoCardLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoCardLeftIcon == null) {
        break missingId;
      }

      id = R.id.VideoCardRightIconIv;
      ImageView videoCardRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoCardRightIcon == null) {
        break missingId;
      }

      id = R.id.homePullRefresh;
      PullRefreshLayout homePullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (homePullRefresh == null) {
        break missingId;
      }

      id = R.id.homeTitleTxt;
      // Field names and ids do not match one to one: homeTitle is found under R.id.homeTitleTxt
      // and videoCardRv under R.id.homeVideoCardRv. Search by the id when renaming either.
      TextView homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.homeUserEmpty;
      EmptyView homeUserEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeUserEmpty == null) {
        break missingId;
      }

      id = R.id.homeUserRv;
      RecyclerView homeUserRv = ViewBindings.findChildViewById(rootView, id);
      if (homeUserRv == null) {
        break missingId;
      }

      id = R.id.homeVideoCardLeftView;
      View homeVideoCardLeftView = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoCardLeftView == null) {
        break missingId;
      }

      id = R.id.homeVideoCardLeftTip;
      TextView homeVideoCardLeftTip = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoCardLeftTip == null) {
        break missingId;
      }

      id = R.id.homeVideoCardRightView;
      View homeVideoCardRightView = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoCardRightView == null) {
        break missingId;
      }

      id = R.id.homeVideoCardRightTip;
      TextView homeVideoCardRightTip = ViewBindings.findChildViewById(rootView, id);
      if (homeVideoCardRightTip == null) {
        break missingId;
      }

      id = R.id.homeVideoCardRv;
      RecyclerView videoCardRv = ViewBindings.findChildViewById(rootView, id);
      if (videoCardRv == null) {
        break missingId;
      }

      id = R.id.videoCardHeader;
      FrameLayout videoCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (videoCardHeader == null) {
        break missingId;
      }

      return new FunnyFragmentBinding((FrameLayout) rootView, videoCardLeftIcon, videoCardRightIcon,
          homePullRefresh, homeTitle, homeUserEmpty, homeUserRv, homeVideoCardLeftView,
          homeVideoCardLeftTip, homeVideoCardRightView, homeVideoCardRightTip, videoCardRv,
          videoCardHeader);
    }
    // getResourceName turns the int id into its package:type/entry name, which is what the message
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
