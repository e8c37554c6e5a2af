/*
 * Holds typed references to the views of an already inflated contract card layout, so callers
 * reach each child without searching by id again. The static bind method looks up fifteen required
 * children under the given root in a fixed order. It passes them, with the root, to the
 * constructor, which only stores them in final fields. The class offers bind but no inflate
 * method, so the caller inflates the layout itself and hands its root to bind. getRoot then
 * returns that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Immutable once built: every field is final and is set exactly once, in the constructor.
 */
public final class ContractCardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView centerContractLevelIv;

  @NonNull
  public final ImageView contractTimeBgIv;

  @NonNull
  public final TypeFontTextView contractTimeDateTxt;

  @NonNull
  public final TypeFontTextView contractTimeTxt;

  @NonNull
  public final ImageView contractTypeIconIv;

  /**
   * The left and right halves mirror each other. Each half has an address icon, an avatar, an SVGA
   * view and two text views, and bind looks them up in that order for both halves.
   */
  @NonNull
  public final ImageView leftAvatarAddressIv;

  @NonNull
  public final RoundedImageView leftAvatarIv;

  @NonNull
  public final SVGAImageView leftContractSvga;

  @NonNull
  public final TextView leftLoveNikeNameTxt;

  @NonNull
  public final TextView leftNameTxt;

  @NonNull
  public final ImageView rightAvatarAddressIv;

  @NonNull
  public final RoundedImageView rightAvatarIv;

  @NonNull
  public final SVGAImageView rightContractSvga;

  @NonNull
  public final TextView rightLoveNikeNameTxt;

  @NonNull
  public final TextView rightNameTxt;

  public ContractCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView centerContractLevelIv,
      @NonNull ImageView contractTimeBgIv, @NonNull TypeFontTextView contractTimeDateTxt,
      @NonNull TypeFontTextView contractTimeTxt, @NonNull ImageView contractTypeIconIv,
      @NonNull ImageView leftAvatarAddressIv, @NonNull RoundedImageView leftAvatarIv,
      @NonNull SVGAImageView leftContractSvga, @NonNull TextView leftLoveNikeNameTxt,
      @NonNull TextView leftNameTxt, @NonNull ImageView rightAvatarAddressIv,
      @NonNull RoundedImageView rightAvatarIv, @NonNull SVGAImageView rightContractSvga,
      @NonNull TextView rightLoveNikeNameTxt, @NonNull TextView rightNameTxt) {
    this.root = root;
    this.centerContractLevelIv = centerContractLevelIv;
    this.contractTimeBgIv = contractTimeBgIv;
    this.contractTimeDateTxt = contractTimeDateTxt;
    this.contractTimeTxt = contractTimeTxt;
    this.contractTypeIconIv = contractTypeIconIv;
    this.leftAvatarAddressIv = leftAvatarAddressIv;
    this.leftAvatarIv = leftAvatarIv;
    this.leftContractSvga = leftContractSvga;
    this.leftLoveNikeNameTxt = leftLoveNikeNameTxt;
    this.leftNameTxt = leftNameTxt;
    this.rightAvatarAddressIv = rightAvatarAddressIv;
    this.rightAvatarIv = rightAvatarIv;
    this.rightContractSvga = rightContractSvga;
    this.rightLoveNikeNameTxt = rightLoveNikeNameTxt;
    this.rightNameTxt = rightNameTxt;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContractCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The labeled block gives one shared exit: any failed lookup breaks out to the error path
    // below instead of reaching the return.
    missingId: {
      // Each step sets id before searching, so a break always leaves id naming the first view that
      // was not found. findChildViewById searches beneath rootView and yields null when no view
      // with that id is there.
      id = R.id.centerContractLevelIv;
      ImageView centerContractLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (centerContractLevelIv == null) {
        break missingId;
      }

      id = R.id.contractTimeBgIv;
      ImageView contractTimeBgIv = ViewBindings.findChildViewById(rootView, id);
      if (contractTimeBgIv == null) {
        break missingId;
      }

      id = R.id.contractTimeDateTxt;
      TypeFontTextView contractTimeDateTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractTimeDateTxt == null) {
        break missingId;
      }

      // Example: if only contractTimeTxt is absent, the first three lookups succeed and this step
      // breaks with id = R.id.contractTimeTxt, so the message names that resource. Any views
      // missing later in the sequence go unreported.
      id = R.id.contractTimeTxt;
      TypeFontTextView contractTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (contractTimeTxt == null) {
        break missingId;
      }

      id = R.id.contractTypeIconIv;
      ImageView contractTypeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (contractTypeIconIv == null) {
        break missingId;
      }

      id = R.id.leftAvatarAddressIv;
      ImageView leftAvatarAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarAddressIv == null) {
        break missingId;
      }

      id = R.id.leftAvatarIv;
      RoundedImageView leftAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarIv == null) {
        break missingId;
      }

      id = R.id.leftContractSvga;
      SVGAImageView leftContractSvga = ViewBindings.findChildViewById(rootView, id);
      if (leftContractSvga == null) {
        break missingId;
      }

      id = R.id.leftLoveNikeNameTxt;
      TextView leftLoveNikeNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftLoveNikeNameTxt == null) {
        break missingId;
      }

      id = R.id.leftNameTxt;
      TextView leftNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftNameTxt == null) {
        break missingId;
      }

      id = R.id.rightAvatarAddressIv;
      ImageView rightAvatarAddressIv = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarAddressIv == null) {
        break missingId;
      }

      id = R.id.rightAvatarIv;
      RoundedImageView rightAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarIv == null) {
        break missingId;
      }

      id = R.id.rightContractSvga;
      SVGAImageView rightContractSvga = ViewBindings.findChildViewById(rootView, id);
      if (rightContractSvga == null) {
        break missingId;
      }

      id = R.id.rightLoveNikeNameTxt;
      TextView rightLoveNikeNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightLoveNikeNameTxt == null) {
        break missingId;
      }

      id = R.id.rightNameTxt;
      TextView rightNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightNameTxt == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast still throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ContractCardBinding((ConstraintLayout) rootView, centerContractLevelIv,
          contractTimeBgIv, contractTimeDateTxt, contractTimeTxt, contractTypeIconIv,
          leftAvatarAddressIv, leftAvatarIv, leftContractSvga, leftLoveNikeNameTxt, leftNameTxt,
          rightAvatarAddressIv, rightAvatarIv, rightContractSvga, rightLoveNikeNameTxt,
          rightNameTxt);
    }
    // Turns the numeric id into its full resource name so the message is readable. Only the first
    // missing view is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at binding time, rather than leaving a null
    // field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
