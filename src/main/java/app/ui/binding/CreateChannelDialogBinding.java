/*
 * Holds typed references to the views of the create-channel dialog under a ConstraintLayout root.
 * inflate builds the tree from dialog_create_channel and hands it to bind, which finds each
 * required child by id in a fixed order and throws on the first one absent. The bottom button area
 * is exposed through its own nested BottomButtonBinding rather than as a raw view. The fields are
 * final, so a binding reflects the tree it was bound to and is never refreshed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class CreateChannelDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csContainer;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final BottomButtonBinding llBottomButton;

  @NonNull
  public final TextView tvTitle;

  public CreateChannelDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csContainer, @NonNull EditText etContent,
      @NonNull BottomButtonBinding llBottomButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.csContainer = csContainer;
    this.etContent = etContent;
    this.llBottomButton = llBottomButton;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateChannelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateChannelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach false lets the parent supply layout params to the
    // root, while actual attachment stays under the flag; attachToParent true requires a non-null
    // parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_create_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateChannelDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cs_container;
      ConstraintLayout csContainer = ViewBindings.findChildViewById(rootView, id);
      if (csContainer == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ll_bottom_button;
      View llBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }
      // The view found here is wrapped by BottomButtonBinding.bind before tv_title is looked up,
      // so any exception from that nested bind surfaces ahead of the title check.
      BottomButtonBinding binding_llBottomButton = BottomButtonBinding.bind(llBottomButton);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new CreateChannelDialogBinding((ConstraintLayout) rootView, csContainer, etContent,
          binding_llBottomButton, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
