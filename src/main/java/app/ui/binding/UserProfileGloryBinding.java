/*
 * Binds the view_user_profile_glory layout, a ConstraintLayout root with nine named children: a
 * RecyclerView, three ImageViews, three TextViews, a Guideline and one plain View. inflate builds
 * the tree and passes it to bind. bind resolves each id in a fixed order and throws with the
 * resource name of the first one it cannot find. Otherwise it fills every final field through the
 * constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class UserProfileGloryBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView gloryActivityRv;

  @NonNull
  public final ImageView gloryBgIv;

  @NonNull
  public final TextView gloryDetailTxt;

  @NonNull
  public final ImageView gloryEnterIconIv;

  @NonNull
  public final TextView glorySettleHintTxt;

  /**
   * A ConstraintLayout Guideline, which is a positioning helper rather than a drawn view. It is
   * kept here because it has an id in the layout.
   */
  @NonNull
  public final Guideline glorySpaceLineGuide;

  /**
   * Typed as plain View, so bind accepts any view class for this id and no cast can fail for it.
   */
  @NonNull
  public final View glorySpaceLineIv;

  @NonNull
  public final TextView gloryTitleTxt;

  @NonNull
  public final ImageView gloryWatchIv;

  /**
   * Assigns the ten references as given; null checks happen only in bind.
   */
  public UserProfileGloryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView gloryActivityRv, @NonNull ImageView gloryBgIv,
      @NonNull TextView gloryDetailTxt, @NonNull ImageView gloryEnterIconIv,
      @NonNull TextView glorySettleHintTxt, @NonNull Guideline glorySpaceLineGuide,
      @NonNull View glorySpaceLineIv, @NonNull TextView gloryTitleTxt,
      @NonNull ImageView gloryWatchIv) {
    this.rootView = rootView;
    this.gloryActivityRv = gloryActivityRv;
    this.gloryBgIv = gloryBgIv;
    this.gloryDetailTxt = gloryDetailTxt;
    this.gloryEnterIconIv = gloryEnterIconIv;
    this.glorySettleHintTxt = glorySettleHintTxt;
    this.glorySpaceLineGuide = glorySpaceLineGuide;
    this.glorySpaceLineIv = glorySpaceLineIv;
    this.gloryTitleTxt = gloryTitleTxt;
    this.gloryWatchIv = gloryWatchIv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileGloryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is not attached and gets no layout parameters derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileGloryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment is done below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_user_profile_glory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileGloryBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      // The order here fixes which id is reported if several are missing: a missing
      // gloryActivityRv ends the method before any other lookup.
      id = R.id.gloryActivityRv;
      RecyclerView gloryActivityRv = (RecyclerView) ChildFinder.find(rootView,id);
      if (gloryActivityRv == null) {
        break missingId;
      }

      id = R.id.gloryBgIv;
      ImageView gloryBgIv = (ImageView) ChildFinder.find(rootView,id);
      if (gloryBgIv == null) {
        break missingId;
      }

      id = R.id.gloryDetailTxt;
      TextView gloryDetailTxt = (TextView) ChildFinder.find(rootView,id);
      if (gloryDetailTxt == null) {
        break missingId;
      }

      id = R.id.gloryEnterIconIv;
      ImageView gloryEnterIconIv = (ImageView) ChildFinder.find(rootView,id);
      if (gloryEnterIconIv == null) {
        break missingId;
      }

      id = R.id.glorySettleHintTxt;
      TextView glorySettleHintTxt = (TextView) ChildFinder.find(rootView,id);
      if (glorySettleHintTxt == null) {
        break missingId;
      }

      id = R.id.glorySpaceLineGuide;
      Guideline glorySpaceLineGuide = (Guideline) ChildFinder.find(rootView,id);
      if (glorySpaceLineGuide == null) {
        break missingId;
      }

      id = R.id.glorySpaceLineIv;
      // No cast here, unlike the other lookups, matching the View type of the field.
      View glorySpaceLineIv = ChildFinder.find(rootView,id);
      if (glorySpaceLineIv == null) {
        break missingId;
      }

      id = R.id.gloryTitleTxt;
      TextView gloryTitleTxt = (TextView) ChildFinder.find(rootView,id);
      if (gloryTitleTxt == null) {
        break missingId;
      }

      id = R.id.gloryWatchIv;
      ImageView gloryWatchIv = (ImageView) ChildFinder.find(rootView,id);
      if (gloryWatchIv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new UserProfileGloryBinding((ConstraintLayout) rootView, gloryActivityRv, gloryBgIv,
          gloryDetailTxt, gloryEnterIconIv, glorySettleHintTxt, glorySpaceLineGuide,
          glorySpaceLineIv, gloryTitleTxt, gloryWatchIv);
    }
    // Example: if only gloryWatchIv is absent, the first eight lookups pass, id holds
    // R.id.gloryWatchIv, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
