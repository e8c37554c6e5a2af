/*
 * Binds the dialog_open_room_guard layout: a ConstraintLayout root with an indicator view, a
 * LinearLayout and a ViewPager. inflate builds the layout and passes the root to bind. bind
 * resolves the three children in order and throws on the first one missing, naming its id. Only a
 * complete set yields a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class OpenGuardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This class only stores a reference to the indicator. It does not connect the indicator to
   * viewPager.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final ViewPager viewPager;

  public OpenGuardBinding(@NonNull ConstraintLayout rootView, @NonNull MagicIndicator indicator,
      @NonNull LinearLayout indicatorLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenGuardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenGuardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. Attachment happens next, so the inflated root, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_open_room_guard, parent, false);
    // attachToParent may be true only when parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenGuardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookups follow constructor order. If both the indicator and its layout are missing,
      // only open_guard_indicator is reported.
      id = R.id.open_guard_indicator;
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.open_guard_indicator_ll;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.open_guard_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all three children are found.
      return new OpenGuardBinding((ConstraintLayout) rootView, indicator, indicatorLayout,
          viewPager);
    }
    // id names the lookup that failed. For example, if the ViewPager alone is absent, the message
    // carries open_guard_view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
