/*
 * Binds the views of R.layout.activity_select_video_photo to typed final fields. The inflate
 * overloads create the tree and pass its root to bind. bind finds nine children by id in order,
 * then casts the root to ConstraintLayout and builds the instance. The first child that cannot be
 * found ends binding with a NullPointerException carrying that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class SelectVideoPhotoBinding {
  @NonNull
  public final ConstraintLayout csBottom;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvSelectVideo;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewPhoto, viewSelectPhoto and viewStatusBar are typed as plain View. bind therefore accepts
   * any view class under those ids, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewPhoto;

  @NonNull
  public final View viewSelectPhoto;

  @NonNull
  public final View viewStatusBar;

  public SelectVideoPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csBottom, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivClose, @NonNull TextView tvPhoto, @NonNull TextView tvSelectVideo,
      @NonNull TextView tvTitle, @NonNull View viewPhoto, @NonNull View viewSelectPhoto,
      @NonNull View viewStatusBar) {
    this.root = rootView;
    this.csBottom = csBottom;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.tvPhoto = tvPhoto;
    this.tvSelectVideo = tvSelectVideo;
    this.tvTitle = tvTitle;
    this.viewPhoto = viewPhoto;
    this.viewSelectPhoto = viewSelectPhoto;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * This field is declared after getRoot but, being final, it is still assigned exactly once in
   * the constructor; its place in the source does not change that.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public static SelectVideoPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectVideoPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only lends layout params and the returned view is the
    // new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_video_photo, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectVideoPhotoBinding bind(@NonNull View rootView) {
    // id lives outside the labelled block so that after a break it still names the lookup that
    // failed.
    int id;
    // Lookups run from cs_bottom to view_status_bar, and the first null breaks out; the return is
    // reached only when all nine views exist.
    missingId: {
      id = R.id.cs_bottom;
      ConstraintLayout csBottom = ChildFinder.findChildById(rootView, id);
      if (csBottom == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ChildFinder.findChildById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ChildFinder.findChildById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ChildFinder.findChildById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_select_video;
      TextView tvSelectVideo = ChildFinder.findChildById(rootView, id);
      if (tvSelectVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ChildFinder.findChildById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_photo;
      View viewPhoto = ChildFinder.findChildById(rootView, id);
      if (viewPhoto == null) {
        break missingId;
      }

      id = R.id.view_select_photo;
      View viewSelectPhoto = ChildFinder.findChildById(rootView, id);
      if (viewSelectPhoto == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ChildFinder.findChildById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown after all nine children were found.
      return new SelectVideoPhotoBinding((ConstraintLayout) rootView, csBottom, flContainer, ivClose,
          tvPhoto, tvSelectVideo, tvTitle, viewPhoto, viewSelectPhoto, viewStatusBar);
    }
    // getResourceName gives the id's package:type/entry form for the message and throws
    // Resources.NotFoundException if the id is unknown here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
