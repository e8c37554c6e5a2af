/*
 * Wraps the children of the dialog_voice_room_emotion layout in final fields, so callers reach the
 * pull-refresh layout, its list and the title without repeating lookups. The inflate overloads
 * build the view tree and pass its root to bind. A caller that already has an inflated root can
 * call bind directly. Both paths end in one fully populated instance or in an exception that names
 * the first absent child.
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
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

import app.ui.binding.ChildFinder;

public final class VoiceRoomEmotionDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the passed root to LinearLayout and
   * stores it in both fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  public VoiceRoomEmotionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull PullRefreshLayout pullRefresh,
      @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.pullRefresh = pullRefresh;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomEmotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomEmotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so a given parent only supplies layout
    // params. Attaching is done by hand on the next line. With attachToParent true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_voice_room_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomEmotionDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout therefore fails with
      // ClassCastException, not with the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.pull_refresh;
      PullRefreshLayout pullRefresh = (PullRefreshLayout) ChildFinder.findChild(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ChildFinder.findChild(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ChildFinder.findChild(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VoiceRoomEmotionDialogBinding((LinearLayout) rootView, container, pullRefresh,
          rvList, tvTitle);
    }
    // If rv_list was the first absent child, id still holds R.id.rv_list here, and getResourceName
    // returns a name of the form package:id/rv_list for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
