/*
 * Binds activity_issue_small_note, an editing screen whose children include a background
 * VideoView, a DanmakuView, two Lottie animation views, a Chronometer, an EditText and a set of
 * text and image views. inflate builds the tree and passes it to bind. bind resolves twenty-six
 * children by id in a fixed order, casts each to its declared class, and stops at the first null
 * with a NullPointerException naming that id. The resulting object only stores references; it
 * starts no playback, animation or timer itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

import com.airbnb.lottie.LottieAnimationView;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

import app.ui.binding.ChildFinder;

/**
 * Binding for activity_issue_small_note, holding 27 child references plus the root. issueWelreRa
 * is the root itself, and every other field comes from a lookup by id.
 */
public final class IssueWelreRaBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIv;

  @NonNull
  public final TextView addTextTitle;

  @NonNull
  public final TextView addVoiceTitle;

  /**
   * This is the exomedia VideoView, not android.widget.VideoView; the import decides which class
   * the cast in bind expects.
   */
  @NonNull
  public final VideoView bgIssueWelreRaVv;

  @NonNull
  public final ConstraintLayout clVoicePlay;

  @NonNull
  public final EditText contentEt;

  /**
   * Filled from the id danma_ku; the field name and the id differ.
   */
  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final FrameLayout editView;

  /**
   * The left and right record animations are separate views with their own ids, and bind requires
   * both.
   */
  @NonNull
  public final LottieAnimationView iconVoiceRecordLeftLott;

  @NonNull
  public final LottieAnimationView iconVoiceRecordRightLott;

  @NonNull
  public final TextView inspirationTv;

  @NonNull
  public final ConstraintLayout issueWelreRa;

  @NonNull
  public final TextView issueWelreRaHintTv;

  @NonNull
  public final TextView issueWelreRaTv;

  @NonNull
  public final ConstraintLayout layoutCl;

  @NonNull
  public final TextView letterCountTv;

  @NonNull
  public final LinearLayout linearLl;

  @NonNull
  public final TextView retryTv;

  @NonNull
  public final TextView rightTitleTv;

  @NonNull
  public final ImageView welreRaBackIv;

  @NonNull
  public final TextView welreRaSendHintTv;

  @NonNull
  public final ImageView welreRaSendIv;

  @NonNull
  public final TextView welreRaSendTv;

  @NonNull
  public final TextView welreRaTitleTv;

  @NonNull
  public final ConstraintLayout titleBarCl;

  /**
   * A Chronometer despite the tv prefix; bind casts it as one, so the view under tv_record_voice
   * must be a Chronometer.
   */
  @NonNull
  public final Chronometer tvRecordVoice;

  /**
   * Kept as a plain View, so bind applies no cast and accepts any view class under
   * view_status_bar.
   */
  @NonNull
  public final View viewStatusBar;

  public IssueWelreRaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView actionIv,
      @NonNull TextView addTextTitle, @NonNull TextView addVoiceTitle,
      @NonNull VideoView bgIssueWelreRaVv, @NonNull ConstraintLayout clVoicePlay,
      @NonNull EditText contentEt, @NonNull DanmakuView danmakuView, @NonNull FrameLayout editView,
      @NonNull LottieAnimationView iconVoiceRecordLeftLott,
      @NonNull LottieAnimationView iconVoiceRecordRightLott, @NonNull TextView inspirationTv,
      @NonNull ConstraintLayout issueWelreRa, @NonNull TextView issueWelreRaHintTv,
      @NonNull TextView issueWelreRaTv, @NonNull ConstraintLayout layoutCl,
      @NonNull TextView letterCountTv, @NonNull LinearLayout linearLl, @NonNull TextView retryTv,
      @NonNull TextView rightTitleTv, @NonNull ImageView welreRaBackIv,
      @NonNull TextView welreRaSendHintTv, @NonNull ImageView welreRaSendIv,
      @NonNull TextView welreRaSendTv, @NonNull TextView welreRaTitleTv,
      @NonNull ConstraintLayout titleBarCl, @NonNull Chronometer tvRecordVoice,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.actionIv = actionIv;
    this.addTextTitle = addTextTitle;
    this.addVoiceTitle = addVoiceTitle;
    this.bgIssueWelreRaVv = bgIssueWelreRaVv;
    this.clVoicePlay = clVoicePlay;
    this.contentEt = contentEt;
    this.danmakuView = danmakuView;
    this.editView = editView;
    this.iconVoiceRecordLeftLott = iconVoiceRecordLeftLott;
    this.iconVoiceRecordRightLott = iconVoiceRecordRightLott;
    this.inspirationTv = inspirationTv;
    this.issueWelreRa = issueWelreRa;
    this.issueWelreRaHintTv = issueWelreRaHintTv;
    this.issueWelreRaTv = issueWelreRaTv;
    this.layoutCl = layoutCl;
    this.letterCountTv = letterCountTv;
    this.linearLl = linearLl;
    this.retryTv = retryTv;
    this.rightTitleTv = rightTitleTv;
    this.welreRaBackIv = welreRaBackIv;
    this.welreRaSendHintTv = welreRaSendHintTv;
    this.welreRaSendIv = welreRaSendIv;
    this.welreRaSendTv = welreRaSendTv;
    this.welreRaTitleTv = welreRaTitleTv;
    this.titleBarCl = titleBarCl;
    this.tvRecordVoice = tvRecordVoice;
    this.viewStatusBar = viewStatusBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueWelreRaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueWelreRaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that bind always runs on the layout's own root; parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_issue_small_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueWelreRaBinding bind(@NonNull View rootView) {
    // id is set before every lookup that can break, so it always names the view that failed; the
    // root cast for issueWelreRa sets no id because it cannot produce null.
    int id;
    missingId: {
      id = R.id.action_iv;
      ImageView actionIv = (ImageView) ChildFinder.findChildView(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.add_text_title;
      TextView addTextTitle = (TextView) ChildFinder.findChildView(rootView, id);
      if (addTextTitle == null) {
        break missingId;
      }

      id = R.id.add_voice_title;
      TextView addVoiceTitle = (TextView) ChildFinder.findChildView(rootView, id);
      if (addVoiceTitle == null) {
        break missingId;
      }

      // The id says small_note while the field says WelreRa; the view searched is the one under
      // bg_issue_small_note_vv.
      id = R.id.bg_issue_small_note_vv;
      VideoView bgIssueWelreRaVv = (VideoView) ChildFinder.findChildView(rootView, id);
      if (bgIssueWelreRaVv == null) {
        break missingId;
      }

      id = R.id.cl_voice_play;
      ConstraintLayout clVoicePlay = (ConstraintLayout) ChildFinder.findChildView(rootView, id);
      if (clVoicePlay == null) {
        break missingId;
      }

      id = R.id.content_et;
      EditText contentEt = (EditText) ChildFinder.findChildView(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.danma_ku;
      DanmakuView danmakuView = (DanmakuView) ChildFinder.findChildView(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.edit_view;
      FrameLayout editView = (FrameLayout) ChildFinder.findChildView(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.icon_voice_record_left_lott;
      LottieAnimationView iconVoiceRecordLeftLott =
          (LottieAnimationView) ChildFinder.findChildView(rootView, id);
      if (iconVoiceRecordLeftLott == null) {
        break missingId;
      }

      id = R.id.icon_voice_record_right_lott;
      LottieAnimationView iconVoiceRecordRightLott =
          (LottieAnimationView) ChildFinder.findChildView(rootView, id);
      if (iconVoiceRecordRightLott == null) {
        break missingId;
      }

      id = R.id.inspiration_tv;
      TextView inspirationTv = (TextView) ChildFinder.findChildView(rootView, id);
      if (inspirationTv == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after the first eleven children were found, and the later lookups never
      // run.
      ConstraintLayout issueWelreRa = (ConstraintLayout) rootView;

      id = R.id.issue_small_note_hint_tv;
      TextView issueWelreRaHintTv = (TextView) ChildFinder.findChildView(rootView, id);
      if (issueWelreRaHintTv == null) {
        break missingId;
      }

      id = R.id.issue_small_note_tv;
      TextView issueWelreRaTv = (TextView) ChildFinder.findChildView(rootView, id);
      if (issueWelreRaTv == null) {
        break missingId;
      }

      id = R.id.layout_cl;
      ConstraintLayout layoutCl = (ConstraintLayout) ChildFinder.findChildView(rootView, id);
      if (layoutCl == null) {
        break missingId;
      }

      id = R.id.letter_count_tv;
      TextView letterCountTv = (TextView) ChildFinder.findChildView(rootView, id);
      if (letterCountTv == null) {
        break missingId;
      }

      id = R.id.linear_ll;
      LinearLayout linearLl = (LinearLayout) ChildFinder.findChildView(rootView, id);
      if (linearLl == null) {
        break missingId;
      }

      id = R.id.retry_tv;
      TextView retryTv = (TextView) ChildFinder.findChildView(rootView, id);
      if (retryTv == null) {
        break missingId;
      }

      id = R.id.right_title_tv;
      TextView rightTitleTv = (TextView) ChildFinder.findChildView(rootView, id);
      if (rightTitleTv == null) {
        break missingId;
      }

      // From here on the ids use the small_note prefix, and each maps to a field named welreRa of
      // the same kind.
      id = R.id.small_note_back_iv;
      ImageView welreRaBackIv = (ImageView) ChildFinder.findChildView(rootView, id);
      if (welreRaBackIv == null) {
        break missingId;
      }

      id = R.id.small_note_send_hint_tv;
      TextView welreRaSendHintTv = (TextView) ChildFinder.findChildView(rootView, id);
      if (welreRaSendHintTv == null) {
        break missingId;
      }

      id = R.id.small_note_send_iv;
      ImageView welreRaSendIv = (ImageView) ChildFinder.findChildView(rootView, id);
      if (welreRaSendIv == null) {
        break missingId;
      }

      id = R.id.small_note_send_tv;
      TextView welreRaSendTv = (TextView) ChildFinder.findChildView(rootView, id);
      if (welreRaSendTv == null) {
        break missingId;
      }

      id = R.id.small_note_title_tv;
      TextView welreRaTitleTv = (TextView) ChildFinder.findChildView(rootView, id);
      if (welreRaTitleTv == null) {
        break missingId;
      }

      id = R.id.title_bar_cl;
      ConstraintLayout titleBarCl = (ConstraintLayout) ChildFinder.findChildView(rootView, id);
      if (titleBarCl == null) {
        break missingId;
      }

      id = R.id.tv_record_voice;
      Chronometer tvRecordVoice = (Chronometer) ChildFinder.findChildView(rootView, id);
      if (tvRecordVoice == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // No cast, matching the plain View field.
      View viewStatusBar = ChildFinder.findChildView(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // rootView and issueWelreRa refer to the same object, so it is passed twice.
      return new IssueWelreRaBinding((ConstraintLayout) rootView, actionIv, addTextTitle,
          addVoiceTitle, bgIssueWelreRaVv, clVoicePlay, contentEt, danmakuView, editView,
          iconVoiceRecordLeftLott, iconVoiceRecordRightLott, inspirationTv, issueWelreRa,
          issueWelreRaHintTv, issueWelreRaTv, layoutCl, letterCountTv, linearLl, retryTv,
          rightTitleTv, welreRaBackIv, welreRaSendHintTv, welreRaSendIv, welreRaSendTv,
          welreRaTitleTv, titleBarCl, tvRecordVoice, viewStatusBar);
    }
    // Reached only by a break; with a missing content_et, for example, the message ends in
    // id/content_et and no binding is built, so no partly filled object is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
