/*
 * Turns an inflated dialog_new_user_task tree into typed fields. inflate builds the root
 * unattached, optionally adds it to the parent, then hands it to bind. bind looks up six children
 * in a fixed order, recording each id before its lookup, and builds the binding only when every
 * lookup succeeds; otherwise it throws NullPointerException naming the first missing id. The root
 * is cast to ConstraintLayout last, so a wrong root type shows up only after all lookups succeed.
 */
package app.ui.binding;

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

/**
 * Holds the views of R.layout.dialog_new_user_task (NewUserTaskDialog): the rule icon, the countdown, the stay and
 * active task lists in contentView, and endView for when no task is left.
 */
public final class NewUserTaskBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutIv;

  /**
   * contentView and endView are kept as plain View, so any view class under those ids is accepted.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final View endView;

  @NonNull
  public final RecyclerView rvActiveTask;

  @NonNull
  public final RecyclerView rvStayTask;

  @NonNull
  public final TextView timeTv;

  public NewUserTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutIv,
      @NonNull View contentView, @NonNull View endView, @NonNull RecyclerView rvActiveTask,
      @NonNull RecyclerView rvStayTask, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.aboutIv = aboutIv;
    this.contentView = contentView;
    this.endView = endView;
    this.rvActiveTask = rvActiveTask;
    this.rvStayTask = rvStayTask;
    this.timeTv = timeTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root even when a parent is given; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_new_user_task, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserTaskBinding bind(@NonNull View rootView) {
    // Holds the lookup in progress; after a break it is the first absent id, so if end_view and
    // time_tv are both missing, end_view is reported.
    int id;
    missingId: {
      id = R.id.about_iv;
      // The cast runs before the null check, so a child of another class throws ClassCastException
      // instead of the missing-view message.
      ImageView aboutIv = (ImageView) ChildFinder.findChild(rootView, id);
      if (aboutIv == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ChildFinder.findChild(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.end_view;
      View endView = ChildFinder.findChild(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.rv_active_task;
      RecyclerView rvActiveTask = (RecyclerView) ChildFinder.findChild(rootView, id);
      if (rvActiveTask == null) {
        break missingId;
      }

      id = R.id.rv_stay_task;
      RecyclerView rvStayTask = (RecyclerView) ChildFinder.findChild(rootView, id);
      if (rvStayTask == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) ChildFinder.findChild(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      return new NewUserTaskBinding((ConstraintLayout) rootView, aboutIv, contentView, endView,
          rvActiveTask, rvStayTask, timeTv);
    }
    // An id with no resource name makes getResourceName throw Resources.NotFoundException in place
    // of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
