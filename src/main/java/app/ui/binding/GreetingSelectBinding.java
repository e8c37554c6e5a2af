/*
 * Holds typed references to the views of one selection screen, gathered from a layout that callers
 * have already inflated, because no inflate method is offered. The static bind method looks up
 * each child id in a fixed order through ChildFinder.find and keeps the last id it tried in a
 * local. On the first null result it leaves a labelled block and throws a NullPointerException
 * naming that id. Only when every lookup succeeds does it call the constructor, which stores the
 * references unchanged in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import app.ui.binding.ChildFinder;

/** GreetingSelectBinding binds the child views of the sollatix selection layout. */
public final class GreetingSelectBinding {

  /**
   * The same view passed to bind, cast to ConstraintLayout. No getter exposes it, so callers read
   * the field directly.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout clSelectImg;

  public final ConstraintLayout clSelectText;

  public final ConstraintLayout clSelectVoice;

  public final ImageView ivSollatixImg;

  public final ImageView ivSollatixText;

  public final ImageView ivSollatixVoice;

  public final ImageView ivEditInfoClose;

  public final ImageView ivIconVoiceBlack;

  public final ImageView ivRecordVoiceClose;

  /**
   * Declared as RoundedImageView, so bind casts the lookup result to that type and throws
   * ClassCastException if the layout holds a plain ImageView under this id.
   */
  public final RoundedImageView ivSelectImg;

  public final ImageView ivSelectImgClose;

  public final LinearLayout llSollatixImg;

  public final LinearLayout llSollatixSelectEdit;

  public final LinearLayout llSollatixText;

  public final LinearLayout llSollatixVoice;

  public final TextView tvSollatixImg;

  public final TextView tvSollatixItemHint;

  public final TextView tvSollatixItemTitle;

  public final TextView tvSollatixItemUpdate;

  public final TextView tvSollatixText;

  public final TextView tvSollatixVoice;

  public final TextView tvEditInfo;

  /**
   * A Chronometer, which extends TextView, so it accepts text like its neighbours but can also
   * count time from a base value.
   */
  public final Chronometer tvRecordVoice;

  public final TextView tvVoicePlay;

  public final TextView tvVoiceRerecording;

  /**
   * Kept as a plain View, so bind needs no cast for it.
   */
  public final View viewLine;

  /**
   * Assigns each argument to its field with no null checks. bind passes only non-null values, but
   * a caller building the binding directly gets whatever it passes.
   */
  public GreetingSelectBinding(ConstraintLayout root, ConstraintLayout clSelectImg,
      ConstraintLayout clSelectText, ConstraintLayout clSelectVoice, ImageView ivSollatixImg,
      ImageView ivSollatixText, ImageView ivSollatixVoice, ImageView ivEditInfoClose,
      ImageView ivIconVoiceBlack, ImageView ivRecordVoiceClose, RoundedImageView ivSelectImg,
      ImageView ivSelectImgClose, LinearLayout llSollatixImg, LinearLayout llSollatixSelectEdit,
      LinearLayout llSollatixText, LinearLayout llSollatixVoice, TextView tvSollatixImg,
      TextView tvSollatixItemHint, TextView tvSollatixItemTitle, TextView tvSollatixItemUpdate,
      TextView tvSollatixText, TextView tvSollatixVoice, TextView tvEditInfo,
      Chronometer tvRecordVoice, TextView tvVoicePlay, TextView tvVoiceRerecording, View viewLine) {
    this.root = root;
    this.clSelectImg = clSelectImg;
    this.clSelectText = clSelectText;
    this.clSelectVoice = clSelectVoice;
    this.ivSollatixImg = ivSollatixImg;
    this.ivSollatixText = ivSollatixText;
    this.ivSollatixVoice = ivSollatixVoice;
    this.ivEditInfoClose = ivEditInfoClose;
    this.ivIconVoiceBlack = ivIconVoiceBlack;
    this.ivRecordVoiceClose = ivRecordVoiceClose;
    this.ivSelectImg = ivSelectImg;
    this.ivSelectImgClose = ivSelectImgClose;
    this.llSollatixImg = llSollatixImg;
    this.llSollatixSelectEdit = llSollatixSelectEdit;
    this.llSollatixText = llSollatixText;
    this.llSollatixVoice = llSollatixVoice;
    this.tvSollatixImg = tvSollatixImg;
    this.tvSollatixItemHint = tvSollatixItemHint;
    this.tvSollatixItemTitle = tvSollatixItemTitle;
    this.tvSollatixItemUpdate = tvSollatixItemUpdate;
    this.tvSollatixText = tvSollatixText;
    this.tvSollatixVoice = tvSollatixVoice;
    this.tvEditInfo = tvEditInfo;
    this.tvRecordVoice = tvRecordVoice;
    this.tvVoicePlay = tvVoicePlay;
    this.tvVoiceRerecording = tvVoiceRerecording;
    this.viewLine = viewLine;
  }

  /**
   * Returns a binding for a rootView that must be a ConstraintLayout containing every required
   * child. Lookups run in declaration order and stop at the first missing one, so only that id is
   * reported even if later ones are also absent.
   */
  public static GreetingSelectBinding bind(View rootView) {
    // Left unassigned at declaration, which definite-assignment rules accept because every break
    // out of the block happens after id has been set.
    int id;
    // Each lookup records its id first, so a missing view can be reported by resource name.
    missingId:
    {
      // Example: if this view exists but the next one does not, id is overwritten with
      // cl_sollatix_select_text before that lookup fails, so the error names the second id, not
      // this one.
      id = R.id.cl_sollatix_select_img;
      // The cast runs before the null check. A null result casts without error, while a view of
      // another class throws ClassCastException here instead of reaching the missing-view message.
      ConstraintLayout clSelectImg = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (clSelectImg == null) {
        break missingId;
      }

      id = R.id.cl_sollatix_select_text;
      ConstraintLayout clSelectText = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (clSelectText == null) {
        break missingId;
      }

      id = R.id.cl_sollatix_select_voice;
      ConstraintLayout clSelectVoice = (ConstraintLayout) ChildFinder.find(rootView, id);
      if (clSelectVoice == null) {
        break missingId;
      }

      id = R.id.iv_sollatix_img;
      ImageView ivSollatixImg = (ImageView) ChildFinder.find(rootView, id);
      if (ivSollatixImg == null) {
        break missingId;
      }

      id = R.id.iv_sollatix_text;
      ImageView ivSollatixText = (ImageView) ChildFinder.find(rootView, id);
      if (ivSollatixText == null) {
        break missingId;
      }

      id = R.id.iv_sollatix_voice;
      ImageView ivSollatixVoice = (ImageView) ChildFinder.find(rootView, id);
      if (ivSollatixVoice == null) {
        break missingId;
      }

      id = R.id.iv_edit_info_close;
      ImageView ivEditInfoClose = (ImageView) ChildFinder.find(rootView, id);
      if (ivEditInfoClose == null) {
        break missingId;
      }

      id = R.id.iv_icon_voice_black;
      ImageView ivIconVoiceBlack = (ImageView) ChildFinder.find(rootView, id);
      if (ivIconVoiceBlack == null) {
        break missingId;
      }

      id = R.id.iv_record_voice_close;
      ImageView ivRecordVoiceClose = (ImageView) ChildFinder.find(rootView, id);
      if (ivRecordVoiceClose == null) {
        break missingId;
      }

      id = R.id.iv_select_img;
      RoundedImageView ivSelectImg = (RoundedImageView) ChildFinder.find(rootView, id);
      if (ivSelectImg == null) {
        break missingId;
      }

      id = R.id.iv_select_img_close;
      ImageView ivSelectImgClose = (ImageView) ChildFinder.find(rootView, id);
      if (ivSelectImgClose == null) {
        break missingId;
      }

      id = R.id.ll_sollatix_img;
      LinearLayout llSollatixImg = (LinearLayout) ChildFinder.find(rootView, id);
      if (llSollatixImg == null) {
        break missingId;
      }

      id = R.id.ll_sollatix_select_edit;
      LinearLayout llSollatixSelectEdit = (LinearLayout) ChildFinder.find(rootView, id);
      if (llSollatixSelectEdit == null) {
        break missingId;
      }

      id = R.id.ll_sollatix_text;
      LinearLayout llSollatixText = (LinearLayout) ChildFinder.find(rootView, id);
      if (llSollatixText == null) {
        break missingId;
      }

      id = R.id.ll_sollatix_voice;
      LinearLayout llSollatixVoice = (LinearLayout) ChildFinder.find(rootView, id);
      if (llSollatixVoice == null) {
        break missingId;
      }

      id = R.id.tv_sollatix_img;
      TextView tvSollatixImg = (TextView) ChildFinder.find(rootView, id);
      if (tvSollatixImg == null) {
        break missingId;
      }

      id = R.id.tv_sollatix_item_hint;
      TextView tvSollatixItemHint = (TextView) ChildFinder.find(rootView, id);
      if (tvSollatixItemHint == null) {
        break missingId;
      }

      id = R.id.tv_sollatix_item_title;
      TextView tvSollatixItemTitle = (TextView) ChildFinder.find(rootView, id);
      if (tvSollatixItemTitle == null) {
        break missingId;
      }

      id = R.id.tv_sollatix_item_update;
      TextView tvSollatixItemUpdate = (TextView) ChildFinder.find(rootView, id);
      if (tvSollatixItemUpdate == null) {
        break missingId;
      }

      id = R.id.tv_sollatix_text;
      TextView tvSollatixText = (TextView) ChildFinder.find(rootView, id);
      if (tvSollatixText == null) {
        break missingId;
      }

      id = R.id.tv_sollatix_voice;
      TextView tvSollatixVoice = (TextView) ChildFinder.find(rootView, id);
      if (tvSollatixVoice == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      TextView tvEditInfo = (TextView) ChildFinder.find(rootView, id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_record_voice;
      Chronometer tvRecordVoice = (Chronometer) ChildFinder.find(rootView, id);
      if (tvRecordVoice == null) {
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

      // Last lookup. If it fails, id still holds view_line when control leaves the block.
      id = R.id.view_line;
      View viewLine = ChildFinder.find(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed. The rootView cast happens here, after
      // the lookups, so an absent child is reported even when the root is also of the wrong class.
      return new GreetingSelectBinding((ConstraintLayout) rootView, clSelectImg, clSelectText,
          clSelectVoice, ivSollatixImg, ivSollatixText, ivSollatixVoice, ivEditInfoClose, ivIconVoiceBlack,
          ivRecordVoiceClose, ivSelectImg, ivSelectImgClose, llSollatixImg, llSollatixSelectEdit,
          llSollatixText, llSollatixVoice, tvSollatixImg, tvSollatixItemHint, tvSollatixItemTitle,
          tvSollatixItemUpdate, tvSollatixText, tvSollatixVoice, tvEditInfo, tvRecordVoice, tvVoicePlay,
          tvVoiceRerecording, viewLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message. The local may share its name with the label because labels and
    // variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly filled binding is ever returned when any required id is
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
