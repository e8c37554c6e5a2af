/*
 * Wraps an already inflated layout with a ConstraintLayout root and exposes its oath image and
 * oath text. bind looks up both children by ID and builds the holder, or throws a
 * NullPointerException naming the first ID it did not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class ContractOathBinding {
  public final ConstraintLayout rootView;

  public final ImageView oathImage;

  public final TextView oathText;

  public ContractOathBinding(ConstraintLayout rootView, ImageView oathImage, TextView oathText) {
    this.rootView = rootView;
    this.oathImage = oathImage;
    this.oathText = oathText;
  }

  public static ContractOathBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // A break jumps past the return straight to the throw with id still set. The image is checked
    // first, so if both children are absent the image ID is the one reported.
    missingId: {
      id = R.id.contractDetailOathImgIv;
      ImageView oathImage = (ImageView) ChildFinder.findChildView(rootView, R.id.contractDetailOathImgIv);
      if (oathImage == null) {
        break missingId;
      }

      id = R.id.contractDetailOathTxt;
      TextView oathText = (TextView) ChildFinder.findChildView(rootView, R.id.contractDetailOathTxt);
      if (oathText == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root of the wrong type shows up as a
      // ClassCastException only once both children exist.
      return new ContractOathBinding((ConstraintLayout) rootView, oathImage, oathText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
