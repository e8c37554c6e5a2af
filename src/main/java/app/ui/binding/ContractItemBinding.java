/*
 * Looks up five child views of a row layout by id, casts each to its widget class, and holds them
 * with the root in public final fields that callers read directly. bind is the only way to build
 * it: it either returns a holder with every field set or throws on the first id whose lookup gives
 * null, so callers must inflate the layout themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import com.opensource.svgaplayer.SVGAImageView;

import app.ui.binding.ChildFinder;

public final class ContractItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView contractSvga;

  @NonNull
  public final SVGAImageView userAvatarDressIv;

  @NonNull
  public final RoundedImageView userAvatarIv;

  @NonNull
  public final RoundedImageView userPositionIv;

  @NonNull
  public final TextView userPositionTv;

  public ContractItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView contractSvga, @NonNull SVGAImageView userAvatarDressIv,
      @NonNull RoundedImageView userAvatarIv, @NonNull RoundedImageView userPositionIv,
      @NonNull TextView userPositionTv) {
    this.rootView = rootView;
    this.contractSvga = contractSvga;
    this.userAvatarDressIv = userAvatarDressIv;
    this.userAvatarIv = userAvatarIv;
    this.userPositionIv = userPositionIv;
    this.userPositionTv = userPositionTv;
  }

  @NonNull
  public static ContractItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, which skips the constructor call and
    // lands on the throw below while id still holds the id that failed.
    missingId: {
      id = R.id.contract_svga;
      SVGAImageView contractSvga = (SVGAImageView) ChildFinder.find(rootView, id);
      // If contract_svga is found but user_avatar_dress_iv is not, id already holds the second id
      // when the break fires, so that name is reported; a view that exists but has another class
      // fails at its cast with ClassCastException instead.
      if (contractSvga == null) {
        break missingId;
      }

      id = R.id.user_avatar_dress_iv;
      SVGAImageView userAvatarDressIv = (SVGAImageView) ChildFinder.find(rootView, id);
      if (userAvatarDressIv == null) {
        break missingId;
      }

      id = R.id.user_avatar_iv;
      RoundedImageView userAvatarIv = (RoundedImageView) ChildFinder.find(rootView, id);
      if (userAvatarIv == null) {
        break missingId;
      }

      id = R.id.user_position_iv;
      RoundedImageView userPositionIv = (RoundedImageView) ChildFinder.find(rootView, id);
      if (userPositionIv == null) {
        break missingId;
      }

      id = R.id.user_position_tv;
      TextView userPositionTv = (TextView) ChildFinder.find(rootView, id);
      if (userPositionTv == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all five lookups succeed.
      return new ContractItemBinding((ConstraintLayout) rootView, contractSvga, userAvatarDressIv,
          userAvatarIv, userPositionIv, userPositionTv);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
