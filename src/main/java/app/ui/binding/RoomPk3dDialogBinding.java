/*
 * Binds the room_pk_3d_dialog layout: a ConstraintLayout root with an inner ConstraintLayout, five
 * ImageViews, four TextViews, a PullRefreshLayout and a RecyclerView. inflate builds the tree
 * detached, attaches it on request, and passes it to bind. bind looks up twelve children by id in
 * a fixed order and casts the root partway through. It either returns a binding with every field
 * set or throws an exception naming the first id not found. The root is stored twice, as rootView
 * and as container.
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

import cn.ixririo.dbeat.R;
import cn.lannenia.common.pullrefresh.PullRefreshLayout;

import app.ui.binding.ChildFinder;

public final class RoomPk3dDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView descImage;

  /**
   * A ConstraintLayout child found by the pkDialogCl id. It is a separate view from container,
   * which is the root itself.
   */
  @NonNull
  public final ConstraintLayout dialog;

  @NonNull
  public final TextView randomDescText;

  @NonNull
  public final ImageView randomImage;

  @NonNull
  public final TextView randomStartButtonText;

  @NonNull
  public final TextView randomTimeText;

  @NonNull
  public final ImageView randomTitleImage;

  @NonNull
  public final TextView setText;

  @NonNull
  public final PullRefreshLayout pullRefresh;

  /**
   * This is the root again, the same object as rootView, taken by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView titleImage;

  /**
   * The RecyclerView found under rv_list. The binding only holds it, and any adapter or layout
   * manager is set elsewhere.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView searchImage;

  public RoomPk3dDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView descImage,
      @NonNull ConstraintLayout dialog, @NonNull TextView randomDescText,
      @NonNull ImageView randomImage, @NonNull TextView randomStartButtonText,
      @NonNull TextView randomTimeText, @NonNull ImageView randomTitleImage,
      @NonNull TextView setText, @NonNull PullRefreshLayout pullRefresh,
      @NonNull ConstraintLayout container, @NonNull ImageView titleImage,
      @NonNull RecyclerView list, @NonNull ImageView searchImage) {
    this.rootView = rootView;
    this.descImage = descImage;
    this.dialog = dialog;
    this.randomDescText = randomDescText;
    this.randomImage = randomImage;
    this.randomStartButtonText = randomStartButtonText;
    this.randomTimeText = randomTimeText;
    this.randomTitleImage = randomTitleImage;
    this.setText = setText;
    this.pullRefresh = pullRefresh;
    this.container = container;
    this.titleImage = titleImage;
    this.list = list;
    this.searchImage = searchImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPk3dDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPk3dDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached so that the returned view is the layout root rather than the parent.
    // This matters because bind casts that view to ConstraintLayout.
    View root = inflater.inflate(R.layout.room_pk_3d_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPk3dDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the twelve lookups, so a break leaves the id of the failing view in
    // place. For example, if pull_refresh is missing, the eight lookups before it have passed and
    // pull_refresh is reported.
    missingId: {
      id = R.id.pkDescIv;
      ImageView descImage = (ImageView) ChildFinder.findChildView(rootView, id);
      if (descImage == null) {
        break missingId;
      }

      id = R.id.pkDialogCl;
      ConstraintLayout dialog = (ConstraintLayout) ChildFinder.findChildView(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.pkRandomDescTv;
      TextView randomDescText = (TextView) ChildFinder.findChildView(rootView, id);
      if (randomDescText == null) {
        break missingId;
      }

      id = R.id.pkRandomIv;
      ImageView randomImage = (ImageView) ChildFinder.findChildView(rootView, id);
      if (randomImage == null) {
        break missingId;
      }

      id = R.id.pkRandomStartButtonTv;
      TextView randomStartButtonText = (TextView) ChildFinder.findChildView(rootView, id);
      if (randomStartButtonText == null) {
        break missingId;
      }

      id = R.id.pkRandomTimeTv;
      TextView randomTimeText = (TextView) ChildFinder.findChildView(rootView, id);
      if (randomTimeText == null) {
        break missingId;
      }

      id = R.id.pkRandomTitleIv;
      ImageView randomTitleImage = (ImageView) ChildFinder.findChildView(rootView, id);
      if (randomTitleImage == null) {
        break missingId;
      }

      id = R.id.pkSetTv;
      TextView setText = (TextView) ChildFinder.findChildView(rootView, id);
      if (setText == null) {
        break missingId;
      }

      id = R.id.pull_refresh;
      // The PullRefreshLayout is required like every other child. A layout without pull_refresh
      // cannot be bound at all.
      PullRefreshLayout pullRefresh = (PullRefreshLayout) ChildFinder.findChildView(rootView, id);
      if (pullRefresh == null) {
        break missingId;
      }

      // The root cast sits after the pull_refresh lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only when the nine lookups before it succeed, and a
      // missing id before that is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.roomPK3DTitleIv;
      ImageView titleImage = (ImageView) ChildFinder.findChildView(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView list = (RecyclerView) ChildFinder.findChildView(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchImage = (ImageView) ChildFinder.findChildView(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      // The arguments are positional. Swapping two of the same type, such as the ImageViews, still
      // compiles but stores the wrong view in a field. The order here must follow the
      // constructor's parameter list.
      return new RoomPk3dDialogBinding((ConstraintLayout) rootView, descImage, dialog,
          randomDescText, randomImage, randomStartButtonText, randomTimeText, randomTitleImage,
          setText, pullRefresh, container, titleImage, list, searchImage);
    }
    // getResourceName turns the failing id into its resource name, which is then appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
