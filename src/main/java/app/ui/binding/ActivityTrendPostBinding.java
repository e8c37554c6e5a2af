/*
 * Binds the activity_trend_post layout to a holder of typed, final references to its child views,
 * so callers reach each view through a field instead of repeated lookups. Data flows one way:
 * inflate builds the view tree from the layout resource, may add it to a parent, then passes the
 * root to bind. bind looks up each child by its resource id and calls the constructor only if
 * every lookup succeeds. A missing child ends bind with an exception naming its id, so a binding
 * never exists with a null field. The binding holds no other state, and bind can be called again
 * on the same root to build a fresh holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.ChildFinder;

public final class ActivityTrendPostBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addTopicLl;

  @NonNull
  public final ConstraintLayout clTranscribe;

  /**
   * bind finds this field under R.id.tv_duration, an id that does not match the field name, so a
   * rename on either side must keep that lookup in step.
   */
  @NonNull
  public final Chronometer durationChronometer;

  @NonNull
  public final Group groupRetryAndSave;

  @NonNull
  public final ImageView ivAction;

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

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView photoIv;

  @NonNull
  public final LinearLayout recordingStyleLl;

  @NonNull
  public final NestedScrollView slView;

  @NonNull
  public final TextView textTopicTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ConstraintLayout titleBarCl;

  @NonNull
  public final ConstraintLayout toolCl;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ImageView topicCloseIv;

  @NonNull
  public final LinearLayout topicLl;

  @NonNull
  public final ImageView transcribeVoiceIv;

  @NonNull
  public final EditText trendContentEdit;

  @NonNull
  public final TextView trendCountHint;

  @NonNull
  public final TextView trendCountTxt;

  @NonNull
  public final RecyclerView trendImageRecyclerView;

  @NonNull
  public final TextView trendPostBackTv;

  @NonNull
  public final TextView trendPostTitleTv;

  @NonNull
  public final TextView trendPostTxt;

  /**
   * Typed as plain View, so bind accepts a view of any class under view_status_bar.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ImageView voiceCloseIv;

  @NonNull
  public final ImageView voicePlayIv;

  @NonNull
  public final LottieAnimationView voicePlayLott;

  /**
   * Fields are assigned by parameter name, so field order and parameter order may differ. Callers
   * must pass arguments in parameter order, and because many parameters share the ImageView or
   * TextView type, a swapped pair still compiles.
   */
  public ActivityTrendPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addTopicLl, @NonNull ConstraintLayout clTranscribe,
      @NonNull Group groupRetryAndSave,
      @NonNull ImageView ivAction, @NonNull ImageView ivDuration,
      @NonNull LottieAnimationView ivIconVoiceRecordLeft,
      @NonNull LottieAnimationView ivIconVoiceRecordRight, @NonNull ImageView ivRetry,
      @NonNull ImageView ivSave, @NonNull LoadingView loadingView, @NonNull ImageView photoIv,
      @NonNull LinearLayout recordingStyleLl, @NonNull NestedScrollView slView,
      @NonNull TextView textTopicTv, @NonNull TextView timeTv, @NonNull ConstraintLayout titleBarCl,
      @NonNull ConstraintLayout toolCl, @NonNull ImageView topicCloseIv, @NonNull LinearLayout topicLl,
      @NonNull ImageView transcribeVoiceIv, @NonNull EditText trendContentEdit,
      @NonNull TextView trendCountHint, @NonNull TextView trendCountTxt,
      @NonNull RecyclerView trendImageRecyclerView, @NonNull TextView trendPostBackTv,
      @NonNull TextView trendPostTitleTv, @NonNull TextView trendPostTxt, @NonNull TextView tvDelete,
      @NonNull Chronometer durationChronometer, @NonNull TextView tvOk,
      @NonNull TextView tvStatus, @NonNull View viewStatusBar,
      @NonNull ImageView voiceCloseIv, @NonNull ImageView voicePlayIv,
      @NonNull LottieAnimationView voicePlayLott) {
    this.rootView = rootView;
    this.addTopicLl = addTopicLl;
    this.clTranscribe = clTranscribe;
    this.durationChronometer = durationChronometer;
    this.groupRetryAndSave = groupRetryAndSave;
    this.ivAction = ivAction;
    this.ivDuration = ivDuration;
    this.ivIconVoiceRecordLeft = ivIconVoiceRecordLeft;
    this.ivIconVoiceRecordRight = ivIconVoiceRecordRight;
    this.ivRetry = ivRetry;
    this.ivSave = ivSave;
    this.loadingView = loadingView;
    this.photoIv = photoIv;
    this.recordingStyleLl = recordingStyleLl;
    this.slView = slView;
    this.textTopicTv = textTopicTv;
    this.timeTv = timeTv;
    this.titleBarCl = titleBarCl;
    this.toolCl = toolCl;
    this.tvDelete = tvDelete;
    this.tvOk = tvOk;
    this.tvStatus = tvStatus;
    this.topicCloseIv = topicCloseIv;
    this.topicLl = topicLl;
    this.transcribeVoiceIv = transcribeVoiceIv;
    this.trendContentEdit = trendContentEdit;
    this.trendCountHint = trendCountHint;
    this.trendCountTxt = trendCountTxt;
    this.trendImageRecyclerView = trendImageRecyclerView;
    this.trendPostBackTv = trendPostBackTv;
    this.trendPostTitleTv = trendPostTitleTv;
    this.trendPostTxt = trendPostTxt;
    this.viewStatusBar = viewStatusBar;
    this.voiceCloseIv = voiceCloseIv;
    this.voicePlayIv = voicePlayIv;
    this.voicePlayLott = voicePlayLott;
  }

  /**
   * Returns the view handed to bind, so after inflate it is the inflated layout itself, never the
   * parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root-level layout params are not
   * applied until the caller adds the root to a hierarchy.
   */
  @NonNull
  public static ActivityTrendPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while still
    // returning the inflated view. With true it would return parent instead, and bind would look
    // up children from the wrong root.
    View root = inflater.inflate(R.layout.activity_trend_post, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Control leaves the labeled block early on the first null lookup. The ConstraintLayout cast of
   * rootView happens only once every lookup has succeeded, so a root of another type fails with
   * ClassCastException only then.
   */
  @NonNull
  public static ActivityTrendPostBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup so that after a break it still holds the failed one. Reordering
    // these steps changes which id is reported when several views are missing.
    missingId: {
      id = R.id.add_topic_ll;
      // A null result is the only failure this method checks for; it is treated as a missing view.
      LinearLayout addTopicLl = ChildFinder.findChildViewById(rootView, id);
      if (addTopicLl == null) {
        break missingId;
      }

      id = R.id.cl_transcribe;
      ConstraintLayout clTranscribe = ChildFinder.findChildViewById(rootView, id);
      if (clTranscribe == null) {
        break missingId;
      }

      id = R.id.group_retry_and_save;
      Group groupRetryAndSave = ChildFinder.findChildViewById(rootView, id);
      if (groupRetryAndSave == null) {
        break missingId;
      }

      id = R.id.iv_action;
      ImageView ivAction = ChildFinder.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_duration;
      ImageView ivDuration = ChildFinder.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_record_left;
      LottieAnimationView ivIconVoiceRecordLeft = ChildFinder.findChildViewById(rootView, id);
      if (ivIconVoiceRecordLeft == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_record_right;
      LottieAnimationView ivIconVoiceRecordRight = ChildFinder.findChildViewById(rootView, id);
      if (ivIconVoiceRecordRight == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ChildFinder.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ChildFinder.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ChildFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photo_iv;
      ImageView photoIv = ChildFinder.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      id = R.id.recording_style_ll;
      LinearLayout recordingStyleLl = ChildFinder.findChildViewById(rootView, id);
      if (recordingStyleLl == null) {
        break missingId;
      }

      id = R.id.sl_view;
      NestedScrollView slView = ChildFinder.findChildViewById(rootView, id);
      if (slView == null) {
        break missingId;
      }

      id = R.id.text_topic_tv;
      TextView textTopicTv = ChildFinder.findChildViewById(rootView, id);
      if (textTopicTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ChildFinder.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_bar_cl;
      ConstraintLayout titleBarCl = ChildFinder.findChildViewById(rootView, id);
      if (titleBarCl == null) {
        break missingId;
      }

      id = R.id.tool_cl;
      ConstraintLayout toolCl = ChildFinder.findChildViewById(rootView, id);
      if (toolCl == null) {
        break missingId;
      }

      id = R.id.topic_close_iv;
      ImageView topicCloseIv = ChildFinder.findChildViewById(rootView, id);
      if (topicCloseIv == null) {
        break missingId;
      }

      id = R.id.topic_ll;
      LinearLayout topicLl = ChildFinder.findChildViewById(rootView, id);
      if (topicLl == null) {
        break missingId;
      }

      id = R.id.transcribe_voice_iv;
      ImageView transcribeVoiceIv = ChildFinder.findChildViewById(rootView, id);
      if (transcribeVoiceIv == null) {
        break missingId;
      }

      id = R.id.trend_content_edit;
      EditText trendContentEdit = ChildFinder.findChildViewById(rootView, id);
      if (trendContentEdit == null) {
        break missingId;
      }

      id = R.id.trend_count_hint;
      TextView trendCountHint = ChildFinder.findChildViewById(rootView, id);
      if (trendCountHint == null) {
        break missingId;
      }

      id = R.id.trend_count_txt;
      TextView trendCountTxt = ChildFinder.findChildViewById(rootView, id);
      if (trendCountTxt == null) {
        break missingId;
      }

      id = R.id.trend_image_recycler_view;
      RecyclerView trendImageRecyclerView = ChildFinder.findChildViewById(rootView, id);
      if (trendImageRecyclerView == null) {
        break missingId;
      }

      id = R.id.trend_post_back_tv;
      TextView trendPostBackTv = ChildFinder.findChildViewById(rootView, id);
      if (trendPostBackTv == null) {
        break missingId;
      }

      id = R.id.trend_post_title_tv;
      TextView trendPostTitleTv = ChildFinder.findChildViewById(rootView, id);
      if (trendPostTitleTv == null) {
        break missingId;
      }

      id = R.id.trend_post_txt;
      TextView trendPostTxt = ChildFinder.findChildViewById(rootView, id);
      if (trendPostTxt == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ChildFinder.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      // The variable is a Chronometer, but the id is tv_duration, so the layout must place the
      // chronometer under that id.
      Chronometer durationChronometer = ChildFinder.findChildViewById(rootView, id);
      if (durationChronometer == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ChildFinder.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ChildFinder.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ChildFinder.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.voice_close_iv;
      ImageView voiceCloseIv = ChildFinder.findChildViewById(rootView, id);
      if (voiceCloseIv == null) {
        break missingId;
      }

      id = R.id.voice_play_iv;
      ImageView voicePlayIv = ChildFinder.findChildViewById(rootView, id);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voice_play_lott;
      LottieAnimationView voicePlayLott = ChildFinder.findChildViewById(rootView, id);
      if (voicePlayLott == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list, not the field order: groupRetryAndSave
      // comes before ivAction, and durationChronometer comes after tvDelete.
      return new ActivityTrendPostBinding((ConstraintLayout) rootView, addTopicLl, clTranscribe,
          groupRetryAndSave, ivAction, ivDuration, ivIconVoiceRecordLeft,
          ivIconVoiceRecordRight, ivRetry, ivSave, loadingView, photoIv, recordingStyleLl, slView,
          textTopicTv, timeTv, titleBarCl, toolCl, topicCloseIv, topicLl,
          transcribeVoiceIv, trendContentEdit, trendCountHint, trendCountTxt, trendImageRecyclerView,
          trendPostBackTv, trendPostTitleTv, trendPostTxt, tvDelete, durationChronometer, tvOk,
          tvStatus, viewStatusBar, voiceCloseIv, voicePlayIv,
          voicePlayLott);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view fails here, at bind time, instead of yielding a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
