/*
 * Binds the score dialog of the turtle game: grade and rating views for the compere and for the
 * score, an MVP selection list, several soup-face and soup-bottom text blocks, a thread list and a
 * game name text, all under a ConstraintLayout root. inflate loads dialog_turtle_game_score and
 * calls bind, which resolves every child by id in declaration order and throws
 * NullPointerException naming the first absent one. The two RecyclerViews are only located;
 * nothing here sets an adapter on them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.RatingBar;
import cn.lannenia.peanut.view.TypeFontTextView;

public final class TurtleGameScoreDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypeFontTextView compereGradeTv;

  /**
   * compereScoreCl, selectMvpCl and soupFaceScoreCl are inner ConstraintLayouts; bind finds them
   * and the views nested in them separately by id from the root, so each nested view is reachable
   * through its own field rather than through its container.
   */
  @NonNull
  public final ConstraintLayout compereScoreCl;

  /**
   * This RatingBar is cn.lannenia.peanut.view.RatingBar, not android.widget.RatingBar. A platform
   * RatingBar under this id fails the cast in bind.
   */
  @NonNull
  public final RatingBar compereScoreRb;

  @NonNull
  public final TextView compereTextTv;

  @NonNull
  public final TextView compereTitleTv;

  /**
   * confirmButtonIv, inferenceOverIv and scoreCloseIv are plain ImageViews; bind sets no listeners
   * on them, so any click handling is attached by the code that holds the binding.
   */
  @NonNull
  public final ImageView confirmButtonIv;

  @NonNull
  public final ImageView inferenceOverIv;

  @NonNull
  public final ImageView scoreCloseIv;

  @NonNull
  public final TypeFontTextView scoreGradeTv;

  /**
   * Same custom RatingBar class as compereScoreRb through the shared import, so the type rule in
   * that field's comment holds here as well.
   */
  @NonNull
  public final RatingBar scoreRb;

  @NonNull
  public final TextView scoreTextTv;

  @NonNull
  public final TextView scoreTitleTv;

  @NonNull
  public final ConstraintLayout selectMvpCl;

  /**
   * selectMvpList and threadListRv stay empty until the caller gives them an adapter, since bind
   * only locates them.
   */
  @NonNull
  public final RecyclerView selectMvpList;

  @NonNull
  public final TextView selectMvpTitleTv;

  @NonNull
  public final TextView soupBottomTextTv;

  @NonNull
  public final TextView soupBottomTitleTv;

  @NonNull
  public final ImageView soupFaceBgIv;

  @NonNull
  public final ConstraintLayout soupFaceScoreCl;

  @NonNull
  public final TextView soupFaceTextTv;

  @NonNull
  public final TextView soupFaceTimeTv;

  @NonNull
  public final TextView soupFaceTitleTv;

  @NonNull
  public final RecyclerView threadListRv;

  @NonNull
  public final TextView threadTitleTv;

  /**
   * Filled from the view with id turtle_game_name_tv; the field name and the id differ, so a
   * search of the layout for the field name finds nothing, and renaming either side must keep this
   * pairing and the constructor position in step.
   */
  @NonNull
  public final TextView galdaZoNameTv;

  public TurtleGameScoreDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFontTextView compereGradeTv, @NonNull ConstraintLayout compereScoreCl,
      @NonNull RatingBar compereScoreRb, @NonNull TextView compereTextTv,
      @NonNull TextView compereTitleTv, @NonNull ImageView confirmButtonIv,
      @NonNull ImageView inferenceOverIv, @NonNull ImageView scoreCloseIv,
      @NonNull TypeFontTextView scoreGradeTv, @NonNull RatingBar scoreRb,
      @NonNull TextView scoreTextTv, @NonNull TextView scoreTitleTv,
      @NonNull ConstraintLayout selectMvpCl, @NonNull RecyclerView selectMvpList,
      @NonNull TextView selectMvpTitleTv, @NonNull TextView soupBottomTextTv,
      @NonNull TextView soupBottomTitleTv, @NonNull ImageView soupFaceBgIv,
      @NonNull ConstraintLayout soupFaceScoreCl, @NonNull TextView soupFaceTextTv,
      @NonNull TextView soupFaceTimeTv, @NonNull TextView soupFaceTitleTv,
      @NonNull RecyclerView threadListRv, @NonNull TextView threadTitleTv,
      @NonNull TextView galdaZoNameTv) {
    this.rootView = rootView;
    this.compereGradeTv = compereGradeTv;
    this.compereScoreCl = compereScoreCl;
    this.compereScoreRb = compereScoreRb;
    this.compereTextTv = compereTextTv;
    this.compereTitleTv = compereTitleTv;
    this.confirmButtonIv = confirmButtonIv;
    this.inferenceOverIv = inferenceOverIv;
    this.scoreCloseIv = scoreCloseIv;
    this.scoreGradeTv = scoreGradeTv;
    this.scoreRb = scoreRb;
    this.scoreTextTv = scoreTextTv;
    this.scoreTitleTv = scoreTitleTv;
    this.selectMvpCl = selectMvpCl;
    this.selectMvpList = selectMvpList;
    this.selectMvpTitleTv = selectMvpTitleTv;
    this.soupBottomTextTv = soupBottomTextTv;
    this.soupBottomTitleTv = soupBottomTitleTv;
    this.soupFaceBgIv = soupFaceBgIv;
    this.soupFaceScoreCl = soupFaceScoreCl;
    this.soupFaceTextTv = soupFaceTextTv;
    this.soupFaceTimeTv = soupFaceTimeTv;
    this.soupFaceTitleTv = soupFaceTitleTv;
    this.threadListRv = threadListRv;
    this.threadTitleTv = threadTitleTv;
    this.galdaZoNameTv = galdaZoNameTv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurtleGameScoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so layout attributes on
    // the root tag are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurtleGameScoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView yields the same tree as attaching
    // directly, but keeps root as the inflated view; inflating with attach true would return
    // parent instead, and bind would run on the wrong view.
    View root = inflater.inflate(R.layout.dialog_turtle_game_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root holding these ids, not only one made by inflate, so an existing tree can be
   * rebound; each call builds a new binding object.
   */
  @NonNull
  public static TurtleGameScoreDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.compere_grade_tv;
      // Lookups run in field order and stop at the first null, so when several ids are absent only
      // the earliest is reported, and fixing it can reveal the next one on the following run.
      TypeFontTextView compereGradeTv = ViewBindings.findChildViewById(rootView, id);
      if (compereGradeTv == null) {
        break missingId;
      }

      id = R.id.compere_score_cl;
      ConstraintLayout compereScoreCl = ViewBindings.findChildViewById(rootView, id);
      if (compereScoreCl == null) {
        break missingId;
      }

      id = R.id.compere_score_rb;
      RatingBar compereScoreRb = ViewBindings.findChildViewById(rootView, id);
      if (compereScoreRb == null) {
        break missingId;
      }

      id = R.id.compere_text_tv;
      TextView compereTextTv = ViewBindings.findChildViewById(rootView, id);
      if (compereTextTv == null) {
        break missingId;
      }

      id = R.id.compere_title_tv;
      TextView compereTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (compereTitleTv == null) {
        break missingId;
      }

      id = R.id.confirm_button_iv;
      ImageView confirmButtonIv = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonIv == null) {
        break missingId;
      }

      id = R.id.inference_over_iv;
      ImageView inferenceOverIv = ViewBindings.findChildViewById(rootView, id);
      if (inferenceOverIv == null) {
        break missingId;
      }

      id = R.id.score_close_iv;
      ImageView scoreCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (scoreCloseIv == null) {
        break missingId;
      }

      id = R.id.score_grade_tv;
      TypeFontTextView scoreGradeTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreGradeTv == null) {
        break missingId;
      }

      id = R.id.score_rb;
      RatingBar scoreRb = ViewBindings.findChildViewById(rootView, id);
      if (scoreRb == null) {
        break missingId;
      }

      id = R.id.score_text_tv;
      TextView scoreTextTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextTv == null) {
        break missingId;
      }

      id = R.id.score_title_tv;
      TextView scoreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitleTv == null) {
        break missingId;
      }

      id = R.id.select_mvp_cl;
      ConstraintLayout selectMvpCl = ViewBindings.findChildViewById(rootView, id);
      if (selectMvpCl == null) {
        break missingId;
      }

      id = R.id.select_mvp_list;
      // A view under select_mvp_list that is not a RecyclerView throws ClassCastException on this
      // assignment, not the missing-view exception.
      RecyclerView selectMvpList = ViewBindings.findChildViewById(rootView, id);
      if (selectMvpList == null) {
        break missingId;
      }

      id = R.id.select_mvp_title_tv;
      TextView selectMvpTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectMvpTitleTv == null) {
        break missingId;
      }

      id = R.id.soup_bottom_text_tv;
      TextView soupBottomTextTv = ViewBindings.findChildViewById(rootView, id);
      if (soupBottomTextTv == null) {
        break missingId;
      }

      id = R.id.soup_bottom_title_tv;
      TextView soupBottomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (soupBottomTitleTv == null) {
        break missingId;
      }

      id = R.id.soup_face_bg_iv;
      ImageView soupFaceBgIv = ViewBindings.findChildViewById(rootView, id);
      if (soupFaceBgIv == null) {
        break missingId;
      }

      id = R.id.soup_face_score_cl;
      ConstraintLayout soupFaceScoreCl = ViewBindings.findChildViewById(rootView, id);
      if (soupFaceScoreCl == null) {
        break missingId;
      }

      id = R.id.soup_face_text_tv;
      TextView soupFaceTextTv = ViewBindings.findChildViewById(rootView, id);
      if (soupFaceTextTv == null) {
        break missingId;
      }

      id = R.id.soup_face_time_tv;
      TextView soupFaceTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (soupFaceTimeTv == null) {
        break missingId;
      }

      id = R.id.soup_face_title_tv;
      TextView soupFaceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (soupFaceTitleTv == null) {
        break missingId;
      }

      id = R.id.thread_list_rv;
      RecyclerView threadListRv = ViewBindings.findChildViewById(rootView, id);
      if (threadListRv == null) {
        break missingId;
      }

      id = R.id.thread_title_tv;
      TextView threadTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (threadTitleTv == null) {
        break missingId;
      }

      id = R.id.turtle_game_name_tv;
      TextView galdaZoNameTv = ViewBindings.findChildViewById(rootView, id);
      if (galdaZoNameTv == null) {
        break missingId;
      }

      // Only reached after all lookups succeed; the root cast is the last check, so a layout whose
      // root is not a ConstraintLayout throws ClassCastException only after every child was found.
      return new TurtleGameScoreDialogBinding((ConstraintLayout) rootView, compereGradeTv,
          compereScoreCl, compereScoreRb, compereTextTv, compereTitleTv, confirmButtonIv,
          inferenceOverIv, scoreCloseIv, scoreGradeTv, scoreRb, scoreTextTv, scoreTitleTv,
          selectMvpCl, selectMvpList, selectMvpTitleTv, soupBottomTextTv, soupBottomTitleTv,
          soupFaceBgIv, soupFaceScoreCl, soupFaceTextTv, soupFaceTimeTv, soupFaceTitleTv,
          threadListRv, threadTitleTv, galdaZoNameTv);
    }
    // The exception text ends with the resource name, e.g. 'Missing required view with ID:
    // <package>:id/score_rb' when score_rb is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
