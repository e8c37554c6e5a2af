/*
 * Binds the disco toggle dialog layout to four typed child views under a ConstraintLayout root.
 * Both inflate overloads build the tree from R.layout.dialog_disco_toggle and then call bind,
 * which looks up each required child and throws if one is absent. A binding that has been created
 * therefore always has all four references filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class DiscoToggleDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView discoDescIv;

  @NonNull
  public final TypeFontTextView openDiscoTxt;

  @NonNull
  public final TextView pkPenaltyTxt;

  @NonNull
  public final FrameLayout seatAreaFl;

  public DiscoToggleDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView discoDescIv,
      @NonNull TypeFontTextView openDiscoTxt, @NonNull TextView pkPenaltyTxt,
      @NonNull FrameLayout seatAreaFl) {
    this.root = root;
    this.discoDescIv = discoDescIv;
    this.openDiscoTxt = openDiscoTxt;
    this.pkPenaltyTxt = pkPenaltyTxt;
    this.seatAreaFl = seatAreaFl;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }



  @NonNull
  public static DiscoToggleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a parent and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoToggleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never asks the inflater to attach, so parent only supplies layout params
    // and attaching happens explicitly below. When attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_disco_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoToggleDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both disco_desc_iv and seat_area_fl are
      // missing, only disco_desc_iv appears in the message.
      id = R.id.disco_desc_iv;
      ImageView discoDescIv = ViewBindings.findChildViewById(rootView, id);
      if (discoDescIv == null) {
        break missingId;
      }

      id = R.id.open_disco_txt;
      TypeFontTextView openDiscoTxt = ViewBindings.findChildViewById(rootView, id);
      if (openDiscoTxt == null) {
        break missingId;
      }

      id = R.id.pk_penalty_txt;
      TextView pkPenaltyTxt = ViewBindings.findChildViewById(rootView, id);
      if (pkPenaltyTxt == null) {
        break missingId;
      }

      id = R.id.seat_area_fl;
      FrameLayout seatAreaFl = ViewBindings.findChildViewById(rootView, id);
      if (seatAreaFl == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the bound view is not a
      // ConstraintLayout.
      return new DiscoToggleDialogBinding((ConstraintLayout) rootView, discoDescIv, openDiscoTxt,
          pkPenaltyTxt, seatAreaFl);
    }
    // Resolves the failing numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
