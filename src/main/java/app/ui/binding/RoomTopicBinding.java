/*
 * Binds a root LinearLayout and the single text view inside it with id room_topic_content_txt.
 * Only bind is offered, so the caller must inflate or obtain the view tree itself, and with no
 * getRoot the root is read from the public rootView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class RoomTopicBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView roomTopicContentTxt;

  public RoomTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView roomTopicContentTxt) {
    this.rootView = rootView;
    this.roomTopicContentTxt = roomTopicContentTxt;
  }

  @NonNull
  public static RoomTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.room_topic_content_txt;
      TextView roomTopicContentTxt = ViewBindings.findChildViewById(rootView, id);
      if (roomTopicContentTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new RoomTopicBinding((LinearLayout) rootView, roomTopicContentTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
