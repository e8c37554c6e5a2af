/*
 * Binds the user profile info row, whose root is a LinearLayout inflated from
 * R.layout.view_user_profile_dialog_info. bind looks up two required children and throws on the
 * first missing one. It then uses the root itself as contentLayout, so root and contentLayout
 * always refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class UserProfileInfoBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView userProfileContentTxt;

  @NonNull
  public final ImageView userProfileIconIv;

  /**
   * The same object as root, exposed under a second name. It is not a separate child view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  public UserProfileInfoBinding(@NonNull LinearLayout root,
      @NonNull TextView userProfileContentTxt, @NonNull ImageView userProfileIconIv,
      @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.userProfileContentTxt = userProfileContentTxt;
    this.userProfileIconIv = userProfileIconIv;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent needs a non-null parent for addView
    // below.
    View root = inflater.inflate(R.layout.view_user_profile_dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that a break reports the view that failed.
      id = R.id.userProfileContentTxt;
      TextView userProfileContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (userProfileContentTxt == null) {
        break missingId;
      }

      id = R.id.userProfileIconIv;
      ImageView userProfileIconIv = ViewBindings.findChildViewById(rootView, id);
      if (userProfileIconIv == null) {
        break missingId;
      }

      // Not looked up: the root doubles as contentLayout. This cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new UserProfileInfoBinding((LinearLayout) rootView, userProfileContentTxt,
          userProfileIconIv, contentLayout);
    }
    // Only the first missing of the two children is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
