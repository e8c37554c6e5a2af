/*
 * Holds typed references to the 22 child views of the gift_preview_dialog layout plus its
 * ConstraintLayout root, so callers use each child without searching the view tree. inflate
 * creates the layout and forwards the root to bind. bind looks up each child by ID in the same
 * order the fields are declared, and then either builds the binding from all of them or throws a
 * NullPointerException naming the first ID it could not find. No included sub-layouts are involved
 * here, so every field is a view found by ID from the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class GiftPreviewDialogBinding {
  /**
   * Root of the dialog layout. bind casts the received view to ConstraintLayout only after every
   * child lookup has succeeded, so a root of the wrong type surfaces as ClassCastException only
   * when no child is missing.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bigBotherInfoCl;

  /**
   * firstUserAvatarIv and senderUserAvatarIv are the only two RoundedImageView fields. Both are
   * required, so bind fails if either avatar view is absent from the layout.
   */
  @NonNull
  public final RoundedImageView firstUserAvatarIv;

  @NonNull
  public final LinearLayout firstUserLl;

  @NonNull
  public final TypeFontTextView firstUserNameTxt;

  @NonNull
  public final TypeFontTextView giftFirstUserEmptyTxt;

  @NonNull
  public final TypeFontTextView giftFirstUserTitleTxt;

  @NonNull
  public final TypeFontTextView giftLightNumTitleTxt;

  @NonNull
  public final TypeFontTextView giftNameTxt;

  @NonNull
  public final ImageView giftPreviewBgIv;

  @NonNull
  public final ConstraintLayout giftPreviewContentCL;

  /**
   * An SVGAImageView from the svgaplayer library, so it can play SVGA animation files rather than
   * only show a static image like the plain ImageView fields.
   */
  @NonNull
  public final SVGAImageView giftPreviewDynamicBgIv;

  @NonNull
  public final ImageView giftPreviewIconIv;

  @NonNull
  public final ImageView giftPreviewIv;

  @NonNull
  public final ImageView giftPreviewOperatorIv;

  @NonNull
  public final TypeFontTextView giftPriceTitleTxt;

  @NonNull
  public final TypeFontTextView giftSendUserEmptyTxt;

  @NonNull
  public final TypeFontTextView giftSenderUserTitleTxt;

  @NonNull
  public final TypeFontTextView giftShowLightNumTxt;

  @NonNull
  public final TypeFontTextView giftShowPriceTxt;

  @NonNull
  public final RoundedImageView senderUserAvatarIv;

  @NonNull
  public final LinearLayout senderUserLl;

  @NonNull
  public final TypeFontTextView senderUserNameTxt;

  /**
   * Plain assignment of all 23 references with no checks. Code that builds an instance directly
   * must supply the views in this parameter order, because bind is the only path shown that
   * verifies each one is non-null.
   */
  public GiftPreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bigBotherInfoCl, @NonNull RoundedImageView firstUserAvatarIv,
      @NonNull LinearLayout firstUserLl, @NonNull TypeFontTextView firstUserNameTxt,
      @NonNull TypeFontTextView giftFirstUserEmptyTxt,
      @NonNull TypeFontTextView giftFirstUserTitleTxt,
      @NonNull TypeFontTextView giftLightNumTitleTxt, @NonNull TypeFontTextView giftNameTxt,
      @NonNull ImageView giftPreviewBgIv, @NonNull ConstraintLayout giftPreviewContentCL,
      @NonNull SVGAImageView giftPreviewDynamicBgIv, @NonNull ImageView giftPreviewIconIv,
      @NonNull ImageView giftPreviewIv, @NonNull ImageView giftPreviewOperatorIv,
      @NonNull TypeFontTextView giftPriceTitleTxt, @NonNull TypeFontTextView giftSendUserEmptyTxt,
      @NonNull TypeFontTextView giftSenderUserTitleTxt,
      @NonNull TypeFontTextView giftShowLightNumTxt,
      @NonNull TypeFontTextView giftShowPriceTxt, @NonNull RoundedImageView senderUserAvatarIv,
      @NonNull LinearLayout senderUserLl, @NonNull TypeFontTextView senderUserNameTxt) {
    this.rootView = rootView;
    this.bigBotherInfoCl = bigBotherInfoCl;
    this.firstUserAvatarIv = firstUserAvatarIv;
    this.firstUserLl = firstUserLl;
    this.firstUserNameTxt = firstUserNameTxt;
    this.giftFirstUserEmptyTxt = giftFirstUserEmptyTxt;
    this.giftFirstUserTitleTxt = giftFirstUserTitleTxt;
    this.giftLightNumTitleTxt = giftLightNumTitleTxt;
    this.giftNameTxt = giftNameTxt;
    this.giftPreviewBgIv = giftPreviewBgIv;
    this.giftPreviewContentCL = giftPreviewContentCL;
    this.giftPreviewDynamicBgIv = giftPreviewDynamicBgIv;
    this.giftPreviewIconIv = giftPreviewIconIv;
    this.giftPreviewIv = giftPreviewIv;
    this.giftPreviewOperatorIv = giftPreviewOperatorIv;
    this.giftPriceTitleTxt = giftPriceTitleTxt;
    this.giftSendUserEmptyTxt = giftSendUserEmptyTxt;
    this.giftSenderUserTitleTxt = giftSenderUserTitleTxt;
    this.giftShowLightNumTxt = giftShowLightNumTxt;
    this.giftShowPriceTxt = giftShowPriceTxt;
    this.senderUserAvatarIv = senderUserAvatarIv;
    this.senderUserLl = senderUserLl;
    this.senderUserNameTxt = senderUserNameTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the caller receives an
    // unattached root wrapped in its binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller wants attachment. That way inflate returns the
    // dialog root itself, which bind can search and cast. If the inflater attached the root, it
    // would return the parent instead, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.gift_preview_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this line
      // throws NullPointerException and no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPreviewDialogBinding bind(@NonNull View rootView) {
    // Set before every lookup and read only after a break, where it names the lookup that returned
    // null.
    int id;
    // Success returns from inside this labelled block, so the statements after it run only when a
    // break left the block early.
    missingId: {
      id = R.id.bigBotherInfoCl;
      // First lookup. Because lookups run in this fixed order, when several views are missing only
      // the earliest one in the sequence is reported.
      ConstraintLayout bigBotherInfoCl = ChildFinder.findChild(rootView, R.id.bigBotherInfoCl);
      if (bigBotherInfoCl == null) {
        break missingId;
      }

      id = R.id.firstUserAvatarIv;
      RoundedImageView firstUserAvatarIv = ChildFinder.findChild(rootView, R.id.firstUserAvatarIv);
      if (firstUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.firstUserLl;
      LinearLayout firstUserLl = ChildFinder.findChild(rootView, R.id.firstUserLl);
      if (firstUserLl == null) {
        break missingId;
      }

      id = R.id.firstUserNameTxt;
      TypeFontTextView firstUserNameTxt = ChildFinder.findChild(rootView, R.id.firstUserNameTxt);
      if (firstUserNameTxt == null) {
        break missingId;
      }

      id = R.id.giftFirstUserEmptyTxt;
      TypeFontTextView giftFirstUserEmptyTxt = ChildFinder.findChild(rootView, R.id.giftFirstUserEmptyTxt);
      if (giftFirstUserEmptyTxt == null) {
        break missingId;
      }

      id = R.id.giftFirstUserTitleTxt;
      TypeFontTextView giftFirstUserTitleTxt = ChildFinder.findChild(rootView, R.id.giftFirstUserTitleTxt);
      if (giftFirstUserTitleTxt == null) {
        break missingId;
      }

      id = R.id.giftLightNumTitleTxt;
      TypeFontTextView giftLightNumTitleTxt = ChildFinder.findChild(rootView, R.id.giftLightNumTitleTxt);
      if (giftLightNumTitleTxt == null) {
        break missingId;
      }

      id = R.id.giftNameTxt;
      TypeFontTextView giftNameTxt = ChildFinder.findChild(rootView, R.id.giftNameTxt);
      if (giftNameTxt == null) {
        break missingId;
      }

      id = R.id.giftPreviewBgIv;
      ImageView giftPreviewBgIv = ChildFinder.findChild(rootView, R.id.giftPreviewBgIv);
      if (giftPreviewBgIv == null) {
        break missingId;
      }

      id = R.id.giftPreviewContentCL;
      ConstraintLayout giftPreviewContentCL = ChildFinder.findChild(rootView, R.id.giftPreviewContentCL);
      if (giftPreviewContentCL == null) {
        break missingId;
      }

      id = R.id.giftPreviewDynamicBgIv;
      // Like every lookup here, a null result from ChildFinder.findChild is the only sign of
      // absence that bind checks before moving on.
      SVGAImageView giftPreviewDynamicBgIv = ChildFinder.findChild(rootView, R.id.giftPreviewDynamicBgIv);
      if (giftPreviewDynamicBgIv == null) {
        break missingId;
      }

      id = R.id.giftPreviewIconIv;
      ImageView giftPreviewIconIv = ChildFinder.findChild(rootView, R.id.giftPreviewIconIv);
      if (giftPreviewIconIv == null) {
        break missingId;
      }

      id = R.id.giftPreviewIv;
      ImageView giftPreviewIv = ChildFinder.findChild(rootView, R.id.giftPreviewIv);
      if (giftPreviewIv == null) {
        break missingId;
      }

      id = R.id.giftPreviewOperatorIv;
      ImageView giftPreviewOperatorIv = ChildFinder.findChild(rootView, R.id.giftPreviewOperatorIv);
      if (giftPreviewOperatorIv == null) {
        break missingId;
      }

      id = R.id.giftPriceTitleTxt;
      TypeFontTextView giftPriceTitleTxt = ChildFinder.findChild(rootView, R.id.giftPriceTitleTxt);
      if (giftPriceTitleTxt == null) {
        break missingId;
      }

      id = R.id.giftSendUserEmptyTxt;
      TypeFontTextView giftSendUserEmptyTxt = ChildFinder.findChild(rootView, R.id.giftSendUserEmptyTxt);
      if (giftSendUserEmptyTxt == null) {
        break missingId;
      }

      id = R.id.giftSenderUserTitleTxt;
      TypeFontTextView giftSenderUserTitleTxt = ChildFinder.findChild(rootView, R.id.giftSenderUserTitleTxt);
      if (giftSenderUserTitleTxt == null) {
        break missingId;
      }

      id = R.id.giftShowLightNumTxt;
      TypeFontTextView giftShowLightNumTxt = ChildFinder.findChild(rootView, R.id.giftShowLightNumTxt);
      if (giftShowLightNumTxt == null) {
        break missingId;
      }

      id = R.id.giftShowPriceTxt;
      TypeFontTextView giftShowPriceTxt = ChildFinder.findChild(rootView, R.id.giftShowPriceTxt);
      if (giftShowPriceTxt == null) {
        break missingId;
      }

      id = R.id.senderUserAvatarIv;
      // The sender group mirrors the first-user group above: the avatar, the LinearLayout
      // container and the name text are each required.
      RoundedImageView senderUserAvatarIv = ChildFinder.findChild(rootView, R.id.senderUserAvatarIv);
      if (senderUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.senderUserLl;
      LinearLayout senderUserLl = ChildFinder.findChild(rootView, R.id.senderUserLl);
      if (senderUserLl == null) {
        break missingId;
      }

      id = R.id.senderUserNameTxt;
      TypeFontTextView senderUserNameTxt = ChildFinder.findChild(rootView, R.id.senderUserNameTxt);
      if (senderUserNameTxt == null) {
        break missingId;
      }

      // Only reached when none of the 22 lookups broke out. Many TypeFontTextView and ImageView
      // arguments sit side by side, so this order must stay in step with the constructor for each
      // field to hold its own view.
      return new GiftPreviewDialogBinding((ConstraintLayout) rootView, bigBotherInfoCl,
          firstUserAvatarIv, firstUserLl, firstUserNameTxt, giftFirstUserEmptyTxt,
          giftFirstUserTitleTxt, giftLightNumTitleTxt, giftNameTxt, giftPreviewBgIv,
          giftPreviewContentCL, giftPreviewDynamicBgIv, giftPreviewIconIv, giftPreviewIv,
          giftPreviewOperatorIv, giftPriceTitleTxt, giftSendUserEmptyTxt, giftSenderUserTitleTxt,
          giftShowLightNumTxt, giftShowPriceTxt, senderUserAvatarIv, senderUserLl,
          senderUserNameTxt);
    }
    // For example, if every view before giftPreviewIv exists but giftPreviewIv does not, id still
    // holds R.id.giftPreviewIv and the message ends in id/giftPreviewIv. The thrown type is
    // NullPointerException, so code that catches this failure must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
