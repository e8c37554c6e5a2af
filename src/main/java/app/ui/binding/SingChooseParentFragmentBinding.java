/*
 * Binds fragment_sing_choose_parent. The layout mixes plain views, custom views such as EmptyView,
 * LoadingView and GiftAllSeatsView, a FragmentContainerView and one included layout exposed as its
 * own GiftSelectPanelBinding. inflate builds the layout and calls bind. bind looks up ten children
 * in order, hands the included selected_group to GiftSelectPanelBinding.bind, and throws naming
 * the first missing id. Callers reach the included panel's views through selectedGroup rather than
 * through this class's fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;
import cn.lannenia.peanut.view.EmptyView;

public final class SingChooseParentFragmentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  /**
   * A FragmentContainerView; fragments shown inside it are managed by a FragmentManager, not by
   * this binding.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * A ConstraintLayout Group, so one visibility change here applies to every view it references.
   */
  @NonNull
  public final Group groupView;

  @NonNull
  public final ImageView iconQa;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final GiftAllSeatsView seatsView;

  /**
   * Not a view but a nested binding built from the selected_group subtree, so that panel's views
   * are reached through its fields.
   */
  @NonNull
  public final GiftSelectPanelBinding selectedGroup;

  @NonNull
  public final TextView singListEdit;

  @NonNull
  public final TextView singListName;

  @NonNull
  public final LinearLayout titleBar;

  public SingChooseParentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull FragmentContainerView fragmentContainer,
      @NonNull Group groupView, @NonNull ImageView iconQa, @NonNull LoadingView loadView,
      @NonNull GiftAllSeatsView seatsView, @NonNull GiftSelectPanelBinding selectedGroup,
      @NonNull TextView singListEdit, @NonNull TextView singListName,
      @NonNull LinearLayout titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fragmentContainer = fragmentContainer;
    this.groupView = groupView;
    this.iconQa = iconQa;
    this.loadView = loadView;
    this.seatsView = seatsView;
    this.selectedGroup = selectedGroup;
    this.singListEdit = singListEdit;
    this.singListName = singListName;
    this.titleBar = titleBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingChooseParentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingChooseParentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the addView below attaches only on request.
    View root = inflater.inflate(R.layout.fragment_sing_choose_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingChooseParentFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The first absent child breaks out of this block with its id still in id. For example, a
    // missing load_view skips every later lookup, including the nested panel bind.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.group_view;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.icon_qa;
      ImageView iconQa = ViewBindings.findChildViewById(rootView, id);
      if (iconQa == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.seats_view;
      GiftAllSeatsView seatsView = ViewBindings.findChildViewById(rootView, id);
      if (seatsView == null) {
        break missingId;
      }

      id = R.id.selected_group;
      // Found as a plain View because only its subtree is needed here; the typed wrapper is made
      // from it on the next line.
      View selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }
      // Nothing here catches an exception from the nested bind, so any exception it throws leaves
      // this method directly and the lookups below are skipped.
      GiftSelectPanelBinding binding_selectedGroup = GiftSelectPanelBinding.bind(selectedGroup);

      id = R.id.sing_list_edit;
      TextView singListEdit = ViewBindings.findChildViewById(rootView, id);
      if (singListEdit == null) {
        break missingId;
      }

      id = R.id.sing_list_name;
      TextView singListName = ViewBindings.findChildViewById(rootView, id);
      if (singListName == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Every lookup and the nested bind succeeded; a root of another type fails this cast with
      // ClassCastException.
      return new SingChooseParentFragmentBinding((ConstraintLayout) rootView, emptyView,
          fragmentContainer, groupView, iconQa, loadView, seatsView, binding_selectedGroup,
          singListEdit, singListName, titleBar);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
