/*
 * Binds the user-profile contract layout to typed fields: a FrameLayout root holding paired left
 * and right avatars, names and SVGA icons, a level icon and marquee text, a list and several
 * labels. inflate creates the view tree and calls bind, which fetches all nineteen children in
 * field order. Only when every lookup succeeds is an instance built; the first missing id ends the
 * process with an exception naming it. The left and right groups are parallel sets of four views
 * each, looked up and stored independently.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.MarqueeText;

import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBindings;

public final class LayoutUserProfileContractBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Kept as a plain View, so bind applies no cast and any view type under bg_iv is accepted.
   */
  @NonNull
  public final View bgIv;

  /**
   * A nested ConstraintLayout under the FrameLayout root; it is not rootView itself.
   */
  @NonNull
  public final ConstraintLayout contractRootView;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final ConstraintLayout defaultContractArea;

  @NonNull
  public final TextView defaultTagTv;

  @NonNull
  public final ImageView hideIconIv;

  @NonNull
  public final NetImageView iconLevelIv;

  @NonNull
  public final ImageView leftAvatarBg;

  @NonNull
  public final RoundedImageView leftAvatarIv;

  @NonNull
  public final TextView leftName;

  /**
   * Left-side SVGA view; rightSvgaIcon mirrors it with its own id, and both must be present.
   */
  @NonNull
  public final SVGAImageView leftSvgaIcon;

  /**
   * Typed as MarqueeText, so the layout must declare that class or a subclass under
   * level_progress_tv.
   */
  @NonNull
  public final MarqueeText levelProgressTv;

  @NonNull
  public final ImageView rightAvatarBg;

  @NonNull
  public final RoundedImageView rightAvatarIv;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final SVGAImageView rightSvgaIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView scanMoreTv;

  /**
   * Plain View with no cast, like bgIv; only its presence is checked.
   */
  @NonNull
  public final View viewPopAnchor;

  /**
   * Assigns all twenty references directly; bind invokes it only after every child has passed its
   * null check.
   */
  public LayoutUserProfileContractBinding(@NonNull FrameLayout rootView, @NonNull View bgIv,
      @NonNull ConstraintLayout contractRootView, @NonNull TextView createTimeTv,
      @NonNull ConstraintLayout defaultContractArea, @NonNull TextView defaultTagTv,
      @NonNull ImageView hideIconIv, @NonNull NetImageView iconLevelIv,
      @NonNull ImageView leftAvatarBg, @NonNull RoundedImageView leftAvatarIv,
      @NonNull TextView leftName, @NonNull SVGAImageView leftSvgaIcon,
      @NonNull MarqueeText levelProgressTv, @NonNull ImageView rightAvatarBg,
      @NonNull RoundedImageView rightAvatarIv, @NonNull TextView rightName,
      @NonNull SVGAImageView rightSvgaIcon, @NonNull RecyclerView rvList,
      @NonNull TextView scanMoreTv, @NonNull View viewPopAnchor) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.contractRootView = contractRootView;
    this.createTimeTv = createTimeTv;
    this.defaultContractArea = defaultContractArea;
    this.defaultTagTv = defaultTagTv;
    this.hideIconIv = hideIconIv;
    this.iconLevelIv = iconLevelIv;
    this.leftAvatarBg = leftAvatarBg;
    this.leftAvatarIv = leftAvatarIv;
    this.leftName = leftName;
    this.leftSvgaIcon = leftSvgaIcon;
    this.levelProgressTv = levelProgressTv;
    this.rightAvatarBg = rightAvatarBg;
    this.rightAvatarIv = rightAvatarIv;
    this.rightName = rightName;
    this.rightSvgaIcon = rightSvgaIcon;
    this.rvList = rvList;
    this.scanMoreTv = scanMoreTv;
    this.viewPopAnchor = viewPopAnchor;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserProfileContractBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserProfileContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the addView below does any attaching.
    View root = inflater.inflate(R.layout.layout_user_profile_contract, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserProfileContractBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the missing view can be named after a break.
    int id;
    // All nineteen checks live inside this block; any null breaks to the exception, and the return
    // is reached only when none is null.
    missingId: {
      id = R.id.bg_iv;
      // No cast here since the field is a plain View.
      View bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.contract_root_view;
      // Typed lookups cast the result; a view of another type under the id throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout contractRootView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contractRootView == null) {
        break missingId;
      }

      id = R.id.create_time_tv;
      TextView createTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (createTimeTv == null) {
        break missingId;
      }

      id = R.id.default_contract_area;
      ConstraintLayout defaultContractArea = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (defaultContractArea == null) {
        break missingId;
      }

      id = R.id.default_tag_tv;
      TextView defaultTagTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (defaultTagTv == null) {
        break missingId;
      }

      id = R.id.hide_icon_iv;
      ImageView hideIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (hideIconIv == null) {
        break missingId;
      }

      id = R.id.icon_level_iv;
      NetImageView iconLevelIv = (NetImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLevelIv == null) {
        break missingId;
      }

      id = R.id.left_avatar_bg;
      ImageView leftAvatarBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarBg == null) {
        break missingId;
      }

      id = R.id.left_avatar_iv;
      RoundedImageView leftAvatarIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarIv == null) {
        break missingId;
      }

      id = R.id.left_name;
      TextView leftName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.left_svga_icon;
      SVGAImageView leftSvgaIcon = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftSvgaIcon == null) {
        break missingId;
      }

      id = R.id.level_progress_tv;
      MarqueeText levelProgressTv = (MarqueeText) ViewBindings.findChildViewById(rootView, id);
      if (levelProgressTv == null) {
        break missingId;
      }

      id = R.id.right_avatar_bg;
      ImageView rightAvatarBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarBg == null) {
        break missingId;
      }

      id = R.id.right_avatar_iv;
      RoundedImageView rightAvatarIv = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarIv == null) {
        break missingId;
      }

      id = R.id.right_name;
      TextView rightName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      id = R.id.right_svga_icon;
      SVGAImageView rightSvgaIcon = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightSvgaIcon == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.scan_more_tv;
      TextView scanMoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanMoreTv == null) {
        break missingId;
      }

      id = R.id.view_pop_anchor;
      View viewPopAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewPopAnchor == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new LayoutUserProfileContractBinding((FrameLayout) rootView, bgIv, contractRootView,
          createTimeTv, defaultContractArea, defaultTagTv, hideIconIv, iconLevelIv, leftAvatarBg,
          leftAvatarIv, leftName, leftSvgaIcon, levelProgressTv, rightAvatarBg, rightAvatarIv,
          rightName, rightSvgaIcon, rvList, scanMoreTv, viewPopAnchor);
    }
    // Example: if right_name is missing, the first fourteen lookups pass, the fifteenth breaks,
    // and the message ends with <package>:id/right_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
