/*
 * Holds typed references to ten child views of layout_nobility_up and to its ConstraintLayout
 * root; the children include a Banner, a Lottie animation view and an SVGA player view. inflate
 * creates the tree and always routes through bind. bind resolves each child by id in declaration
 * order and throws a NullPointerException naming the first id not found. A binding returned by
 * bind therefore has every view field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.base.view.banner.Banner;

import app.ui.binding.ChildFinder;

public final class NobilityUpBinding {
  public final ConstraintLayout rootView;

  public final Banner banner;

  public final ImageView closeIv;

  public final ImageView iconBgIv;

  public final ConstraintLayout layoutCl;

  /**
   * Declared as a TextView despite the suffix in its name. The lookup below assigns the view under
   * look_privilege_iv to a TextView variable, so the layout is expected to hold a TextView there.
   */
  public final TextView lookPrivilegeIv;

  public final LottieAnimationView lottie;

  public final TextView nobilityContentTxt;

  public final SVGAImageView nobilitySvga;

  public final TextView nobilityTitleHintTv;

  public final TextView nobilityTitleTv;

  /**
   * Assigns the views without checks; nulls passed here stay null. bind is the route that
   * guarantees all of them are present.
   */
  public NobilityUpBinding(ConstraintLayout rootView, Banner banner, ImageView closeIv,
      ImageView iconBgIv, ConstraintLayout layoutCl, TextView lookPrivilegeIv,
      LottieAnimationView lottie, TextView nobilityContentTxt, SVGAImageView nobilitySvga,
      TextView nobilityTitleHintTv, TextView nobilityTitleTv) {
    this.rootView = rootView;
    this.banner = banner;
    this.closeIv = closeIv;
    this.iconBgIv = iconBgIv;
    this.layoutCl = layoutCl;
    this.lookPrivilegeIv = lookPrivilegeIv;
    this.lottie = lottie;
    this.nobilityContentTxt = nobilityContentTxt;
    this.nobilitySvga = nobilitySvga;
    this.nobilityTitleHintTv = nobilityTitleHintTv;
    this.nobilityTitleTv = nobilityTitleTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NobilityUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, if given, lets the inflater build layout params for the root. attachToParent true
   * with a null parent would fail at addView.
   */
  public static NobilityUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the step below, so the inflater returns the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.layout_nobility_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NobilityUpBinding bind(View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // A failed lookup breaks out here, leaving id at that lookup's value for the message below.
    missingId: {
      id = R.id.banner;
      Banner banner = ChildFinder.find(rootView, R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ChildFinder.find(rootView, R.id.close_iv);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.icon_bg_iv;
      ImageView iconBgIv = ChildFinder.find(rootView, R.id.icon_bg_iv);
      if (iconBgIv == null) {
        break missingId;
      }

      id = R.id.layout_cl;
      ConstraintLayout layoutCl = ChildFinder.find(rootView, R.id.layout_cl);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.look_privilege_iv;
      TextView lookPrivilegeIv = ChildFinder.find(rootView, R.id.look_privilege_iv);
      if (lookPrivilegeIv == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ChildFinder.find(rootView, R.id.lottie);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.nobility_content_txt;
      TextView nobilityContentTxt = ChildFinder.find(rootView, R.id.nobility_content_txt);
      if (nobilityContentTxt == null) {
        break missingId;
      }

      // The SVGA view comes after the Lottie and content lookups. A missing nobility_svga is
      // reported only if all seven earlier lookups succeeded.
      id = R.id.nobility_svga;
      SVGAImageView nobilitySvga = ChildFinder.find(rootView, R.id.nobility_svga);
      if (nobilitySvga == null) {
        break missingId;
      }

      id = R.id.nobility_title_hint_tv;
      TextView nobilityTitleHintTv = ChildFinder.find(rootView, R.id.nobility_title_hint_tv);
      if (nobilityTitleHintTv == null) {
        break missingId;
      }

      id = R.id.nobility_title_tv;
      TextView nobilityTitleTv = ChildFinder.find(rootView, R.id.nobility_title_tv);
      if (nobilityTitleTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast fails if the root is not a
      // ConstraintLayout.
      return new NobilityUpBinding((ConstraintLayout) rootView, banner, closeIv, iconBgIv, layoutCl,
          lookPrivilegeIv, lottie, nobilityContentTxt, nobilitySvga, nobilityTitleHintTv,
          nobilityTitleTv);
    }
    // Turns the numeric id into its full resource name, so the exception text says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
