/*
 * Holds typed references to the views of the dialog_open_pk_mode layout, whose root is a
 * NestedScrollView rather than a ConstraintLayout. inflate creates the layout and sends its root
 * to bind. bind looks up eight children by ID, among them a SwitchCompat, an EditText, a
 * FrameLayout and a plain View. It either returns a complete binding or throws an exception naming
 * the first ID it could not find, and getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

import androidx.viewbinding.ViewBindings;

public final class OpenPkModeBinding {
  public final NestedScrollView rootView;

  public final SwitchCompat openPkPenaltySwitcher;

  public final TypeFontTextView openPkTxt;

  public final ConstraintLayout pkPenaltyCl;

  public final EditText pkPenaltyEdt;

  public final TextView pkPenaltyTxt;

  public final TextView pkQuitModeTxt;

  /**
   * Typed as View, so whatever class the layout gives this ID is accepted.
   */
  public final View pkSpacePenaltyView;

  public final FrameLayout seatAreaFl;

  public OpenPkModeBinding(
      NestedScrollView rootView,
      SwitchCompat openPkPenaltySwitcher,
      TypeFontTextView openPkTxt,
      ConstraintLayout pkPenaltyCl,
      EditText pkPenaltyEdt,
      TextView pkPenaltyTxt,
      TextView pkQuitModeTxt,
      View pkSpacePenaltyView,
      FrameLayout seatAreaFl) {
    this.rootView = rootView;
    this.openPkPenaltySwitcher = openPkPenaltySwitcher;
    this.openPkTxt = openPkTxt;
    this.pkPenaltyCl = pkPenaltyCl;
    this.pkPenaltyEdt = pkPenaltyEdt;
    this.pkPenaltyTxt = pkPenaltyTxt;
    this.pkQuitModeTxt = pkQuitModeTxt;
    this.pkSpacePenaltyView = pkSpacePenaltyView;
    this.seatAreaFl = seatAreaFl;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static OpenPkModeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OpenPkModeBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root for bind. A null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_open_pk_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OpenPkModeBinding bind(View rootView) {
    // Resolves every required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, leaving that ID in id for the
      // exception message.
      id = R.id.open_pk_penalty_switcher;
      SwitchCompat openPkPenaltySwitcher =
          (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (openPkPenaltySwitcher == null) {
        break missingId;
      }

      id = R.id.open_pk_txt;
      TypeFontTextView openPkTxt = (TypeFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (openPkTxt == null) {
        break missingId;
      }

      id = R.id.pk_penalty_cl;
      ConstraintLayout pkPenaltyCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pkPenaltyCl == null) {
        break missingId;
      }

      id = R.id.pk_penalty_edt;
      EditText pkPenaltyEdt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pkPenaltyEdt == null) {
        break missingId;
      }

      id = R.id.pk_penalty_txt;
      TextView pkPenaltyTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pkPenaltyTxt == null) {
        break missingId;
      }

      id = R.id.pk_quit_mode_txt;
      TextView pkQuitModeTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pkQuitModeTxt == null) {
        break missingId;
      }

      id = R.id.pk_space_penalty_view;
      // No cast here, so unlike the other lookups this one can fail only when the view is absent,
      // not because of its class.
      View pkSpacePenaltyView = ViewBindings.findChildViewById(rootView, id);
      if (pkSpacePenaltyView == null) {
        break missingId;
      }

      id = R.id.seat_area_fl;
      FrameLayout seatAreaFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (seatAreaFl == null) {
        break missingId;
      }

      // Casting the root to NestedScrollView throws ClassCastException if the layout's root is of
      // another type, even when all eight children were found.
      return new OpenPkModeBinding((NestedScrollView) rootView, openPkPenaltySwitcher, openPkTxt,
          pkPenaltyCl, pkPenaltyEdt, pkPenaltyTxt, pkQuitModeTxt, pkSpacePenaltyView, seatAreaFl);
    }
    // getResourceName expands the integer ID to its package:type/entry name, for example ending in
    // id/seat_area_fl when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
