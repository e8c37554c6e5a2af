/*
 * Binds the live-end dialog layout to six typed child views under a ConstraintLayout root. inflate
 * builds the tree from R.layout.dialog_live_end and always hands it to bind. bind checks each
 * required id in turn, and stops at the first that is missing by throwing with its resource name.
 * Otherwise it builds the binding from the root and the six children.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.EmptyView;

public final class LiveEndDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView closeIv;

  /**
   * A ConstraintLayout found beneath root by its own id. It is held separately from root even
   * though both have the same type.
   */
  @NonNull
  public final ConstraintLayout contentLl;

  /**
   * EmptyView is a project view type, bound like the others purely by id and type.
   */
  @NonNull
  public final EmptyView liveEndEmptyView;

  @NonNull
  public final TextView liveEndTipsTxt;

  @NonNull
  public final TextView liveEndTitleTxt;

  @NonNull
  public final RecyclerView otherLiveRv;

  public LiveEndDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeIv,
      @NonNull ConstraintLayout contentLl, @NonNull EmptyView liveEndEmptyView,
      @NonNull TextView liveEndTipsTxt, @NonNull TextView liveEndTitleTxt,
      @NonNull RecyclerView otherLiveRv) {
    this.root = root;
    this.closeIv = closeIv;
    this.contentLl = contentLl;
    this.liveEndEmptyView = liveEndEmptyView;
    this.liveEndTipsTxt = liveEndTipsTxt;
    this.liveEndTitleTxt = liveEndTitleTxt;
    this.otherLiveRv = otherLiveRv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent and no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater: parent only shapes layout params here, and
    // addView below attaches when asked. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_live_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEndDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search so that a break leaves the failing id behind. Example: if
      // close_iv exists but content_ll does not, the loop breaks on the second step and the
      // message names content_ll.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content_ll;
      ConstraintLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.live_end_empty_view;
      EmptyView liveEndEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (liveEndEmptyView == null) {
        break missingId;
      }

      id = R.id.live_end_tips_txt;
      TextView liveEndTipsTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveEndTipsTxt == null) {
        break missingId;
      }

      id = R.id.live_end_title_txt;
      TextView liveEndTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveEndTitleTxt == null) {
        break missingId;
      }

      id = R.id.other_live_rv;
      RecyclerView otherLiveRv = ViewBindings.findChildViewById(rootView, id);
      if (otherLiveRv == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root cast fails with ClassCastException
      // for a non-ConstraintLayout root.
      return new LiveEndDialogBinding((ConstraintLayout) rootView, closeIv, contentLl,
          liveEndEmptyView, liveEndTipsTxt, liveEndTitleTxt, otherLiveRv);
    }
    // Only the first missing view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
