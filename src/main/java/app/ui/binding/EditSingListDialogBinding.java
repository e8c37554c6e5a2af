/*
 * Builds a holder, with final fields, for the child views of one dialog layout. Both inflate
 * overloads create the view tree and pass it to bind. bind searches for each required child in a
 * fixed order and builds the holder only if every search returns non-null. Otherwise it throws a
 * NullPointerException naming the first missing resource.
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
import cn.lannenia.common.view.LoadingView;

import com.lannenia.base.view.IconButtonTextView;

import app.ui.binding.ChildFinder;

// Binds the views of layout dialog_edit_sing_list.
public final class EditSingListDialogBinding {
  /**
   * Same object as container, because bind fills both from rootView.
   */
  public final ConstraintLayout root;

  public final IconButtonTextView btnBack;

  public final LoadingView loadView;

  public final ConstraintLayout container;

  public final RecyclerView rvList;

  public final ConstraintLayout topBar;

  public final ImageView topBgIv;

  public final TextView tvRightTitle;

  public final TextView tvTitle;

  /**
   * Stores the views with no checks; only bind guarantees that each one is non-null.
   */
  public EditSingListDialogBinding(ConstraintLayout root,
      IconButtonTextView btnBack, LoadingView loadView,
      ConstraintLayout container, RecyclerView rvList,
      ConstraintLayout topBar, ImageView topBgIv,
      TextView tvRightTitle, TextView tvTitle) {
    this.root = root;
    this.btnBack = btnBack;
    this.loadView = loadView;
    this.container = container;
    this.rvList = rvList;
    this.topBar = topBar;
    this.topBgIv = topBgIv;
    this.tvRightTitle = tvRightTitle;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static EditSingListDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditSingListDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that parent only supplies layout params, then attaches by hand.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_sing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditSingListDialogBinding bind(View rootView) {
    int id;
    // A failed search breaks out of this block with id still holding that search's resource id.
    // Later children are never searched, and the error names only the first one missing.
    missingId: {
      id = R.id.btn_back;
      IconButtonTextView btnBack = ChildFinder.find(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingView loadView = ChildFinder.find(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      // The root is the container itself, so it is cast here rather than searched. A root of
      // another type throws ClassCastException at this point, before the remaining searches run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ChildFinder.find(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ChildFinder.find(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.top_bg_iv;
      ImageView topBgIv = ChildFinder.find(rootView, id);
      if (topBgIv == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      TextView tvRightTitle = ChildFinder.find(rootView, id);
      if (tvRightTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ChildFinder.find(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EditSingListDialogBinding((ConstraintLayout) rootView, btnBack, loadView,
          container, rvList, topBar, topBgIv, tvRightTitle, tvTitle);
    }
    // getResourceName turns the id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
