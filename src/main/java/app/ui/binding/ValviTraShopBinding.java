/*
 * Holds typed references to the views of the fragment_pretty_num_shop layout: three ImageViews, a
 * TextView, a MagicIndicator and a ViewPager under a ConstraintLayout root. inflate creates the
 * layout and hands its root to bind. bind looks up six children by ID in a fixed sequence and
 * either returns a binding with every field set or throws an exception naming the first ID it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBindings;

public final class ValviTraShopBinding {
  public final ConstraintLayout rootView;

  public final ImageView prettyBackIv;

  public final ImageView prettyHeaderIv;

  public final MagicIndicator prettyIndicator;

  public final TextView prettyMineTxt;

  public final ImageView prettyRuleIv;

  public final ViewPager prettyViewPager;

  public ValviTraShopBinding(
      ConstraintLayout rootView,
      ImageView prettyBackIv,
      ImageView prettyHeaderIv,
      MagicIndicator prettyIndicator,
      TextView prettyMineTxt,
      ImageView prettyRuleIv,
      ViewPager prettyViewPager) {
    this.rootView = rootView;
    this.prettyBackIv = prettyBackIv;
    this.prettyHeaderIv = prettyHeaderIv;
    this.prettyIndicator = prettyIndicator;
    this.prettyMineTxt = prettyMineTxt;
    this.prettyRuleIv = prettyRuleIv;
    this.prettyViewPager = prettyViewPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ValviTraShopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ValviTraShopBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind receives the layout's own root. If attachToParent
    // is true, parent must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_pretty_num_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ValviTraShopBinding bind(View rootView) {
    // Resolves every required child view; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // Each lookup writes its ID to id before searching, so when a later break leaves the block,
      // id holds exactly the ID whose lookup came back null.
      id = R.id.prettyBackIv;
      ImageView prettyBackIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prettyBackIv == null) {
        break missingId;
      }

      id = R.id.prettyHeaderIv;
      ImageView prettyHeaderIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prettyHeaderIv == null) {
        break missingId;
      }

      id = R.id.prettyIndicator;
      // The cast assumes the view with this ID has that class. A view of another class throws
      // ClassCastException instead of the missing-view exception.
      MagicIndicator prettyIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (prettyIndicator == null) {
        break missingId;
      }

      id = R.id.prettyMineTxt;
      TextView prettyMineTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prettyMineTxt == null) {
        break missingId;
      }

      id = R.id.prettyRuleIv;
      ImageView prettyRuleIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (prettyRuleIv == null) {
        break missingId;
      }

      id = R.id.prettyViewPager;
      ViewPager prettyViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (prettyViewPager == null) {
        break missingId;
      }

      return new ValviTraShopBinding((ConstraintLayout) rootView, prettyBackIv, prettyHeaderIv,
          prettyIndicator, prettyMineTxt, prettyRuleIv, prettyViewPager);
    }
    // For example, with only prettyViewPager absent, the first five lookups pass, id holds the
    // prettyViewPager ID, and the message ends with id/prettyViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
