/*
 * Binds the layout_room_recommend layout, whose root is a LinearLayout, to a text and a
 * RecyclerView. inflate creates the layout and calls bind. bind finds more_tv, then rec_rv, and
 * throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

public final class RoomRecommendBinding {
  @NonNull
  public final TextView more;

  @NonNull
  public final RecyclerView recList;

  @NonNull
  public final LinearLayout root;

  public RoomRecommendBinding(@NonNull LinearLayout root, @NonNull TextView more,
      @NonNull RecyclerView recList) {
    this.root = root;
    this.more = more;
    this.recList = recList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root for bind. addView attaches it afterwards,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being looked up, so if rec_rv is absent after more_tv is found, the message
    // names rec_rv.
    missingId: {
      id = R.id.more_tv;
      TextView more = (TextView) ChildFinder.findChildView(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rec_rv;
      RecyclerView recList = (RecyclerView) ChildFinder.findChildView(rootView, id);
      if (recList == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to LinearLayout; a root of another type
      // throws ClassCastException.
      return new RoomRecommendBinding((LinearLayout) rootView, more, recList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
