/*
 * Binds a layout made of a ConstraintLayout root with three children: a content frame, a
 * background view and a rounded image. bind first takes the root as container, then finds the
 * children in order and returns a binding in which container and rootView are the same object.
 * Both inflate overloads build the tree from the layout resource and then delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

public final class FragmentNotAddQChatStarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind sets this from the root itself, so it is rootView under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout qChatContentFl;

  @NonNull
  public final View qChatMainBgView;

  @NonNull
  public final RoundedImageView qChatMainIv;

  public FragmentNotAddQChatStarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout qChatContentFl,
      @NonNull View qChatMainBgView, @NonNull RoundedImageView qChatMainIv) {
    this.rootView = rootView;
    this.container = container;
    this.qChatContentFl = qChatContentFl;
    this.qChatMainBgView = qChatMainBgView;
    this.qChatMainIv = qChatMainIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotAddQChatStarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotAddQChatStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, and addView below attaches it
    // only on request.
    View root = inflater.inflate(R.layout.fragment_not_add_q_chat_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotAddQChatStarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when all three children are present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.q_chat_content_fl;
      FrameLayout qChatContentFl = ViewBindings.findChildViewById(rootView, id);
      if (qChatContentFl == null) {
        break missingId;
      }

      id = R.id.q_chat_main_bg_view;
      View qChatMainBgView = ViewBindings.findChildViewById(rootView, id);
      if (qChatMainBgView == null) {
        break missingId;
      }

      id = R.id.q_chat_main_iv;
      RoundedImageView qChatMainIv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMainIv == null) {
        break missingId;
      }

      // rootView is cast again for the first argument and gives the same object as container.
      return new FragmentNotAddQChatStarBinding((ConstraintLayout) rootView, container,
          qChatContentFl, qChatMainBgView, qChatMainIv);
    }
    // The name of the first id not found goes into the exception message. For example, a missing
    // q_chat_main_iv is reported only after the frame and background lookups have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
