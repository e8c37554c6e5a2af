/*
 * Holds typed references to the views of the fragment_chat_up_list layout: a title image, several
 * text views, an inner ConstraintLayout, a PullRefreshLayout and a RecyclerView under a
 * ConstraintLayout root. inflate creates the layout and forwards its root to bind. bind looks up
 * nine children by ID in sequence and either returns a fully populated binding or throws an
 * exception naming the first ID not found. Field names do not always match their IDs, so the
 * lookups in bind show which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class ChatUpListBinding {
  public final ConstraintLayout rootView;

  public final ImageView autoJallaLixTitleIv;

  public final TextView jallaLixButTv;

  public final TextView jallaLixContentTv;

  public final TextView jallaLixDescTv;

  /**
   * Bound to the view with ID layout_cl, not to an ID matching this field's name.
   */
  public final ConstraintLayout clContent;

  public final TextView newCreateTv;

  public final PullRefreshLayout pullRefresh;

  public final TextView randomTv;

  public final RecyclerView rvList;

  public ChatUpListBinding(
      ConstraintLayout rootView,
      ImageView autoJallaLixTitleIv,
      TextView jallaLixButTv,
      TextView jallaLixContentTv,
      TextView jallaLixDescTv,
      ConstraintLayout clContent,
      TextView newCreateTv,
      PullRefreshLayout pullRefresh,
      TextView randomTv,
      RecyclerView rvList) {
    this.rootView = rootView;
    this.autoJallaLixTitleIv = autoJallaLixTitleIv;
    this.jallaLixButTv = jallaLixButTv;
    this.jallaLixContentTv = jallaLixContentTv;
    this.jallaLixDescTv = jallaLixDescTv;
    this.clContent = clContent;
    this.newCreateTv = newCreateTv;
    this.pullRefresh = pullRefresh;
    this.randomTv = randomTv;
    this.rvList = rvList;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatUpListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChatUpListBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the returned view as the layout root, so bind searches the right
    // tree. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_chat_up_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatUpListBinding bind(View rootView) {
    // Resolves every required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // The first four lookups bind fields to the auto_chat_up and chat_up IDs. Their field names
      // differ from those IDs, so renaming either side must keep this mapping intact.
      id = R.id.auto_chat_up_title_iv;
      ImageView autoJallaLixTitleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (autoJallaLixTitleIv == null) {
        break missingId;
      }

      id = R.id.chat_up_but_tv;
      TextView jallaLixButTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jallaLixButTv == null) {
        break missingId;
      }

      id = R.id.chat_up_content_tv;
      TextView jallaLixContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jallaLixContentTv == null) {
        break missingId;
      }

      id = R.id.chat_up_desc_tv;
      TextView jallaLixDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (jallaLixDescTv == null) {
        break missingId;
      }

      id = R.id.layout_cl;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.new_create_tv;
      TextView newCreateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newCreateTv == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      PullRefreshLayout pullRefresh = (PullRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      id = R.id.random_tv;
      TextView randomTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (randomTv == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all nine lookups succeed.
      return new ChatUpListBinding((ConstraintLayout) rootView, autoJallaLixTitleIv, jallaLixButTv,
          jallaLixContentTv, jallaLixDescTv, clContent, newCreateTv, pullRefresh, randomTv, rvList);
    }
    // For example, if rv_list alone is absent, id still holds its value from the last assignment
    // and the message ends with id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
