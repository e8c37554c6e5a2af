/*
 * Turns the voice room activity layout into one object of typed references to its root and many of
 * its child views. inflate builds the tree from activity_voice_room and always hands the root to
 * bind. bind looks up each other field's view by id in a fixed order; at the first lookup that
 * returns null it stops and throws NullPointerException with that id's resource name, and
 * otherwise it passes every view to the constructor. The root ends up in two fields, rootView and
 * rootContainer, which hold the same object. Several fields are ViewStub placeholders, and some
 * field names differ from their ids, so the id used in bind, not the field name, decides which
 * view a field gets.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.common.view.LoadingView;
import cn.lannenia.peanut.view.GradientTextView;
import cn.lannenia.peanut.view.TypeFontTextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.lannenia.base.view.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * All fields are public and final, so a binding is fixed once built. A view that replaces one of
 * these later, such as a layout inflated from a stub, is not reflected here and needs its own
 * reference.
 */
public final class VoiceRoomBinding {
  /**
   * The inflated root and the value getRoot returns; bind fills it by casting the view it was
   * given, so it is the same object as rootContainer.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Banner from the base view package; roomBottomDynamicBanner is a second, separate instance of
   * the same class, so the two hold separate state.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView bannerCloseIv;

  @NonNull
  public final ImageView barrageButton;

  /**
   * Barrier and the Guideline fields are ConstraintLayout helpers that only position siblings, and
   * the Space fields only take up room. None of them draws anything, yet bind still requires each
   * one to exist.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView bgIconRedPacketIv;

  @NonNull
  public final FrameLayout blindHoldHandWallFl;

  /**
   * A ViewStub: inflating it removes the stub from its parent and puts the inflated layout in its
   * place. This field keeps pointing at the detached stub afterwards, so the inflated view must be
   * taken from the return value of inflate.
   */
  @NonNull
  public final ViewStub bottomApplyList;

  @NonNull
  public final View bottomBaseView;

  @NonNull
  public final LinearLayoutCompat clBottom;

  @NonNull
  public final LinearLayoutCompat clOnlineUser;

  @NonNull
  public final ConstraintLayout clPeopleEnter;

  @NonNull
  public final ConstraintLayout clPeopleEnterRoot;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout commandWorldFl;

  /**
   * Not found by id: bind sets it from a cast of the root itself, so it always refers to the same
   * object as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FrameLayout danmuGameGiftView;

  @NonNull
  public final AppCompatTextView diamondCountUser1;

  @NonNull
  public final ConstraintLayout fastMessageCl;

  @NonNull
  public final RecyclerView fastMessageRv;

  @NonNull
  public final Space fiveRoomSpace;

  @NonNull
  public final FrameLayout flTopView;

  @NonNull
  public final Guideline floatScreenGuideline;

  @NonNull
  public final FrameLayout gameContainerFl;

  @NonNull
  public final SVGAImageView gameContainerLoadSvga;

  @NonNull
  public final FrameLayout gameWarnFl;

  @NonNull
  public final ConstraintLayout groupBanner;

  @NonNull
  public final LinearLayoutCompat groupRightBottomView;

  @NonNull
  public final ImageView iconCrown1;

  @NonNull
  public final ImageView iconCrown2;

  @NonNull
  public final ImageView iconCrown3;

  @NonNull
  public final ImageView iconDiscoInteractionIv;

  @NonNull
  public final ImageView ivImageEnd;

  @NonNull
  public final ImageView ivImageStart;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RoundedImageView ivOnlineUser1;

  @NonNull
  public final RoundedImageView ivOnlineUser2;

  @NonNull
  public final RoundedImageView ivOnlineUser3;

  @NonNull
  public final NetImageView ivRoomBg;

  @NonNull
  public final ImageView ivWealth;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView lockStatusIv;

  @NonNull
  public final Space messageSpace;

  @NonNull
  public final ConstraintLayout onlineUser1;

  @NonNull
  public final ConstraintLayout onlineUser2;

  @NonNull
  public final ConstraintLayout onlineUser3;

  @NonNull
  public final Space petPlaceView;

  @NonNull
  public final FrameLayout petView;

  @NonNull
  public final ImageView pkLaunchBanner;

  @NonNull
  public final ImageView pkMatchIv;

  @NonNull
  public final LinearLayout pkMatchLl;

  /**
   * Typed as Chronometer even though the name ends in Tv; it shows time elapsed from its base and
   * only ticks between start and stop calls.
   */
  @NonNull
  public final Chronometer pkMatchTimeTv;

  @NonNull
  public final FrameLayout rareGiftPackFl;

  @NonNull
  public final ConstraintLayout redPacketCl;

  @NonNull
  public final TextView redPacketNumberTv;

  @NonNull
  public final ImageView redPacketRainBg;

  @NonNull
  public final ImageView redPacketRainBlackBg;

  /**
   * Each SVGAImageView field is a player for SVGA animations; holding the reference plays nothing
   * until an animation is loaded into it and started.
   */
  @NonNull
  public final SVGAImageView redPacketRainCountDownSvga;

  @NonNull
  public final SVGAImageView redPacketRainSvga;

  @NonNull
  public final TextView redPacketTimeTv;

  @NonNull
  public final FrameLayout welraLixEnterFl;

  @NonNull
  public final View roomBg;

  @NonNull
  public final FrameLayout roomBgFl;

  @NonNull
  public final Banner roomBottomDynamicBanner;

  @NonNull
  public final SVGAImageView roomFullSvga;

  @NonNull
  public final FrameLayout roomWelcomeNobleFl;

  /**
   * A RecyclerView lays out no items until both a layout manager and an adapter are set on it.
   * This binding sets neither, here or on fastMessageRv and lantaRenMessageWorldRv.
   */
  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final FrameLayout seatAreaFl;

  @NonNull
  public final Guideline sudBilliardsGuideline;

  @NonNull
  public final ImageView sudBilliardsIv;

  @NonNull
  public final FrameLayout sudGameGoBangOperatorFl;

  @NonNull
  public final Space sudGameGuideLine;

  @NonNull
  public final FrameLayout sudGameSeatGroupMiniFl;

  @NonNull
  public final ImageView sudGameShrinkMicIv;

  @NonNull
  public final FrameLayout supremeWorshipFl;

  /**
   * Another ViewStub; after it is inflated, the same rule as for bottomApplyList applies.
   */
  @NonNull
  public final ViewStub topicViewStub;

  @NonNull
  public final TextView tvAnnouncements;

  @NonNull
  public final TypeFontTextView tvChatRoomCollect;

  @NonNull
  public final GradientTextView tvChatRoomId;

  @NonNull
  public final TextView tvChatRoomName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContributionsList;

  @NonNull
  public final TextView tvOnlineNum;

  @NonNull
  public final AppCompatTextView tvOnlineUser2;

  @NonNull
  public final AppCompatTextView tvOnlineUser3;

  @NonNull
  public final TextView tvScroll;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final View viewStatusBar;

  /**
   * This stub and the three after it follow the same rule: once a stub is inflated, the field
   * still refers to the removed stub, not to its content.
   */
  @NonNull
  public final ViewStub viewStubBgmusic;

  @NonNull
  public final ViewStub viewStubLivingEnd;

  @NonNull
  public final ViewStub viewStubSingList;

  @NonNull
  public final ViewStub viewStubSingPickList;

  @NonNull
  public final RoundedImageView vipAvatar;

  @NonNull
  public final View vipAvatarBg;

  @NonNull
  public final FrameLayout vipViewFl;

  /**
   * Bound to R.id.voice_room_i_up_iv. From here to lantaRenWorldHeadFl, pridaTecSvga included, the
   * field names do not match the voice_room_* ids they take, so trace a view by searching bind for
   * its id, not by field name.
   */
  @NonNull
  public final ImageView lantaRenIUpIv;

  /**
   * A MagicIndicator from a third-party indicator library; nothing in this binding links it to
   * lantaRenMessageViewPager.
   */
  @NonNull
  public final MagicIndicator lantaRenMessageIndicator;

  @NonNull
  public final ConstraintLayout lantaRenMessageLl;

  /**
   * A ViewPager shows no pages until an adapter is set on it, and nothing here sets one.
   */
  @NonNull
  public final ViewPager lantaRenMessageViewPager;

  @NonNull
  public final RecyclerView lantaRenMessageWorldRv;

  @NonNull
  public final SVGAImageView pridaTecSvga;

  @NonNull
  public final ImageView lantaRenRedPacketIv;

  @NonNull
  public final FrameLayout lantaRenWorldHeadFl;

  /**
   * A stub with the same after-inflate rule as bottomApplyList.
   */
  @NonNull
  public final ViewStub vsDressUpGift;

  /**
   * A ViewFlipper shows one child at a time and cycles automatically only once flipping is
   * started. Like viewFlipper, nothing in this binding starts it.
   */
  @NonNull
  public final ViewFlipper wishListViewFlipper;

  public VoiceRoomBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView bannerCloseIv, @NonNull ImageView barrageButton, @NonNull Barrier barrier,
      @NonNull ImageView bgIconRedPacketIv, @NonNull FrameLayout blindHoldHandWallFl,
      @NonNull ViewStub bottomApplyList, @NonNull View bottomBaseView,
      @NonNull LinearLayoutCompat clBottom, @NonNull LinearLayoutCompat clOnlineUser,
      @NonNull ConstraintLayout clPeopleEnter, @NonNull ConstraintLayout clPeopleEnterRoot,
      @NonNull ConstraintLayout clTop, @NonNull FrameLayout commandWorldFl,
      @NonNull ConstraintLayout rootContainer, @NonNull FrameLayout danmuGameGiftView,
      @NonNull AppCompatTextView diamondCountUser1, @NonNull ConstraintLayout fastMessageCl,
      @NonNull RecyclerView fastMessageRv, @NonNull Space fiveRoomSpace,
      @NonNull FrameLayout flTopView, @NonNull Guideline floatScreenGuideline,
      @NonNull FrameLayout gameContainerFl, @NonNull SVGAImageView gameContainerLoadSvga,
      @NonNull FrameLayout gameWarnFl, @NonNull ConstraintLayout groupBanner,
      @NonNull LinearLayoutCompat groupRightBottomView, @NonNull ImageView iconCrown1,
      @NonNull ImageView iconCrown2, @NonNull ImageView iconCrown3,
      @NonNull ImageView iconDiscoInteractionIv, @NonNull ImageView ivImageEnd,
      @NonNull ImageView ivImageStart, @NonNull ImageView ivMore,
      @NonNull RoundedImageView ivOnlineUser1, @NonNull RoundedImageView ivOnlineUser2,
      @NonNull RoundedImageView ivOnlineUser3, @NonNull NetImageView ivRoomBg,
      @NonNull ImageView ivWealth, @NonNull LoadingView loadingView,
      @NonNull ImageView lockStatusIv, @NonNull Space messageSpace,
      @NonNull ConstraintLayout onlineUser1, @NonNull ConstraintLayout onlineUser2,
      @NonNull ConstraintLayout onlineUser3, @NonNull Space petPlaceView,
      @NonNull FrameLayout petView, @NonNull ImageView pkLaunchBanner,
      @NonNull ImageView pkMatchIv, @NonNull LinearLayout pkMatchLl,
      @NonNull Chronometer pkMatchTimeTv, @NonNull FrameLayout rareGiftPackFl,
      @NonNull ConstraintLayout redPacketCl, @NonNull TextView redPacketNumberTv,
      @NonNull ImageView redPacketRainBg, @NonNull ImageView redPacketRainBlackBg,
      @NonNull SVGAImageView redPacketRainCountDownSvga, @NonNull SVGAImageView redPacketRainSvga,
      @NonNull TextView redPacketTimeTv, @NonNull FrameLayout welraLixEnterFl,
      @NonNull View roomBg, @NonNull FrameLayout roomBgFl,
      @NonNull Banner roomBottomDynamicBanner, @NonNull SVGAImageView roomFullSvga,
      @NonNull FrameLayout roomWelcomeNobleFl, @NonNull RecyclerView rvMessage,
      @NonNull FrameLayout seatAreaFl, @NonNull Guideline sudBilliardsGuideline,
      @NonNull ImageView sudBilliardsIv, @NonNull FrameLayout sudGameGoBangOperatorFl,
      @NonNull Space sudGameGuideLine, @NonNull FrameLayout sudGameSeatGroupMiniFl,
      @NonNull ImageView sudGameShrinkMicIv, @NonNull FrameLayout supremeWorshipFl,
      @NonNull ViewStub topicViewStub, @NonNull TextView tvAnnouncements,
      @NonNull TypeFontTextView tvChatRoomCollect, @NonNull GradientTextView tvChatRoomId,
      @NonNull TextView tvChatRoomName, @NonNull TextView tvContent,
      @NonNull TextView tvContributionsList, @NonNull TextView tvOnlineNum,
      @NonNull AppCompatTextView tvOnlineUser2, @NonNull AppCompatTextView tvOnlineUser3,
      @NonNull TextView tvScroll, @NonNull ViewFlipper viewFlipper, @NonNull View viewStatusBar,
      @NonNull ViewStub viewStubBgmusic, @NonNull ViewStub viewStubLivingEnd,
      @NonNull ViewStub viewStubSingList, @NonNull ViewStub viewStubSingPickList,
      @NonNull RoundedImageView vipAvatar, @NonNull View vipAvatarBg,
      @NonNull FrameLayout vipViewFl, @NonNull ImageView lantaRenIUpIv,
      @NonNull MagicIndicator lantaRenMessageIndicator, @NonNull ConstraintLayout lantaRenMessageLl,
      @NonNull ViewPager lantaRenMessageViewPager, @NonNull RecyclerView lantaRenMessageWorldRv,
      @NonNull SVGAImageView pridaTecSvga, @NonNull ImageView lantaRenRedPacketIv,
      @NonNull FrameLayout lantaRenWorldHeadFl, @NonNull ViewStub vsDressUpGift,
      @NonNull ViewFlipper wishListViewFlipper) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerCloseIv = bannerCloseIv;
    this.barrageButton = barrageButton;
    this.barrier = barrier;
    this.bgIconRedPacketIv = bgIconRedPacketIv;
    this.blindHoldHandWallFl = blindHoldHandWallFl;
    this.bottomApplyList = bottomApplyList;
    this.bottomBaseView = bottomBaseView;
    this.clBottom = clBottom;
    this.clOnlineUser = clOnlineUser;
    this.clPeopleEnter = clPeopleEnter;
    this.clPeopleEnterRoot = clPeopleEnterRoot;
    this.clTop = clTop;
    this.commandWorldFl = commandWorldFl;
    // Receives the same object as rootView when called from bind, because bind passes the cast
    // root for both parameters.
    this.rootContainer = rootContainer;
    this.danmuGameGiftView = danmuGameGiftView;
    this.diamondCountUser1 = diamondCountUser1;
    this.fastMessageCl = fastMessageCl;
    this.fastMessageRv = fastMessageRv;
    this.fiveRoomSpace = fiveRoomSpace;
    this.flTopView = flTopView;
    this.floatScreenGuideline = floatScreenGuideline;
    this.gameContainerFl = gameContainerFl;
    this.gameContainerLoadSvga = gameContainerLoadSvga;
    this.gameWarnFl = gameWarnFl;
    this.groupBanner = groupBanner;
    this.groupRightBottomView = groupRightBottomView;
    this.iconCrown1 = iconCrown1;
    this.iconCrown2 = iconCrown2;
    this.iconCrown3 = iconCrown3;
    this.iconDiscoInteractionIv = iconDiscoInteractionIv;
    this.ivImageEnd = ivImageEnd;
    this.ivImageStart = ivImageStart;
    this.ivMore = ivMore;
    this.ivOnlineUser1 = ivOnlineUser1;
    this.ivOnlineUser2 = ivOnlineUser2;
    this.ivOnlineUser3 = ivOnlineUser3;
    this.ivRoomBg = ivRoomBg;
    this.ivWealth = ivWealth;
    this.loadingView = loadingView;
    this.lockStatusIv = lockStatusIv;
    this.messageSpace = messageSpace;
    this.onlineUser1 = onlineUser1;
    this.onlineUser2 = onlineUser2;
    this.onlineUser3 = onlineUser3;
    this.petPlaceView = petPlaceView;
    this.petView = petView;
    this.pkLaunchBanner = pkLaunchBanner;
    this.pkMatchIv = pkMatchIv;
    this.pkMatchLl = pkMatchLl;
    this.pkMatchTimeTv = pkMatchTimeTv;
    this.rareGiftPackFl = rareGiftPackFl;
    this.redPacketCl = redPacketCl;
    this.redPacketNumberTv = redPacketNumberTv;
    this.redPacketRainBg = redPacketRainBg;
    this.redPacketRainBlackBg = redPacketRainBlackBg;
    this.redPacketRainCountDownSvga = redPacketRainCountDownSvga;
    this.redPacketRainSvga = redPacketRainSvga;
    this.redPacketTimeTv = redPacketTimeTv;
    this.welraLixEnterFl = welraLixEnterFl;
    this.roomBg = roomBg;
    this.roomBgFl = roomBgFl;
    this.roomBottomDynamicBanner = roomBottomDynamicBanner;
    this.roomFullSvga = roomFullSvga;
    this.roomWelcomeNobleFl = roomWelcomeNobleFl;
    this.rvMessage = rvMessage;
    this.seatAreaFl = seatAreaFl;
    this.sudBilliardsGuideline = sudBilliardsGuideline;
    this.sudBilliardsIv = sudBilliardsIv;
    this.sudGameGoBangOperatorFl = sudGameGoBangOperatorFl;
    this.sudGameGuideLine = sudGameGuideLine;
    this.sudGameSeatGroupMiniFl = sudGameSeatGroupMiniFl;
    this.sudGameShrinkMicIv = sudGameShrinkMicIv;
    this.supremeWorshipFl = supremeWorshipFl;
    this.topicViewStub = topicViewStub;
    this.tvAnnouncements = tvAnnouncements;
    this.tvChatRoomCollect = tvChatRoomCollect;
    this.tvChatRoomId = tvChatRoomId;
    this.tvChatRoomName = tvChatRoomName;
    this.tvContent = tvContent;
    this.tvContributionsList = tvContributionsList;
    this.tvOnlineNum = tvOnlineNum;
    this.tvOnlineUser2 = tvOnlineUser2;
    this.tvOnlineUser3 = tvOnlineUser3;
    this.tvScroll = tvScroll;
    this.viewFlipper = viewFlipper;
    this.viewStatusBar = viewStatusBar;
    this.viewStubBgmusic = viewStubBgmusic;
    this.viewStubLivingEnd = viewStubLivingEnd;
    this.viewStubSingList = viewStubSingList;
    this.viewStubSingPickList = viewStubSingPickList;
    this.vipAvatar = vipAvatar;
    this.vipAvatarBg = vipAvatarBg;
    this.vipViewFl = vipViewFl;
    this.lantaRenIUpIv = lantaRenIUpIv;
    this.lantaRenMessageIndicator = lantaRenMessageIndicator;
    this.lantaRenMessageLl = lantaRenMessageLl;
    this.lantaRenMessageViewPager = lantaRenMessageViewPager;
    this.lantaRenMessageWorldRv = lantaRenMessageWorldRv;
    this.pridaTecSvga = pridaTecSvga;
    this.lantaRenRedPacketIv = lantaRenRedPacketIv;
    this.lantaRenWorldHeadFl = lantaRenWorldHeadFl;
    this.vsDressUpGift = vsDressUpGift;
    this.wishListViewFlipper = wishListViewFlipper;
  }

  /**
   * Returns the stored root, which is the same object as rootContainer whenever the binding came
   * from bind.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; whoever later
   * adds it to one supplies them.
   */
  @NonNull
  public static VoiceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, the only combination in which a null parent is
    // allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout params for
    // the root from it. The flag given to the inflater is false because attaching is done by hand
    // just below.
    View root = inflater.inflate(cn.ixririo.dbeat.R.layout.activity_voice_room, parent, false);
    // Needs a non-null parent when attachToParent is true; with a null parent, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate. The root must be a
   * ConstraintLayout and must contain each id looked up below.
   */
  @NonNull
  public static VoiceRoomBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first and breaks out on null, which skips the return and lands on the
    // throw below with id naming the view just looked for. Checks later in the block never run, so
    // only the first missing view is reported even when several are absent.
    missingId: {
      id = R.id.banner;
      // ViewBindings.findChildViewById searches the children of rootView, so the root's own id
      // never satisfies a lookup. The result type is inferred from the variable, so a view of the
      // wrong class throws ClassCastException at this assignment instead of reaching the null
      // check.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_close_iv;
      ImageView bannerCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerCloseIv == null) {
        break missingId;
      }

      id = R.id.barrage_button;
      ImageView barrageButton = ViewBindings.findChildViewById(rootView, id);
      if (barrageButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      // The Barrier is looked up like any other view, so a layout without it stops the whole bind,
      // not only the constraints that refer to it.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bg_icon_red_packet_iv;
      ImageView bgIconRedPacketIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIconRedPacketIv == null) {
        break missingId;
      }

      id = R.id.blind_hold_hand_wall_fl;
      FrameLayout blindHoldHandWallFl = ViewBindings.findChildViewById(rootView, id);
      if (blindHoldHandWallFl == null) {
        break missingId;
      }

      id = R.id.bottom_apply_list;
      // The stub must still be in the tree when bind runs. Once inflated it is gone, and this
      // lookup succeeds only if the inflated layout carries the same id.
      ViewStub bottomApplyList = ViewBindings.findChildViewById(rootView, id);
      if (bottomApplyList == null) {
        break missingId;
      }

      id = R.id.bottom_base_view;
      // bottomBaseView, roomBg, viewStatusBar and vipAvatarBg are typed as plain View, so any
      // class at these ids passes; only their presence is checked.
      View bottomBaseView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBaseView == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      LinearLayoutCompat clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_online_user;
      LinearLayoutCompat clOnlineUser = ViewBindings.findChildViewById(rootView, id);
      if (clOnlineUser == null) {
        break missingId;
      }

      id = R.id.cl_people_enter;
      ConstraintLayout clPeopleEnter = ViewBindings.findChildViewById(rootView, id);
      if (clPeopleEnter == null) {
        break missingId;
      }

      id = R.id.cl_people_enter_root;
      ConstraintLayout clPeopleEnterRoot = ViewBindings.findChildViewById(rootView, id);
      if (clPeopleEnterRoot == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.commandWorldFl;
      FrameLayout commandWorldFl = ViewBindings.findChildViewById(rootView, id);
      if (commandWorldFl == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every check above has passed. A root of the wrong class
      // missing commandWorldFl reports the missing id; the same root missing danmu_game_gift_view
      // fails on the cast instead.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.danmu_game_gift_view;
      FrameLayout danmuGameGiftView = ViewBindings.findChildViewById(rootView, id);
      if (danmuGameGiftView == null) {
        break missingId;
      }

      id = R.id.diamond_count_user1;
      // The view at this id must be an AppCompatTextView or a subclass at runtime; a plain
      // TextView would throw ClassCastException here.
      AppCompatTextView diamondCountUser1 = ViewBindings.findChildViewById(rootView, id);
      if (diamondCountUser1 == null) {
        break missingId;
      }

      id = R.id.fast_message_cl;
      ConstraintLayout fastMessageCl = ViewBindings.findChildViewById(rootView, id);
      if (fastMessageCl == null) {
        break missingId;
      }

      id = R.id.fast_message_rv;
      RecyclerView fastMessageRv = ViewBindings.findChildViewById(rootView, id);
      if (fastMessageRv == null) {
        break missingId;
      }

      id = R.id.five_room_space;
      Space fiveRoomSpace = ViewBindings.findChildViewById(rootView, id);
      if (fiveRoomSpace == null) {
        break missingId;
      }

      id = R.id.fl_top_view;
      FrameLayout flTopView = ViewBindings.findChildViewById(rootView, id);
      if (flTopView == null) {
        break missingId;
      }

      // Guidelines are children of the ConstraintLayout like any other view, so findChildViewById
      // finds them the same way; this one and sudBilliardsGuideline are both required.
      id = R.id.floatScreenGuideline;
      Guideline floatScreenGuideline = ViewBindings.findChildViewById(rootView, id);
      if (floatScreenGuideline == null) {
        break missingId;
      }

      id = R.id.game_container_fl;
      FrameLayout gameContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (gameContainerFl == null) {
        break missingId;
      }

      id = R.id.game_container_load_svga;
      SVGAImageView gameContainerLoadSvga = ViewBindings.findChildViewById(rootView, id);
      if (gameContainerLoadSvga == null) {
        break missingId;
      }

      id = R.id.game_warn_fl;
      FrameLayout gameWarnFl = ViewBindings.findChildViewById(rootView, id);
      if (gameWarnFl == null) {
        break missingId;
      }

      id = R.id.group_banner;
      ConstraintLayout groupBanner = ViewBindings.findChildViewById(rootView, id);
      if (groupBanner == null) {
        break missingId;
      }

      id = R.id.group_right_bottom_view;
      LinearLayoutCompat groupRightBottomView = ViewBindings.findChildViewById(rootView, id);
      if (groupRightBottomView == null) {
        break missingId;
      }

      // The crown icons, the online-user avatars and the online_user_* groups are each checked in
      // ascending order. If online_user_2 were the only absent view, id would hold
      // R.id.online_user_2 at the break and the message would name it.
      id = R.id.icon_crown_1;
      ImageView iconCrown1 = ViewBindings.findChildViewById(rootView, id);
      if (iconCrown1 == null) {
        break missingId;
      }

      id = R.id.icon_crown_2;
      ImageView iconCrown2 = ViewBindings.findChildViewById(rootView, id);
      if (iconCrown2 == null) {
        break missingId;
      }

      id = R.id.icon_crown_3;
      ImageView iconCrown3 = ViewBindings.findChildViewById(rootView, id);
      if (iconCrown3 == null) {
        break missingId;
      }

      id = R.id.icon_disco_interaction_iv;
      ImageView iconDiscoInteractionIv = ViewBindings.findChildViewById(rootView, id);
      if (iconDiscoInteractionIv == null) {
        break missingId;
      }

      id = R.id.iv_image_end;
      ImageView ivImageEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivImageEnd == null) {
        break missingId;
      }

      id = R.id.iv_image_start;
      ImageView ivImageStart = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStart == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_online_user1;
      RoundedImageView ivOnlineUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineUser1 == null) {
        break missingId;
      }

      id = R.id.iv_online_user2;
      RoundedImageView ivOnlineUser2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineUser2 == null) {
        break missingId;
      }

      id = R.id.iv_online_user3;
      RoundedImageView ivOnlineUser3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineUser3 == null) {
        break missingId;
      }

      id = R.id.iv_room_bg;
      NetImageView ivRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomBg == null) {
        break missingId;
      }

      id = R.id.iv_wealth;
      ImageView ivWealth = ViewBindings.findChildViewById(rootView, id);
      if (ivWealth == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lock_status_iv;
      ImageView lockStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (lockStatusIv == null) {
        break missingId;
      }

      id = R.id.message_space;
      Space messageSpace = ViewBindings.findChildViewById(rootView, id);
      if (messageSpace == null) {
        break missingId;
      }

      id = R.id.online_user_1;
      ConstraintLayout onlineUser1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineUser1 == null) {
        break missingId;
      }

      id = R.id.online_user_2;
      ConstraintLayout onlineUser2 = ViewBindings.findChildViewById(rootView, id);
      if (onlineUser2 == null) {
        break missingId;
      }

      id = R.id.online_user_3;
      ConstraintLayout onlineUser3 = ViewBindings.findChildViewById(rootView, id);
      if (onlineUser3 == null) {
        break missingId;
      }

      id = R.id.pet_place_view;
      Space petPlaceView = ViewBindings.findChildViewById(rootView, id);
      if (petPlaceView == null) {
        break missingId;
      }

      id = R.id.pet_view;
      FrameLayout petView = ViewBindings.findChildViewById(rootView, id);
      if (petView == null) {
        break missingId;
      }

      id = R.id.pk_launch_banner;
      ImageView pkLaunchBanner = ViewBindings.findChildViewById(rootView, id);
      if (pkLaunchBanner == null) {
        break missingId;
      }

      id = R.id.pk_match_iv;
      ImageView pkMatchIv = ViewBindings.findChildViewById(rootView, id);
      if (pkMatchIv == null) {
        break missingId;
      }

      id = R.id.pk_match_ll;
      LinearLayout pkMatchLl = ViewBindings.findChildViewById(rootView, id);
      if (pkMatchLl == null) {
        break missingId;
      }

      id = R.id.pk_match_time_tv;
      Chronometer pkMatchTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (pkMatchTimeTv == null) {
        break missingId;
      }

      id = R.id.rare_gift_pack_fl;
      FrameLayout rareGiftPackFl = ViewBindings.findChildViewById(rootView, id);
      if (rareGiftPackFl == null) {
        break missingId;
      }

      id = R.id.red_packet_cl;
      ConstraintLayout redPacketCl = ViewBindings.findChildViewById(rootView, id);
      if (redPacketCl == null) {
        break missingId;
      }

      id = R.id.red_packet_number_tv;
      TextView redPacketNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberTv == null) {
        break missingId;
      }

      id = R.id.red_packet_rain_bg;
      ImageView redPacketRainBg = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRainBg == null) {
        break missingId;
      }

      id = R.id.red_packet_rain_black_bg;
      ImageView redPacketRainBlackBg = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRainBlackBg == null) {
        break missingId;
      }

      id = R.id.red_packet_rain_count_down_svga;
      SVGAImageView redPacketRainCountDownSvga = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRainCountDownSvga == null) {
        break missingId;
      }

      id = R.id.red_packet_rain_svga;
      SVGAImageView redPacketRainSvga = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRainSvga == null) {
        break missingId;
      }

      id = R.id.red_packet_time_tv;
      TextView redPacketTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTimeTv == null) {
        break missingId;
      }

      // This id is camelCase like the field, unlike most ids in this layout; either spelling works
      // as long as it matches the layout resource exactly.
      id = R.id.welraLixEnterFl;
      FrameLayout welraLixEnterFl = ViewBindings.findChildViewById(rootView, id);
      if (welraLixEnterFl == null) {
        break missingId;
      }

      id = R.id.room_bg;
      View roomBg = ViewBindings.findChildViewById(rootView, id);
      if (roomBg == null) {
        break missingId;
      }

      id = R.id.room_bg_fl;
      FrameLayout roomBgFl = ViewBindings.findChildViewById(rootView, id);
      if (roomBgFl == null) {
        break missingId;
      }

      // A second Banner with its own id, separate from banner; the two lookups can succeed or stop
      // independently.
      id = R.id.roomBottomDynamicBanner;
      Banner roomBottomDynamicBanner = ViewBindings.findChildViewById(rootView, id);
      if (roomBottomDynamicBanner == null) {
        break missingId;
      }

      id = R.id.room_full_svga;
      SVGAImageView roomFullSvga = ViewBindings.findChildViewById(rootView, id);
      if (roomFullSvga == null) {
        break missingId;
      }

      id = R.id.room_welcome_noble_fl;
      FrameLayout roomWelcomeNobleFl = ViewBindings.findChildViewById(rootView, id);
      if (roomWelcomeNobleFl == null) {
        break missingId;
      }

      // The message list and fast_message_rv are separate RecyclerView instances, each needing its
      // own adapter and layout manager.
      id = R.id.rv_message;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.seat_area_fl;
      FrameLayout seatAreaFl = ViewBindings.findChildViewById(rootView, id);
      if (seatAreaFl == null) {
        break missingId;
      }

      id = R.id.sudBilliardsGuideline;
      Guideline sudBilliardsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sudBilliardsGuideline == null) {
        break missingId;
      }

      id = R.id.sudBilliardsIv;
      ImageView sudBilliardsIv = ViewBindings.findChildViewById(rootView, id);
      if (sudBilliardsIv == null) {
        break missingId;
      }

      id = R.id.sudGameGoBangOperatorFl;
      FrameLayout sudGameGoBangOperatorFl = ViewBindings.findChildViewById(rootView, id);
      if (sudGameGoBangOperatorFl == null) {
        break missingId;
      }

      // sudGameGuideLine is typed and looked up as a Space, not a Guideline, so it has no
      // guideline position of its own and only takes up room.
      id = R.id.sudGameGuideLine;
      Space sudGameGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (sudGameGuideLine == null) {
        break missingId;
      }

      id = R.id.sudGameSeatGroupMiniFl;
      FrameLayout sudGameSeatGroupMiniFl = ViewBindings.findChildViewById(rootView, id);
      if (sudGameSeatGroupMiniFl == null) {
        break missingId;
      }

      id = R.id.sudGameShrinkMicIv;
      ImageView sudGameShrinkMicIv = ViewBindings.findChildViewById(rootView, id);
      if (sudGameShrinkMicIv == null) {
        break missingId;
      }

      id = R.id.supremeWorshipFl;
      FrameLayout supremeWorshipFl = ViewBindings.findChildViewById(rootView, id);
      if (supremeWorshipFl == null) {
        break missingId;
      }

      // The topic stub is required here in its uninflated form, like the other ViewStub lookups.
      id = R.id.topic_view_stub;
      ViewStub topicViewStub = ViewBindings.findChildViewById(rootView, id);
      if (topicViewStub == null) {
        break missingId;
      }

      // The popup announcement binding uses the same id name, tv_announcements. Each bind searches
      // only under its own root, so neither picks up the other's view.
      id = R.id.tv_announcements;
      TextView tvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncements == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_collect;
      TypeFontTextView tvChatRoomCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomCollect == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_id;
      GradientTextView tvChatRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomId == null) {
        break missingId;
      }

      id = R.id.tv_chat_room_name;
      TextView tvChatRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoomName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_contributions_list;
      TextView tvContributionsList = ViewBindings.findChildViewById(rootView, id);
      if (tvContributionsList == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      TextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      id = R.id.tv_online_user2;
      AppCompatTextView tvOnlineUser2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineUser2 == null) {
        break missingId;
      }

      id = R.id.tv_online_user3;
      AppCompatTextView tvOnlineUser3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineUser3 == null) {
        break missingId;
      }

      id = R.id.tv_scroll;
      TextView tvScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvScroll == null) {
        break missingId;
      }

      // view_flipper and wish_list_view_flipper are distinct ViewFlipper instances, so state such
      // as the displayed child is kept apart.
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The four view_stub_* lookups require each stub to still be uninflated at bind time, as
      // with bottom_apply_list.
      id = R.id.view_stub_bgmusic;
      ViewStub viewStubBgmusic = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBgmusic == null) {
        break missingId;
      }

      id = R.id.view_stub_living_end;
      ViewStub viewStubLivingEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewStubLivingEnd == null) {
        break missingId;
      }

      id = R.id.view_stub_sing_list;
      ViewStub viewStubSingList = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSingList == null) {
        break missingId;
      }

      id = R.id.view_stub_sing_pick_list;
      ViewStub viewStubSingPickList = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSingPickList == null) {
        break missingId;
      }

      id = R.id.vip_avatar;
      RoundedImageView vipAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vipAvatar == null) {
        break missingId;
      }

      id = R.id.vip_avatar_bg;
      View vipAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (vipAvatarBg == null) {
        break missingId;
      }

      id = R.id.vip_view_fl;
      FrameLayout vipViewFl = ViewBindings.findChildViewById(rootView, id);
      if (vipViewFl == null) {
        break missingId;
      }

      // The local variable for each voice_room_* id carries the field's name, not the id's, and
      // only its position in the constructor call decides which field it fills.
      id = R.id.voice_room_i_up_iv;
      ImageView lantaRenIUpIv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenIUpIv == null) {
        break missingId;
      }

      id = R.id.voice_room_message_indicator;
      MagicIndicator lantaRenMessageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenMessageIndicator == null) {
        break missingId;
      }

      id = R.id.voice_room_message_ll;
      ConstraintLayout lantaRenMessageLl = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenMessageLl == null) {
        break missingId;
      }

      id = R.id.voice_room_message_view_pager;
      ViewPager lantaRenMessageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenMessageViewPager == null) {
        break missingId;
      }

      id = R.id.voice_room_message_world_rv;
      RecyclerView lantaRenMessageWorldRv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenMessageWorldRv == null) {
        break missingId;
      }

      // voice_room_pk_svga fills pridaTecSvga; the id and field names share nothing, so renaming
      // either side means checking the other by hand.
      id = R.id.voice_room_pk_svga;
      SVGAImageView pridaTecSvga = ViewBindings.findChildViewById(rootView, id);
      if (pridaTecSvga == null) {
        break missingId;
      }

      id = R.id.voice_room_red_packet_iv;
      ImageView lantaRenRedPacketIv = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenRedPacketIv == null) {
        break missingId;
      }

      id = R.id.voice_room_world_head_fl;
      FrameLayout lantaRenWorldHeadFl = ViewBindings.findChildViewById(rootView, id);
      if (lantaRenWorldHeadFl == null) {
        break missingId;
      }

      id = R.id.vs_dress_up_gift;
      ViewStub vsDressUpGift = ViewBindings.findChildViewById(rootView, id);
      if (vsDressUpGift == null) {
        break missingId;
      }

      // Last required view; reaching the return below means no lookup broke out, so every argument
      // passed to the constructor is non-null.
      id = R.id.wish_list_view_flipper;
      ViewFlipper wishListViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (wishListViewFlipper == null) {
        break missingId;
      }

      // The root is cast again here even though rootContainer already holds the same cast value.
      // The argument list must follow the constructor's parameter order position by position.
      return new VoiceRoomBinding((ConstraintLayout) rootView, banner, bannerCloseIv, barrageButton,
          barrier, bgIconRedPacketIv, blindHoldHandWallFl, bottomApplyList, bottomBaseView,
          clBottom, clOnlineUser, clPeopleEnter, clPeopleEnterRoot, clTop, commandWorldFl,
          rootContainer, danmuGameGiftView, diamondCountUser1, fastMessageCl, fastMessageRv,
          fiveRoomSpace, flTopView, floatScreenGuideline, gameContainerFl, gameContainerLoadSvga,
          gameWarnFl, groupBanner, groupRightBottomView, iconCrown1, iconCrown2, iconCrown3,
          iconDiscoInteractionIv, ivImageEnd, ivImageStart, ivMore, ivOnlineUser1, ivOnlineUser2,
          ivOnlineUser3, ivRoomBg, ivWealth, loadingView, lockStatusIv, messageSpace, onlineUser1,
          onlineUser2, onlineUser3, petPlaceView, petView, pkLaunchBanner, pkMatchIv, pkMatchLl,
          pkMatchTimeTv, rareGiftPackFl, redPacketCl, redPacketNumberTv, redPacketRainBg,
          redPacketRainBlackBg, redPacketRainCountDownSvga, redPacketRainSvga, redPacketTimeTv,
          welraLixEnterFl, roomBg, roomBgFl, roomBottomDynamicBanner, roomFullSvga,
          roomWelcomeNobleFl, rvMessage, seatAreaFl, sudBilliardsGuideline, sudBilliardsIv,
          sudGameGoBangOperatorFl, sudGameGuideLine, sudGameSeatGroupMiniFl, sudGameShrinkMicIv,
          supremeWorshipFl, topicViewStub, tvAnnouncements, tvChatRoomCollect, tvChatRoomId,
          tvChatRoomName, tvContent, tvContributionsList, tvOnlineNum, tvOnlineUser2, tvOnlineUser3,
          tvScroll, viewFlipper, viewStatusBar, viewStubBgmusic, viewStubLivingEnd, viewStubSingList,
          viewStubSingPickList, vipAvatar, vipAvatarBg, vipViewFl, lantaRenIUpIv,
          lantaRenMessageIndicator, lantaRenMessageLl, lantaRenMessageViewPager,
          lantaRenMessageWorldRv, pridaTecSvga, lantaRenRedPacketIv, lantaRenWorldHeadFl,
          vsDressUpGift, wishListViewFlipper);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    // getResourceName gives the package:type/entry form, so if only wish_list_view_flipper were
    // missing, the message would end in id/wish_list_view_flipper.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so inflate and its callers need no throws
    // clause, and no partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
