/*
 * Wraps an inflated room_pk_3d_game_list view tree in typed fields. inflate creates the tree and
 * hands its root to bind, which finds each required child in turn, turns the included header into
 * its own TopThreeRankBinding, and only then constructs the instance. A missing child ends in a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * Holds the views of room_pk_3d_game_list, one 3D PK rank page (ThreeDPkRankFragment): the hint, the top three in
 * room3DHeaderIc, the rest in welraLixRankRv, and the empty view.
 */
public final class RoomPk3dGameListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView gameListHintTxt;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View rankEmptyView;

  /**
   * A nested binding rather than a view. Its views are reached through it, and it is built from
   * the included layout's root.
   */
  @NonNull
  public final TopThreeRankBinding room3DHeaderIc;

  @NonNull
  public final RecyclerView welraLixRankRv;

  public RoomPk3dGameListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gameListHintTxt, @NonNull View rankEmptyView,
      @NonNull TopThreeRankBinding room3DHeaderIc, @NonNull RecyclerView welraLixRankRv) {
    this.rootView = rootView;
    this.gameListHintTxt = gameListHintTxt;
    this.rankEmptyView = rankEmptyView;
    this.room3DHeaderIc = room3DHeaderIc;
    this.welraLixRankRv = welraLixRankRv;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomPk3dGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPk3dGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.room_pk_3d_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPk3dGameListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that returned null. For example, with rankEmptyView
    // absent, id is R.id.rankEmptyView when control reaches the message below.
    missingId: {
      id = R.id.gameListHintTxt;
      TextView gameListHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (gameListHintTxt == null) {
        break missingId;
      }

      id = R.id.rankEmptyView;
      View rankEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (rankEmptyView == null) {
        break missingId;
      }

      id = R.id.room3DHeaderIc;
      View room3DHeaderIc = ViewBindings.findChildViewById(rootView, id);
      if (room3DHeaderIc == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before welraLixRankRv is looked
      // up.
      TopThreeRankBinding binding_room3DHeaderIc = TopThreeRankBinding.bind(room3DHeaderIc);

      id = R.id.welraLixRankRv;
      RecyclerView welraLixRankRv = ViewBindings.findChildViewById(rootView, id);
      if (welraLixRankRv == null) {
        break missingId;
      }

      // Reached only when all four lookups passed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RoomPk3dGameListBinding((ConstraintLayout) rootView, gameListHintTxt, rankEmptyView,
          binding_room3DHeaderIc, welraLixRankRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
