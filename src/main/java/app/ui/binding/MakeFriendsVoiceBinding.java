/*
 * Exposes the views of a voice recording screen as typed final fields, whether inflated from
 * activity_make_friends_voice or supplied by the caller. inflate builds the view tree and hands it
 * to bind. bind first casts the root to ConstraintLayout, then looks up each child in order
 * through ChildFinder.find, binding the included title bar as a nested TitleBarBinding. The first
 * null lookup leaves a labelled block and throws a NullPointerException naming that id, so a
 * binding returned by bind has no null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;

import com.airbnb.lottie.LottieAnimationView;

import tv.TitleBarBinding;

import app.ui.binding.ChildFinder;

/** MakeFriendsVoiceBinding binds the root view in activity_make_friends_voice.xml. */
public final class MakeFriendsVoiceBinding {

  /**
   * Same object as rootLayout, because bind passes the cast root for both parameters.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout clHintView;

  public final ConstraintLayout clTranscribe;

  public final ConstraintLayout clVoicePlay;

  /**
   * A ConstraintLayout Group, a helper view whose visibility setting applies to the views it
   * references in the layout.
   */
  public final Group groupRetryAndSave;

  /**
   * Not a view but a nested binding, built by TitleBarBinding.bind from the view found under the
   * include id.
   */
  public final TitleBarBinding includeTitleBar;

  public final ImageView ivAction;

  public final ImageView ivDuration;

  public final ImageView ivIconVoiceBlack;

  /**
   * bind casts to LottieAnimationView, so a plain ImageView under this id would throw
   * ClassCastException.
   */
  public final LottieAnimationView ivIconVoiceRecordLeft;

  public final LottieAnimationView ivIconVoiceRecordRight;

  public final ImageView ivImgSyh;

  public final ImageView ivRetry;

  public final ImageView ivSave;

  public final TextView tvDelete;

  /**
   * A Chronometer, like tvRecordVoice, so both can show a running time as well as text.
   */
  public final Chronometer tvDuration;

  public final TextView tvOk;

  public final TextView tvRandomText;

  public final Chronometer tvRecordVoice;

  public final TextView tvStatus;

  public final TextView tvVoiceHint;

  public final TextView tvVoicePlay;

  public final TextView tvVoiceRerecording;

  public final TextView tvVoiceText;

  public final View viewLine;

  /**
   * Stores each argument as given, without null checks. root and rootLayout are separate
   * parameters even though bind supplies the same view for both.
   */
  public MakeFriendsVoiceBinding(ConstraintLayout root, ConstraintLayout rootLayout,
      ConstraintLayout clHintView, ConstraintLayout clTranscribe, ConstraintLayout clVoicePlay,
      Group groupRetryAndSave, TitleBarBinding includeTitleBar, ImageView ivAction,
      ImageView ivDuration, ImageView ivIconVoiceBlack, LottieAnimationView ivIconVoiceRecordLeft,
      LottieAnimationView ivIconVoiceRecordRight, ImageView ivImgSyh, ImageView ivRetry,
      ImageView ivSave, TextView tvDelete, Chronometer tvDuration, TextView tvOk,
      TextView tvRandomText, Chronometer tvRecordVoice, TextView tvStatus, TextView tvVoiceHint,
      TextView tvVoicePlay, TextView tvVoiceRerecording, TextView tvVoiceText, View viewLine) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.clHintView = clHintView;
    this.clTranscribe = clTranscribe;
    this.clVoicePlay = clVoicePlay;
    this.groupRetryAndSave = groupRetryAndSave;
    this.includeTitleBar = includeTitleBar;
    this.ivAction = ivAction;
    this.ivDuration = ivDuration;
    this.ivIconVoiceBlack = ivIconVoiceBlack;
    this.ivIconVoiceRecordLeft = ivIconVoiceRecordLeft;
    this.ivIconVoiceRecordRight = ivIconVoiceRecordRight;
    this.ivImgSyh = ivImgSyh;
    this.ivRetry = ivRetry;
    this.ivSave = ivSave;
    this.tvDelete = tvDelete;
    this.tvDuration = tvDuration;
    this.tvOk = tvOk;
    this.tvRandomText = tvRandomText;
    this.tvRecordVoice = tvRecordVoice;
    this.tvStatus = tvStatus;
    this.tvVoiceHint = tvVoiceHint;
    this.tvVoicePlay = tvVoicePlay;
    this.tvVoiceRerecording = tvVoiceRerecording;
    this.tvVoiceText = tvVoiceText;
    this.viewLine = viewLine;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so root layout attributes that need a parent's params are not applied
   * and nothing is attached.
   */
  public static MakeFriendsVoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MakeFriendsVoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the only place attachment
    // happens, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_make_friends_voice, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root holding every listed id. Returns a fully populated binding or
   * throws.
   */
  public static MakeFriendsVoiceBinding bind(View rootView) {
    int id;
    // Each lookup records its id first, so a missing view can be reported by resource name.
    missingId:
    {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // at once rather than after the child searches.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.cl_hint_view;
      ConstraintLayout clHintView = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (clHintView == null) {
        break missingId;
      }

      id = R.id.cl_transcribe;
      ConstraintLayout clTranscribe = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (clTranscribe == null) {
        break missingId;
      }

      id = R.id.cl_voice_play;
      ConstraintLayout clVoicePlay = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (clVoicePlay == null) {
        break missingId;
      }

      id = R.id.group_retry_and_save;
      Group groupRetryAndSave = (Group) ChildFinder.find(rootView, id);
      if (groupRetryAndSave == null) {
        break missingId;
      }

      // The view found under this id is treated as the root of the title bar layout and passed
      // whole to TitleBarBinding.bind.
      id = R.id.include_title_bar;
      View includeTitleBar = ChildFinder.find(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so any exception from the nested bind surfaces before
      // the remaining lookups are tried.
      TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.iv_action;
      ImageView ivAction = (ImageView) ChildFinder.find(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_duration;
      ImageView ivDuration = (ImageView) ChildFinder.find(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_black;
      ImageView ivIconVoiceBlack = (ImageView) ChildFinder.find(rootView, id);
      if (ivIconVoiceBlack == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_record_left;
      LottieAnimationView ivIconVoiceRecordLeft = (LottieAnimationView) ChildFinder.find(rootView, id);
      if (ivIconVoiceRecordLeft == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_record_right;
      LottieAnimationView ivIconVoiceRecordRight = (LottieAnimationView) ChildFinder.find(rootView, id);
      if (ivIconVoiceRecordRight == null) {
        break missingId;
      }

      id = R.id.iv_img_syh;
      ImageView ivImgSyh = (ImageView) ChildFinder.find(rootView, id);
      if (ivImgSyh == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = (ImageView) ChildFinder.find(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = (ImageView) ChildFinder.find(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = (TextView) ChildFinder.find(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      Chronometer tvDuration = (Chronometer) ChildFinder.find(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) ChildFinder.find(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_random_text;
      TextView tvRandomText = (TextView) ChildFinder.find(rootView, id);
      if (tvRandomText == null) {
        break missingId;
      }

      id = R.id.tv_record_voice;
      Chronometer tvRecordVoice = (Chronometer) ChildFinder.find(rootView, id);
      if (tvRecordVoice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ChildFinder.find(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint;
      TextView tvVoiceHint = (TextView) ChildFinder.find(rootView, id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      id = R.id.tv_voice_play;
      TextView tvVoicePlay = (TextView) ChildFinder.find(rootView, id);
      if (tvVoicePlay == null) {
        break missingId;
      }

      id = R.id.tv_voice_rerecording;
      TextView tvVoiceRerecording = (TextView) ChildFinder.find(rootView, id);
      if (tvVoiceRerecording == null) {
        break missingId;
      }

      // Example: if every earlier lookup succeeds and this one returns null, id is tv_voice_text
      // at the break and that name appears in the message.
      id = R.id.tv_voice_text;
      TextView tvVoiceText = (TextView) ChildFinder.find(rootView, id);
      if (tvVoiceText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ChildFinder.find(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootLayout fills both the root and rootLayout parameters, so getRoot and the rootLayout
      // field return the same ConstraintLayout.
      return new MakeFriendsVoiceBinding(rootLayout, rootLayout, clHintView,
          clTranscribe, clVoicePlay, groupRetryAndSave, binding_includeTitleBar, ivAction,
          ivDuration, ivIconVoiceBlack, ivIconVoiceRecordLeft, ivIconVoiceRecordRight, ivImgSyh,
          ivRetry, ivSave, tvDelete, tvDuration, tvOk, tvRandomText, tvRecordVoice, tvStatus,
          tvVoiceHint, tvVoicePlay, tvVoiceRerecording, tvVoiceText, viewLine);
    }
    // Reached only through a break. getResourceName expands the integer id held at that moment
    // into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor is never called on this path, so no partly built binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
