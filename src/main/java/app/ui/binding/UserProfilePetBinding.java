/*
 * inflate builds the layout and passes it to bind. bind looks up pet_info_tv and then pet_pag,
 * returning a binding over both or throwing with the resource name of the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ralvitor.pag.weight.DorlaLinPagView;
import cn.ixririo.dbeat.R;

/**
 * Binds layout_user_profile_pet: a ConstraintLayout root with a pet info text and a DorlaLinPagView
 * under pet_pag.
 */
public final class UserProfilePetBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final DorlaLinPagView petPag;

  public UserProfilePetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoText,
      @NonNull DorlaLinPagView petPag) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.petPag = petPag;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfilePetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfilePetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params. The addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_profile_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfilePetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; it is reported if that view is missing.
    int id;
    // The order matters when both views are absent: pet_info_tv is checked first, so it is the id
    // reported and pet_pag is never looked up.
    missingId: {
      id = R.id.pet_info_tv;
      TextView infoText = ViewBindings.findChildViewById(rootView, R.id.pet_info_tv);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.pet_pag;
      DorlaLinPagView petPag = ViewBindings.findChildViewById(rootView, R.id.pet_pag);
      if (petPag == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; otherwise ClassCastException is thrown
      // even though both children were found.
      return new UserProfilePetBinding((ConstraintLayout) rootView, infoText, petPag);
    }
    // Reached only through a break, with id still on the failed lookup. getResourceName expands it
    // to the full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
