/*
 * Inflates the layout_voice_room_pk_mini_flod layout, or wraps one that already exists, and
 * exposes its LinearLayout root plus seventeen child views in two mirrored groups, blue and red.
 * Each group has an avatar container, three RoundedImageView avatars, a TypeFontTextView score and
 * a plain View for progress, with a time text, an expand text and two images besides. Both inflate
 * overloads end in bind, which finds every child by id in a fixed order and throws on the first
 * absent one, so a returned holder has no null field.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class PkMiniFoldBinding {
  /**
   * The root here is a LinearLayout, unlike the ConstraintLayout roots used elsewhere, so bind
   * casts rootView to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView expandTv;

  /**
   * The blue container is a LinearLayoutCompat while the red one, pkRedAvatarLl, is a plain
   * LinearLayout; bind casts to these exact classes, so swapping them in the layout breaks binding
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat pkBlueAvatarLl;

  @NonNull
  public final RoundedImageView pkBlueAvatarOne;

  @NonNull
  public final RoundedImageView pkBlueAvatarThree;

  @NonNull
  public final RoundedImageView pkBlueAvatarTwo;

  @NonNull
  public final TypeFontTextView pkBlueHeartScoreTxt;

  /**
   * The two progress fields are plain Views; bind applies no cast to them, so any view class under
   * their ids is accepted.
   */
  @NonNull
  public final View pkBlueProgressV;

  /**
   * bind casts this to ConstraintLayout, so the layout must use that class for
   * pk_progress_parent_ll.
   */
  @NonNull
  public final ConstraintLayout pkProgressParentLl;

  @NonNull
  public final ImageView pkProgressSpaceIv;

  @NonNull
  public final LinearLayout pkRedAvatarLl;

  @NonNull
  public final RoundedImageView pkRedAvatarOne;

  @NonNull
  public final RoundedImageView pkRedAvatarThree;

  @NonNull
  public final RoundedImageView pkRedAvatarTwo;

  @NonNull
  public final TypeFontTextView pkRedHeartScoreTxt;

  @NonNull
  public final View pkRedProgressV;

  @NonNull
  public final TextView pkTimeTv;

  /**
   * Filled from the voice_room_pk_ing_iv id, so the field name does not match the id it comes
   * from.
   */
  @NonNull
  public final ImageView pridaTecIngIv;

  /**
   * Parameters follow field declaration order, with each avatar trio ordered one, three, two; the
   * six RoundedImageView arguments share a type, so a call that reorders them still compiles and
   * silently swaps avatars.
   */
  public PkMiniFoldBinding(@NonNull LinearLayout rootView, @NonNull TextView expandTv,
      @NonNull LinearLayoutCompat pkBlueAvatarLl, @NonNull RoundedImageView pkBlueAvatarOne,
      @NonNull RoundedImageView pkBlueAvatarThree, @NonNull RoundedImageView pkBlueAvatarTwo,
      @NonNull TypeFontTextView pkBlueHeartScoreTxt, @NonNull View pkBlueProgressV,
      @NonNull ConstraintLayout pkProgressParentLl, @NonNull ImageView pkProgressSpaceIv,
      @NonNull LinearLayout pkRedAvatarLl, @NonNull RoundedImageView pkRedAvatarOne,
      @NonNull RoundedImageView pkRedAvatarThree, @NonNull RoundedImageView pkRedAvatarTwo,
      @NonNull TypeFontTextView pkRedHeartScoreTxt, @NonNull View pkRedProgressV,
      @NonNull TextView pkTimeTv, @NonNull ImageView pridaTecIngIv) {
    this.rootView = rootView;
    this.expandTv = expandTv;
    this.pkBlueAvatarLl = pkBlueAvatarLl;
    this.pkBlueAvatarOne = pkBlueAvatarOne;
    this.pkBlueAvatarThree = pkBlueAvatarThree;
    this.pkBlueAvatarTwo = pkBlueAvatarTwo;
    this.pkBlueHeartScoreTxt = pkBlueHeartScoreTxt;
    this.pkBlueProgressV = pkBlueProgressV;
    this.pkProgressParentLl = pkProgressParentLl;
    this.pkProgressSpaceIv = pkProgressSpaceIv;
    this.pkRedAvatarLl = pkRedAvatarLl;
    this.pkRedAvatarOne = pkRedAvatarOne;
    this.pkRedAvatarThree = pkRedAvatarThree;
    this.pkRedAvatarTwo = pkRedAvatarTwo;
    this.pkRedHeartScoreTxt = pkRedHeartScoreTxt;
    this.pkRedProgressV = pkRedProgressV;
    this.pkTimeTv = pkTimeTv;
    this.pridaTecIngIv = pridaTecIngIv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkMiniFoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkMiniFoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only supplies layout params, and attaching is left
    // to addView below.
    View root = inflater.inflate(R.layout.layout_voice_room_pk_mini_flod, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkMiniFoldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The break target after a failed lookup; id then names the first of the seventeen ids, in the
    // order written, whose lookup gave null.
    missingId: {
      id = R.id.expand_tv;
      TextView expandTv = (TextView) ChildFinder.find(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_ll;
      LinearLayoutCompat pkBlueAvatarLl = (LinearLayoutCompat) ChildFinder.find(rootView, id);
      if (pkBlueAvatarLl == null) {
        break missingId;
      }

      // Avatars are fetched one, three, two; if pk_blue_avatar_three is missing, the exception
      // names it and pk_blue_avatar_two is never checked, even when it is missing too.
      id = R.id.pk_blue_avatar_one;
      RoundedImageView pkBlueAvatarOne = (RoundedImageView) ChildFinder.find(rootView, id);
      if (pkBlueAvatarOne == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_three;
      RoundedImageView pkBlueAvatarThree = (RoundedImageView) ChildFinder.find(rootView, id);
      if (pkBlueAvatarThree == null) {
        break missingId;
      }

      id = R.id.pk_blue_avatar_two;
      RoundedImageView pkBlueAvatarTwo = (RoundedImageView) ChildFinder.find(rootView, id);
      if (pkBlueAvatarTwo == null) {
        break missingId;
      }

      id = R.id.pkBlueHeartScoreTxt;
      TypeFontTextView pkBlueHeartScoreTxt = (TypeFontTextView) ChildFinder.find(rootView, id);
      if (pkBlueHeartScoreTxt == null) {
        break missingId;
      }

      id = R.id.pkBlueProgressV;
      // No cast, matching the View field; only a null result stops binding here.
      View pkBlueProgressV = ChildFinder.find(rootView, id);
      if (pkBlueProgressV == null) {
        break missingId;
      }

      id = R.id.pk_progress_parent_ll;
      ConstraintLayout pkProgressParentLl = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (pkProgressParentLl == null) {
        break missingId;
      }

      id = R.id.pk_progress_space_iv;
      ImageView pkProgressSpaceIv = (ImageView) ChildFinder.find(rootView, id);
      if (pkProgressSpaceIv == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_ll;
      LinearLayout pkRedAvatarLl = (LinearLayout) ChildFinder.find(rootView, id);
      if (pkRedAvatarLl == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_one;
      RoundedImageView pkRedAvatarOne = (RoundedImageView) ChildFinder.find(rootView, id);
      if (pkRedAvatarOne == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_three;
      RoundedImageView pkRedAvatarThree = (RoundedImageView) ChildFinder.find(rootView, id);
      if (pkRedAvatarThree == null) {
        break missingId;
      }

      id = R.id.pk_red_avatar_two;
      RoundedImageView pkRedAvatarTwo = (RoundedImageView) ChildFinder.find(rootView, id);
      if (pkRedAvatarTwo == null) {
        break missingId;
      }

      // The red group is looked up after the whole blue group and the shared progress views, so
      // with both score texts missing only pkBlueHeartScoreTxt is reported.
      id = R.id.pkRedHeartScoreTxt;
      TypeFontTextView pkRedHeartScoreTxt = (TypeFontTextView) ChildFinder.find(rootView, id);
      if (pkRedHeartScoreTxt == null) {
        break missingId;
      }

      id = R.id.pkRedProgressV;
      View pkRedProgressV = ChildFinder.find(rootView, id);
      if (pkRedProgressV == null) {
        break missingId;
      }

      id = R.id.pk_time_tv;
      TextView pkTimeTv = (TextView) ChildFinder.find(rootView, id);
      if (pkTimeTv == null) {
        break missingId;
      }

      id = R.id.voice_room_pk_ing_iv;
      // The last lookup; if it fails, all sixteen earlier children were found.
      ImageView pridaTecIngIv = (ImageView) ChildFinder.find(rootView, id);
      if (pridaTecIngIv == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after every child is found, so a root of
      // another class fails with ClassCastException, not the missing-view message.
      return new PkMiniFoldBinding((LinearLayout) rootView, expandTv, pkBlueAvatarLl,
          pkBlueAvatarOne, pkBlueAvatarThree, pkBlueAvatarTwo, pkBlueHeartScoreTxt, pkBlueProgressV,
          pkProgressParentLl, pkProgressSpaceIv, pkRedAvatarLl, pkRedAvatarOne, pkRedAvatarThree,
          pkRedAvatarTwo, pkRedHeartScoreTxt, pkRedProgressV, pkTimeTv, pridaTecIngIv);
    }
    // getResourceName turns the id left over from the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
