/*
 * Binds the fragment_q_chat_channel layout, whose FrameLayout root holds a list, several
 * FrameLayout containers, panel views and a ViewStub for later inflation. inflate builds the tree
 * and passes its root to bind. bind resolves thirteen children one after another and stops at the
 * first absent one, throwing with that id's resource name. Only when all thirteen are found is the
 * root cast and the binding built, so every field of an instance is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.LinearContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;

public final class QChatChannelBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The view under add_star_button_tv must be an ImageView. Any other class makes bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView addStarButton;

  @NonNull
  public final FrameLayout addStarContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout centerContainer;

  @NonNull
  public final LinearContentContainer contentContainer;

  /**
   * This field is typed only as View, so callers must cast it themselves to use anything beyond
   * the View API.
   */
  @NonNull
  public final View includeView;

  @NonNull
  public final LinearLayout includeLayout;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  /**
   * This list is found under rv_list, the same id name the guard list binding uses. Each lookup
   * searches only within its own root, so the two layouts do not interfere.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout topContainer;

  /**
   * Holds the stub reference only. The view the stub later produces is not stored in this binding.
   */
  @NonNull
  public final ViewStub audioRecordStub;

  public QChatChannelBinding(@NonNull FrameLayout rootView, @NonNull ImageView addStarButton,
      @NonNull FrameLayout addStarContainer, @NonNull FrameLayout bottomContainer,
      @NonNull FrameLayout centerContainer, @NonNull LinearContentContainer contentContainer,
      @NonNull View includeView, @NonNull LinearLayout includeLayout,
      @NonNull FrameLayout listContainer, @NonNull PanelContainer panelContainer,
      @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout topContainer, @NonNull ViewStub audioRecordStub) {
    this.rootView = rootView;
    this.addStarButton = addStarButton;
    this.addStarContainer = addStarContainer;
    this.bottomContainer = bottomContainer;
    this.centerContainer = centerContainer;
    this.contentContainer = contentContainer;
    this.includeView = includeView;
    this.includeLayout = includeLayout;
    this.listContainer = listContainer;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.recyclerView = recyclerView;
    this.topContainer = topContainer;
    this.audioRecordStub = audioRecordStub;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The root is attached manually below, so this call
    // returns the root itself.
    View root = inflater.inflate(R.layout.fragment_q_chat_channel, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookups follow the constructor argument order, which is alphabetical by id name. A
      // layout missing several views reports only the earliest of them.
      id = R.id.add_star_button_tv;
      ImageView addStarButton = ViewBindings.findChildViewById(rootView, id);
      if (addStarButton == null) {
        break missingId;
      }

      id = R.id.add_star_cl;
      FrameLayout addStarContainer = ViewBindings.findChildViewById(rootView, id);
      if (addStarContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.center_container;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // The target type here is View, so any view class with this id passes. The other lookups
      // fail with ClassCastException when the found view has the wrong class.
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) {
        break missingId;
      }

      id = R.id.include_layout_ll;
      // This is a separate lookup from include_layout, under its own id. Both must exist for the
      // binding to be built.
      LinearLayout includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }

      id = R.id.list_contain;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.view_stub_audio_record;
      // Inflating a ViewStub removes it from its parent, so this lookup succeeds only while the
      // stub is still in the tree. bind must therefore run before the stub is inflated.
      ViewStub audioRecordStub = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordStub == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root that is not a FrameLayout throws
      // ClassCastException only once every child is present.
      return new QChatChannelBinding((FrameLayout) rootView, addStarButton, addStarContainer,
          bottomContainer, centerContainer, contentContainer, includeView, includeLayout,
          listContainer, panelContainer, panelSwitchLayout, recyclerView, topContainer,
          audioRecordStub);
    }
    // Suppose panel_container is found but panel_switch_layout is not. Then id still holds
    // panel_switch_layout, the message names it, and the rv_list, top_container and stub lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
