/*
 * Exposes the views of the fragment_user_profile_sing_list layout through typed final fields.
 * inflate creates the tree and passes it to bind, which resolves five required children, including
 * a PullRefreshLayout and a RecyclerView, and then builds the binding with the root cast to
 * ConstraintLayout. A child that cannot be found ends bind with a NullPointerException carrying
 * that child's resource name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

public final class UserProfileSingListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView clickSingImage;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView singEditText;

  @NonNull
  public final TextView singTitleText;

  public UserProfileSingListBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView clickSingImage, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView rvList, @NonNull TextView singEditText,
      @NonNull TextView singTitleText) {
    this.root = root;
    this.clickSingImage = clickSingImage;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
    this.singEditText = singEditText;
    this.singTitleText = singTitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserProfileSingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root built without a parent; the caller attaches it, or uses the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileSingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the next step calls parent.addView on
    // it; the inflater itself is always told not to attach.
    View root = inflater.inflate(R.layout.fragment_user_profile_sing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileSingListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.click_sing_iv;
      ImageView clickSingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clickSingImage == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      // The found view must really be a PullRefreshLayout; any other type throws
      // ClassCastException here instead of reaching the null check.
      PullRefreshLayout pullRefresh = (PullRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sing_edit_tv;
      TextView singEditText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singEditText == null) {
        break missingId;
      }

      id = R.id.sing_title_tv;
      TextView singTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (singTitleText == null) {
        break missingId;
      }

      return new UserProfileSingListBinding((ConstraintLayout) rootView, clickSingImage,
          pullRefresh, rvList, singEditText, singTitleText);
    }
    // If rv_list is absent, id stays R.id.rv_list, sing_edit_tv and sing_title_tv are never looked
    // up, and the message names rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
