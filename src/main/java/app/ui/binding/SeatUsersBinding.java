/*
 * Wraps an already inflated view with a FrameLayout root and gives typed access to a RecyclerView
 * of seat users, a LinearLayout group and three text views. bind is the only way to build one. It
 * looks up the five children in a fixed order and returns the binding, or throws naming the first
 * id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class SeatUsersBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView emptySeatText;

  @NonNull
  public final RecyclerView seatUsers;

  @NonNull
  public final LinearLayout seatGroup;

  @NonNull
  public final TextView sendTitle;

  @NonNull
  public final TextView allSeatUserText;

  /**
   * Stores the views as given; nothing is checked, so only bind guarantees that none are null.
   */
  public SeatUsersBinding(@NonNull FrameLayout rootView, @NonNull TextView emptySeatText,
      @NonNull RecyclerView seatUsers, @NonNull LinearLayout seatGroup,
      @NonNull TextView sendTitle, @NonNull TextView allSeatUserText) {
    this.rootView = rootView;
    this.emptySeatText = emptySeatText;
    this.seatUsers = seatUsers;
    this.seatGroup = seatGroup;
    this.sendTitle = sendTitle;
    this.allSeatUserText = allSeatUserText;
  }

  @NonNull
  public static SeatUsersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.empty_seat_tv;
      TextView emptySeatText = ViewBindings.findChildViewById(rootView, R.id.empty_seat_tv);
      if (emptySeatText == null) {
        break missingId;
      }

      id = R.id.rv_seat_users;
      // seatUsers is the RecyclerView under rv_seat_users. If empty_seat_tv was already missing,
      // this lookup never runs and empty_seat_tv is reported instead.
      RecyclerView seatUsers = ViewBindings.findChildViewById(rootView, R.id.rv_seat_users);
      if (seatUsers == null) {
        break missingId;
      }

      id = R.id.seat_group;
      LinearLayout seatGroup = ViewBindings.findChildViewById(rootView, R.id.seat_group);
      if (seatGroup == null) {
        break missingId;
      }

      id = R.id.send_title;
      TextView sendTitle = ViewBindings.findChildViewById(rootView, R.id.send_title);
      if (sendTitle == null) {
        break missingId;
      }

      id = R.id.tv_all_seat_user;
      TextView allSeatUserText = ViewBindings.findChildViewById(rootView, R.id.tv_all_seat_user);
      if (allSeatUserText == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a FrameLayout. Another root type throws
      // ClassCastException after all children were found.
      return new SeatUsersBinding((FrameLayout) rootView, emptySeatText, seatUsers, seatGroup,
          sendTitle, allSeatUserText);
    }
    // Reached only through a break. getResourceName turns the failed id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
