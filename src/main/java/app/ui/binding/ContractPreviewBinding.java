/*
 * Holds typed references to the views of the contract_preview_dialog layout so callers can reach
 * them without repeated lookups. Both inflate overloads create the layout and hand it to bind.
 * bind looks up each required child by ID in a fixed order, wraps the header and oath children in
 * their own binding classes, and passes everything to the constructor. A missing child stops
 * binding with a NullPointerException naming that ID, so a returned instance has every field set.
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
import androidx.core.widget.NestedScrollView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class ContractPreviewBinding {
  @NonNull
  public final ImageView bg;

  /**
   * Nested binding built from the child with ID contractDetailOathView; the views inside it are
   * reached through this object.
   */
  @NonNull
  public final ContractOathBinding oath;

  /**
   * Bound from the ID oreviewBlurBgIv, so renaming that ID in the layout requires changing bind
   * too.
   */
  @NonNull
  public final ImageView blurBg;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ContractCardBinding header;

  @NonNull
  public final TypeFontTextView level;

  @NonNull
  public final ImageView levelIv;

  @NonNull
  public final ImageView maxBg;

  @NonNull
  public final TextView saveLocal;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final View statusBar;

  /**
   * bind casts the given root view to ConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  public ContractPreviewBinding(@NonNull ConstraintLayout root, @NonNull ContractCardBinding header,
      @NonNull ContractOathBinding oath, @NonNull TypeFontTextView level,
      @NonNull NestedScrollView scroll, @NonNull ImageView blurBg, @NonNull ImageView bg,
      @NonNull ImageView closeIv, @NonNull ImageView levelIv, @NonNull ImageView maxBg,
      @NonNull TextView saveLocal, @NonNull View statusBar) {
    this.root = root;
    this.header = header;
    this.oath = oath;
    this.level = level;
    this.scroll = scroll;
    this.blurBg = blurBg;
    this.bg = bg;
    this.closeIv = closeIv;
    this.levelIv = levelIv;
    this.maxBg = maxBg;
    this.saveLocal = saveLocal;
    this.statusBar = statusBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContractPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and parent only
    // supplies layout params. addView attaches the root afterwards, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.contract_preview_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its ID in id before searching, so a break leaves id holding
    // the first missing one. Example: if contractLevelTxt is absent, header and oath are already
    // bound, id equals R.id.contractLevelTxt, and the code after the block reports that name.
    missingId: {
      id = R.id.contractDetailHeaderView;
      View header = ChildFinder.findChildView(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining IDs are
      // checked.
      ContractCardBinding binding_header = ContractCardBinding.bind(header);

      id = R.id.contractDetailOathView;
      View oath = ChildFinder.findChildView(rootView, id);
      if (oath == null) {
        break missingId;
      }
      ContractOathBinding binding_oath = ContractOathBinding.bind(oath);

      id = R.id.contractLevelTxt;
      TypeFontTextView level = (TypeFontTextView) ChildFinder.findChildView(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.contractPreviewNsv;
      NestedScrollView scroll = (NestedScrollView) ChildFinder.findChildView(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.oreviewBlurBgIv;
      ImageView blurBg = (ImageView) ChildFinder.findChildView(rootView, id);
      if (blurBg == null) {
        break missingId;
      }

      id = R.id.previewBgIv;
      ImageView bg = (ImageView) ChildFinder.findChildView(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.previewCloseIv;
      ImageView closeIv = (ImageView) ChildFinder.findChildView(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.previewLevelIv;
      ImageView levelIv = (ImageView) ChildFinder.findChildView(rootView, id);
      if (levelIv == null) {
        break missingId;
      }

      id = R.id.previewMaxBgIv;
      ImageView maxBg = (ImageView) ChildFinder.findChildView(rootView, id);
      if (maxBg == null) {
        break missingId;
      }

      id = R.id.saveLocalTxt;
      TextView saveLocal = (TextView) ChildFinder.findChildView(rootView, id);
      if (saveLocal == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBar = ChildFinder.findChildView(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      return new ContractPreviewBinding((ConstraintLayout) rootView, binding_header, binding_oath,
          level, scroll, blurBg, bg, closeIv, levelIv, maxBg, saveLocal, statusBar);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message; throwing
    // instead of returning null keeps the @NonNull return contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
