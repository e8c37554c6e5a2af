/*
 * Binds the privacy-settings layout to typed fields: a LinearLayout root holding four
 * CommonItemView rows, an included title bar and an agreement text view. inflate builds the tree
 * and passes it to bind, which checks each child in turn and either returns a filled instance or
 * throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.CommonItemView;
import tv.TitleBarBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySettingPrivacyBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonItemView layoutPrivacyAudio;

  @NonNull
  public final CommonItemView layoutPrivacyCamera;

  @NonNull
  public final CommonItemView layoutPrivacyPhone;

  @NonNull
  public final CommonItemView layoutPrivacyStorage;

  /**
   * Nested binding produced from the included view found under top_bar, not the raw view itself.
   */
  @NonNull
  public final TitleBarBinding topBar;

  @NonNull
  public final TextView tvPrivacyAgreement;

  /**
   * Assigns the views directly; bind calls it only after every lookup has succeeded.
   */
  public ActivitySettingPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull CommonItemView layoutPrivacyAudio, @NonNull CommonItemView layoutPrivacyCamera,
      @NonNull CommonItemView layoutPrivacyPhone, @NonNull CommonItemView layoutPrivacyStorage,
      @NonNull TitleBarBinding topBar, @NonNull TextView tvPrivacyAgreement) {
    this.rootView = rootView;
    this.layoutPrivacyAudio = layoutPrivacyAudio;
    this.layoutPrivacyCamera = layoutPrivacyCamera;
    this.layoutPrivacyPhone = layoutPrivacyPhone;
    this.layoutPrivacyStorage = layoutPrivacyStorage;
    this.topBar = topBar;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is given, so the root is neither attached nor given
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attachment happens below through
    // addView.
    View root = inflater.inflate(R.layout.layout_activity_setting_privacy, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so breaking out of this block leaves id naming the absent
    // view; falling through to the return means all six were found.
    missingId: {
      id = R.id.layout_privacy_audio;
      CommonItemView layoutPrivacyAudio = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyAudio == null) {
        break missingId;
      }

      id = R.id.layout_privacy_camera;
      CommonItemView layoutPrivacyCamera = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyCamera == null) {
        break missingId;
      }

      id = R.id.layout_privacy_phone;
      CommonItemView layoutPrivacyPhone = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyPhone == null) {
        break missingId;
      }

      id = R.id.layout_privacy_storage;
      CommonItemView layoutPrivacyStorage = (CommonItemView) ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacyStorage == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so TitleBarBinding.bind is never handed a null
      // view.
      TitleBarBinding binding_topBar = TitleBarBinding.bind(topBar);

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a root of another type fails here even though every
      // child was found.
      return new ActivitySettingPrivacyBinding((LinearLayout) rootView, layoutPrivacyAudio,
          layoutPrivacyCamera, layoutPrivacyPhone, layoutPrivacyStorage, binding_topBar,
          tvPrivacyAgreement);
    }
    // For example, if layout_privacy_phone is missing, the audio and camera lookups succeed, the
    // block breaks at the third check, and the message ends with
    // <package>:id/layout_privacy_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
