/*
 * Holds typed references to the views of the fragment_gift_suit_detail layout. inflate builds the
 * view tree from that layout and passes its root to bind. bind looks up the seven required child
 * ids in a fixed order. It then either returns a binding holding all seven views or throws, naming
 * the first id it could not find. An instance keeps no state beyond these final view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.ixririo.dbeat.R;

/**
 * 礼物套装详情
 */
public final class BelsaFenDetailBinding {
  /**
   * The top view of the inflated layout; bind casts it to ConstraintLayout, so the layout's root
   * must be one.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView belsaFenOperatorBtn;

  @NonNull
  public final ImageView belsaFenRewordIconImg;

  @NonNull
  public final ImageView belsaFenRewordImg;

  @NonNull
  public final LinearLayout belsaFenRewordLl;

  @NonNull
  public final TextView belsaFenRewordName;

  @NonNull
  public final ImageView belsaFenRewordNameBgImg;

  @NonNull
  public final ViewPager2 belsaFenViewPager2;

  /**
   * Stores the views exactly as given and checks nothing, because the NonNull annotations are not
   * enforced at run time. Only bind guarantees all seven are present, since it calls this after
   * every lookup has succeeded.
   */
  public BelsaFenDetailBinding(@NonNull ConstraintLayout root,
      @NonNull TextView belsaFenOperatorBtn, @NonNull ImageView belsaFenRewordIconImg,
      @NonNull ImageView belsaFenRewordImg, @NonNull LinearLayout belsaFenRewordLl,
      @NonNull TextView belsaFenRewordName, @NonNull ImageView belsaFenRewordNameBgImg,
      @NonNull ViewPager2 belsaFenViewPager2) {
    this.root = root;
    this.belsaFenOperatorBtn = belsaFenOperatorBtn;
    this.belsaFenRewordIconImg = belsaFenRewordIconImg;
    this.belsaFenRewordImg = belsaFenRewordImg;
    this.belsaFenRewordLl = belsaFenRewordLl;
    this.belsaFenRewordName = belsaFenRewordName;
    this.belsaFenRewordNameBgImg = belsaFenRewordNameBgImg;
    this.belsaFenViewPager2 = belsaFenViewPager2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BelsaFenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout parameters from, so the
    // root's XML layout attributes are not turned into layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelsaFenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the root by hand means bind always receives
    // the layout root itself, not the parent that an attaching inflate would return. The parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_gift_suit_detail, parent, false);
    // attachToParent set to true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelsaFenDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding that lookup's id.
    // Reaching the return at the end of the block means every view was found.
    missingId: {
      // The lookups run in this fixed order, so when several views are absent only the first one
      // in this order is reported.
      id = R.id.gift_suit_operator_btn;
      TextView belsaFenOperatorBtn = ViewBindings.findChildViewById(rootView, id);
      if (belsaFenOperatorBtn == null) {
        break missingId;
      }

      id = R.id.gift_suit_reword_icon_img;
      ImageView belsaFenRewordIconImg = ViewBindings.findChildViewById(rootView, id);
      if (belsaFenRewordIconImg == null) {
        break missingId;
      }

      id = R.id.gift_suit_reword_img;
      ImageView belsaFenRewordImg = ViewBindings.findChildViewById(rootView, id);
      if (belsaFenRewordImg == null) {
        break missingId;
      }

      id = R.id.gift_suit_reword_ll;
      LinearLayout belsaFenRewordLl = ViewBindings.findChildViewById(rootView, id);
      if (belsaFenRewordLl == null) {
        break missingId;
      }

      id = R.id.gift_suit_reword_name;
      TextView belsaFenRewordName = ViewBindings.findChildViewById(rootView, id);
      if (belsaFenRewordName == null) {
        break missingId;
      }

      id = R.id.gift_suit_reword_name_bg_img;
      ImageView belsaFenRewordNameBgImg = ViewBindings.findChildViewById(rootView, id);
      if (belsaFenRewordNameBgImg == null) {
        break missingId;
      }

      id = R.id.gift_suit_view_pager2;
      ViewPager2 belsaFenViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (belsaFenViewPager2 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // called on a view that was not inflated from this layout.
      return new BelsaFenDetailBinding((ConstraintLayout) rootView, belsaFenOperatorBtn,
          belsaFenRewordIconImg, belsaFenRewordImg, belsaFenRewordLl, belsaFenRewordName,
          belsaFenRewordNameBgImg, belsaFenViewPager2);
    }
    // Turns the numeric id into its resource name. For example, if the third lookup fails, the
    // message ends with the name of gift_suit_reword_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
