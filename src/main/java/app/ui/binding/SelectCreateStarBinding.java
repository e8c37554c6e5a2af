/*
 * Binds fragment_select_create_star: a ConstraintLayout root with a RoundedImageView, two
 * RecyclerViews, a text view and a plain view. The inflate overloads end in bind, and bind walks
 * the five ids in field order, casts each view to its field type and throws NullPointerException
 * naming the first id it cannot find. The two RecyclerViews have separate ids, quick_create_rv and
 * select_create_star_rv, so the layout must contain both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

public final class SelectCreateStarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The cast in bind requires the RoundedImageView class imported above, or a subclass of it.
   */
  @NonNull
  public final RoundedImageView createStarIv;

  @NonNull
  public final RecyclerView quickCreateRv;

  @NonNull
  public final TextView quickCreateTv;

  @NonNull
  public final RecyclerView selectCreateStarRv;

  /**
   * Kept untyped, so bind does no cast and accepts any class under the id view.
   */
  @NonNull
  public final View view;

  public SelectCreateStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView createStarIv, @NonNull RecyclerView quickCreateRv,
      @NonNull TextView quickCreateTv, @NonNull RecyclerView selectCreateStarRv,
      @NonNull View view) {
    this.rootView = rootView;
    this.createStarIv = createStarIv;
    this.quickCreateRv = quickCreateRv;
    this.quickCreateTv = quickCreateTv;
    this.selectCreateStarRv = selectCreateStarRv;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCreateStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCreateStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the returned view is the layout's own root; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_select_create_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCreateStarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_star_iv;
      RoundedImageView createStarIv = (RoundedImageView) ChildFinder.findChildView(rootView, id);
      if (createStarIv == null) {
        break missingId;
      }

      id = R.id.quick_create_rv;
      RecyclerView quickCreateRv = (RecyclerView) ChildFinder.findChildView(rootView, id);
      if (quickCreateRv == null) {
        break missingId;
      }

      id = R.id.quick_create_tv;
      TextView quickCreateTv = (TextView) ChildFinder.findChildView(rootView, id);
      if (quickCreateTv == null) {
        break missingId;
      }

      id = R.id.select_create_star_rv;
      RecyclerView selectCreateStarRv = (RecyclerView) ChildFinder.findChildView(rootView, id);
      if (selectCreateStarRv == null) {
        break missingId;
      }

      // The id is the bare name view; as the last lookup it is reported only if the four before it
      // were found.
      id = R.id.view;
      View view = ChildFinder.findChildView(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root class shows as ClassCastException after all five
      // children were found.
      return new SelectCreateStarBinding((ConstraintLayout) rootView, createStarIv, quickCreateRv,
          quickCreateTv, selectCreateStarRv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
