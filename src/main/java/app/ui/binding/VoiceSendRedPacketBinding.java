/*
 * Binds dialog_voice_send_red_packet. inflate loads the layout and passes its root to bind, which
 * requires twelve children and stores them with the ConstraintLayout root in final fields. The
 * children are two EditTexts, two RecyclerViews, a TypeFontTextView, six TextViews and a plain
 * View. bind walks the ids in a fixed order and stops at the first one not found, throwing
 * NullPointerException with that id's resource name, so a returned binding never holds a null
 * child. Children are found by searching beneath the root, and the root's own id is not among
 * those checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class VoiceSendRedPacketBinding {
  public final ConstraintLayout rootView;

  public final EditText diamondNumberEt;

  public final TextView diamondsNumberTv;

  public final TextView getRedPacketTimeTv;

  /**
   * Bound as a TextView, so the view with id ll_charge must be a TextView or a subclass, or the
   * assignment throws ClassCastException.
   */
  public final TextView llCharge;

  public final RecyclerView numberRv;

  public final EditText redPacketNumberEt;

  public final TextView redPacketNumberTv;

  public final TextView redPacketTitleTv;

  public final TextView sendRedPacketTv;

  public final RecyclerView timeRv;

  public final TypeFontTextView tvDiamondCount;

  /**
   * Filled from R.id.view and typed as View, so any widget with that id passes.
   */
  public final View baseView;

  /**
   * Stores arguments as given; only bind enforces that none is null.
   */
  public VoiceSendRedPacketBinding(ConstraintLayout rootView,
      EditText diamondNumberEt, TextView diamondsNumberTv,
      TextView getRedPacketTimeTv, TextView llCharge, RecyclerView numberRv,
      EditText redPacketNumberEt, TextView redPacketNumberTv,
      TextView redPacketTitleTv, TextView sendRedPacketTv,
      RecyclerView timeRv, TypeFontTextView tvDiamondCount,
      View baseView) {
    this.rootView = rootView;
    this.diamondNumberEt = diamondNumberEt;
    this.diamondsNumberTv = diamondsNumberTv;
    this.getRedPacketTimeTv = getRedPacketTimeTv;
    this.llCharge = llCharge;
    this.numberRv = numberRv;
    this.redPacketNumberEt = redPacketNumberEt;
    this.redPacketNumberTv = redPacketNumberTv;
    this.redPacketTitleTv = redPacketTitleTv;
    this.sendRedPacketTv = sendRedPacketTv;
    this.timeRv = timeRv;
    this.tvDiamondCount = tvDiamondCount;
    this.baseView = baseView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is inflated with no container to resolve its layout params.
   */
  public static VoiceSendRedPacketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false, then performs the attach itself when requested; a null parent with
   * attachToParent true fails at addView.
   */
  public static VoiceSendRedPacketBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_voice_send_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoiceSendRedPacketBinding bind(View rootView) {
    // Assigned before each lookup so it names the failing child after a break.
    int id;
    // Order matters for reporting: if both number_rv and time_rv are missing, the break fires at
    // number_rv and time_rv is never looked up.
    missingId: {
      id = R.id.diamond_number_et;
      EditText diamondNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (diamondNumberEt == null) {
        break missingId;
      }

      id = R.id.diamonds_number_tv;
      TextView diamondsNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondsNumberTv == null) {
        break missingId;
      }

      id = R.id.get_red_packet_time_tv;
      TextView getRedPacketTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (getRedPacketTimeTv == null) {
        break missingId;
      }

      id = R.id.ll_charge;
      TextView llCharge = ViewBindings.findChildViewById(rootView, id);
      if (llCharge == null) {
        break missingId;
      }

      id = R.id.number_rv;
      RecyclerView numberRv = ViewBindings.findChildViewById(rootView, id);
      if (numberRv == null) {
        break missingId;
      }

      id = R.id.red_packet_number_et;
      EditText redPacketNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberEt == null) {
        break missingId;
      }

      id = R.id.red_packet_number_tv;
      TextView redPacketNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberTv == null) {
        break missingId;
      }

      id = R.id.red_packet_title_tv;
      TextView redPacketTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTitleTv == null) {
        break missingId;
      }

      id = R.id.send_red_packet_tv;
      TextView sendRedPacketTv = ViewBindings.findChildViewById(rootView, id);
      if (sendRedPacketTv == null) {
        break missingId;
      }

      id = R.id.time_rv;
      RecyclerView timeRv = ViewBindings.findChildViewById(rootView, id);
      if (timeRv == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TypeFontTextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      // Last lookup; passing it means all twelve children are present.
      id = R.id.view;
      View baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new VoiceSendRedPacketBinding((ConstraintLayout) rootView, diamondNumberEt,
          diamondsNumberTv, getRedPacketTimeTv, llCharge, numberRv, redPacketNumberEt,
          redPacketNumberTv, redPacketTitleTv, sendRedPacketTv, timeRv, tvDiamondCount, baseView);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
