/*
 * Wraps the views of the phone-binding screen layout in one object of final fields, so callers
 * reach each child without their own lookups. Either inflate overload creates the layout and hands
 * its root to bind. bind resolves ten required children in a fixed order and builds the nested
 * title-bar binding from the included view along the way. The first child that comes back null
 * stops the chain and raises an error naming its resource id, so a binding object exists only when
 * every child was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import tv.TitleBarBinding;

import app.ui.binding.ChildFinder;

public final class ActivityBindPhoneBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout, and returned unchanged by getRoot.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout bindPhoneLayout;

  public final ConstraintLayout countryCodeLayout;

  public final EditText codeInput;

  public final EditText phoneInput;

  public final TextView hintText;

  /**
   * Binding of the included title-bar view, not a view itself; it is created only after that view
   * was found non-null.
   */
  public final TitleBarBinding titleBar;

  public final View lineView;

  public final LoadingView loadingView;

  public final TextView bindText;

  public final TextView codeText;

  public ActivityBindPhoneBinding(ConstraintLayout rootView,
      ConstraintLayout bindPhoneLayout, ConstraintLayout countryCodeLayout,
      EditText codeInput, EditText phoneInput, TextView hintText,
      TitleBarBinding titleBar, View lineView, LoadingView loadingView,
      TextView bindText, TextView codeText) {
    this.rootView = rootView;
    this.bindPhoneLayout = bindPhoneLayout;
    this.countryCodeLayout = countryCodeLayout;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.hintText = hintText;
    this.titleBar = titleBar;
    this.lineView = lineView;
    this.loadingView = loadingView;
    this.bindText = bindText;
    this.codeText = codeText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no layout params from a
   * container.
   */
  public static ActivityBindPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBindPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done by hand below so the returned view is the layout root. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBindPhoneBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id set to
    // the first missing child; e.g. if etCode is absent, the message names etCode and the later
    // ids are never tried.
    missingId: {
      id = R.id.bindPhoneCl;
      ConstraintLayout bindPhoneLayout = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (bindPhoneLayout == null) {
        break missingId;
      }

      id = R.id.csCode;
      ConstraintLayout countryCodeLayout = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (countryCodeLayout == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText codeInput = (EditText) ChildFinder.find(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText phoneInput = (EditText) ChildFinder.find(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.hintTxt;
      TextView hintText = (TextView) ChildFinder.find(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.includeTitleBar;
      View includeTitleBar = ChildFinder.find(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      TitleBarBinding titleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.lineView;
      View lineView = ChildFinder.find(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ChildFinder.find(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      TextView bindText = (TextView) ChildFinder.find(rootView, id);
      if (bindText == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView codeText = (TextView) ChildFinder.find(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, bindPhoneLayout,
          countryCodeLayout, codeInput, phoneInput, hintText, titleBar, lineView, loadingView,
          bindText, codeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
