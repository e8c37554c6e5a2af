/*
 * Holds typed references to the views of the dialog_sort_channel layout: cancel and save text
 * views, a RecyclerView and a FrameLayout title bar under a ConstraintLayout root. inflate creates
 * the layout and passes its root to bind. bind finds the four children by ID and builds the
 * binding, or throws an exception naming the first ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import androidx.viewbinding.ViewBindings;

public final class SortChannelBinding {
  public final ConstraintLayout rootView;

  public final TextView cancelText;

  public final RecyclerView channelList;

  public final TextView saveText;

  public final FrameLayout titleBarView;

  /**
   * Parameter names follow the view IDs while the fields use other names: cancelTv goes to
   * cancelText, channelRv to channelList and saveTv to saveText.
   */
  public SortChannelBinding(
      ConstraintLayout rootView,
      TextView cancelTv,
      RecyclerView channelRv,
      TextView saveTv,
      FrameLayout titleBarView) {
    this.rootView = rootView;
    this.cancelText = cancelTv;
    this.channelList = channelRv;
    this.saveText = saveTv;
    this.titleBarView = titleBarView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SortChannelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SortChannelBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. The optional addView that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sort_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SortChannelBinding bind(View rootView) {
    // Resolves every required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.channel_rv;
      RecyclerView channelRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (channelRv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      FrameLayout titleBarView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      return new SortChannelBinding((ConstraintLayout) rootView, cancelTv, channelRv, saveTv,
          titleBarView);
    }
    // With cancel_tv absent, id never moves past its first value, so the message ends with
    // id/cancel_tv whatever else is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
