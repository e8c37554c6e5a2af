/*
 * Wraps the dialog_photo_album layout with four required child views held in final fields. inflate
 * creates the tree and calls bind on its root. bind finds each child by id and either builds the
 * binding or throws, naming the first missing id.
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
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class PhotoAlbumBinding {
  /**
   * Layout root; must be a ConstraintLayout for bind's cast to succeed.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView photoAlbumRv;

  @NonNull
  public final ImageView photoClosedIv;

  @NonNull
  public final TextView photoConfirmTxt;

  @NonNull
  public final TextView photoTitleTxt;

  public PhotoAlbumBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView photoAlbumRv,
      @NonNull ImageView photoClosedIv, @NonNull TextView photoConfirmTxt,
      @NonNull TextView photoTitleTxt) {
    this.root = root;
    this.photoAlbumRv = photoAlbumRv;
    this.photoClosedIv = photoClosedIv;
    this.photoConfirmTxt = photoConfirmTxt;
    this.photoTitleTxt = photoTitleTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root. The parent only provides layout parameters,
    // and addView below attaches the root when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Any of the four lookups returning null breaks to the error path with id holding that
    // lookup's id.
    missingId: {
      id = R.id.photo_album_rv;
      RecyclerView photoAlbumRv = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumRv == null) {
        break missingId;
      }

      id = R.id.photo_closed_iv;
      ImageView photoClosedIv = ViewBindings.findChildViewById(rootView, id);
      if (photoClosedIv == null) {
        break missingId;
      }

      id = R.id.photo_confirm_txt;
      TextView photoConfirmTxt = ViewBindings.findChildViewById(rootView, id);
      if (photoConfirmTxt == null) {
        break missingId;
      }

      id = R.id.photo_title_txt;
      TextView photoTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (photoTitleTxt == null) {
        break missingId;
      }

      // Reached only when all four children exist; throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new PhotoAlbumBinding((ConstraintLayout) rootView, photoAlbumRv, photoClosedIv,
          photoConfirmTxt, photoTitleTxt);
    }
    // The message names the id that failed, e.g. photo_confirm_txt when the first two lookups
    // succeeded and the third did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
