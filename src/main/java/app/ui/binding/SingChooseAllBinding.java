/*
 * Binds the fragment_sing_choose_all layout, keeping six child views plus a nested
 * GiftSelectPanelBinding for the selected_group subtree. inflate builds the tree and passes its
 * root to bind. bind resolves the ids in order and builds the nested binding as soon as
 * selected_group is found. It then either returns a complete instance or throws, naming the first
 * id that was absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView;

import com.lannenia.base.view.IconButtonTextView;

public final class SingChooseAllBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final IconButtonTextView btnBack;

  @NonNull
  public final GiftAllSeatsView seatsView;

  /**
   * Not a view but a nested binding built from the view with id selected_group. Its views are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final GiftSelectPanelBinding selectedGroup;

  @NonNull
  public final TextView singListName;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views and nested binding without checking them; only bind verifies that each
   * one was found.
   */
  public SingChooseAllBinding(@NonNull ConstraintLayout root,
      @NonNull IconButtonTextView btnBack, @NonNull GiftAllSeatsView seatsView,
      @NonNull GiftSelectPanelBinding selectedGroup, @NonNull TextView singListName,
      @NonNull Space spaceBottom, @NonNull LinearLayout titleBar, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnBack = btnBack;
    this.seatsView = seatsView;
    this.selectedGroup = selectedGroup;
    this.singListName = singListName;
    this.spaceBottom = spaceBottom;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SingChooseAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingChooseAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching so bind receives the layout root. When attachToParent is
    // true the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sing_choose_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingChooseAllBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that lookup, so the error path knows which
    // view was absent.
    missingId: {
      id = R.id.btn_back;
      IconButtonTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.seats_view;
      GiftAllSeatsView seatsView = ViewBindings.findChildViewById(rootView, id);
      if (seatsView == null) {
        break missingId;
      }

      id = R.id.selected_group;
      // Fetched as a plain View because it is passed to GiftSelectPanelBinding.bind below rather
      // than stored directly.
      View selectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedGroup == null) {
        break missingId;
      }
      // Runs before the remaining four lookups, so anything GiftSelectPanelBinding.bind throws
      // leaves this method before sing_list_name and the ids after it are checked.
      GiftSelectPanelBinding binding_selectedGroup = GiftSelectPanelBinding.bind(selectedGroup);

      id = R.id.sing_list_name;
      TextView singListName = ViewBindings.findChildViewById(rootView, id);
      if (singListName == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven ids were found; rootView must be a ConstraintLayout for the
      // cast.
      return new SingChooseAllBinding((ConstraintLayout) rootView, btnBack, seatsView,
          binding_selectedGroup, singListName, spaceBottom, titleBar, tvTitle);
    }
    // Names only the first id, in lookup order, whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
