/*
 * Holds the views of the voice_room_pet_group layout: a background image, an expand decoration and
 * its label, a guide space, and four pet frames. It also holds a Group helper, all under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind finds each
 * child through ChildFinder.find and checks it for null. It returns an instance only when every
 * lookup succeeds, and otherwise throws an exception naming the first id that was absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import cn.ixririo.dbeat.R;

import app.ui.binding.ChildFinder;

public final class VoiceRoomPetGroupBinding {
  public final ConstraintLayout rootView;

  public final ImageView bgView;

  public final ImageView expandDecorateView;

  public final TextView expandTv;

  public final Space guideSpace;

  /**
   * pet1 through pet4 are four separate FrameLayout slots, each bound to its own id.
   */
  public final FrameLayout pet1;

  public final FrameLayout pet2;

  public final FrameLayout pet3;

  public final FrameLayout pet4;

  /**
   * This is the same object as rootView, because bind casts the passed root and uses it for both.
   */
  public final ConstraintLayout container;

  /**
   * The Group is a ConstraintLayout helper. Setting its visibility applies to the views it
   * references in the layout.
   */
  public final Group petsGroup;

  public VoiceRoomPetGroupBinding(ConstraintLayout rootView, ImageView bgView,
      ImageView expandDecorateView, TextView expandTv, Space guideSpace, FrameLayout pet1,
      FrameLayout pet2, FrameLayout pet3, FrameLayout pet4, ConstraintLayout container,
      Group petsGroup) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.expandDecorateView = expandDecorateView;
    this.expandTv = expandTv;
    this.guideSpace = guideSpace;
    this.pet1 = pet1;
    this.pet2 = pet2;
    this.pet3 = pet3;
    this.pet4 = pet4;
    this.container = container;
    this.petsGroup = petsGroup;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VoiceRoomPetGroupBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached, and its XML layout params
    // are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  public static VoiceRoomPetGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached, then added by hand if asked. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.voice_room_pet_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoiceRoomPetGroupBinding bind(View rootView) {
    // Each lookup records its id first so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bg_view;
      // Each lookup passes the resource constant again instead of id. Both name the same resource,
      // so the id in the error matches the lookup that failed.
      ImageView bgView = ChildFinder.find(rootView, R.id.bg_view);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.expand_decorate_view;
      ImageView expandDecorateView = ChildFinder.find(rootView, R.id.expand_decorate_view);
      if (expandDecorateView == null) {
        break missingId;
      }

      id = R.id.expand_tv;
      TextView expandTv = ChildFinder.find(rootView, R.id.expand_tv);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.guide_space;
      Space guideSpace = ChildFinder.find(rootView, R.id.guide_space);
      if (guideSpace == null) {
        break missingId;
      }

      id = R.id.pet1;
      FrameLayout pet1 = ChildFinder.find(rootView, R.id.pet1);
      if (pet1 == null) {
        break missingId;
      }

      id = R.id.pet2;
      FrameLayout pet2 = ChildFinder.find(rootView, R.id.pet2);
      if (pet2 == null) {
        break missingId;
      }

      id = R.id.pet3;
      FrameLayout pet3 = ChildFinder.find(rootView, R.id.pet3);
      if (pet3 == null) {
        break missingId;
      }

      id = R.id.pet4;
      FrameLayout pet4 = ChildFinder.find(rootView, R.id.pet4);
      if (pet4 == null) {
        break missingId;
      }

      // The root is cast between the pet4 and pets_group lookups. A root that is not a
      // ConstraintLayout throws ClassCastException only once the first eight children exist.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.pets_group;
      Group petsGroup = ChildFinder.find(rootView, R.id.pets_group);
      if (petsGroup == null) {
        break missingId;
      }

      return new VoiceRoomPetGroupBinding((ConstraintLayout) rootView, bgView, expandDecorateView,
          expandTv, guideSpace, pet1, pet2, pet3, pet4, container, petsGroup);
    }
    // For example, if pet3 is absent, id holds R.id.pet3, the message ends in id/pet3, and pet4
    // and pets_group are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
