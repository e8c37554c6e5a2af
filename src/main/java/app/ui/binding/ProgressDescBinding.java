/*
 * Binds a LinearLayout that holds a description text and a progress bar. It offers only bind, so
 * the caller supplies an already inflated view and receives both children or an error naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class ProgressDescBinding {
  public final LinearLayout rootView;

  public final TextView descText;

  public final ProgressBar progressBar;

  public ProgressDescBinding(LinearLayout rootView, TextView descText,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.descText = descText;
    this.progressBar = progressBar;
  }

  public static ProgressDescBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.desc_tv;
      TextView descText = (TextView) ChildFinder.find(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressBar = (ProgressBar) ChildFinder.find(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast here only after both lookups succeed, so it must be a LinearLayout.
      return new ProgressDescBinding((LinearLayout) rootView, descText, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
