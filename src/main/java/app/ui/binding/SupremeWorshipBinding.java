/*
 * Binds the view_supreme_worship layout: a ConstraintLayout root with TextViews, ImageViews, a
 * RoundedImageView, an SVGA animation view, a constraint Group and a TypeFontTextView. Both
 * inflate overloads create the tree and pass it to bind. bind resolves nine children by id in a
 * fixed order, then casts the root for both rootView and container. At the first lookup that
 * returns null it throws, naming that id.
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
import androidx.constraintlayout.widget.Group;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class SupremeWorshipBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView countTimeText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final ImageView worshipImage;

  @NonNull
  public final RoundedImageView avatarImage;

  /**
   * This view plays SVGA animations. The binding only holds it, so loading and starting any
   * animation is up to the caller.
   */
  @NonNull
  public final SVGAImageView bgSvga;

  /**
   * A ConstraintLayout Group refers to other views by id instead of holding them as children.
   * Settings such as visibility on the Group apply to every view it refers to.
   */
  @NonNull
  public final Group memberGroup;

  @NonNull
  public final TypeFontTextView memberNumText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView plusImage;

  @NonNull
  public final ConstraintLayout container;

  public SupremeWorshipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView countTimeText, @NonNull TextView tipText, @NonNull ImageView worshipImage,
      @NonNull RoundedImageView avatarImage, @NonNull SVGAImageView bgSvga,
      @NonNull Group memberGroup, @NonNull TypeFontTextView memberNumText,
      @NonNull TextView nameText, @NonNull ImageView plusImage,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.countTimeText = countTimeText;
    this.tipText = tipText;
    this.worshipImage = worshipImage;
    this.avatarImage = avatarImage;
    this.bgSvga = bgSvga;
    this.memberGroup = memberGroup;
    this.memberNumText = memberNumText;
    this.nameText = nameText;
    this.plusImage = plusImage;
    this.container = container;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupremeWorshipBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupremeWorshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root, and the next step adds it to
    // the parent only on request. An attach request needs a non-null parent.
    View root = inflater.inflate(R.layout.view_supreme_worship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupremeWorshipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id being looked up, so a break reports that view. With both
      // supremeAvatarIv and supremePlusIv absent, supremeAvatarIv is named, because it is checked
      // first.
      id = R.id.supermeCountTimeTxt;
      TextView countTimeText = (TextView) ChildFinder.findChildView(rootView, id);
      if (countTimeText == null) {
        break missingId;
      }

      id = R.id.supermeTipTxt;
      TextView tipText = (TextView) ChildFinder.findChildView(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.supermeWorshipIv;
      ImageView worshipImage = (ImageView) ChildFinder.findChildView(rootView, id);
      if (worshipImage == null) {
        break missingId;
      }

      id = R.id.supremeAvatarIv;
      // RoundedImageView is its own type here, so a plain ImageView under this id throws
      // ClassCastException rather than taking the missing-id path.
      RoundedImageView avatarImage = (RoundedImageView) ChildFinder.findChildView(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.supremeBgSvga;
      SVGAImageView bgSvga = (SVGAImageView) ChildFinder.findChildView(rootView, id);
      if (bgSvga == null) {
        break missingId;
      }

      id = R.id.supremeMemberGroup;
      // A Group is looked up like any other child and must be present, even though it draws
      // nothing itself.
      Group memberGroup = (Group) ChildFinder.findChildView(rootView, id);
      if (memberGroup == null) {
        break missingId;
      }

      id = R.id.supremeMemberNumTxt;
      TypeFontTextView memberNumText = (TypeFontTextView) ChildFinder.findChildView(rootView, id);
      if (memberNumText == null) {
        break missingId;
      }

      id = R.id.supremeNameTxt;
      TextView nameText = (TextView) ChildFinder.findChildView(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.supremePlusIv;
      ImageView plusImage = (ImageView) ChildFinder.findChildView(rootView, id);
      if (plusImage == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here, and container becomes the same object as rootView.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Arguments are matched by position. Several share the type TextView or ImageView, so their
      // order must follow the constructor's parameters.
      return new SupremeWorshipBinding((ConstraintLayout) rootView, countTimeText, tipText,
          worshipImage, avatarImage, bgSvga, memberGroup, memberNumText, nameText, plusImage,
          container);
    }
    // Reached only through a break, so id is the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
