/*
 * Binds the user_profile_gift_wall_view layout to typed fields. inflate creates the layout and
 * hands its root to bind. bind looks up nine descendant views by id in a fixed order and builds
 * the binding only when all of them are present. The first missing view stops the lookups and
 * produces a NullPointerException naming its id. Every field is final and set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class UserProfileGiftWallViewBinding {

  @NonNull
  public final RoundedImageView giftInvestorAvatar;

  @NonNull
  public final LinearLayout giftInvestorPreviewLl;

  @NonNull
  public final TextView giftInvestorTxt;

  /**
   * Typed TypeFontTextView although its name ends in Iv, so bind casts the view at giftLevelIconIv
   * to that class; an ImageView there throws ClassCastException.
   */
  @NonNull
  public final TypeFontTextView giftLevelIconIv;

  @NonNull
  public final ImageView giftLevelInvestorIv;

  @NonNull
  public final ImageView giftLevelIv;

  @NonNull
  public final TypeFontTextView giftLevelTxt;

  @NonNull
  public final TypeFontTextView prinoLiaTxt;

  @NonNull
  public final TextView tvDorvoLiaDetail;

  /**
   * Declared last but set first. It is the view passed to bind, cast to ConstraintLayout, so a
   * layout with any other top-level class throws ClassCastException after all nine lookups
   * succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Arguments are positional. Several share a type: giftLevelIconIv, giftLevelTxt and prinoLiaTxt
   * are all TypeFontTextView, and two are ImageView. A swapped pair compiles and binds the wrong
   * view.
   */
  public UserProfileGiftWallViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView giftInvestorAvatar, @NonNull LinearLayout giftInvestorPreviewLl,
      @NonNull TextView giftInvestorTxt, @NonNull TypeFontTextView giftLevelIconIv,
      @NonNull ImageView giftLevelInvestorIv, @NonNull ImageView giftLevelIv,
      @NonNull TypeFontTextView giftLevelTxt, @NonNull TypeFontTextView prinoLiaTxt,
      @NonNull TextView tvDorvoLiaDetail) {
    this.rootView = rootView;
    this.giftInvestorAvatar = giftInvestorAvatar;
    this.giftInvestorPreviewLl = giftInvestorPreviewLl;
    this.giftInvestorTxt = giftInvestorTxt;
    this.giftLevelIconIv = giftLevelIconIv;
    this.giftLevelInvestorIv = giftLevelInvestorIv;
    this.giftLevelIv = giftLevelIv;
    this.giftLevelTxt = giftLevelTxt;
    this.prinoLiaTxt = prinoLiaTxt;
    this.tvDorvoLiaDetail = tvDorvoLiaDetail;
  }

  @NonNull
  public static UserProfileGiftWallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs; with true
    // it would return parent. parent is still passed so the root's layout_* attributes become
    // LayoutParams.
    View root = inflater.inflate(R.layout.user_profile_gift_wall_view, parent, false);
    // parent must be non-null when this is true, since addView is called on it. The view is
    // attached before bind runs, so it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return UserProfileGiftWallViewBinding.bind(root);
  }

  @NonNull
  public static UserProfileGiftWallViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skips the return and lands on the throw below.
    // The label and the String declared after the block share a name without clashing, because
    // Java keeps labels in their own namespace.
    missingId: {
      // id is set before each lookup so that it names the failed view once the block is left.
      id = R.id.giftInvestorAvatar;
      RoundedImageView giftInvestorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (giftInvestorAvatar == null) {
        break missingId;
      }

      id = R.id.giftInvestorPreviewLl;
      LinearLayout giftInvestorPreviewLl = ViewBindings.findChildViewById(rootView, id);
      if (giftInvestorPreviewLl == null) {
        break missingId;
      }

      id = R.id.giftInvestorTxt;
      TextView giftInvestorTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftInvestorTxt == null) {
        break missingId;
      }

      id = R.id.giftLevelIconIv;
      TypeFontTextView giftLevelIconIv = ViewBindings.findChildViewById(rootView, id);
      if (giftLevelIconIv == null) {
        break missingId;
      }

      id = R.id.giftLevelInvestorIv;
      ImageView giftLevelInvestorIv = ViewBindings.findChildViewById(rootView, id);
      if (giftLevelInvestorIv == null) {
        break missingId;
      }

      id = R.id.giftLevelIv;
      ImageView giftLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (giftLevelIv == null) {
        break missingId;
      }

      id = R.id.giftLevelTxt;
      TypeFontTextView giftLevelTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftLevelTxt == null) {
        break missingId;
      }

      id = R.id.prinoLiaTxt;
      TypeFontTextView prinoLiaTxt = ViewBindings.findChildViewById(rootView, id);
      if (prinoLiaTxt == null) {
        break missingId;
      }

      id = R.id.tvDorvoLiaDetail;
      TextView tvDorvoLiaDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDorvoLiaDetail == null) {
        break missingId;
      }

      return new UserProfileGiftWallViewBinding((ConstraintLayout) rootView, giftInvestorAvatar,
          giftInvestorPreviewLl, giftInvestorTxt, giftLevelIconIv, giftLevelInvestorIv, giftLevelIv,
          giftLevelTxt, prinoLiaTxt, tvDorvoLiaDetail);
    }
    // Example: if giftLevelIv is absent, the block exits with id = R.id.giftLevelIv.
    // getResourceName then gives the package:type/entry name ending in :id/giftLevelIv, and only
    // that first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
