/*
 * Wraps the views of the activity_edit_make_friends_info layout in one object of final, typed
 * references, so callers can reach each child without their own lookups. Both inflate overloads
 * create the layout and hand the new root to bind. bind looks up every required child by ID in a
 * fixed order, wraps the two included sub-layouts in their own binding classes, and passes
 * everything to the constructor. A lookup that returns null stops bind at once with a
 * NullPointerException naming the missing ID, so bind returns an instance only when every child
 * was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.ixririo.dbeat.R;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.EmptyView;
import tv.TitleBarBinding;
import app.ui.binding.ChildFinder;

public final class ActivityEditMakeFriendsInfoBinding {
  /**
   * Root of the layout. bind uses this same object for contentLayout, so the two fields always
   * refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView anewEditTv;

  /**
   * This is not a looked-up child: bind assigns the root view itself here after casting it to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmptyView emptyView;

  /**
   * Holds the binding object for the included user card, not the included view, so the card's own
   * children are reached through this binding's fields.
   */
  @NonNull
  public final CommunityUserCardBinding homeCardParentEl;

  @NonNull
  public final ImageView iconVoiceBlackIv;

  /**
   * Follows the same pattern as homeCardParentEl: the included title bar is held through a
   * TitleBarBinding rather than as a raw View.
   */
  @NonNull
  public final TitleBarBinding includeTitleBar;

  @NonNull
  public final RecyclerView labelListRl;

  @NonNull
  public final View lineView;

  @NonNull
  public final LoadingView loadView;

  @NonNull
  public final TextView mineTagsTv;

  @NonNull
  public final TextView mineVoiceEditTv;

  @NonNull
  public final TextView mineVoiceTv;

  @NonNull
  public final ConstraintLayout noVoiceCl;

  @NonNull
  public final TextView noVoiceIconTv;

  /**
   * Typed as Chronometer, so callers can use its timer methods such as setBase, start and stop
   * without a cast.
   */
  @NonNull
  public final Chronometer recordVoiceTv;

  @NonNull
  public final NestedScrollView scrollNs;

  @NonNull
  public final View tagsView;

  @NonNull
  public final ConstraintLayout tagsViewCl;

  @NonNull
  public final ConstraintLayout voicePlayCl;

  @NonNull
  public final TextView voicePlayTv;

  @NonNull
  public final TextView voiceRerecordingTv;

  @NonNull
  public final ConstraintLayout voiceViewCl;

  public ActivityEditMakeFriendsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anewEditTv, @NonNull ConstraintLayout contentLayout,
      @NonNull EmptyView emptyView, @NonNull CommunityUserCardBinding homeCardParentEl,
      @NonNull ImageView iconVoiceBlackIv, @NonNull TitleBarBinding includeTitleBar,
      @NonNull RecyclerView labelListRl, @NonNull View lineView, @NonNull LoadingView loadView,
      @NonNull TextView mineTagsTv, @NonNull TextView mineVoiceEditTv,
      @NonNull TextView mineVoiceTv, @NonNull ConstraintLayout noVoiceCl,
      @NonNull TextView noVoiceIconTv, @NonNull Chronometer recordVoiceTv,
      @NonNull NestedScrollView scrollNs, @NonNull View tagsView,
      @NonNull ConstraintLayout tagsViewCl, @NonNull ConstraintLayout voicePlayCl,
      @NonNull TextView voicePlayTv, @NonNull TextView voiceRerecordingTv,
      @NonNull ConstraintLayout voiceViewCl) {
    this.rootView = rootView;
    this.anewEditTv = anewEditTv;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.homeCardParentEl = homeCardParentEl;
    this.iconVoiceBlackIv = iconVoiceBlackIv;
    this.includeTitleBar = includeTitleBar;
    this.labelListRl = labelListRl;
    this.lineView = lineView;
    this.loadView = loadView;
    this.mineTagsTv = mineTagsTv;
    this.mineVoiceEditTv = mineVoiceEditTv;
    this.mineVoiceTv = mineVoiceTv;
    this.noVoiceCl = noVoiceCl;
    this.noVoiceIconTv = noVoiceIconTv;
    this.recordVoiceTv = recordVoiceTv;
    this.scrollNs = scrollNs;
    this.tagsView = tagsView;
    this.tagsViewCl = tagsViewCl;
    this.voicePlayCl = voicePlayCl;
    this.voicePlayTv = voicePlayTv;
    this.voiceRerecordingTv = voiceRerecordingTv;
    this.voiceViewCl = voiceViewCl;
  }

  /**
   * Returns the same ConstraintLayout that bind received as its root.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMakeFriendsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false. With no parent, the inflater has
    // nothing to build the root's LayoutParams from, so the returned view is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMakeFriendsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root from it.
    // attachToRoot stays false, so the inflater returns the layout root itself rather than the
    // parent, and bind and its cast then operate on the right view.
    View root = inflater.inflate(R.layout.activity_edit_make_friends_info, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMakeFriendsInfoBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Each step sets it before the lookup, so after a break it names
    // the first child that was not found.
    int id;
    // In this labelled block, a missing child breaks out to the error path below, while success
    // returns from inside the block. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.anew_edit_tv;
      TextView anewEditTv = ChildFinder.findChild(rootView, R.id.anew_edit_tv);
      if (anewEditTv == null) {
        break missingId;
      }

      // The root doubles as contentLayout. This cast runs after only anew_edit_tv has been
      // checked, so a root that is not a ConstraintLayout throws ClassCastException here instead
      // of the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.empty_view;
      EmptyView emptyView = ChildFinder.findChild(rootView, R.id.empty_view);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.home_card_parent_el;
      // The included card is found as a plain View and then handed to
      // CommunityUserCardBinding.bind; the resulting binding, not the view, goes to the
      // constructor.
      View homeCardParentEl = ChildFinder.findChild(rootView, R.id.home_card_parent_el);
      if (homeCardParentEl == null) {
        break missingId;
      }
      CommunityUserCardBinding binding_homeCardParentEl = CommunityUserCardBinding.bind(homeCardParentEl);

      id = R.id.icon_voice_black_iv;
      ImageView iconVoiceBlackIv = ChildFinder.findChild(rootView, R.id.icon_voice_black_iv);
      if (iconVoiceBlackIv == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      // Uses the same two-step handling as the user card, this time with TitleBarBinding.bind.
      View includeTitleBar = ChildFinder.findChild(rootView, R.id.include_title_bar);
      if (includeTitleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_includeTitleBar = TitleBarBinding.bind(includeTitleBar);

      id = R.id.label_list_rl;
      RecyclerView labelListRl = ChildFinder.findChild(rootView, R.id.label_list_rl);
      if (labelListRl == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ChildFinder.findChild(rootView, R.id.line_view);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.load_view;
      LoadingView loadView = ChildFinder.findChild(rootView, R.id.load_view);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.mine_tags_tv;
      TextView mineTagsTv = ChildFinder.findChild(rootView, R.id.mine_tags_tv);
      if (mineTagsTv == null) {
        break missingId;
      }

      id = R.id.mine_voice_edit_tv;
      TextView mineVoiceEditTv = ChildFinder.findChild(rootView, R.id.mine_voice_edit_tv);
      if (mineVoiceEditTv == null) {
        break missingId;
      }

      id = R.id.mine_voice_tv;
      TextView mineVoiceTv = ChildFinder.findChild(rootView, R.id.mine_voice_tv);
      if (mineVoiceTv == null) {
        break missingId;
      }

      id = R.id.no_voice_cl;
      ConstraintLayout noVoiceCl = ChildFinder.findChild(rootView, R.id.no_voice_cl);
      if (noVoiceCl == null) {
        break missingId;
      }

      id = R.id.no_voice_icon_tv;
      TextView noVoiceIconTv = ChildFinder.findChild(rootView, R.id.no_voice_icon_tv);
      if (noVoiceIconTv == null) {
        break missingId;
      }

      id = R.id.record_voice_tv;
      Chronometer recordVoiceTv = ChildFinder.findChild(rootView, R.id.record_voice_tv);
      if (recordVoiceTv == null) {
        break missingId;
      }

      id = R.id.scroll_ns;
      NestedScrollView scrollNs = ChildFinder.findChild(rootView, R.id.scroll_ns);
      if (scrollNs == null) {
        break missingId;
      }

      id = R.id.tags_view;
      View tagsView = ChildFinder.findChild(rootView, R.id.tags_view);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.tags_view_cl;
      ConstraintLayout tagsViewCl = ChildFinder.findChild(rootView, R.id.tags_view_cl);
      if (tagsViewCl == null) {
        break missingId;
      }

      id = R.id.voice_play_cl;
      ConstraintLayout voicePlayCl = ChildFinder.findChild(rootView, R.id.voice_play_cl);
      if (voicePlayCl == null) {
        break missingId;
      }

      id = R.id.voice_play_tv;
      TextView voicePlayTv = ChildFinder.findChild(rootView, R.id.voice_play_tv);
      if (voicePlayTv == null) {
        break missingId;
      }

      id = R.id.voice_rerecording_tv;
      TextView voiceRerecordingTv = ChildFinder.findChild(rootView, R.id.voice_rerecording_tv);
      if (voiceRerecordingTv == null) {
        break missingId;
      }

      id = R.id.voice_view_cl;
      ConstraintLayout voiceViewCl = ChildFinder.findChild(rootView, R.id.voice_view_cl);
      if (voiceViewCl == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order, because several neighbouring parameters share a type (TextView,
      // ConstraintLayout) and a swap would still compile.
      return new ActivityEditMakeFriendsInfoBinding((ConstraintLayout) rootView, anewEditTv,
          contentLayout, emptyView, binding_homeCardParentEl, iconVoiceBlackIv,
          binding_includeTitleBar, labelListRl, lineView, loadView, mineTagsTv, mineVoiceEditTv,
          mineVoiceTv, noVoiceCl, noVoiceIconTv, recordVoiceTv, scrollNs, tagsView, tagsViewCl,
          voicePlayCl, voicePlayTv, voiceRerecordingTv, voiceViewCl);
    }
    // Converts the failing ID into its resource name for the message. For example, if anew_edit_tv
    // exists but empty_view does not, id still holds R.id.empty_view and the message ends in
    // id/empty_view. The local string shares its name with the label, which Java allows because
    // labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
