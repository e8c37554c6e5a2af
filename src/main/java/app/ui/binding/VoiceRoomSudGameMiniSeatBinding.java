/*
 * Binds a small seat layout whose root is a LinearLayout holding one required avatar container.
 * inflate creates the layout and passes it to bind, which finds the container through
 * ChildFinder.find and throws a NullPointerException naming its id when that returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class VoiceRoomSudGameMiniSeatBinding {
  public final LinearLayout rootView;

  public final LinearLayout seatAvatarLayout;

  public VoiceRoomSudGameMiniSeatBinding(LinearLayout rootView,
      LinearLayout seatAvatarLayout) {
    this.rootView = rootView;
    this.seatAvatarLayout = seatAvatarLayout;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static VoiceRoomSudGameMiniSeatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VoiceRoomSudGameMiniSeatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_room_sud_game_mini_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoiceRoomSudGameMiniSeatBinding bind(View rootView) {
    int id;
    // The null check breaks out of this labeled block, so the throw below runs with id still set
    // to sudMiniSeatAvatarLl. On success the root is cast to LinearLayout.
    missingId: {
      id = R.id.sudMiniSeatAvatarLl;
      LinearLayout seatAvatarLayout = (LinearLayout) ChildFinder.find(rootView, id);
      if (seatAvatarLayout == null) {
        break missingId;
      }

      return new VoiceRoomSudGameMiniSeatBinding((LinearLayout) rootView, seatAvatarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
