/*
 * Shows one user's profile page and binds it from a UserProfileBean that onCreate takes from the
 * activity-scoped UserProfileViewModel. onViewCreated registers for EventBus, builds the top bar,
 * wires the click handlers, then binds the profile: header banner, tags, voice intro, pet
 * animation, live-room entry, medals and the tab pager. Follow, unfollow and real-auth events
 * arrive on the main thread and update the same profile object and views. Animations, the voice
 * player and PAG loads are stopped or released from onPageInVisible and onDestroyView. A bottom
 * sheet reached from the more button offers report and block actions.
 */
package app.userprofile

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.analytics.EventTracker
import app.banner.ViewFactory
import bundles.ChatBundles
import app.chat2.NimMessageHelper
import app.deeplink.AppRouter
import app.dialog.PetDetailFragment
import event.FollowEvent
import event.RealAuthChangedEvent
import event.UnFollowEvent
import svga.GiftImageResult
import app.image.ImageLoaderHolder
import listener.ImageResultListener
import navigation.ActivityNavigator
import app.notice.filter.UserSession
import pagloader.PagLoader
import paglistener.PagAnimationListener
import pagconfig.ScaleMode
import anim.AnimationCallbackAdapter
import pager.TabPagerAdapter
import pager.TabPagerConfig
import app.ui.binding.LiveRoomItemBinding
import app.ui.binding.MakeFriendAboutMeTagBinding
import app.ui.binding.UserInfoItemBinding
import app.ui.binding.UserProfileFloatModelBinding
import app.ui.binding.UserProfilePetBinding
import ui2.AppConfig
import ui2.IndicatorBinder
import ui2.MediaPlayerManager
import ui2.PlayerEventAdapter
import ui2.addMakeFriendsTags
import ui2.setColorfulNick
import ui2.bindFollowStatus
import ui2.bindPeanutId
import ui2.dpToPx
import ui2.getAppColor
import ui2.getString2
import ui2.imageOptions
import ui2.showFragmentMessage
import ui2.showUnfollowDialog
import ui2.createDefaultItemDecoration
import app.util.ScreenUtils
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.dialog.ReportDialog
import app.lantaren.dialog.SimpleActionListener
import app.lantaren.sing.UserSingListFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.bean.AccompanyBean
import cn.lannenia.peanut.bean.BannerBean
import cn.lannenia.peanut.bean.MediaBean
import cn.lannenia.peanut.bean.UserMedalsBean
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.dialog.BottomDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.trend.ui.TrendListFragment
import cn.lannenia.peanut.module.user.profile.adapter.UserMedalAdapter
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.google.android.material.appbar.AppBarLayout
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.work.bean.MakeFriendsTagBean
import com.lannenia.work.bean.MediaItemBean
import com.netease.nimlib.sdk.RequestCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGView
import user.profile.UserProfileViewModel
import kotlin.math.abs

class UserProfileFragment : BaseFragment() {

    /**
     * Taken from the activity-scoped view model in onCreate; every bind method reads it, and the
     * event handlers change its relation and user_info in place.
     */
    private var profile: UserProfileBean? = null
    /**
     * Read from the "uid" argument and defaults to 0 when that argument is absent; the block and
     * report actions use it as the target account.
     */
    private var userId = 0L

    /**
     * First set in onCreate by comparing userId with the session uid, then reset in
     * handleUserBasicInfo from the profile's own uid; it controls edit affordances and
     * tab-dependent buttons.
     */
    private var isMyself = true
    /**
     * Set in handleUserBasicInfo when the viewed user's sex equals the session user's sex.
     */
    private var sameSex = false

    /**
     * Replaced with a new inflation on every bindPet call; showNextPetImage plays into its petPag
     * view.
     */
    private var petBinding: UserProfilePetBinding? = null
    /**
     * Index into petImages of the clip being played; showNextPetImage advances it and wraps it
     * back to 0 past the end.
     */
    private var petImageIndex = 0
    /**
     * Clip paths for the pet, copied from the pet bean in bindPet; null stops showNextPetImage at
     * once.
     */
    private var petImages: ArrayList<String>? = null
    // 宠物图片 元素间隙为500ms
    private val petImageDelayMillis = 500L
    /**
     * Holds the medal banner's floating animator so cancelTagAnimation can stop it when the view
     * is destroyed.
     */
    private var tagAnimator: ObjectAnimator? = null

    /**
     * Tab to open first, from the "tab_position" argument, defaulting to 0; applied at the end of
     * setupTabs.
     */
    private var tabPosition = 0

    /**
     * Assigned in onCreateView, so every method that touches it must run after the view is
     * created.
     */
    private lateinit var mViewBinding: UserInfoItemBinding

    /**
     * Posted with a delay after a pet clip fails to load, so playback moves on to the next clip.
     */
    private val nextPetImageRunnable = Runnable { showNextPetImage() }

    /**
     * Runs before onGetLayoutInflater, which is why contextThemeWrapper can already read profile
     * when it chooses a theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getLong("uid") ?: 0L
        isMyself = userId == UserSession.getUid2()
        tabPosition = arguments?.getInt("tab_position") ?: 0
        // Using the activity as owner shares the view model, and so the same profile object, with
        // the host activity.
        ViewModelProvider(requireActivity()).get(UserProfileViewModel::class.java).apply {
            profile = getUserProfile()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating with the inflater passed to onCreateView applies the sex-based theme set up in
        // onGetLayoutInflater.
        mViewBinding = UserInfoItemBinding.inflate(inflater)
        return mViewBinding.root
    }

    /**
     * Every view inflated through this fragment's layoutInflater gets the theme chosen by
     * contextThemeWrapper, e.g. Theme_Sex_Girl when the profile's sex is 0.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(contextThemeWrapper())
    }

    /**
     * The order matters: initTopBar reads the isMyself value from onCreate, and bindUserProfile
     * then rebinds content and sets up the tabs with the value handleUserBasicInfo recomputes.
     */
    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers only run
        // while the view and mViewBinding exist.
        EventBus.getDefault().register(this)
        initTopBar()
        bindClickListeners(view)
        bindUserProfile()
    }

    /**
     * Passing no argument means "not playing": the voice animation stops, the duration text resets
     * and a prepared MediaPlayerManager is released.
     */
    override fun onPageInVisible() {
        super.onPageInVisible()
        updatePlayState()
    }

    /**
     * Tears down in the reverse order of onViewCreated; PagLoader.release pairs with the
     * attachTo(this) calls in showNextPetImage.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        cancelTagAnimation()
        super.onDestroyView()
        PagLoader.release(this)
    }

    /**
     * 取消动画
     */
    private fun cancelTagAnimation() {
        tagAnimator?.cancel()
        tagAnimator = null
    }

    /**
     * 绑定数据
     */
    private fun bindUserProfile() {
        // Does nothing when the view model had no profile, which leaves every section with its
        // layout defaults.
        val profile = profile ?: return
        mViewBinding.tvTitle.text = profile.user_info?.nick_name
        bindProfile(profile)
        bindHomePlus(profile)
        // Reads the medals from the field rather than the local, which holds the same object here.
        bindMedals(this.profile?.user_medals)
        bindMedalList(profile)
        setupTabs()
    }

    /**
     * Turns the hung medals into banner pages and shows them in a floating, bobbing banner; the
     * banner is hidden when no page results.
     */
    fun bindMedals(list: ArrayList<UserMedalsBean?>?) {
        // Keeps medals whose hang is "1" and prefers ani over icon. For example, [hang "1" with
        // ani A, hang "0" with icon B, hang "1" with icon C] gives two pages, A then C; a hung
        // medal with neither field adds no page.
        val bannerList = list?.filter {
            it?.hang == "1"
        }?.foldIndexed(ArrayList<BannerBean>()) { _, dest, item ->
            val bannerBean = BannerBean().apply {
                images = arrayListOf<String>()
            }
            when {
                !item?.ani.isNullOrBlank() -> {
                    bannerBean.images.add(item?.ani)
                    dest.add(bannerBean)
                }
                !item?.icon.isNullOrBlank() -> {
                    bannerBean.images.add(item?.icon)
                    dest.add(bannerBean)
                }
                else -> {
                }
            }
            dest
        }
        // A null medal list and an empty filtered result both hide the banner.
        val isGone = bannerList?.isEmpty() ?: true
        if (isGone) {
            mViewBinding.floatUserMedalBanner.visibility = View.GONE
        } else {
            mViewBinding.floatUserMedalBanner.visibility = View.VISIBLE
            // Moves the banner down 5dp and back over 2 s, and REVERSE with INFINITE repeats keeps
            // it going until cancelTagAnimation runs.
            tagAnimator = ObjectAnimator.ofFloat(
                mViewBinding.floatUserMedalBanner,
                "translationY",
                0f, dpToPx(5).toFloat(), 0f
            ).apply {
                duration = 2000
                interpolator = LinearInterpolator()
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                start()
            }
            // Pages rotate every 4000 ms starting from page 0; setImages takes the list built
            // above.
            mViewBinding.floatUserMedalBanner.apply {
                isAutoPlay(true)
                setLoopTime(4000)
                setCurrentItem(0)
                setImages(bannerList)
                // displayImage is left empty, so pages get their content only through the add-view
                // listener below.
                setImageLoader(object : ViewFactory<View> {
                    override fun displayImage(
                        context: Context,
                        path: Any,
                        isFocused: Boolean,
                        imageView: View
                    ) {
                    }

                    override fun createImageView(context: Context, bannerBean: Any): View {
                        val view = UserProfileFloatModelBinding.inflate(layoutInflater).root
                        return view
                    }
                })
                // Each added page view loads the urlPath of the BannerBean stored under
                // R.id.banner_view_tag into its floatModelSvga, if the view has one.
                setOnAddViewListener {
                    val floatModelSvga = it.findViewById<SVGAImageView?>(R.id.floatModelSvga)
                    if (floatModelSvga != null) {
                        val tag = it.getTag(R.id.banner_view_tag)
                        if (tag is BannerBean) {
                            ImageLoaderHolder.getInstance()
                                .load(floatModelSvga.context, floatModelSvga, tag.urlPath)
                        }
                    }
                }
                start()
            }
        }
    }

    /**
     * Plays the home_plus animation over the header; the view is hidden when there is no
     * home_plus, when loading fails, or when a non-looping run finishes.
     */
    private fun bindHomePlus(bean: UserProfileBean) {
        if (bean.user_info?.home_plus.isNullOrEmpty()) {
            mViewBinding.userProfileImgSvg.visibility = View.GONE
        } else {
            val svgaImageView = mViewBinding.userProfileImgSvg
            // A layout value of "FILL" crops to fill the view; any other value, including null,
            // fits the whole animation inside it.
            svgaImageView.scaleType = if (bean.user_info?.home_plus_ani_layout == "FILL") {
                ImageView.ScaleType.CENTER_CROP
            } else {
                ImageView.ScaleType.FIT_CENTER
            }
            val isLoop = bean.user_info?.loop_playback ?: false
            // For SVGAImageView, loops 0 repeats without end, while 1 plays once and then triggers
            // onAnimationFinished.
            svgaImageView.loops = if (isLoop) 0 else 1
            val imageLoaderHolder = ImageLoaderHolder
                .getInstance()
            imageLoaderHolder.loadWithResultListener(
                mContext,
                svgaImageView,
                bean.user_info?.home_plus,
                null,
                object : ImageResultListener() {
                    override fun onLoadSuccess(resource: GiftImageResult?) {
                    }

                    // A failed load hides the view so no empty frame is left over the header.
                    override fun onLoadFailed() {
                        super.onLoadFailed()
                        svgaImageView.visibility = View.GONE
                    }
                })
            svgaImageView.callback = object : AnimationCallbackAdapter() {
                override fun onAnimationPaused() {
                }

                // Hides the view after a single play; looping animations keep it visible.
                override fun onAnimationFinished() {
                    super.onAnimationFinished()
                    if (!isLoop) {
                        svgaImageView.visibility = View.GONE
                    }
                }
            }
            svgaImageView.visibility = View.VISIBLE
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners(view: View) {
        // The publish button is only shown on the trends tab of one's own profile (see setupTabs).
        mViewBinding.postTrendPublishTxt.setOnClickListener {
            AppRouter.navigate("/trend/post", null)
            trackEvent(-301, 24)
        }
        mViewBinding.chatFl.setOnClickListener {
            openChat()
        }
        mViewBinding.slFollow.setOnClickListener {
            onFollowClick(view)
        }
    }

    /**
     * Plays the pet clips one after another and then starts over. Each clip comes from PagLoader;
     * when it ends, the index advances and this method calls itself again. With three clips the
     * order is 0, 1, 2, then the index wraps to 0 and repeats.
     */
    fun showNextPetImage() {
        val imageList = petImages ?: return
        // True while petImageIndex is still inside the list; otherwise the else branch wraps
        // around.
        if (petImageIndex <= imageList.size - 1) {
            val imgUrl = imageList[petImageIndex]
            PagLoader.load(imgUrl)
                .setAutoPlay(true)
                .attachTo(this)
                .setListener {
                    // 监听动画播放失败,依然需要动画停止继续播放
                    if (!it) {
                        // A failed load counts as finished: the index advances and the next clip
                        // is posted after petImageDelayMillis.
                        petImageIndex += 1
                        petBinding?.petPag?.postDelayed(nextPetImageRunnable, petImageDelayMillis)
                    }
                }
                .setScaleMode(ScaleMode.NONE)
                .into(petBinding?.petPag)

            // Putting the end listener on the view makes each finished clip trigger the next one.
            petBinding?.petPag?.run {
                setDorlaLinViewListener(object : PagAnimationListener {
                    override fun onAnimationEnd(view: PAGView?) {
                        super.onAnimationEnd(view)
                        petImageIndex += 1
                        showNextPetImage()
                    }
                })
            }
        } else {
            // Restarts from the first clip; with an empty list the recursion stops here instead of
            // looping.
            petImageIndex = 0
            if (imageList.isNotEmpty()) {
                showNextPetImage()
            }
        }
    }

    /**
     * Builds the tab pager: honor, contract and trends always, plus a sing tab when show_sing_list
     * is 1. All tabs share one argument bundle.
     */
    private fun setupTabs() {
        val tabBuilder = TabPagerConfig.TabPagerConfigBuilder(requireContext())
        // The same bundle goes to every tab fragment; room_id is only added when the sing tab
        // exists.
        val args = Bundle().apply {
            putBoolean("is_myself", isMyself)
            putLong("uid", userId)
            putString("BUNDLE_TREND_FEED_LIST_TYPE", "PROFILE")
            // room_id falls back to 0 when the profile has no voice_room_id.
            if (profile?.show_sing_list == 1) {
                putLong("room_id", profile?.voice_room_id ?: 0L)
            }
        }
        // Titles are added in the same order as the tabs below, so titles[3] exists exactly when
        // the sing tab is added.
        val titles = ArrayList<CharSequence>().apply {
            add(getString2(R.string.txt_title_second_honor))
            add(getString2(R.string.txt_title_second_contract))
            add(getString2(R.string.txt_title_second_dynamic))
            if (profile?.show_sing_list == 1) {
                add(getString2(R.string.title_sing))
            }
        }
        tabBuilder.add(titles[0], ProfileFragment::class.java, args)
        tabBuilder.add(titles[1], ContractListFragment::class.java, args)
        tabBuilder.add(titles[2], TrendListFragment::class.java, args)

        if (profile?.show_sing_list == 1) {
            tabBuilder.add(titles[3], UserSingListFragment::class.java, args)
        }
        // Links the indicator to the pager using the same titles, converted to plain strings.
        IndicatorBinder.bindCommonTitles(
            context = requireContext(),
            titles = titles.map { it.toString() },
            viewPager = mViewBinding.viewPager,
            indicator = mViewBinding.magicIndicator)
        mViewBinding.run {
            viewPager.adapter = TabPagerAdapter(childFragmentManager, tabBuilder.build())
            // Added before currentItem is set, so opening on a nonzero tabPosition also runs this
            // visibility logic; the state for tab 0 comes from initTopBar.
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The chat and follow bar shows only on tab 0 and only on another user's
                    // profile.
                    bottomOperatorGroup.isVisible =
                        if (position == 0) {
                            !isMyself
                        } else {
                            false
                        }
                    // The publish-trend button shows only on tab 2 and only on one's own profile.
                    postTrendPublishTxt.isVisible =
                        if (position == 2) {
                            isMyself
                        } else {
                            false
                        }
                }
            })
            // A tabPosition past the last tab is left for ViewPager to handle.
            viewPager.currentItem = tabPosition
        }
    }


    /**
     * Sizes the status-bar spacer and sets up the back, more and edit controls for the owner or a
     * visitor, then attaches the collapse listener that restyles them.
     */
    private fun initTopBar() {
        mViewBinding.viewStatusBar.layoutParams.height = ScreenUtils.getStatusBarHeight(context)
        // 返回键
        with(mViewBinding.btnBack) {
            setButtonType(3)
            setOnClickListener {
                activity?.finish()
            }
        }
        /// 底部功能按钮
        mViewBinding.bottomOperatorGroup.isVisible = !isMyself
        // The owner gets an edit text button in place of the more button; a visitor gets the more
        // button with the report and block sheet.
        if (isMyself) {
            mViewBinding.btnMore.visibility = View.INVISIBLE
            mViewBinding.tvRightTitle.visibility = View.VISIBLE
            mViewBinding.tvRightTitle.text = getString(R.string.edit)
            mViewBinding.tvRightTitle.setOnClickListener {
                // While the session user's mystery is above 0, editing is refused with a message.
                if (UserSession.getUserInfo().mystery > 0) {
                    showFragmentMessage(this, getString(R.string.not_edit_user_info_text))
                    return@setOnClickListener
                }
                AppRouter.navigate("/me/info/edit", null)
            }
        } else {
            mViewBinding.btnMore.visibility = View.VISIBLE
            mViewBinding.btnMore.setButtonType(6)
            mViewBinding.tvRightTitle.visibility = View.GONE
            mViewBinding.btnMore.setOnClickListener { _ -> showMoreDialog() }
        }
        // Restyles the same buttons when the app bar is fully expanded or fully collapsed.
        setAppBarListener()
    }

    private fun showMoreDialog() {
        getMoreDialog().show()
    }

    /**
     * Always returns the one sheet built by dialogLazy, so it is created on first use and then
     * reused.
     */
    private fun getMoreDialog(): BottomDialog = dialogLazy.value

    /**
     * Built once, the first time the more menu opens, and kept; the block or unblock item reflects
     * the blacklist state at that moment and is not rebuilt afterwards.
     */
    private val dialogLazy = lazy {
        BottomDialog(mContext).apply {
            addItemWithTag(getString(R.string.report), null) { reportUser() }
            // An account already on the blacklist gets an unblock item; any other account gets a
            // block item that asks for confirmation first.
            if (NimMessageHelper.isInBlackList2(userId.toString())) {
                addItem(getString(R.string.txt_remove_black_sheet)) {
                    // 取消拉黑
                    NimMessageHelper.removeFromBlackList2(userId.toString(),
                        RemoveBlacklistCallback(this@UserProfileFragment))
                }
            } else {
                addItem(getString(R.string.txt_add_black_sheet)) {
                    CommonDialog(requireContext()).apply {
                        this.withTitleText(getString(R.string.txt_pull_in_black_sheet))
                        this.withMessageText(getString(R.string.txt_pull_in_black_sheet_hint))
                        this.withRightText(getString(R.string.confirm))
                        this.withLeftText(getString(R.string.cancel))
                        this.withListener(BlacklistConfirmAction(this@UserProfileFragment))
                        // 显示弹窗
                        this.show()
                    }
                }
            }
            // Top item labelled cancel that only dismisses the sheet.
            setTopItem(getString(R.string.cancel), true) { dismiss() }
        }

    }

    /**
     * Opens the default report dialog for this user with the "User" type and a current-time value,
     * then logs the click.
     */
    private fun reportUser() {
        ReportDialog.newInstanceDefault(
            System.currentTimeMillis(), fragmentManager, userId.toString(),
            "User",
            null
        )
        trackEvent(-103, 24)
    }

    /**
     * Opens a single chat with this user when the profile has user_info; the click is logged
     * either way.
     */
    private fun openChat() {
        val userInfo = profile?.user_info
        if (null != userInfo) {
            val nickname = userInfo.nick_name
            val avatar = userInfo.avatar
            val accid = userInfo.im_account?.accid
            val uid = userInfo.uid
            // The flag passed as isMale is true exactly when UserSession.getAcctk() is empty.
            val isMale = TextUtils.isEmpty(UserSession.getAcctk())
            AppRouter.navigate("/chat/single",
                ChatBundles.buildChatBundle(nickname, avatar, accid, uid, isMale))
        }
        // Logged even when user_info is null and no chat was opened.
        trackEvent(-102, 24)
    }

    /**
     * Enters the user's voice room by voice_room_id, passing the profile user as followUser;
     * missing fields become "" or 0L.
     */
    private fun openLantaRen(bean: UserProfileBean) {
        val entry = VoiceRoomEntry
        val activity = requireActivity()
        val roomId = bean.voice_room_id
        val userInfo = bean.user_info
        val avatarUrl = userInfo?.avatar ?: ""
        val uid = userInfo?.uid ?: 0L
        val nickname = userInfo?.nick_name ?: ""
        entry.enterRoomById(
            activity,
            roomId,
            entry.buildEnterBundle(
                "profile",
                followUser = BaseUser(avatarUrl, uid, nickname)
            )
        ) {
            // 进入直播间回调
        }
    }

    /**
     * Widens the code to Long and passes it on to EventTracker.logClick with this fragment's
     * context.
     */
    private fun trackEvent(eventCode: Int, eventType: Int) {
        EventTracker.logClick(requireContext(), eventCode.toLong(), eventType)
    }

    /**
     * Listener for the voice intro: start turns the playing state on, and complete, error or stop
     * all reset it through updatePlayState().
     */
    private val voiceCallback: PlayerEventAdapter = object : PlayerEventAdapter() {
        // Also logs the play as a click with the fragment's context.
        override fun onPlayStart() {
            super.onPlayStart()
            updatePlayState(true)
            EventTracker.logClick(requireContext(), -2001L, 24)
        }

        override fun onPlayComplete() {
            super.onPlayComplete()
            updatePlayState()
        }

        override fun onPlayError() {
            super.onPlayError()
            updatePlayState()
        }

        override fun onStop() {
            super.onStop()
            updatePlayState()
        }

        // Shows the remaining whole seconds, e.g. duration 15000 ms at position 4000 ms gives
        // (15000 − 4000) / 1000 = 11″.
        @SuppressLint("SetTextI18n")
        override fun onPlayProgress(
            currentPosition: Long,
            duration: Long
        ) {
            super.onPlayProgress(currentPosition, duration)
            // Skips updates with a zero duration or position, keeping the duration text set by
            // bindVoiceButton.
            if (duration == 0L || currentPosition == 0L) {
                return
            }
            mViewBinding.audioProgressTxt.text = "${((duration - currentPosition) / 1000).toInt()}″"
        }
    }

    /**
     * Marks this profile as followed when the event's uid matches the profile's user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followEvent: FollowEvent) {
        if (null == profile?.user_info) return
        if (followEvent.getUid() == profile?.user_info?.uid) {
            setFollowState()
        }
    }

    /**
     * Marks this profile as not followed only when the event reports success and its uid matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollowEvent(unFollowEvent: UnFollowEvent) {
        if (null == profile?.user_info) return
        if (unFollowEvent.isSuccess() && unFollowEvent.getUid() == profile?.user_info?.uid) {
            setFollowState(false)
        }
    }

    /**
     * Writes attention into the profile's relation, doing nothing if relation is null, and always
     * redraws the follow button.
     */
    private fun setFollowState(isFollowed: Boolean = true) {
        profile?.relation?.attention = isFollowed
        updateFollowButton(isFollowed)
    }

    /**
     * Only the two extremes change the style: offset 0 means fully expanded, and abs(offset) ≥
     * totalScrollRange means fully collapsed; offsets in between keep the last style.
     */
    private fun setAppBarListener() {
        mViewBinding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                when {
                    // Expanded over the header image: the title is hidden with a transparent color
                    // and the right title is white.
                    verticalOffset == 0 -> mViewBinding.applyTopBarStyle(
                        backType = 3,
                        moreType = 6,
                        titleColor = Color.TRANSPARENT,
                        rightTitleColor = Color.WHITE)
                    // Collapsed onto the plain bar: the title and the right title turn black.
                    abs(verticalOffset) >= appBarLayout.totalScrollRange -> mViewBinding.applyTopBarStyle(
                        backType = 1,
                        moreType = 2,
                        titleColor = Color.BLACK,
                        rightTitleColor = Color.BLACK)
                    else -> {}
                }
            }
        )
    }

    /**
     * Sets both button types and both title colors at once and returns the binding so calls can be
     * chained.
     */
    private fun UserInfoItemBinding.applyTopBarStyle(
        backType: Int,
        moreType: Int,
        titleColor: Int,
        rightTitleColor: Int,
    ): UserInfoItemBinding {
        btnBack.setButtonType((backType))
        btnMore.setButtonType((moreType))
        tvTitle.setTextColor(titleColor)
        tvRightTitle.setTextColor((rightTitleColor))
        return this
    }

    /**
     * Follows directly, or asks for confirmation before unfollowing; does nothing without
     * user_info, but the click is logged in every case.
     */
    private fun onFollowClick(view: View) {
        profile?.user_info?.let {
            // A missing relation counts as not following.
            val isFollowing = profile?.relation?.attention == true
            if (isFollowing) {
                // The unfollow request is sent from the dialog listener's onCancel callback.
                mViewBinding.slFollow.context.showUnfollowDialog(
                    object : DefaultActionListener() {
                        override fun onCancel() {
                            followUser(
                                uid = it.uid,
                                follow = false,
                                view = view)
                        }
                    })
            } else {
                followUser(
                    uid = it.uid,
                    follow = true,
                    view = view)
            }
        }
        trackEvent(-101, 24)
    }

    /**
     * Sends the follow or unfollow through bindFollowStatus with this fragment, its activity and
     * the clicked view; the button changes when the follow events arrive or the profile is
     * rebound.
     */
    fun followUser(
        uid: Long,
        follow: Boolean,
        view: View,
    ) {
        bindFollowStatus(this, requireActivity(), this, uid, follow, view)
    }

    /**
     * Picks the inflation theme from the profile: sex 0 gives Theme_Sex_Girl, and any other sex,
     * or a missing profile or user_info, gives App_Base_Theme.
     */
    private fun contextThemeWrapper(): ContextThemeWrapper {
        val isGirl = if (profile != null && profile!!.user_info != null) {
            profile!!.user_info!!.sex == 0
        } else {
            false
        }
        val themeResId = if (isGirl) {
            R.style.Theme_Sex_Girl
        } else {
            R.style.App_Base_Theme
        }
        return ContextThemeWrapper(activity, themeResId)
    }

    /**
     * Rebuilds the friend tags under the header. Mystery users see no tags; all others get a sex
     * tag followed by their profile tags.
     */
    private fun updateTags(bean: UserProfileBean) {
        val mystery = bean.user_info?.mystery ?: 0
        when {
            // A mystery value above 0 hides both tag containers and adds nothing.
            mystery > 0 -> {
                mViewBinding.tagsView.visibility = View.GONE
                mViewBinding.descTagLl.visibility = View.GONE
            }
            else -> {
                if (mViewBinding.tagsView.childCount > 0) {
                    mViewBinding.tagsView.removeAllViews()
                }
                // Inserted at position 0 only when the list does not already contain an equal tag,
                // so repeated binds keep a single sex tag; a null list gets none.
                val sexTag = MakeFriendsTagBean(type = "sex")
                // This changes the bean's own list, so the sex tag stays in the shared profile.
                if (bean.user_profile_tags?.contains(sexTag) == false) {
                    bean.user_profile_tags?.add(0, sexTag)
                }

                addMakeFriendsTags(mContext,
                    mViewBinding.tagsView,
                    bean.user_profile_tags,
                    bean.user_info?.sex,
                    bean.user_info?.age)
            }
        }
    }

    /**
     * Binds the "about me" tags and, when there is a voice clip, the voice play button.
     */
    @SuppressLint("SetTextI18n")
    private fun bindAccompany(userAccompany: AccompanyBean?) {
        bindAccompanyTags(userAccompany)
        // INVISIBLE rather than GONE keeps the space reserved when there is no accompany or its
        // voice_url is blank.
        mViewBinding.makeFriendAudioCl.isInvisible =
            userAccompany == null || userAccompany.voice_url.isNullOrBlank()
        if (mViewBinding.makeFriendAudioCl.isInvisible) {
            return
        }
        bindVoiceButton(userAccompany)
    }

    /**
     * Shows the clip length and makes the button toggle playback.
     */
    @SuppressLint("SetTextI18n")
    private fun bindVoiceButton(userAccompany: AccompanyBean?) {
        mViewBinding.audioProgressTxt.text = "${userAccompany?.voice_duration}″"
        mViewBinding.makeFriendAudioCl.setOnClickListener {
            // Playback is refused while the user is in a voice room, so the two audio sources do
            // not overlap.
            if (CurrentVoiceRoomManager.getInstance().hasCombineInfo()) {
                showFragmentMessage(this,
                    getString(R.string.toast_current_in_room))
                return@setOnClickListener
            }

            // A prepared player counts as playing, so a tap then stops and releases it.
            val isPlaying = MediaPlayerManager.isPrepared()
            if (isPlaying) {
                updatePlayState()
            } else {
                MediaPlayerManager.play(userAccompany?.voice_url,
                    voiceCallback
                )
            }
        }
    }

    /**
     * Syncs the play UI: the Lottie plays only when asked to play while idle, and whenever it is
     * running it is cancelled and held at progress 0.5.
     */
    @SuppressLint("SetTextI18n")
    private fun updatePlayState(isPlaying: Boolean = false) {
        mViewBinding.loadingLottie.run {
            when {
                isPlaying && !isAnimating() -> {
                    playAnimation()
                }
                isAnimating() -> {
                    cancelAnimation()
                    progress = 0.5F
                }
                else -> {}
            }
        }
        // The selected state of the play icon follows isPlaying.
        mViewBinding.audioPlayIv.isSelected = isPlaying
        // Stopping puts back the full duration text and releases the player if it is prepared.
        if (!isPlaying) {
            mViewBinding.audioProgressTxt.text = "${profile?.accompany?.voice_duration}″"
            if (MediaPlayerManager.isPrepared()) {
                MediaPlayerManager.release()
            }
        }
    }

    /**
     * Fills the flexbox with one chip per accompany tag, limited to two lines, and adds an edit
     * chip on one's own profile.
     */
    private fun bindAccompanyTags(userAccompany: AccompanyBean?) {
        val flexboxLayout = mViewBinding.makeFriendTagsFl
        if (flexboxLayout.childCount > 0) {
            flexboxLayout.removeAllViews()
        }
        // 最多展示两行标签
        flexboxLayout.maxLines = 2
        // A null accompany or tag list adds no chips.
        userAccompany?.tags?.forEach {
            val view = MakeFriendAboutMeTagBinding.inflate(layoutInflater)
            view.aboutMeTxt.text = it.tag_name
            flexboxLayout.addView(view.root)
        }
        // The edit chip is added after the tags, so with the two-line limit it may not be shown.
        if (isMyself) {
            val view = MakeFriendAboutMeTagBinding.inflate(layoutInflater)
            view.aboutMeTxt.text = getString2(R.string.edit)
            view.aboutMeTxt.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.icon_edit_gray, 0, 0, 0)
            view.aboutMeTxt.setOnClickListener {
                AppRouter.openMakeFriendsInfo(requireContext())
            }
            flexboxLayout.addView(view.root)
        }
        // Hidden when no chip was added, i.e. a visitor looking at a user with no tags.
        flexboxLayout.isVisible = flexboxLayout.childCount > 0
    }

    /**
     * Fills the header banner with the user's media; a tap opens the media viewer at the tapped
     * page.
     */
    private fun bindBanner(mediaBeans: List<MediaBean>?) {
        mViewBinding.banner.run {
            setIndicatorLeft(dpToPx(15))
            // Builds the viewer list from every media item on each click; a video passes its
            // videoUrl and a photo passes "".
            setOnBannerListener { position ->
                val uriDataList = ArrayList<MediaItemBean>()
                mediaBeans?.forEach {
                    uriDataList.add(MediaItemBean(it.photoUrl,
                        if (it.isVideo) {
                            it.videoUrl
                        } else ""
                    ,
                        it.resource_type
                    ))
                }
                // The tapped position is passed along so the viewer opens at the same item.
                AppRouter.navigate("/setting/media_viewer",
                    ChatBundles.buildMediaViewerBundle(uriDataList,
                        position))
            }
            isAutoPlay(true)
            setImages(mediaBeans)
            start()
        }
    }

    /**
     * Followed: "followed" text, selected state, no icon, grey color. Not followed: "follow" text
     * with the follow icon in a dark color.
     */
    fun updateFollowButton(isFollowed: Boolean) {
        mViewBinding.followTv.run {
            text = if (isFollowed) {
                getString(R.string.followed)
            } else {
                getString(R.string.follow)
            }
            isSelected = isFollowed
            setCompoundDrawablesWithIntrinsicBounds(
                if (isFollowed) {
                    0
                } else {
                    R.drawable.icon_follow_drawable
                },
                0,
                0,
                0
            )
            setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isFollowed) {
                        R.color.color_999999
                    } else {
                        R.color.color_222222
                    }
                )
            )
        }
    }

    /**
     * Binds everything taken from the bean except medals and tabs; it is called again when
     * real-auth info changes.
     */
    @SuppressLint("SetTextI18n")
    fun bindProfile(bean: UserProfileBean) {
        bindLantaRen(bean)
        handleUserBasicInfo(bean)
        bindPet(bean)
        // Without a relation the follow button keeps its current look.
        bean.relation?.let {
            updateFollowButton(it.attention)
        }
    }

    /**
     * Shows the live-room entry for another user's profile when the bean has a voice_room.
     */
    private fun bindLantaRen(bean: UserProfileBean) {
        // Skipped on one's own profile and when AppConfig.isChannelHidden() is true.
        if (bean.user_info?.uid == UserSession.getUid2() || AppConfig.isChannelHidden())
            return
        // A null voice_room leaves the stub hidden and not inflated.
        bean.voice_room?.let { lantaRen ->
            mViewBinding.liveViewStub.setOnInflateListener { _, view ->
                val liveRoomBinding = LiveRoomItemBinding.bind(view)
                ImageLoaderHolder.getInstance().loadWithOptions(
                    requireContext(),
                    liveRoomBinding.liveCoverIv,
                    lantaRen.cover_img,
                    imageOptions(R.drawable.space_img_room_live,
                        R.drawable.space_img_room_live)
                )
                liveRoomBinding.root.setOnClickListener {
                    openLantaRen(bean)
                }
                // Spins the room cover once every 6 s without end; setAutoCancel stops an earlier
                // animator on the same target and property.
                val animator = ObjectAnimator.ofFloat(liveRoomBinding.liveCoverIv,
                    "rotation",
                    0f,
                    360f).also {
                    it.setAutoCancel(true)
                    it.repeatCount = ObjectAnimator.INFINITE
                    it.repeatMode = ObjectAnimator.RESTART
                    it.interpolator = LinearInterpolator()
                    it.duration = 6000
                    it.start()
                }
                // Cancels the spin when the cover is detached from the window, so it does not run
                // after the view is gone.
                liveRoomBinding.liveCoverIv.addOnAttachStateChangeListener(
                    PetAnimatorAttachListener(animator)
                )
            }
            // Making the ViewStub visible inflates it, which runs the inflate listener set above,
            // so the listener must be set first.
            mViewBinding.liveViewStub.visibility = View.VISIBLE
        }
    }

    /**
     * Only reacts to detach: it cancels the animator it was given, and attach is ignored.
     */
    private class PetAnimatorAttachListener(
        private val animator: ObjectAnimator,
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
        }

        override fun onViewDetachedFromWindow(v: View) {
            animator.cancel()
        }
    }

    /**
     * Binds the header from user_info: id badge, media banner, tags, avatar, nickname, signature,
     * voice icon and accompany. Nothing is bound when user_info is null.
     */
    private fun handleUserBasicInfo(bean: UserProfileBean) {
        // Resets isMyself from the profile itself, so the signature and accompany logic below use
        // the uid actually shown.
        bean.user_info?.let { userInfo ->
            isMyself = userInfo.uid == UserSession.getUid2()
            // Compares with the session user's sex.
            sameSex = userInfo.sex == UserSession.getSex()
            // The last argument is true exactly when number_type is 1.
            bindPeanutId(mViewBinding.peanutIdInclude.rootView,
                userInfo.peanut_id,
                userInfo.number_type == 1)
            // 顶部的信息需要展示一个banner图片
            (if (userInfo.medias.isNullOrEmpty()) {
                // Without media, the header shows a single page whose frame_url is the avatar, so
                // the banner is never empty.
                listOf(MediaBean().apply { frame_url = userInfo.avatar })
            } else {
                userInfo.medias
            })?.run {
                bindBanner(this)
                updateTags(bean)
                mViewBinding.userAvatarView.apply {
                    loadAvatarWithFallback(userInfo.avatar, userInfo.avatar_dress)
                    setBorder(getAppColor(R.color.white), 3f)
                }
                mViewBinding.userNikeTxt.run {
                    text = userInfo.nick_name
                    setColorfulNick(this, userInfo.colorful_nick)
                }
                mViewBinding.tvSignature.run {
                    text = userInfo.signature
                    // Only the owner gets the right arrow, and only the owner's tap opens the
                    // profile editor.
                    if (isMyself) {
                        setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                            0,
                            R.drawable.icon_arrow_right_gray,
                            0)
                    }
                    setOnClickListener {
                        if (!isMyself) {
                            return@setOnClickListener
                        }
                        AppRouter.navigate("/me/info/edit", null)
                    }
                }
                userInfo.sound_ray?.icon?.let {
                    ImageLoaderHolder.getInstance()
                        .load(requireContext(),
                            mViewBinding.userVoiceIconIv,
                            it)
                }
                // Bound last, after isMyself is updated, because the accompany tags add an edit
                // chip for the owner.
                bindAccompany(bean.accompany)
            }
        }
    }

    /**
     * 绑定宠物信息
     *
     * @param bean 个人资料主体
     */
    private fun bindPet(bean: UserProfileBean) {
        // A profile without a pet leaves the container unchanged.
        val pet = bean.pet ?: return
        if (mViewBinding.petLayoutFl.childCount > 0) {
            mViewBinding.petLayoutFl.removeAllViews()
        }
        // A fresh binding each time; the old views were removed from petLayoutFl just before.
        petBinding = UserProfilePetBinding.inflate(layoutInflater).apply {
            petPag.visibility = View.VISIBLE
            infoText.visibility = View.VISIBLE
        }
        // Playback starts at the current petImageIndex, which only showNextPetImage changes.
        petImages = pet.images
        // 开始播放图片动画
        showNextPetImage()
        // The info text shows the pet's name and level; the background depends on pet.key.
        petBinding?.run {
            // 信息提示
            infoText.text =
                getString(R.string.txt_user_profile_pet_info, pet.name, pet.level)
            // Only "dragon", "dog", "deer" and "tiger" have a background; any other key keeps the
            // layout default.
            pet.key?.let {
                when (it) {
                    "dragon" -> {
                        infoText.setBackgroundResource(R.drawable.bg_pet_name_info_dragon)
                    }
                    "dog" -> {
                        infoText.setBackgroundResource(R.drawable.bg_pet_name_info_dog)
                    }
                    "deer" -> {
                        infoText.setBackgroundResource(R.drawable.bg_pet_name_info_deer)
                    }
                    "tiger" -> {
                        infoText.setBackgroundResource(R.drawable.bg_pet_name_info_tiger)
                    }
                }
            }
            // Opens PetDetailFragment for this profile's uid, 0 when user_info is missing, and
            // logs the click.
            petPag.setOnClickListener {
                EventTracker.logClick(mContext, -3111L, 24)
                val dialogBundle =
                    Bundle().apply { this.putLong("uid", bean.user_info?.uid ?: 0L) }
                ActivityNavigator.openFragment(activity, PetDetailFragment::class.java, dialogBundle)
            }
        }
        // Added to the layout only after all setup; the view event is logged with the same code as
        // the click.
        mViewBinding.petLayoutFl.addView(petBinding?.root)
        EventTracker.logView(mContext, -3111L, 24)
    }

    /**
     * Shows every non-null medal in a horizontal list with 50 as the adapter size; hidden when
     * there are no medals.
     */
    private fun bindMedalList(bean: UserProfileBean) {
        if (bean.user_medals.isNullOrEmpty()) {
            mViewBinding.userMedalRv.visibility = View.GONE
            return
        }
        mViewBinding.userMedalRv.run {
            visibility = View.VISIBLE
            // Adds a 10-unit item decoration on each call.
            addItemDecoration(createDefaultItemDecoration(requireContext(),
                10f.toInt()))
            layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        }
        // Null entries are dropped before the list goes to the adapter.
        mViewBinding.userMedalRv.run {
            adapter = UserMedalAdapter(
                bean.user_medals?.filterNotNull()?.toMutableList(),
                size = 50
            )
        }
    }

    /**
     * On one's own profile, replaces user_info with the session's copy and rebinds the profile
     * sections; other profiles ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEndRefreshUserInfo(data: RealAuthChangedEvent) {
        if (isMyself) {
            // Changes the shared profile, so the view model's copy is updated as well.
            profile?.user_info = UserSession.getUserInfo()
            profile?.let {
                bindProfile(it)
            }
        }
    }

    /**
     * Holds the fragment so the success message can be shown on it.
     */
    private class RemoveBlacklistCallback(private val fragment: UserProfileFragment) :
        RequestCallback<Void?> {
        /**
         * Only success gives feedback; the dismissed more sheet is not rebuilt, so its item text
         * stays as it was.
         */
        override fun onSuccess(param: Void?) {
            showFragmentMessage(fragment, fragment.getString(R.string.txt_remove_success))
        }

        /**
         * Failures and exceptions are ignored without a message.
         */
        override fun onFailed(code: Int) {
        }

        override fun onException(exception: Throwable) {
        }
    }

    /**
     * Runs when the block dialog is confirmed: it blacklists the user, clears the server history
     * and removes the recent contact.
     */
    private class BlacklistConfirmAction(private val fragment: UserProfileFragment) :
        SimpleActionListener() {
        /**
         * All three calls use the user id as a string, in this order, before the page closes.
         */
        override fun onAction() {
            NimMessageHelper.addToBlackList2(fragment.userId.toString())
            NimMessageHelper.clearServerHistory2(fragment.userId.toString())
            NimMessageHelper.deleteRecentContact(fragment.userId.toString())
            // Closes the whole host activity, not only this fragment, since the profile of a
            // blocked user is not kept open.
            fragment.activity?.finish()
        }
    }
}
