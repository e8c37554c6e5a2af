/*
 * Exposes the seven views of the dialog_truth_choose_question layout, its ConstraintLayout root
 * plus six children, as final fields. inflate creates the tree and always passes the layout root
 * to bind. bind resolves each child id in order and builds the binding only when all six were
 * found. Otherwise it throws NullPointerException naming the first id that was missing.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 选择真话大冒险问题
 */
public final class TruthChooseQuestionBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView truthBackIv;

  @NonNull
  public final MagicIndicator truthIndicator;

  @NonNull
  public final RoundedImageView truthMcAvatarIv;

  @NonNull
  public final TextView truthMcNikeNameTxt;

  /**
   * Held as a plain View, so any typed behaviour must be obtained by the caller from this
   * reference.
   */
  @NonNull
  public final View truthMcSelectView;

  @NonNull
  public final ViewPager truthViewPager;

  /**
   * Takes the views as given with no checks; the presence guarantee comes only from bind.
   */
  public TruthChooseQuestionBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView truthBackIv, @NonNull MagicIndicator truthIndicator,
      @NonNull RoundedImageView truthMcAvatarIv, @NonNull TextView truthMcNikeNameTxt,
      @NonNull View truthMcSelectView, @NonNull ViewPager truthViewPager) {
    this.root = root;
    this.truthBackIv = truthBackIv;
    this.truthIndicator = truthIndicator;
    this.truthMcAvatarIv = truthMcAvatarIv;
    this.truthMcNikeNameTxt = truthMcNikeNameTxt;
    this.truthMcSelectView = truthMcSelectView;
    this.truthViewPager = truthViewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TruthChooseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so no parent-derived layout
    // parameters are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthChooseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root that bind searches. Attaching
    // through inflate would return the parent instead.
    View root = inflater.inflate(R.layout.dialog_truth_choose_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthChooseQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks out here with id naming it; falling through the block
    // means all six were found.
    missingId: {
      id = R.id.truthBackIv;
      ImageView truthBackIv = ViewBindings.findChildViewById(rootView, id);
      if (truthBackIv == null) {
        break missingId;
      }

      id = R.id.truthIndicator;
      MagicIndicator truthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (truthIndicator == null) {
        break missingId;
      }

      id = R.id.truthMcAvatarIv;
      RoundedImageView truthMcAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (truthMcAvatarIv == null) {
        break missingId;
      }

      id = R.id.truthMcNikeNameTxt;
      TextView truthMcNikeNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (truthMcNikeNameTxt == null) {
        break missingId;
      }

      id = R.id.truthMcSelectView;
      // Typed as View, so any view class under this id passes the assignment; only its absence is
      // caught.
      View truthMcSelectView = ViewBindings.findChildViewById(rootView, id);
      if (truthMcSelectView == null) {
        break missingId;
      }

      id = R.id.truthViewPager;
      ViewPager truthViewPager = ViewBindings.findChildViewById(rootView, id);
      if (truthViewPager == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new TruthChooseQuestionBinding((ConstraintLayout) rootView, truthBackIv,
          truthIndicator, truthMcAvatarIv, truthMcNikeNameTxt, truthMcSelectView, truthViewPager);
    }
    // The exception text ends with the resource name of the failing id, e.g. truthViewPager if
    // only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
