/*
 * Binds the layout_vip_info layout to a nested GuideAvatarBinding, a LinearLayout and a text.
 * inflate creates the layout and calls bind. bind finds include_vip_info, parent_list and
 * tv_buy_button in that order and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;

public final class VipInfoBinding {
  @NonNull
  public final TextView buyButton;

  @NonNull
  public final LinearLayout parentList;

  /**
   * Nested binding built from the view with ID include_vip_info; its own views are reached through
   * it.
   */
  @NonNull
  public final GuideAvatarBinding vipInfo;

  @NonNull
  public final ConstraintLayout root;

  public VipInfoBinding(@NonNull ConstraintLayout root, @NonNull GuideAvatarBinding vipInfo,
      @NonNull LinearLayout parentList, @NonNull TextView buyButton) {
    this.root = root;
    this.vipInfo = vipInfo;
    this.parentList = parentList;
    this.buyButton = buyButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. addView attaches it
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_vip_info;
      View vipInfo = ChildFinder.findChildView(rootView, id);
      if (vipInfo == null) {
        break missingId;
      }
      // The nested binding is created right after its view is found, before parent_list and
      // tv_buy_button are checked.
      GuideAvatarBinding binding_vipInfo = GuideAvatarBinding.bind(vipInfo);

      id = R.id.parent_list;
      LinearLayout parentList = (LinearLayout) ChildFinder.findChildView(rootView, id);
      if (parentList == null) {
        break missingId;
      }

      id = R.id.tv_buy_button;
      TextView buyButton = (TextView) ChildFinder.findChildView(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      return new VipInfoBinding((ConstraintLayout) rootView, binding_vipInfo, parentList,
          buyButton);
    }
    // Reached only by a break, with id on the first missing ID, for example R.id.parent_list when
    // that list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
