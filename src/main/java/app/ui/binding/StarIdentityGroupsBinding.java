/*
 * Gives typed access to the views of activity_star_identity_groups. These are an area for creating
 * identity groups, an edit label, two RecyclerView lists with their header texts, and an included
 * title bar wrapped in its own nested binding. inflate builds the tree and hands it to bind. bind
 * looks up each child by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. The title bar is the one child not stored as a view: its root is found first and
 * then passed to TitleBarBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import tv.TitleBarBinding;

import app.ui.binding.ChildFinder;

public final class StarIdentityGroupsBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout createIdentityGroupsCl;

  public final TextView createIdentityGroupsHintTv;

  public final ImageView createIdentityGroupsMoreIv;

  public final TextView editStarIdentityGroupsTv;

  /**
   * A nested binding for the included title bar rather than a view. Its value is whatever
   * TitleBarBinding.bind returned for the include root.
   */
  public final TitleBarBinding titleBar;

  public final RecyclerView starCustomIdentityGroupsRv;

  public final TextView starCustomIdentityGroupsTv;

  public final RecyclerView starDefaultIdentityGroupsRv;

  public final TextView starDefaultIdentityGroupsTv;

  /**
   * Stores the arguments without checks. Only bind ensures each view was found and the title bar
   * binding was built.
   */
  public StarIdentityGroupsBinding(ConstraintLayout rootView,
      ConstraintLayout createIdentityGroupsCl, TextView createIdentityGroupsHintTv,
      ImageView createIdentityGroupsMoreIv, TextView editStarIdentityGroupsTv,
      TitleBarBinding titleBar, RecyclerView starCustomIdentityGroupsRv,
      TextView starCustomIdentityGroupsTv, RecyclerView starDefaultIdentityGroupsRv,
      TextView starDefaultIdentityGroupsTv) {
    this.rootView = rootView;
    this.createIdentityGroupsCl = createIdentityGroupsCl;
    this.createIdentityGroupsHintTv = createIdentityGroupsHintTv;
    this.createIdentityGroupsMoreIv = createIdentityGroupsMoreIv;
    this.editStarIdentityGroupsTv = editStarIdentityGroupsTv;
    this.titleBar = titleBar;
    this.starCustomIdentityGroupsRv = starCustomIdentityGroupsRv;
    this.starCustomIdentityGroupsTv = starCustomIdentityGroupsTv;
    this.starDefaultIdentityGroupsRv = starDefaultIdentityGroupsRv;
    this.starDefaultIdentityGroupsTv = starDefaultIdentityGroupsTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StarIdentityGroupsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater never attaches by itself, so root is
   * always this layout's root.
   */
  public static StarIdentityGroupsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_star_identity_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StarIdentityGroupsBinding bind(View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block to the error path below, with id holding the id
    // that was not found.
    missingId: {
      id = R.id.create_identity_groups_cl;
      ConstraintLayout createIdentityGroupsCl = ChildFinder.find(rootView, R.id.create_identity_groups_cl);
      if (createIdentityGroupsCl == null) {
        break missingId;
      }

      id = R.id.create_identity_groups_hint_tv;
      TextView createIdentityGroupsHintTv = ChildFinder.find(rootView, R.id.create_identity_groups_hint_tv);
      if (createIdentityGroupsHintTv == null) {
        break missingId;
      }

      id = R.id.create_identity_groups_more_iv;
      ImageView createIdentityGroupsMoreIv = ChildFinder.find(rootView, R.id.create_identity_groups_more_iv);
      if (createIdentityGroupsMoreIv == null) {
        break missingId;
      }

      id = R.id.edit_star_identity_groups_tv;
      TextView editStarIdentityGroupsTv = ChildFinder.find(rootView, R.id.edit_star_identity_groups_tv);
      if (editStarIdentityGroupsTv == null) {
        break missingId;
      }

      // The include tag's id, include_title_bar, is what locates the title bar root; the field
      // name titleBar does not match it.
      id = R.id.include_title_bar;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View titleBarView = ChildFinder.find(rootView, R.id.include_title_bar);
      if (titleBarView == null) {
        break missingId;
      }
      // This method checks only that the include root exists. If TitleBarBinding.bind throws, the
      // exception leaves this method directly rather than reaching the error path below.
      TitleBarBinding titleBar = TitleBarBinding.bind(titleBarView);

      id = R.id.star_custom_identity_groups_rv;
      RecyclerView starCustomIdentityGroupsRv = ChildFinder.find(rootView, R.id.star_custom_identity_groups_rv);
      if (starCustomIdentityGroupsRv == null) {
        break missingId;
      }

      id = R.id.star_custom_identity_groups_tv;
      TextView starCustomIdentityGroupsTv = ChildFinder.find(rootView, R.id.star_custom_identity_groups_tv);
      if (starCustomIdentityGroupsTv == null) {
        break missingId;
      }

      id = R.id.star_default_identity_groups_rv;
      RecyclerView starDefaultIdentityGroupsRv = ChildFinder.find(rootView, R.id.star_default_identity_groups_rv);
      if (starDefaultIdentityGroupsRv == null) {
        break missingId;
      }

      id = R.id.star_default_identity_groups_tv;
      TextView starDefaultIdentityGroupsTv = ChildFinder.find(rootView, R.id.star_default_identity_groups_tv);
      if (starDefaultIdentityGroupsTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded and the nested binding was built. The cast
      // requires a ConstraintLayout root.
      return new StarIdentityGroupsBinding((ConstraintLayout) rootView, createIdentityGroupsCl,
          createIdentityGroupsHintTv, createIdentityGroupsMoreIv, editStarIdentityGroupsTv,
          titleBar, starCustomIdentityGroupsRv, starCustomIdentityGroupsTv,
          starDefaultIdentityGroupsRv, starDefaultIdentityGroupsTv);
    }
    // For example, if the title bar include is absent but the four lookups before it succeed, the
    // message names include_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
