/*
 * Binds a profile fragment layout whose root is a NestedScrollView. inflate produces the tree, and
 * bind collects fifteen children into final fields before it casts the root. These children are
 * frames, constraint blocks, TypeFontTextView labels, two detail texts, an honor level row and a
 * gift wall RecyclerView. bind never returns a partial binding: it either fills every field or
 * throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class FragmentUserProfileBinding {
  /**
   * The scroll container at the top of the tree, returned by getRoot.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout jalveVelCl;

  @NonNull
  public final FrameLayout jalveVelFl;

  @NonNull
  public final TypeFontTextView jalveVelTxt;

  @NonNull
  public final TextView giftGroupNumberTxt;

  @NonNull
  public final TypeFontTextView giftGroupTxt;

  @NonNull
  public final RecyclerView giftGroupWallRv;

  @NonNull
  public final FrameLayout prinoLiaFl;

  @NonNull
  public final FrameLayout gloryHallFl;

  @NonNull
  public final FrameLayout highlightTimeHallFl;

  @NonNull
  public final LinearLayout honorLevelLl;

  @NonNull
  public final ConstraintLayout dorvoLiaCl;

  @NonNull
  public final FrameLayout dorvoLiaFl;

  @NonNull
  public final TypeFontTextView dorvoLiaTxt;

  @NonNull
  public final TextView tvJalveVelDetail;

  @NonNull
  public final TextView tvDorvoLiaDetail;

  /**
   * Takes sixteen views in field order, the root then the fifteen children, matching the argument
   * list in bind. Two arguments of the same type swapped in a call would still compile but land in
   * the wrong fields.
   */
  public FragmentUserProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout jalveVelCl, @NonNull FrameLayout jalveVelFl,
      @NonNull TypeFontTextView jalveVelTxt, @NonNull TextView giftGroupNumberTxt,
      @NonNull TypeFontTextView giftGroupTxt, @NonNull RecyclerView giftGroupWallRv,
      @NonNull FrameLayout prinoLiaFl, @NonNull FrameLayout gloryHallFl,
      @NonNull FrameLayout highlightTimeHallFl, @NonNull LinearLayout honorLevelLl,
      @NonNull ConstraintLayout dorvoLiaCl, @NonNull FrameLayout dorvoLiaFl,
      @NonNull TypeFontTextView dorvoLiaTxt, @NonNull TextView tvJalveVelDetail,
      @NonNull TextView tvDorvoLiaDetail) {
    this.rootView = rootView;
    this.jalveVelCl = jalveVelCl;
    this.jalveVelFl = jalveVelFl;
    this.jalveVelTxt = jalveVelTxt;
    this.giftGroupNumberTxt = giftGroupNumberTxt;
    this.giftGroupTxt = giftGroupTxt;
    this.giftGroupWallRv = giftGroupWallRv;
    this.prinoLiaFl = prinoLiaFl;
    this.gloryHallFl = gloryHallFl;
    this.highlightTimeHallFl = highlightTimeHallFl;
    this.honorLevelLl = honorLevelLl;
    this.dorvoLiaCl = dorvoLiaCl;
    this.dorvoLiaFl = dorvoLiaFl;
    this.dorvoLiaTxt = dorvoLiaTxt;
    this.tvJalveVelDetail = tvJalveVelDetail;
    this.tvDorvoLiaDetail = tvDorvoLiaDetail;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument form is not used; this passes null and false so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the return value, while a given parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookup order fixes which id gets reported. If both jalveVelTxt and dorvoLiaTxt are
      // missing, the error names jalveVelTxt because the search stops at the first failure.
      id = R.id.jalveVelCl;
      ConstraintLayout jalveVelCl = ViewBindings.findChildViewById(rootView, id);
      if (jalveVelCl == null) {
        break missingId;
      }

      id = R.id.jalveVelFl;
      FrameLayout jalveVelFl = ViewBindings.findChildViewById(rootView, id);
      if (jalveVelFl == null) {
        break missingId;
      }

      id = R.id.jalveVelTxt;
      TypeFontTextView jalveVelTxt = ViewBindings.findChildViewById(rootView, id);
      if (jalveVelTxt == null) {
        break missingId;
      }

      id = R.id.giftGroupNumberTxt;
      TextView giftGroupNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftGroupNumberTxt == null) {
        break missingId;
      }

      id = R.id.giftGroupTxt;
      TypeFontTextView giftGroupTxt = ViewBindings.findChildViewById(rootView, id);
      if (giftGroupTxt == null) {
        break missingId;
      }

      id = R.id.giftGroupWallRv;
      RecyclerView giftGroupWallRv = ViewBindings.findChildViewById(rootView, id);
      if (giftGroupWallRv == null) {
        break missingId;
      }

      id = R.id.prinoLiaFl;
      FrameLayout prinoLiaFl = ViewBindings.findChildViewById(rootView, id);
      if (prinoLiaFl == null) {
        break missingId;
      }

      id = R.id.gloryHallFl;
      FrameLayout gloryHallFl = ViewBindings.findChildViewById(rootView, id);
      if (gloryHallFl == null) {
        break missingId;
      }

      id = R.id.highlightTimeHallFl;
      FrameLayout highlightTimeHallFl = ViewBindings.findChildViewById(rootView, id);
      if (highlightTimeHallFl == null) {
        break missingId;
      }

      id = R.id.honorLevelLl;
      LinearLayout honorLevelLl = ViewBindings.findChildViewById(rootView, id);
      if (honorLevelLl == null) {
        break missingId;
      }

      id = R.id.dorvoLiaCl;
      ConstraintLayout dorvoLiaCl = ViewBindings.findChildViewById(rootView, id);
      if (dorvoLiaCl == null) {
        break missingId;
      }

      id = R.id.dorvoLiaFl;
      FrameLayout dorvoLiaFl = ViewBindings.findChildViewById(rootView, id);
      if (dorvoLiaFl == null) {
        break missingId;
      }

      id = R.id.dorvoLiaTxt;
      TypeFontTextView dorvoLiaTxt = ViewBindings.findChildViewById(rootView, id);
      if (dorvoLiaTxt == null) {
        break missingId;
      }

      // The two detail texts are checked last, so a layout lacking only these passes thirteen
      // lookups before throwing.
      id = R.id.tvJalveVelDetail;
      TextView tvJalveVelDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvJalveVelDetail == null) {
        break missingId;
      }

      id = R.id.tvDorvoLiaDetail;
      TextView tvDorvoLiaDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDorvoLiaDetail == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs only after all fifteen lookups succeed, so a wrong root
      // type appears as a ClassCastException rather than a missing-id error.
      return new FragmentUserProfileBinding((NestedScrollView) rootView, jalveVelCl, jalveVelFl,
          jalveVelTxt, giftGroupNumberTxt, giftGroupTxt, giftGroupWallRv, prinoLiaFl, gloryHallFl,
          highlightTimeHallFl, honorLevelLl, dorvoLiaCl, dorvoLiaFl, dorvoLiaTxt,
          tvJalveVelDetail, tvDorvoLiaDetail);
    }
    // getResourceName yields package:id/entry, for example ending in id/tvDorvoLiaDetail when the
    // last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull promise on bind, inflate and
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
