/*
 * Binds the fragment_message layout, which has a ConstraintLayout root, to seven typed child
 * views, including a ViewPager and a MagicIndicator. inflate builds the tree and delegates to
 * bind. bind looks each child up by ID in field order, casts it to its declared type, and builds
 * the holder only once all are found. The first missing child ends the lookup with a
 * NullPointerException carrying that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.module.main.BottomTabImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.ui.binding.ChildFinder;

public final class MessageFragmentBinding {
  public final ConstraintLayout rootView;

  public final BottomTabImageView bgIv;

  public final FrameLayout flTopView;

  public final MagicIndicator indicator;

  public final View lineView;

  public final ConstraintLayout titleBar;

  public final ViewPager viewPager;

  public final View viewStatusBar;

  public MessageFragmentBinding(ConstraintLayout rootView, BottomTabImageView bgIv,
      FrameLayout flTopView, MagicIndicator indicator, View lineView,
      ConstraintLayout titleBar, ViewPager viewPager, View viewStatusBar) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.flTopView = flTopView;
    this.indicator = indicator;
    this.lineView = lineView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MessageFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind expects. Attaching is done
    // separately with addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageFragmentBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported
    int id;
    // id is updated before each lookup so that, after a break, the throw reports the child just
    // searched for. For example, a missing view_pager leaves id as R.id.view_pager, with bg_iv
    // through title_bar already found and view_status_bar never checked.
    missingId: {
      id = R.id.bg_iv;
      // A view with this ID but of a different class makes the cast throw ClassCastException
      // rather than the missing-view exception.
      BottomTabImageView bgIv = (BottomTabImageView) ChildFinder.findChildView(rootView, R.id.bg_iv);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.fl_top_view;
      FrameLayout flTopView = (FrameLayout) ChildFinder.findChildView(rootView, R.id.fl_top_view);
      if (flTopView == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) ChildFinder.findChildView(rootView, R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.line_view;
      // lineView and viewStatusBar stay plain Views, so only their presence is checked.
      View lineView = ChildFinder.findChildView(rootView, R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ChildFinder.findChildView(rootView, R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ChildFinder.findChildView(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ChildFinder.findChildView(rootView, R.id.view_status_bar);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of the wrong type is only reported once
      // every child has been found.
      return new MessageFragmentBinding((ConstraintLayout) rootView, bgIv, flTopView, indicator,
          lineView, titleBar, viewPager, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
