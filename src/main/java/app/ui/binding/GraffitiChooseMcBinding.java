/*
 * Binds dialog_graffiti_choose_mc, whose root is a LinearLayout. bind requires a RecyclerView, a
 * TextView, a plain View and an ImageView beneath that root, and inflate is just inflation
 * followed by bind. A missing child aborts with NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

public final class GraffitiChooseMcBinding {
  public final LinearLayout rootView;

  public final RecyclerView seatsRv;

  public final TextView toGraffitiBt;

  public final View topView;

  public final ImageView truthHeaderIv;

  /**
   * Only stores the references handed over by bind.
   */
  public GraffitiChooseMcBinding(LinearLayout rootView, RecyclerView seatsRv,
      TextView toGraffitiBt, View topView, ImageView truthHeaderIv) {
    this.rootView = rootView;
    this.seatsRv = seatsRv;
    this.toGraffitiBt = toGraffitiBt;
    this.topView = topView;
    this.truthHeaderIv = truthHeaderIv;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static GraffitiChooseMcBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds to parent only when asked; a null parent with attachToParent
   * true fails at addView.
   */
  public static GraffitiChooseMcBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_graffiti_choose_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GraffitiChooseMcBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.seats_rv;
            RecyclerView seatsRv = ViewBindings.findChildViewById(rootView, id);
            if (seatsRv == null) {
                break missingId;
            }

            id = R.id.toGraffitiBt;
            TextView toGraffitiBt = ViewBindings.findChildViewById(rootView, id);
            if (toGraffitiBt == null) {
                break missingId;
            }

          // Declared as plain View, so any view type with this id satisfies the check.
          id = R.id.top_view;
          View topView = ViewBindings.findChildViewById(rootView, id);
          if (topView == null) {
                break missingId;
            }

            id = R.id.truthHeaderIv;
            ImageView truthHeaderIv = ViewBindings.findChildViewById(rootView, id);
            if (truthHeaderIv == null) {
                break missingId;
            }

            // Casting to LinearLayout throws ClassCastException if the layout's root is another
            // type.
            return new GraffitiChooseMcBinding((LinearLayout) rootView, seatsRv, toGraffitiBt, topView,
          truthHeaderIv);
        }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
