/*
 * Holds typed references to the views of the activity_anchor_auth layout so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, which resolves each required child
 * id under the root and wraps the included title bar in its own binding. It then either builds the
 * object or throws, naming the first id it could not find. All fields are final and set once by
 * the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import tv.TitleBarBinding;

public final class JalveVelBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView alreadyAuthText;

  @NonNull
  public final RecyclerView jalveVelList;

  @NonNull
  public final RoundedImageView bgImage;

  /**
   * A nested binding for the included title bar rather than a raw view, so callers reach the title
   * bar's children through it.
   */
  @NonNull
  public final TitleBarBinding includeTitleBar;

  @NonNull
  public final RecyclerView otherAuthList;

  @NonNull
  public final TextView otherAuthText;

  /**
   * Refers to the same object as root, since bind passes the cast rootView for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Space topSpace;

  public JalveVelBinding(@NonNull ConstraintLayout root, @NonNull TextView alreadyAuthText,
      @NonNull RecyclerView jalveVelList, @NonNull RoundedImageView bgImage,
      @NonNull TitleBarBinding includeTitleBar, @NonNull RecyclerView otherAuthList,
      @NonNull TextView otherAuthText, @NonNull ConstraintLayout rootLayout,
      @NonNull Space topSpace) {
    this.root = root;
    this.alreadyAuthText = alreadyAuthText;
    this.jalveVelList = jalveVelList;
    this.bgImage = bgImage;
    this.includeTitleBar = includeTitleBar;
    this.otherAuthList = otherAuthList;
    this.otherAuthText = otherAuthText;
    this.rootLayout = rootLayout;
    this.topSpace = topSpace;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static JalveVelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is attached to
    // nothing and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalveVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can build layout params from it,
    // while attaching is left to the step below; attachToParent true needs a non-null parent
    // because parent.addView is then called.
    View root = inflater.inflate(R.layout.activity_anchor_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalveVelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.already_auth_tv;
      TextView alreadyAuthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alreadyAuthText == null) {
        break missingId;
      }

      id = R.id.anchor_auth_rv;
      RecyclerView jalveVelList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (jalveVelList == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      RoundedImageView bgImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // The include is looked up as a plain View, since only its root is needed to hand to
      // TitleBarBinding.bind.
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.other_auth_rv;
      RecyclerView otherAuthList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (otherAuthList == null) {
        break missingId;
      }

      id = R.id.other_auth_tv;
      TextView otherAuthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otherAuthText == null) {
        break missingId;
      }

      // This cast runs before top_space is looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException here even when top_space is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.top_space;
      Space topSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      return new JalveVelBinding((ConstraintLayout) rootView, alreadyAuthText, jalveVelList,
          bgImage, binding_includeTitleBar, otherAuthList, otherAuthText, rootLayout, topSpace);
    }
    // id still holds the last value tried, which is the first missing one; for example, if
    // anchor_auth_rv is absent, no later lookup runs and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
