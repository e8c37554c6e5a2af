/*
 * Wraps the name-verification layout so its child views are reachable as typed fields. inflate
 * creates the view tree from the layout resource, optionally adds it to a parent, and hands it to
 * bind. bind looks up each required child by id in a fixed order and builds the instance only when
 * all of them are found; otherwise it throws, naming the first id that was absent. Once built, the
 * instance only holds final references and does no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import tv.TitleBarBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNameVerifyBinding {
  /**
   * Top view of the inflated tree, taken from the view passed to bind and cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included title bar rather than the raw view, built from the
   * view found under include_title_bar.
   */
  @NonNull
  public final TitleBarBinding includeTitleBar;

  @NonNull
  public final TextView playVerifyHintTv;

  @NonNull
  public final TextView playVerifyTv;

  @NonNull
  public final TextView verifyHintTv;

  @NonNull
  public final EditText verifyIdNumberEt;

  @NonNull
  public final TextView verifyIdNumberTv;

  @NonNull
  public final EditText verifyNameEt;

  @NonNull
  public final TextView verifyNameTv;

  @NonNull
  public final View verifyView;

  /**
   * Stores the given views as they are; bind calls this only with views it has already checked for
   * null.
   */
  public ActivityNameVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarBinding includeTitleBar, @NonNull TextView playVerifyHintTv,
      @NonNull TextView playVerifyTv, @NonNull TextView verifyHintTv,
      @NonNull EditText verifyIdNumberEt, @NonNull TextView verifyIdNumberTv,
      @NonNull EditText verifyNameEt, @NonNull TextView verifyNameTv, @NonNull View verifyView) {
    this.rootView = rootView;
    this.includeTitleBar = includeTitleBar;
    this.playVerifyHintTv = playVerifyHintTv;
    this.playVerifyTv = playVerifyTv;
    this.verifyHintTv = verifyHintTv;
    this.verifyIdNumberEt = verifyIdNumberEt;
    this.verifyIdNumberTv = verifyIdNumberTv;
    this.verifyNameEt = verifyNameEt;
    this.verifyNameTv = verifyNameTv;
    this.verifyView = verifyView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent, so the root gets no parent-derived layout params and
   * is not attached.
   */
  @NonNull
  public static ActivityNameVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNameVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // the inflater from attaching, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_name_verify, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNameVerifyBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, on a break, it still holds the id of the view that was not
    // found.
    int id;
    // Labelled block: any missing view breaks out to the error path after it, and reaching the
    // return means all nine children were found.
    missingId: {
      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The included title bar view becomes its own binding right after its null check, before the
      // remaining lookups run.
      TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.play_verify_hint_tv;
      // Casts assume the layout declares this id with a compatible view type; a different type
      // fails here with a ClassCastException rather than reaching the missing-id path.
      TextView playVerifyHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playVerifyHintTv == null) {
        break missingId;
      }

      id = R.id.play_verify_tv;
      TextView playVerifyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (playVerifyTv == null) {
        break missingId;
      }

      id = R.id.verify_hint_tv;
      TextView verifyHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyHintTv == null) {
        break missingId;
      }

      id = R.id.verify_id_number_et;
      EditText verifyIdNumberEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (verifyIdNumberEt == null) {
        break missingId;
      }

      id = R.id.verify_id_number_tv;
      TextView verifyIdNumberTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyIdNumberTv == null) {
        break missingId;
      }

      id = R.id.verify_name_et;
      EditText verifyNameEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (verifyNameEt == null) {
        break missingId;
      }

      id = R.id.verify_name_tv;
      TextView verifyNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyNameTv == null) {
        break missingId;
      }

      id = R.id.verify_view;
      View verifyView = ViewBindings.findChildViewById(rootView, id);
      if (verifyView == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout, so binding a tree with a differently typed root
      // fails here.
      return new ActivityNameVerifyBinding((ConstraintLayout) rootView, binding_includeTitleBar,
          playVerifyHintTv, playVerifyTv, verifyHintTv, verifyIdNumberEt, verifyIdNumberTv,
          verifyNameEt, verifyNameTv, verifyView);
    }
    // Turns the numeric id into its full resource name; for example, if verify_hint_tv is absent
    // the lookups stop at the fourth check and the message ends with <package>:id/verify_hint_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
