/*
 * Builds the binding for the dialog_update_tips layout: three ImageViews, a LinearLayout, a Space
 * and three TextViews under a ConstraintLayout root. Every binding is created through bind,
 * whether it comes from inflate or from an existing tree, so every binding has passed the same
 * checks. bind looks the eight children up one by one in a fixed order and records the current id
 * in a local variable. At the first lookup that returns null it exits to a single shared throw.
 * The fields are final and are set once by the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

/**
 * 版本更新弹窗
 */
public final class DialogUpdateTipsBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  public DialogUpdateTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView headerImage, @NonNull ImageView titleImage,
      @NonNull LinearLayout infoLayout, @NonNull Space spacer, @NonNull TextView updateText,
      @NonNull TextView contentText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.headerImage = headerImage;
    this.titleImage = titleImage;
    this.infoLayout = infoLayout;
    this.spacer = spacer;
    this.updateText = updateText;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout params generated by a
    // parent, so the caller sets them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_update_tips, parent, false);
    // When attachToParent is true, parent must not be null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateTipsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides the message: if image_close and text_update are both absent, only
    // image_close is named, because it is checked first and the block is left at once.
    missingId: {
      id = R.id.image_close;
      ImageView closeImage = (ImageView) ChildFinder.findChildView(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_dialog_header;
      ImageView headerImage = (ImageView) ChildFinder.findChildView(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.iv_dialog_title;
      ImageView titleImage = (ImageView) ChildFinder.findChildView(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout infoLayout = (LinearLayout) ChildFinder.findChildView(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.space;
      Space spacer = (Space) ChildFinder.findChildView(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.text_update;
      TextView updateText = (TextView) ChildFinder.findChildView(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      id = R.id.text_update_content;
      TextView contentText = (TextView) ChildFinder.findChildView(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.text_update_title;
      TextView titleText = (TextView) ChildFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root of the wrong type throws
      // ClassCastException here and not the missing-id exception.
      return new DialogUpdateTipsBinding((ConstraintLayout) rootView, closeImage, headerImage,
          titleImage, infoLayout, spacer, updateText, contentText, titleText);
    }
    // This is reached only through a break, and id then holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
