/*
 * Binds the room-settings screen layout and keeps its three text fields, included title bar, list,
 * switch and label in final fields for the screen's code. inflate creates the layout and bind
 * resolves the children in declaration order. The first missing child ends binding with a
 * NullPointerException naming its id, so a layout edit that drops or renames one of these ids
 * fails on the first bind rather than later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

import tv.TitleBarBinding;

/**
 * 房间设置
 */
public final class VoiceRoomSetBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText etRoomAnnounce;

  @NonNull
  public final EditText etRoomName;

  @NonNull
  public final EditText etRoomWelcome;

  /**
   * Holds what TitleBarBinding.bind returned for the included title bar view, not that view
   * itself.
   */
  @NonNull
  public final TitleBarBinding includeTitleBar;

  @NonNull
  public final RecyclerView rvManager;

  @NonNull
  public final Switch switcher;

  @NonNull
  public final TextView tvRoomSet;

  public VoiceRoomSetBinding(@NonNull ConstraintLayout root, @NonNull EditText etRoomAnnounce,
      @NonNull EditText etRoomName, @NonNull EditText etRoomWelcome,
      @NonNull TitleBarBinding includeTitleBar, @NonNull RecyclerView rvManager,
      @NonNull Switch switcher, @NonNull TextView tvRoomSet) {
    this.root = root;
    this.etRoomAnnounce = etRoomAnnounce;
    this.etRoomName = etRoomName;
    this.etRoomWelcome = etRoomWelcome;
    this.includeTitleBar = includeTitleBar;
    this.rvManager = rvManager;
    this.switcher = switcher;
    this.tvRoomSet = tvRoomSet;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceRoomSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout's own root; with true,
    // LayoutInflater would return the parent instead. The parent still supplies layout params, and
    // the view is added by hand below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_voice_room_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomSetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, and any null breaks out of this labeled block to the throw
    // below, so id names the view that was missing. Falling through to the return means every
    // lookup succeeded.
    missingId: {
      id = R.id.et_room_announce;
      EditText etRoomAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (etRoomAnnounce == null) {
        break missingId;
      }

      id = R.id.et_room_name;
      EditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.et_room_welcome;
      EditText etRoomWelcome = ViewBindings.findChildViewById(rootView, id);
      if (etRoomWelcome == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBar == null) {
        break missingId;
      }
      // The included title bar is bound as soon as it is found, before the remaining lookups, so a
      // failure inside that bind comes before checks on the later views.
      TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.rv_manager;
      RecyclerView rvManager = ViewBindings.findChildViewById(rootView, id);
      if (rvManager == null) {
        break missingId;
      }

      id = R.id.switcher;
      Switch switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_room_set;
      TextView tvRoomSet = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSet == null) {
        break missingId;
      }

      return new VoiceRoomSetBinding((ConstraintLayout) rootView, etRoomAnnounce, etRoomName,
          etRoomWelcome, binding_includeTitleBar, rvManager, switcher, tvRoomSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
