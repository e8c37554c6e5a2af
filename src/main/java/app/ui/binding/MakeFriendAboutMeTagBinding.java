/*
 * Binds the item_make_friend_about_me_tag layout, which holds a single text view. inflate produces
 * the tree and optionally attaches it. bind finds the text view and wraps it with the FrameLayout
 * root, throwing if the view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ixririo.dbeat.R;

/**
 * ViewBinding for {@code item_make_friend_about_me_tag}
 */
public final class MakeFriendAboutMeTagBinding {
  public final FrameLayout root;

  public final TextView aboutMeTxt;

  public MakeFriendAboutMeTagBinding(FrameLayout root, TextView aboutMeTxt) {
    this.root = root;
    this.aboutMeTxt = aboutMeTxt;
  }

  public FrameLayout getRoot() {
    return root;
  }

  public static MakeFriendAboutMeTagBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MakeFriendAboutMeTagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_make_friend_about_me_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MakeFriendAboutMeTagBinding bind(View rootView) {
    // Breaks out with the ID of the missing view, which is reported below.
    int id;
    missingId: {
      // The field aboutMeTxt is bound from the makeFriendTagFormAboutMeTxt ID. The names differ,
      // so layout edits must keep this ID.
      id = R.id.makeFriendTagFormAboutMeTxt;
      TextView aboutMeTxt = (TextView) ChildFinder.find(rootView, id);
      if (aboutMeTxt == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new MakeFriendAboutMeTagBinding((FrameLayout) rootView, aboutMeTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
