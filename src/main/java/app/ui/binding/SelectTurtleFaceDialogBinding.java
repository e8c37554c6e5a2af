/*
 * Binds the turtle face selection dialog layout to thirteen typed child views under a
 * ConstraintLayout root. inflate builds the tree from R.layout.dialog_select_turtle_face and
 * passes it to bind. bind looks up each required child in a fixed order and throws on the first
 * missing one. The constructor stores the results unchanged, and getRoot returns the same root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

public final class SelectTurtleFaceDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Several fields share a type (four RecyclerViews, four ImageViews, two LinearLayouts), so each
   * is told apart only by the id bind uses for it.
   */
  @NonNull
  public final LinearLayout buttonLl;

  @NonNull
  public final ImageView cancelButtonIv;

  @NonNull
  public final ImageView confirmButtonIv;

  @NonNull
  public final ImageView emptyViewIv;

  @NonNull
  public final LinearLayout emptyViewLl;

  @NonNull
  public final TextView emptyViewTv;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  /**
   * The four RecyclerView fields are matched by id alone. If two ids are swapped in the layout,
   * the wrong lists are bound with no error, because the types still match.
   */
  @NonNull
  public final RecyclerView rvAttributeList;

  @NonNull
  public final RecyclerView rvClassifyList;

  @NonNull
  public final RecyclerView rvDegreesList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ImageView selectSoupFaceIv;

  @NonNull
  public final ImageView soupFaceBgIv;

  /**
   * Takes thirteen children plus the root positionally. Many parameters share a type, so an
   * argument order that differs from bind's still compiles but misplaces views.
   */
  public SelectTurtleFaceDialogBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout buttonLl, @NonNull ImageView cancelButtonIv,
      @NonNull ImageView confirmButtonIv, @NonNull ImageView emptyViewIv,
      @NonNull LinearLayout emptyViewLl, @NonNull TextView emptyViewTv,
      @NonNull PullRefreshLayout pullRefresh, @NonNull RecyclerView rvAttributeList,
      @NonNull RecyclerView rvClassifyList, @NonNull RecyclerView rvDegreesList,
      @NonNull RecyclerView rvList, @NonNull ImageView selectSoupFaceIv,
      @NonNull ImageView soupFaceBgIv) {
    this.root = root;
    this.buttonLl = buttonLl;
    this.cancelButtonIv = cancelButtonIv;
    this.confirmButtonIv = confirmButtonIv;
    this.emptyViewIv = emptyViewIv;
    this.emptyViewLl = emptyViewLl;
    this.emptyViewTv = emptyViewTv;
    this.pullRefresh = pullRefresh;
    this.rvAttributeList = rvAttributeList;
    this.rvClassifyList = rvClassifyList;
    this.rvDegreesList = rvDegreesList;
    this.rvList = rvList;
    this.selectSoupFaceIv = selectSoupFaceIv;
    this.soupFaceBgIv = soupFaceBgIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectTurtleFaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, for callers that attach or display the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTurtleFaceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params and never attaches through the inflater.
    // addView below attaches when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_turtle_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTurtleFaceDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search lets a break report the exact view that failed.
      id = R.id.button_ll;
      LinearLayout buttonLl = ViewBindings.findChildViewById(rootView, id);
      if (buttonLl == null) {
        break missingId;
      }

      id = R.id.cancel_button_iv;
      ImageView cancelButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonIv == null) {
        break missingId;
      }

      id = R.id.confirm_button_iv;
      ImageView confirmButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonIv == null) {
        break missingId;
      }

      id = R.id.empty_view_iv;
      ImageView emptyViewIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewIv == null) {
        break missingId;
      }

      id = R.id.empty_view_ll;
      LinearLayout emptyViewLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLl == null) {
        break missingId;
      }

      id = R.id.empty_view_tv;
      TextView emptyViewTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewTv == null) {
        break missingId;
      }

      // Example: with pull_refresh absent, the six earlier lookups succeed, this one breaks, and
      // the exception names pull_refresh. A missing rv_list later on would not be mentioned.
      id = R.id.pull_refresh;
      PullRefreshLayout pullRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.rv_attribute_list;
      RecyclerView rvAttributeList = ViewBindings.findChildViewById(rootView, id);
      if (rvAttributeList == null) {
        break missingId;
      }

      id = R.id.rv_classify_list;
      RecyclerView rvClassifyList = ViewBindings.findChildViewById(rootView, id);
      if (rvClassifyList == null) {
        break missingId;
      }

      id = R.id.rv_degrees_list;
      RecyclerView rvDegreesList = ViewBindings.findChildViewById(rootView, id);
      if (rvDegreesList == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.select_soup_face_iv;
      ImageView selectSoupFaceIv = ViewBindings.findChildViewById(rootView, id);
      if (selectSoupFaceIv == null) {
        break missingId;
      }

      id = R.id.soup_face_bg_iv;
      ImageView soupFaceBgIv = ViewBindings.findChildViewById(rootView, id);
      if (soupFaceBgIv == null) {
        break missingId;
      }

      // Built only when all thirteen lookups find their views. The cast rejects any root that is
      // not a ConstraintLayout.
      return new SelectTurtleFaceDialogBinding((ConstraintLayout) rootView, buttonLl,
          cancelButtonIv, confirmButtonIv, emptyViewIv, emptyViewLl, emptyViewTv, pullRefresh,
          rvAttributeList, rvClassifyList, rvDegreesList, rvList, selectSoupFaceIv, soupFaceBgIv);
    }
    // Converts the failed numeric id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces immediately at bind time instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
