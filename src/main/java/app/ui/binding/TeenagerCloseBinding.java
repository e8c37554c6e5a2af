/*
 * Binds the teenager-mode close layout, a LinearLayout root with one TypeFontTextView, to typed
 * fields; inflate builds the tree and bind checks for that single child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

import androidx.viewbinding.ViewBindings;

public final class TeenagerCloseBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only required child, found under close_bt and cast to TypeFontTextView.
   */
  @NonNull
  public final TypeFontTextView closeBt;

  public TeenagerCloseBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFontTextView closeBt) {
    this.rootView = rootView;
    this.closeBt = closeBt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment left to the addView below; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_teenager_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerCloseBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here means close_bt was absent, and the message names it.
    missingId: {
      id = R.id.close_bt;
      TypeFontTextView closeBt = (TypeFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the inflated root must be one.
      return new TeenagerCloseBinding((LinearLayout) rootView, closeBt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
