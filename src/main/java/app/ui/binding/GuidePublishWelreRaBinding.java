/*
 * Binds guide_publish_small_note: a ConstraintLayout root and three text views found by id. Unlike
 * the other bindings it has no getRoot and no one-argument inflate, so callers read rootView
 * directly and always pass parent and attachToParent. contentLayout is not a separate view; bind
 * fills it with the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class GuidePublishWelreRaBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView guidePublishNoteTxt;

  @NonNull
  public final TextView welreRaPublishNoteTxt;

  @NonNull
  public final TextView welreRaTitleTxt;

  public GuidePublishWelreRaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView guidePublishNoteTxt,
      @NonNull TextView welreRaPublishNoteTxt, @NonNull TextView welreRaTitleTxt) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guidePublishNoteTxt = guidePublishNoteTxt;
    this.welreRaPublishNoteTxt = welreRaPublishNoteTxt;
    this.welreRaTitleTxt = welreRaTitleTxt;
  }

  @NonNull
  public static GuidePublishWelreRaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false and attaching is left to addView, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.guide_publish_small_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidePublishWelreRaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root instead of a lookup, so it can never be missing; a root of another
      // class throws ClassCastException before any id is set.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.guide_publish_note_txt;
      TextView guidePublishNoteTxt = (TextView) ChildFinder.findChildView(rootView, id);
      if (guidePublishNoteTxt == null) {
        break missingId;
      }

      // The field names say welreRa while the ids say small_note, so renaming a field does not
      // change which id is searched.
      id = R.id.small_note_publish_note_txt;
      TextView welreRaPublishNoteTxt = (TextView) ChildFinder.findChildView(rootView, id);
      if (welreRaPublishNoteTxt == null) {
        break missingId;
      }

      id = R.id.small_note_title_txt;
      TextView welreRaTitleTxt = (TextView) ChildFinder.findChildView(rootView, id);
      if (welreRaTitleTxt == null) {
        break missingId;
      }

      return new GuidePublishWelreRaBinding((ConstraintLayout) rootView, contentLayout,
          guidePublishNoteTxt, welreRaPublishNoteTxt, welreRaTitleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
