/*
 * Binds the room_pk_3d_dialog_game_list layout into typed final fields: a ConstraintLayout root
 * holding a close image, a background image, a MagicIndicator and a ViewPager. inflate creates the
 * layout and passes its root to bind. bind looks up the four children in order, throws on the
 * first absent one, and otherwise constructs the instance. This class only holds references and
 * does not pair the indicator with the pager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PkGameListDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * An indicator view from the MagicIndicator library. Nothing here connects it to gameViewPager.
   */
  @NonNull
  public final MagicIndicator gameTypeIndicator;

  @NonNull
  public final ViewPager gameViewPager;

  @NonNull
  public final ImageView pkGameListBgIv;

  public PkGameListDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIv,
      @NonNull MagicIndicator gameTypeIndicator, @NonNull ViewPager gameViewPager,
      @NonNull ImageView pkGameListBgIv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.gameTypeIndicator = gameTypeIndicator;
    this.gameViewPager = gameViewPager;
    this.pkGameListBgIv = pkGameListBgIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkGameListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkGameListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.room_pk_3d_dialog_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkGameListDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id left at the missing view's id, for the message built
    // after the block.
    missingId: {
      id = R.id.gameListCloseIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.gameTypeIndicator;
      MagicIndicator gameTypeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (gameTypeIndicator == null) {
        break missingId;
      }

      id = R.id.gameViewPager;
      ViewPager gameViewPager = ViewBindings.findChildViewById(rootView, id);
      if (gameViewPager == null) {
        break missingId;
      }

      id = R.id.pkGameListBgIv;
      ImageView pkGameListBgIv = ViewBindings.findChildViewById(rootView, id);
      if (pkGameListBgIv == null) {
        break missingId;
      }

      return new PkGameListDialogBinding((ConstraintLayout) rootView, closeIv, gameTypeIndicator,
          gameViewPager, pkGameListBgIv);
    }
    // Reached only after a break. For example, if gameViewPager is missing, the message names
    // gameViewPager and pkGameListBgIv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
