/*
 * Inflates the user_profile_gift_wall_view_item layout, or wraps one that already exists, and
 * exposes its ConstraintLayout root plus one ImageView, one TextView and one TypeFontTextView.
 * Both inflate overloads end in bind, which looks up the three children by id in a fixed order and
 * throws on the first that is absent. A returned holder therefore always has all four fields set.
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
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class GiftWallViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView prinoLiaViewGiftIv;

  @NonNull
  public final TextView prinoLiaViewHintTxt;

  @NonNull
  public final TypeFontTextView prinoLiaViewProgressTxt;

  public GiftWallViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView prinoLiaViewGiftIv, @NonNull TextView prinoLiaViewHintTxt,
      @NonNull TypeFontTextView prinoLiaViewProgressTxt) {
    this.rootView = rootView;
    this.prinoLiaViewGiftIv = prinoLiaViewGiftIv;
    this.prinoLiaViewHintTxt = prinoLiaViewHintTxt;
    this.prinoLiaViewProgressTxt = prinoLiaViewProgressTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftWallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftWallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only supplies layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.user_profile_gift_wall_view_item, parent, false);
    // Passing attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWallViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With the first two ids found and prinoLiaViewProgressTxt absent, id holds that third id at
    // the break, so its name is the one reported.
    missingId: {
      id = R.id.prinoLiaViewGiftIv;
      ImageView prinoLiaViewGiftIv = (ImageView) ChildFinder.find(rootView, id);
      if (prinoLiaViewGiftIv == null) {
        break missingId;
      }

      id = R.id.prinoLiaViewHintTxt;
      TextView prinoLiaViewHintTxt = (TextView) ChildFinder.find(rootView, id);
      if (prinoLiaViewHintTxt == null) {
        break missingId;
      }

      id = R.id.prinoLiaViewProgressTxt;
      // This view must be a TypeFontTextView; a plain TextView under this id would pass the null
      // check but fail the cast.
      TypeFontTextView prinoLiaViewProgressTxt = (TypeFontTextView) ChildFinder.find(rootView, id);
      if (prinoLiaViewProgressTxt == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root class surfaces as
      // ClassCastException.
      return new GiftWallViewBinding((ConstraintLayout) rootView, prinoLiaViewGiftIv,
          prinoLiaViewHintTxt, prinoLiaViewProgressTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
