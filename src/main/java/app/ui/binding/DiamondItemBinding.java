/*
 * Wraps an already inflated item view with a FrameLayout root and gives typed access to its five
 * child views. The only way in is bind. It looks each child up by id in a fixed order, then either
 * returns a binding holding all of them or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class DiamondItemBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout diamondLayout;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TypeFontTextView diamondText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  /**
   * Stores the views as given and checks nothing. The NonNull annotations are not enforced at run
   * time, so only bind guarantees real views.
   */
  public DiamondItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout diamondLayout,
      @NonNull RoundedImageView avatar, @NonNull TypeFontTextView diamondText,
      @NonNull TextView nameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.diamondLayout = diamondLayout;
    this.avatar = avatar;
    this.diamondText = diamondText;
    this.nameText = nameText;
    this.timeText = timeText;
  }

  @NonNull
  public static DiamondItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, so the code
    // after the block runs only on failure. For example, if diamond_ll is found but r_avatar_iv is
    // not, the message names r_avatar_iv and the last three lookups are never made.
    missingId: {
      id = R.id.diamond_ll;
      LinearLayout diamondLayout = ViewBindings.findChildViewById(rootView, R.id.diamond_ll);
      if (diamondLayout == null) {
        break missingId;
      }

      id = R.id.r_avatar_iv;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, R.id.r_avatar_iv);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.r_diamond_tv;
      TypeFontTextView diamondText = ViewBindings.findChildViewById(rootView, R.id.r_diamond_tv);
      if (diamondText == null) {
        break missingId;
      }

      id = R.id.r_name_tv;
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.r_name_tv);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.r_time_tv;
      TextView timeText = ViewBindings.findChildViewById(rootView, R.id.r_time_tv);
      if (timeText == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a FrameLayout. Any other root throws
      // ClassCastException here, even after all five children were found.
      return new DiamondItemBinding((FrameLayout) rootView, diamondLayout, avatar, diamondText,
          nameText, timeText);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
