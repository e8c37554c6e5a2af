/*
 * Binds the dialog_layout_web_upload layout: a ConstraintLayout root with one ImageView, six
 * TextViews and one plain View, each found by id. inflate creates the tree detached, attaches it
 * if asked, and then passes it to bind. bind resolves the eight children in a fixed order and
 * either builds a holder of final fields or throws an exception naming the first id that is
 * missing. The root is cast only when the constructor is called.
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

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class DialogWebUploadBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final TextView hint0Text;

  @NonNull
  public final TextView hint1Text;

  @NonNull
  public final TextView hint2Text;

  /**
   * This field is typed as plain View, so any view class placed under web_upload_line_v is
   * accepted.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView urlText;

  public DialogWebUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull TextView copyText, @NonNull TextView hint0Text, @NonNull TextView hint1Text,
      @NonNull TextView hint2Text, @NonNull View lineView, @NonNull TextView titleText,
      @NonNull TextView urlText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.copyText = copyText;
    this.hint0Text = hint0Text;
    this.hint1Text = hint1Text;
    this.hint2Text = hint2Text;
    this.lineView = lineView;
    this.titleText = titleText;
    this.urlText = urlText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. With attach, LayoutInflater would return the parent, and bind
    // would then look for the children under the wrong root.
    View root = inflater.inflate(R.layout.dialog_layout_web_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebUploadBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if only web_upload_url_txt is missing, the seven earlier lookups succeed and that
    // id is the one reported.
    missingId: {
      id = R.id.web_upload_back_img;
      ImageView backImage = (ImageView) ChildFinder.findChildView(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.web_upload_copy_txt;
      TextView copyText = (TextView) ChildFinder.findChildView(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      id = R.id.web_upload_hint_0_txt;
      TextView hint0Text = (TextView) ChildFinder.findChildView(rootView, id);
      if (hint0Text == null) {
        break missingId;
      }

      id = R.id.web_upload_hint_1_txt;
      TextView hint1Text = (TextView) ChildFinder.findChildView(rootView, id);
      if (hint1Text == null) {
        break missingId;
      }

      id = R.id.web_upload_hint_2_txt;
      TextView hint2Text = (TextView) ChildFinder.findChildView(rootView, id);
      if (hint2Text == null) {
        break missingId;
      }

      id = R.id.web_upload_line_v;
      // No cast is needed, because the field accepts any View; the null check alone decides
      // whether binding goes on.
      View lineView = ChildFinder.findChildView(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.web_upload_title_txt;
      TextView titleText = (TextView) ChildFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.web_upload_url_txt;
      TextView urlText = (TextView) ChildFinder.findChildView(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout happens only after all eight children are found,
      // and a different root type fails here with ClassCastException.
      return new DialogWebUploadBinding((ConstraintLayout) rootView, backImage, copyText, hint0Text,
          hint1Text, hint2Text, lineView, titleText, urlText);
    }
    // getResourceName converts the id into its resource name for the message. The exception type
    // is NullPointerException even though nothing is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
