/*
 * Wraps the views of the add_voice_dialog layout so callers reach each one through a typed final
 * field instead of repeated lookups. Both inflate overloads create the layout and hand its root to
 * bind. bind finds every required child in a fixed order and throws, naming the first one that is
 * absent; otherwise it builds the object with the root cast to ConstraintLayout. The fields are
 * set once in the constructor and never change, so a binding stays tied to the one view tree it
 * was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class AddVoiceDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout, so those views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupRetryAndSave;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final LottieAnimationView ivIconVoiceRecordLeft;

  @NonNull
  public final LottieAnimationView ivIconVoiceRecordRight;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivSave;

  /**
   * Holds a Chronometer rather than a plain TextView despite the tv prefix, so timing calls such
   * as start and stop are available on it.
   */
  @NonNull
  public final Chronometer tvDuration;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stores the given views as they are, with no null or type checks; bind is the path that makes
   * sure each one was actually found.
   */
  public AddVoiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupRetryAndSave, @NonNull ImageView ivAction, @NonNull ImageView ivClose,
      @NonNull ImageView ivDuration, @NonNull LottieAnimationView ivIconVoiceRecordLeft,
      @NonNull LottieAnimationView ivIconVoiceRecordRight, @NonNull ImageView ivRetry,
      @NonNull ImageView ivSave, @NonNull Chronometer tvDuration, @NonNull TextView tvHintTitle,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.groupRetryAndSave = groupRetryAndSave;
    this.ivAction = ivAction;
    this.ivClose = ivClose;
    this.ivDuration = ivDuration;
    this.ivIconVoiceRecordLeft = ivIconVoiceRecordLeft;
    this.ivIconVoiceRecordRight = ivIconVoiceRecordRight;
    this.ivRetry = ivRetry;
    this.ivSave = ivSave;
    this.tvDuration = tvDuration;
    this.tvHintTitle = tvHintTitle;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddVoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that container without
    // attaching the root; attaching happens separately below, and only when asked for.
    View root = inflater.inflate(R.layout.add_voice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVoiceDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Leaving this block by break skips the successful return and falls through to the error path,
    // with id still holding the id that failed. For example, if iv_close is absent, the lookups
    // after it never run and the message names iv_close.
    missingId: {
      id = R.id.group_retry_and_save;
      Group groupRetryAndSave = ViewBindings.findChildViewById(rootView, id);
      if (groupRetryAndSave == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_duration;
      ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_record_left;
      LottieAnimationView ivIconVoiceRecordLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVoiceRecordLeft == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_record_right;
      LottieAnimationView ivIconVoiceRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIconVoiceRecordRight == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      Chronometer tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view error.
      return new AddVoiceDialogBinding((ConstraintLayout) rootView, groupRetryAndSave, ivAction,
          ivClose, ivDuration, ivIconVoiceRecordLeft, ivIconVoiceRecordRight, ivRetry, ivSave,
          tvDuration, tvHintTitle, tvStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
