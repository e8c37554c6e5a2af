/*
 * Binds the splash layout: inflate creates its ConstraintLayout tree, and bind resolves four
 * required image and text descendants into final fields next to the root. Binding is all or
 * nothing, and the first id not found aborts it with a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;

public final class LayoutActivitySplashBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clickIv;

  @NonNull
  public final NetImageView ivSplash;

  @NonNull
  public final ImageView logoIv;

  @NonNull
  public final TextView tvIgnore;

  public LayoutActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clickIv, @NonNull NetImageView ivSplash, @NonNull ImageView logoIv,
      @NonNull TextView tvIgnore) {
    this.rootView = rootView;
    this.clickIv = clickIv;
    this.ivSplash = ivSplash;
    this.logoIv = logoIv;
    this.tvIgnore = tvIgnore;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, no container supplies layout params for the root, and the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the root itself; if requested, attaching is done afterwards
    // by addView.
    View root = inflater.inflate(R.layout.layout_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, and id still names that view. For
    // example, a layout lacking logo_iv fails after click_iv and iv_splash were found, and it
    // reports logo_iv.
    missingId: {
      id = R.id.click_iv;
      ImageView clickIv = ViewBindings.findChildViewById(rootView, id);
      if (clickIv == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      // findChildViewById returns its generic type unchecked. So a view with this id that is not a
      // NetImageView fails here with ClassCastException, not the missing-view message.
      NetImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.logo_iv;
      ImageView logoIv = ViewBindings.findChildViewById(rootView, id);
      if (logoIv == null) {
        break missingId;
      }

      id = R.id.tv_ignore;
      TextView tvIgnore = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnore == null) {
        break missingId;
      }

      // rootView is cast without a check, so bind accepts only a ConstraintLayout root.
      return new LayoutActivitySplashBinding((ConstraintLayout) rootView, clickIv, ivSplash, logoIv,
          tvIgnore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
