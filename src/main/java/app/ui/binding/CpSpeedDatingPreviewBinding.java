/*
 * Connects the views of the fragment_cp_speed_dating_preview layout to typed final fields. An
 * inflate overload builds the view tree and attaches it by hand when asked, then hands it to bind.
 * bind fetches fourteen child views by ID in a fixed order, casts each one, and passes them to the
 * constructor along with the root cast to ConstraintLayout. bind either returns a binding with
 * every field set or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * View binding for {@code fragment_cp_speed_dating_preview}.
 */
public final class CpSpeedDatingPreviewBinding {
  public final ConstraintLayout root;

  public final RoundedImageView avatarIv;

  public final TextView soldeVanContentTv;

  public final ImageView soldeVanSyh;

  public final RecyclerView soldeVanTagsRv;

  public final RoundedImageView cpTelriNexListIv;

  public final TextView fateTitleTv;

  public final TypeFontTextView fateTv;

  public final LinearLayoutCompat llTags;

  public final TextView nameTv;

  public final RoundedImageView soundRayIv;

  public final TextView timeTv;

  public final LinearLayout voiceCl;

  public final ImageView voicePlayIv;

  public final LottieAnimationView voicePlayLott;

  /**
   * Stores the references without checking them; only bind ensures that none is null.
   */
  public CpSpeedDatingPreviewBinding(ConstraintLayout root, RoundedImageView avatarIv,
      TextView soldeVanContentTv, ImageView soldeVanSyh, RecyclerView soldeVanTagsRv,
      RoundedImageView cpTelriNexListIv, TextView fateTitleTv, TypeFontTextView fateTv,
      LinearLayoutCompat llTags, TextView nameTv, RoundedImageView soundRayIv, TextView timeTv,
      LinearLayout voiceCl, ImageView voicePlayIv, LottieAnimationView voicePlayLott) {
    this.root = root;
    this.avatarIv = avatarIv;
    this.soldeVanContentTv = soldeVanContentTv;
    this.soldeVanSyh = soldeVanSyh;
    this.soldeVanTagsRv = soldeVanTagsRv;
    this.cpTelriNexListIv = cpTelriNexListIv;
    this.fateTitleTv = fateTitleTv;
    this.fateTv = fateTv;
    this.llTags = llTags;
    this.nameTv = nameTv;
    this.soundRayIv = soundRayIv;
    this.timeTv = timeTv;
    this.voiceCl = voiceCl;
    this.voicePlayIv = voicePlayIv;
    this.voicePlayLott = voicePlayLott;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater builds no LayoutParams from the root element's layout_
   * attributes, and nothing is attached.
   */
  public static CpSpeedDatingPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CpSpeedDatingPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams can be built. attachToRoot stays false because with
    // true the inflater returns the parent, while bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_cp_speed_dating_preview, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CpSpeedDatingPreviewBinding bind(View rootView) {
    // Breaks out with the ID of the first missing view, which is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failed ID. For example, if
    // avatar_iv is found but cp_card_content_tv is not, the message names cp_card_content_tv even
    // when later views are also absent.
    missingId: {
      id = R.id.avatar_iv;
      // A view of another class with this ID throws ClassCastException here instead of taking the
      // missing-view path.
      RoundedImageView avatarIv = (RoundedImageView) ChildFinder.find(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // Field and ID names differ in places: soldeVanContentTv, soldeVanSyh and soldeVanTagsRv
      // come from cp_card_content_tv, cp_card_syh and cp_card_tags_rv, and cpTelriNexListIv comes
      // from cp_speed_dating_list_iv.
      id = R.id.cp_card_content_tv;
      TextView soldeVanContentTv = (TextView) ChildFinder.find(rootView, id);
      if (soldeVanContentTv == null) {
        break missingId;
      }

      id = R.id.cp_card_syh;
      ImageView soldeVanSyh = (ImageView) ChildFinder.find(rootView, id);
      if (soldeVanSyh == null) {
        break missingId;
      }

      id = R.id.cp_card_tags_rv;
      RecyclerView soldeVanTagsRv = (RecyclerView) ChildFinder.find(rootView, id);
      if (soldeVanTagsRv == null) {
        break missingId;
      }

      id = R.id.cp_speed_dating_list_iv;
      RoundedImageView cpTelriNexListIv =
          (RoundedImageView) ChildFinder.find(rootView, id);
      if (cpTelriNexListIv == null) {
        break missingId;
      }

      id = R.id.fate_title_tv;
      TextView fateTitleTv = (TextView) ChildFinder.find(rootView, id);
      if (fateTitleTv == null) {
        break missingId;
      }

      id = R.id.fate_tv;
      TypeFontTextView fateTv = (TypeFontTextView) ChildFinder.find(rootView, id);
      if (fateTv == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayoutCompat llTags = (LinearLayoutCompat) ChildFinder.find(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) ChildFinder.find(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sound_ray_iv;
      RoundedImageView soundRayIv = (RoundedImageView) ChildFinder.find(rootView, id);
      if (soundRayIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = (TextView) ChildFinder.find(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.voice_cl;
      LinearLayout voiceCl = (LinearLayout) ChildFinder.find(rootView, id);
      if (voiceCl == null) {
        break missingId;
      }

      id = R.id.voice_play_iv;
      ImageView voicePlayIv = (ImageView) ChildFinder.find(rootView, id);
      if (voicePlayIv == null) {
        break missingId;
      }

      id = R.id.voice_play_lott;
      LottieAnimationView voicePlayLott =
          (LottieAnimationView) ChildFinder.find(rootView, id);
      if (voicePlayLott == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast throws ClassCastException
      // unless the layout's top element is a ConstraintLayout.
      return new CpSpeedDatingPreviewBinding((ConstraintLayout) rootView, avatarIv,
          soldeVanContentTv, soldeVanSyh, soldeVanTagsRv, cpTelriNexListIv, fateTitleTv, fateTv,
          llTags, nameTv, soundRayIv, timeTv, voiceCl, voicePlayIv, voicePlayLott);
    }
    // Converts the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that handle it must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
