/*
 * Gathers the sign-in layout's seven required children behind a root ConstraintLayout, among them
 * a sign button, a close image, the main content container, a list and a top banner. inflate
 * creates the hierarchy detached, adds it to the parent when attachToParent is true and passes the
 * root to bind. bind looks up each child in a fixed order and throws on the first missing one, so
 * a returned binding has no null child fields.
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

import app.ui.binding.ChildFinder;

public final class LayoutSignInBinding {
  public final ConstraintLayout rootView;

  public final ImageView signButton;

  public final ImageView closeImage;

  public final ConstraintLayout mainContent;

  /**
   * List child of the layout; this binding attaches no adapter or layout manager to it.
   */
  public final RecyclerView listView;

  public final ImageView topBannerImage;

  public final TextView descText;

  public final TextView tipText;

  public LayoutSignInBinding(ConstraintLayout rootView, ImageView signButton,
      ImageView closeImage, ConstraintLayout mainContent,
      RecyclerView listView, ImageView topBannerImage,
      TextView descText, TextView tipText) {
    this.rootView = rootView;
    this.signButton = signButton;
    this.closeImage = closeImage;
    this.mainContent = mainContent;
    this.listView = listView;
    this.topBannerImage = topBannerImage;
    this.descText = descText;
    this.tipText = tipText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  public static LayoutSignInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSignInBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks decides which id the error names when several children are absent;
   * e.g. with both close_iv and rv_list missing, the message names close_iv.
   */
  public static LayoutSignInBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bt_sign;
      ImageView signButton = (ImageView) ChildFinder.find(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeImage = (ImageView) ChildFinder.find(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.main_content_cs;
      ConstraintLayout mainContent = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView listView = (RecyclerView) ChildFinder.find(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.top_banner_iv;
      ImageView topBannerImage = (ImageView) ChildFinder.find(rootView, id);
      if (topBannerImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = (TextView) ChildFinder.find(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = (TextView) ChildFinder.find(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast happens last, so a root of the wrong type surfaces as ClassCastException only
      // after every child was found.
      return new LayoutSignInBinding((ConstraintLayout) rootView, signButton, closeImage,
          mainContent, listView, topBannerImage, descText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
