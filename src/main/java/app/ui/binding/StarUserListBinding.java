/*
 * Inflates the activity_star_user_list layout, or wraps one that already exists, and exposes its
 * ConstraintLayout root, a MagicIndicator, a ViewPager and a nested TitleBarBinding. bind finds
 * the included title bar first and binds it through TitleBarBinding.bind, then finds the indicator
 * and the pager, throwing with the id's name on the first lookup that returns null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.TitleBarBinding;

import app.ui.binding.ChildFinder;

public final class StarUserListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Holds a nested binding, not a view; bind builds it from the view found under
   * include_title_bar.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order differs from field order, with titleBar before indicator, but the argument
   * types all differ, so a mixed-up call does not compile.
   */
  public StarUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBinding titleBar, @NonNull MagicIndicator indicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true, a non-null parent is required for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_star_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarUserListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_title_bar;
      // Kept as an uncast View because it is handed straight to the nested bind.
      View titleBar = ChildFinder.find(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested bind runs before indicator and view_pager are checked; any exception it throws
      // propagates from here unchanged, not as this method's missing-view message.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) ChildFinder.find(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ChildFinder.find(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root class surfaces as
      // ClassCastException.
      return new StarUserListBinding((ConstraintLayout) rootView, binding_titleBar, indicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
