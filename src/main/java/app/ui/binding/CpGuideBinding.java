/*
 * Holds typed references to the views of the layout_cp_guide layout, so callers can reach them
 * without repeated id lookups. inflate builds the view tree from the layout and hands its root to
 * bind. bind looks up each of fifteen child views by id and stops at the first one not found,
 * throwing with that id's resource name. The constructor is only reached once every lookup has
 * succeeded, so an instance returned by bind has no null view fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.ChildFinder;

public final class CpGuideBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to ConstraintLayout, so the
   * layout's top element must be one.
   */
  public final ConstraintLayout rootView;

  public final RoundedImageView avatarIv;

  public final ImageView bgIv;

  public final ImageView closeIv;

  public final ConstraintLayout content;

  public final TextView cpLuckTv;

  public final TextView cpMatchingTv;

  public final TextView cpMoreTv;

  public final TextView descTv;

  public final TextView nameTv;

  public final RecyclerView rvTagsList;

  public final TextView sexTv;

  public final TextView timeTv;

  public final LinearLayout voiceCl;

  public final ImageView voicePlayIv;

  public final LottieAnimationView voicePlayLott;

  /**
   * Stores the references as given, without checks. bind is the path that guarantees every
   * argument was actually found.
   */
  public CpGuideBinding(ConstraintLayout rootView, RoundedImageView avatarIv, ImageView bgIv,
      ImageView closeIv, ConstraintLayout content, TextView cpLuckTv, TextView cpMatchingTv,
      TextView cpMoreTv, TextView descTv, TextView nameTv, RecyclerView rvTagsList, TextView sexTv,
      TextView timeTv, LinearLayout voiceCl, ImageView voicePlayIv,
      LottieAnimationView voicePlayLott) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.content = content;
    this.cpLuckTv = cpLuckTv;
    this.cpMatchingTv = cpMatchingTv;
    this.cpMoreTv = cpMoreTv;
    this.descTv = descTv;
    this.nameTv = nameTv;
    this.rvTagsList = rvTagsList;
    this.sexTv = sexTv;
    this.timeTv = timeTv;
    this.voiceCl = voiceCl;
    this.voicePlayIv = voicePlayIv;
    this.voicePlayLott = voicePlayLott;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  public static CpGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly.
   */
  public static CpGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself rather than the
    // parent. Attaching is done by hand below, which keeps root pointing at the view bind expects.
    View root = inflater.inflate(R.layout.layout_cp_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the non-null root of this layout. It can come from inflate or from a tree
   * inflated elsewhere.
   */
  public static CpGuideBinding bind(View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    // Any break out of this labelled block jumps straight to the error path below and skips the
    // constructor. The label shares its name with a later local variable, which Java allows
    // because labels and variables are separate namespaces.
    missingId: {
      // Lookups run in this fixed order. For example, if both close_iv and desc_tv were absent,
      // the exception would name close_iv, the earlier one.
      id = R.id.avatar_iv;
      RoundedImageView avatarIv = ChildFinder.find(rootView, R.id.avatar_iv);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ChildFinder.find(rootView, R.id.bg_iv);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ChildFinder.find(rootView, R.id.close_iv);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ChildFinder.find(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.cp_luck_tv;
      TextView cpLuckTv = ChildFinder.find(rootView, R.id.cp_luck_tv);
      if (cpLuckTv == null) {
        break missingId;
      }

      id = R.id.cp_matching_tv;
      TextView cpMatchingTv = ChildFinder.find(rootView, R.id.cp_matching_tv);
      if (cpMatchingTv == null) {
        break missingId;
      }

      id = R.id.cp_more_tv;
      TextView cpMoreTv = ChildFinder.find(rootView, R.id.cp_more_tv);
      if (cpMoreTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ChildFinder.find(rootView, R.id.desc_tv);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ChildFinder.find(rootView, R.id.name_tv);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rv_tags_list;
      RecyclerView rvTagsList = ChildFinder.find(rootView, R.id.rv_tags_list);
      if (rvTagsList == null) {
        break missingId;
      }

      id = R.id.sex_tv;
      TextView sexTv = ChildFinder.find(rootView, R.id.sex_tv);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ChildFinder.find(rootView, R.id.time_tv);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.voice_cl;
      LinearLayout voiceCl = ChildFinder.find(rootView, R.id.voice_cl);
      if (voiceCl == null) {
        break missingId;
      }

      id = R.id.voice_play_iv;
      ImageView voicePlayIv = ChildFinder.find(rootView, R.id.voice_play_iv);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voice_play_lott;
      LottieAnimationView voicePlayLott = ChildFinder.find(rootView, R.id.voice_play_lott);
      if (voicePlayLott == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new CpGuideBinding((ConstraintLayout) rootView, avatarIv, bgIv, closeIv, content,
          cpLuckTv, cpMatchingTv, cpMoreTv, descTv, nameTv, rvTagsList, sexTv, timeTv, voiceCl,
          voicePlayIv, voicePlayLott);
    }
    // id still holds the value set just before the failed lookup. getResourceName therefore yields
    // the full package:type/entry name of that missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
