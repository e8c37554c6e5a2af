/*
 * Holds a screen layout's ConstraintLayout root and twelve child views, built either from a fresh
 * inflation or from a view that already exists. Both inflate overloads end in bind, which fetches
 * each child by id in a fixed order, casts it, and throws on the first one that is absent, so a
 * returned holder has no null field. The one-argument inflate gives a detached root, and the
 * three-argument one can also attach it to a parent.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class CpSpeedDatingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout butLayout;

  @NonNull
  public final ImageView cpBackIv;

  /**
   * Filled from the cp_speed_dating_view_pager2 id, so searching the layout for the field name
   * will not find it.
   */
  @NonNull
  public final ViewPager2 cpTelriNexViewPager;

  @NonNull
  public final TextView cpTitleTv;

  @NonNull
  public final TextView femaleTv;

  @NonNull
  public final ImageView freeIv;

  /**
   * Filled from the giftLitStatusLl id; butLayout above is likewise filled from but_ll.
   */
  @NonNull
  public final LinearLayout giftLitStatusLayout;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final TextView maleTv;

  @NonNull
  public final TextView selectCpButTv;

  @NonNull
  public final ConstraintLayout titleBarCl;

  /**
   * Typed as a plain View because bind applies no cast to it, so a view of any class carrying
   * view_status_bar is accepted.
   */
  @NonNull
  public final View viewStatusBar;

  public CpSpeedDatingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout butLayout,
      @NonNull ImageView cpBackIv, @NonNull ViewPager2 cpTelriNexViewPager,
      @NonNull TextView cpTitleTv, @NonNull TextView femaleTv, @NonNull ImageView freeIv,
      @NonNull LinearLayout giftLitStatusLayout, @NonNull ConstraintLayout layoutCl,
      @NonNull TextView maleTv, @NonNull TextView selectCpButTv,
      @NonNull ConstraintLayout titleBarCl, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.butLayout = butLayout;
    this.cpBackIv = cpBackIv;
    this.cpTelriNexViewPager = cpTelriNexViewPager;
    this.cpTitleTv = cpTitleTv;
    this.femaleTv = femaleTv;
    this.freeIv = freeIv;
    this.giftLitStatusLayout = giftLitStatusLayout;
    this.layoutCl = layoutCl;
    this.maleTv = maleTv;
    this.selectCpButTv = selectCpButTv;
    this.titleBarCl = titleBarCl;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CpSpeedDatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CpSpeedDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false here; attaching happens separately through addView below.
    View root = inflater.inflate(R.layout.activity_cp_speed_dating, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CpSpeedDatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order written: if but_ll and cp_back_iv are found and
    // cp_speed_dating_view_pager2 is not, the break fires with id holding that third id, and the
    // nine later ids are never tried.
    missingId: {
      id = R.id.but_ll;
      LinearLayout butLayout = (LinearLayout) ChildFinder.find(rootView, id);
      if (butLayout == null) {
        break missingId;
      }

      id = R.id.cp_back_iv;
      ImageView cpBackIv = (ImageView) ChildFinder.find(rootView, id);
      if (cpBackIv == null) {
        break missingId;
      }

      id = R.id.cp_speed_dating_view_pager2;
      ViewPager2 cpTelriNexViewPager = (ViewPager2) ChildFinder.find(rootView, id);
      if (cpTelriNexViewPager == null) {
        break missingId;
      }

      id = R.id.cp_title_tv;
      TextView cpTitleTv = (TextView) ChildFinder.find(rootView, id);
      if (cpTitleTv == null) {
        break missingId;
      }

      id = R.id.female_tv;
      TextView femaleTv = (TextView) ChildFinder.find(rootView, id);
      if (femaleTv == null) {
        break missingId;
      }

      id = R.id.free_iv;
      ImageView freeIv = (ImageView) ChildFinder.find(rootView, id);
      if (freeIv == null) {
        break missingId;
      }

      id = R.id.giftLitStatusLl;
      LinearLayout giftLitStatusLayout = (LinearLayout) ChildFinder.find(rootView, id);
      if (giftLitStatusLayout == null) {
        break missingId;
      }

      // layout_cl comes from a lookup plus a cast like the other children, so a view with this id
      // must be a ConstraintLayout.
      id = R.id.layout_cl;
      ConstraintLayout layoutCl = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.male_tv;
      TextView maleTv = (TextView) ChildFinder.find(rootView, id);
      if (maleTv == null) {
        break missingId;
      }

      id = R.id.select_cp_but_tv;
      TextView selectCpButTv = (TextView) ChildFinder.find(rootView, id);
      if (selectCpButTv == null) {
        break missingId;
      }

      id = R.id.title_bar_cl;
      ConstraintLayout titleBarCl = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (titleBarCl == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // No cast here, matching the View type of the field.
      View viewStatusBar = ChildFinder.find(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed, so a root of the wrong class shows
      // up as ClassCastException, not as the missing-view error.
      return new CpSpeedDatingBinding((ConstraintLayout) rootView, butLayout, cpBackIv,
          cpTelriNexViewPager, cpTitleTv, femaleTv, freeIv, giftLitStatusLayout, layoutCl, maleTv,
          selectCpButTv, titleBarCl, viewStatusBar);
    }
    // Reached only through a break; the id recorded before it is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
