/*
 * Binds the notification-guidance header layout: its root plus four required children, a close
 * image, a guidance image, an open text and a title text. inflate builds the layout, optionally
 * adds it to the given parent and delegates to bind. bind checks the children in order and throws
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class LayoutNotificationGuidanceHeaderBinding {
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind casts the root once for each of the two fields.
   */
  public final ConstraintLayout containerLayout;

  public final ImageView closeImage;

  public final ImageView guidanceImage;

  public final TextView openText;

  public final TextView titleText;

  public LayoutNotificationGuidanceHeaderBinding(ConstraintLayout rootView,
      ConstraintLayout containerLayout, ImageView closeImage,
      ImageView guidanceImage, TextView openText, TextView titleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.closeImage = closeImage;
    this.guidanceImage = guidanceImage;
    this.openText = openText;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutNotificationGuidanceHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutNotificationGuidanceHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_guidance_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutNotificationGuidanceHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      // The container is the root itself, so it needs no lookup or null check; a root that is not
      // a ConstraintLayout throws ClassCastException here, before any child is searched.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.iv_inform_close;
      ImageView closeImage = (ImageView) ChildFinder.find(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.notification_guidance_iv;
      ImageView guidanceImage = (ImageView) ChildFinder.find(rootView, id);
      if (guidanceImage == null) {
        break missingId;
      }

      id = R.id.tv_inform_open;
      TextView openText = (TextView) ChildFinder.find(rootView, id);
      if (openText == null) {
        break missingId;
      }

      id = R.id.tv_inform_title;
      TextView titleText = (TextView) ChildFinder.find(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutNotificationGuidanceHeaderBinding((ConstraintLayout) rootView,
          containerLayout, closeImage, guidanceImage, openText, titleText);
    }
    // Reached only through a break, with id holding the lookup that failed; e.g. a missing
    // tv_inform_open reports that id, and tv_inform_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
