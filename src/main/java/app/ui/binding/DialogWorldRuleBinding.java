/*
 * Binds the dialog_world_rule layout: a FrameLayout root holding a TypeFontTextView, a
 * NestedScrollView, two TextViews and a plain View, each found by id. inflate builds the tree and
 * hands it to bind. bind checks the five children in a fixed order and stops at the first one that
 * is absent, then throws an exception naming its id. If all five are present, it casts the root
 * and returns a binding that holds all of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.TypeFontTextView;

import app.ui.binding.ChildFinder;

public final class DialogWorldRuleBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TypeFontTextView confirmText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  public DialogWorldRuleBinding(@NonNull FrameLayout rootView,
      @NonNull TypeFontTextView confirmText, @NonNull NestedScrollView scrollView,
      @NonNull TextView descText, @NonNull TextView titleText, @NonNull View divider) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.scrollView = scrollView;
    this.descText = descText;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWorldRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWorldRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_world_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWorldRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.world_rule_confirm_txt;
      // Casting a null result is legal in Java, so a missing view reaches the null check below. A
      // view of another class under this id throws ClassCastException instead.
      TypeFontTextView confirmText = (TypeFontTextView) ChildFinder.findChildView(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.world_rule_desc_nsv;
      // The scroll view and the description text are looked up separately from the root, and each
      // lookup is checked on its own. A binding therefore exists only when both ids are present.
      NestedScrollView scrollView = (NestedScrollView) ChildFinder.findChildView(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.world_rule_desc_txt;
      TextView descText = (TextView) ChildFinder.findChildView(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.world_rule_title_txt;
      TextView titleText = (TextView) ChildFinder.findChildView(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.world_rule_v;
      // The divider is kept as a plain View, so there is no cast, and only its presence is
      // required.
      View divider = ChildFinder.findChildView(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only at this point, after every child lookup has
      // succeeded.
      return new DialogWorldRuleBinding((FrameLayout) rootView, confirmText, scrollView, descText,
          titleText, divider);
    }
    // id holds the world_rule id whose lookup returned null, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
