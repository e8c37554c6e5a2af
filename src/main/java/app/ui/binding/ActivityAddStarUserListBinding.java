/*
 * Wraps the views of the add-star-user-list layout in one object with final fields. inflate builds
 * the view tree from the layout resource, may add it to a parent, and then hands the tree to bind.
 * bind finds the nine named children, casts the root to ConstraintLayout and fills the
 * constructor. A caller that already has an inflated tree can call bind directly. Either way,
 * every field of a returned binding is a non-null view from that one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;

import com.lannenia.base.view.IconButtonTextView;

public final class ActivityAddStarUserListBinding {
  /**
   * The root of the tree given to bind, and the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IconButtonTextView btnBack;

  @NonNull
  public final TextView completeTv;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final EditText starUserKeywordEt;

  @NonNull
  public final RecyclerView starUserListRv;

  @NonNull
  public final ConstraintLayout titleBarCl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View viewStatusBar;

  public ActivityAddStarUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconButtonTextView btnBack, @NonNull TextView completeTv,
      @NonNull EmptyView emptyView, @NonNull LoadingView loadView,
      @NonNull EditText starUserKeywordEt, @NonNull RecyclerView starUserListRv,
      @NonNull ConstraintLayout titleBarCl, @NonNull TextView titleTv,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.completeTv = completeTv;
    this.emptyView = emptyView;
    this.loadView = loadView;
    this.starUserKeywordEt = starUserKeywordEt;
    this.starUserListRv = starUserListRv;
    this.titleBarCl = titleBarCl;
    this.titleTv = titleTv;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddStarUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without layout params from any parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStarUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching stays false
    // here and is done by addView below, so the view returned is the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_add_star_user_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because a null parent fails at this call with
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddStarUserListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.complete_tv;
      TextView completeTv = ViewBindings.findChildViewById(rootView, id);
      if (completeTv == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.star_user_keyword_et;
      EditText starUserKeywordEt = ViewBindings.findChildViewById(rootView, id);
      if (starUserKeywordEt == null) {
        break missingId;
      }

      id = R.id.star_user_list_rv;
      RecyclerView starUserListRv = ViewBindings.findChildViewById(rootView, id);
      if (starUserListRv == null) {
        break missingId;
      }

      id = R.id.title_bar_cl;
      ConstraintLayout titleBarCl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root of another type raises
      // ClassCastException only when no child is missing.
      return new ActivityAddStarUserListBinding((ConstraintLayout) rootView, btnBack, completeTv,
          emptyView, loadView, starUserKeywordEt, starUserListRv, titleBarCl, titleTv,
          viewStatusBar);
    }
    // This point is reached only through a break, so id still holds the resource id whose lookup
    // just failed. For example, a missing title_tv reports the name of R.id.title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
