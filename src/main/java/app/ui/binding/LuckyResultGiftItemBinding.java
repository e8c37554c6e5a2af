/*
 * Maps the dialog_lucky_result_gift_item layout to typed fields for a date, a gift image, a gift
 * name and a plain gift view. inflate builds the layout and calls bind. bind checks four child IDs
 * in order and returns the instance only if every one is found; otherwise it throws a
 * NullPointerException naming the first missing ID.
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

import cn.ixririo.dbeat.R;

public final class LuckyResultGiftItemBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftName;

  /**
   * Kept as a plain View, so bind applies no cast to it and a view of any type with ID
   * luckyResultGiftView is accepted.
   */
  @NonNull
  public final View giftView;

  @NonNull
  public final ConstraintLayout root;

  public LuckyResultGiftItemBinding(@NonNull ConstraintLayout root, @NonNull TextView date,
      @NonNull ImageView giftIv, @NonNull TextView giftName, @NonNull View giftView) {
    this.root = root;
    this.date = date;
    this.giftIv = giftIv;
    this.giftName = giftName;
    this.giftView = giftView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LuckyResultGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyResultGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the item root. Attaching is left to addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lucky_result_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyResultGiftItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up, so after a break it holds the missing one. For example, if
    // luckyResultGiftNameTxt is absent, the date and image are found first and the message names
    // luckyResultGiftNameTxt.
    missingId: {
      id = R.id.luckyResultDateTxt;
      TextView date = (TextView) ChildFinder.findChildView(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.luckyResultGiftIv;
      ImageView giftIv = (ImageView) ChildFinder.findChildView(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.luckyResultGiftNameTxt;
      TextView giftName = (TextView) ChildFinder.findChildView(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.luckyResultGiftView;
      View giftView = ChildFinder.findChildView(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      return new LuckyResultGiftItemBinding((ConstraintLayout) rootView, date, giftIv, giftName,
          giftView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
