/*
 * Binds the views of the dialog_upload_music layout into typed final fields: a list, an
 * empty-state view, a Lottie animation, several texts, a back icon and a plain View. inflate
 * creates the layout and passes its root to bind. bind looks up nine children in order, throws on
 * the first missing one, and otherwise builds the instance with the root cast to ConstraintLayout.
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
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.view.EmptyView;

import com.airbnb.lottie.LottieAnimationView;

public final class UploadMusicDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the reference is held; this class never toggles it or the list.
   */
  @NonNull
  public final EmptyView emptyView;

  /**
   * Looked up under an id ending in _iv but held as a LottieAnimationView, so the layout must
   * declare that type there, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView scanUploadMusicAnimation;

  @NonNull
  public final TextView scanFilesText;

  @NonNull
  public final TextView scanUploadMusicText;

  @NonNull
  public final RecyclerView selectMusicItemList;

  /**
   * Found under the plain id view and typed only as View, so any view type at that id satisfies
   * the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView uploadMusicBackIcon;

  @NonNull
  public final TextView uploadMusicHintText;

  @NonNull
  public final TextView uploadMusicTitleText;

  /**
   * Stores arguments as given. dividerView is the last parameter although its field is declared
   * earlier, and four parameters are TextViews, so a call must follow this signature exactly or
   * views land in the wrong fields.
   */
  public UploadMusicDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyView emptyView, @NonNull LottieAnimationView scanUploadMusicAnimation,
      @NonNull TextView scanFilesText, @NonNull TextView scanUploadMusicText,
      @NonNull RecyclerView selectMusicItemList, @NonNull ImageView uploadMusicBackIcon,
      @NonNull TextView uploadMusicHintText, @NonNull TextView uploadMusicTitleText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.scanUploadMusicAnimation = scanUploadMusicAnimation;
    this.scanFilesText = scanFilesText;
    this.scanUploadMusicText = scanUploadMusicText;
    this.selectMusicItemList = selectMusicItemList;
    this.dividerView = dividerView;
    this.uploadMusicBackIcon = uploadMusicBackIcon;
    this.uploadMusicHintText = uploadMusicHintText;
    this.uploadMusicTitleText = uploadMusicTitleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadMusicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadMusicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upload_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadMusicDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id left at the view that was not found; only a
    // full set of lookups reaches the return.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.icon_scan_upload_music_iv;
      LottieAnimationView scanUploadMusicAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanUploadMusicAnimation == null) {
        break missingId;
      }

      id = R.id.scan_files_tv;
      TextView scanFilesText = ViewBindings.findChildViewById(rootView, id);
      if (scanFilesText == null) {
        break missingId;
      }

      id = R.id.scan_upload_music_tv;
      TextView scanUploadMusicText = ViewBindings.findChildViewById(rootView, id);
      if (scanUploadMusicText == null) {
        break missingId;
      }

      id = R.id.select_music_item_rv;
      RecyclerView selectMusicItemList = ViewBindings.findChildViewById(rootView, id);
      if (selectMusicItemList == null) {
        break missingId;
      }

      id = R.id.upload_music_back_iv;
      ImageView uploadMusicBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadMusicBackIcon == null) {
        break missingId;
      }

      id = R.id.upload_music_hint_tv;
      TextView uploadMusicHintText = ViewBindings.findChildViewById(rootView, id);
      if (uploadMusicHintText == null) {
        break missingId;
      }

      id = R.id.upload_music_title_tv;
      TextView uploadMusicTitleText = ViewBindings.findChildViewById(rootView, id);
      if (uploadMusicTitleText == null) {
        break missingId;
      }

      id = R.id.view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // dividerView, looked up last, is also passed last to match the constructor.
      return new UploadMusicDialogBinding((ConstraintLayout) rootView, emptyView,
          scanUploadMusicAnimation, scanFilesText, scanUploadMusicText, selectMusicItemList,
          uploadMusicBackIcon, uploadMusicHintText, uploadMusicTitleText, dividerView);
    }
    // Reached only after a break. For example, a layout lacking the view id still passes the eight
    // earlier lookups, and the message then names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
