/*
 * Binds the voice room message dialog layout, holding the root plus the message input and send
 * text views. inflate builds the tree and passes its root to bind, which resolves both children
 * directly through ViewBindings and builds the holder only when both exist.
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

public final class DialogVoiceRoomMessageBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final TextView tvSend;

  public DialogVoiceRoomMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etMessage, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.tvSend = tvSend;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRoomMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRoomMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the returned view while still using
    // parent for layout params; the manual addView then attaches it when requested.
    View root = inflater.inflate(R.layout.dialog_voice_room_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRoomMessageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Both children were found by this point; the root cast fails with ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogVoiceRoomMessageBinding((ConstraintLayout) rootView, etMessage, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
