/*
 * Binds the dialog_select_voice_sound layout to a container, a RecyclerView and three controls
 * under a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind looks
 * each child up by ID in field order, and either returns a holder with every field set or throws a
 * NullPointerException naming the first ID it could not find.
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
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class SelectVoiceSoundDialogBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout csContainer;

  public final RecyclerView soundRv;

  /**
   * cancelIv is an ImageView even though its ID is tv_cancel; its type comes from the cast in
   * bind, not from the ID.
   */
  public final ImageView cancelIv;

  public final TypeFontTextView confirmTv;

  public final TextView titleTv;

  public SelectVoiceSoundDialogBinding(ConstraintLayout rootView, ConstraintLayout csContainer,
      RecyclerView soundRv, ImageView cancelIv, TypeFontTextView confirmTv, TextView titleTv) {
    this.rootView = rootView;
    this.csContainer = csContainer;
    this.soundRv = soundRv;
    this.cancelIv = cancelIv;
    this.confirmTv = confirmTv;
    this.titleTv = titleTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectVoiceSoundDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectVoiceSoundDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root that bind needs. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_select_voice_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectVoiceSoundDialogBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // After any break, id still holds the ID just searched. For example, a missing tv_confirm
    // leaves id as R.id.tv_confirm, with cs_container, sound_rv and tv_cancel already found and
    // tv_title never checked.
    missingId: {
      id = R.id.cs_container;
      ConstraintLayout csContainer = (ConstraintLayout) ChildFinder.findChildView(rootView, R.id.cs_container);
      if (csContainer == null) {
        break missingId;
      }

      id = R.id.sound_rv;
      RecyclerView soundRv = (RecyclerView) ChildFinder.findChildView(rootView, R.id.sound_rv);
      if (soundRv == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      ImageView cancelIv = (ImageView) ChildFinder.findChildView(rootView, R.id.tv_cancel);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // A tv_confirm view that is not a TypeFontTextView throws ClassCastException here instead of
      // the missing-view exception.
      TypeFontTextView confirmTv = (TypeFontTextView) ChildFinder.findChildView(rootView, R.id.tv_confirm);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTv = (TextView) ChildFinder.findChildView(rootView, R.id.tv_title);
      if (titleTv == null) {
        break missingId;
      }

      return new SelectVoiceSoundDialogBinding((ConstraintLayout) rootView, csContainer, soundRv,
          cancelIv, confirmTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
