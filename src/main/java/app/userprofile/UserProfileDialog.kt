/*
 * Shows a profile card for one user inside a voice room, built from a summary the presenter
 * fetches for the uid passed in the arguments. onViewCreated reads the uid and optional seat,
 * registers for follow events and asks the presenter for data. showStatusResult hands the loaded
 * bean to bindUserProfile, which fills the header and then calls each section binder in turn. When
 * the user's mystery value is positive, binding stops after the header, and the chat and follow
 * buttons show a toast instead of acting. Binding also starts two posted loops, a medal carousel
 * and a pet animation sequence; onDestroyView removes the carousel callback, releases PagLoader,
 * unregisters from EventBus and clears image requests.
 */
package app.userprofile

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import jalvevel.UserSummaryPresenter
import app.anchor.view.JalveVelStatusView
import app.analytics.EventTracker
import bundles.ChatBundles
import app.deeplink.AppRouter
import app.dialog.PetDetailFragment
import event.FollowEvent
import event.UnFollowEvent
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import navigation.ActivityNavigator
import app.notice.filter.UserSession
import pagloader.PagLoader
import paglistener.PagAnimationListener
import pagconfig.ScaleMode
import lantaren.ui.RouteSchemeLoader
import lantaren.ui.TextHighlighter
import lantaren.ui.VoiceRoomToolMenu
import app.ui.binding.UserProfileGiftBinding
import app.ui.binding.UserProfileInfoBinding
import app.util.DensityUtils
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.sing.SingListFragment
import app.lantaren.sing.SingSelectDialog2
import app.config3.GiftManager
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.im.bean.AtBean
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.UserInfo
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.module.user.profile.adapter.ContractSmallWallAdapter
import cn.lannenia.peanut.module.user.profile.adapter.GiftWallAdapter
import cn.lannenia.peanut.module.user.profile.adapter.UserMedalAdapter
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog
import cn.lannenia.peanut.module.lantaren.wishlist.dialog.WishListDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.trello.rxlifecycle3.LifecycleProvider
import com.lannenia.base.fragment.LifecyclePresenterFragment
import com.lannenia.work.bean.GiftBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGView
import ui2.blankOptions
import ui2.setColorfulNick
import ui2.bindFollowStatus
import ui2.bindPeanutId
import ui2.addMakeFriendsTags
import ui2.createListDecoration
import ui2.dpToPx
import ui2.getAppColor
import ui2.getString2
import ui2.showFragmentToast
import ui2.showUncollectDialog

/**
 * Acts as its own presenter view, click listener for the card's buttons, and item click listener
 * for the gift and contract lists, so onClick and onItemClick route every tap by view id or
 * adapter type.
 */
class UserProfileDialog : LifecyclePresenterFragment<UserSummaryPresenter, JalveVelStatusView>(), View.OnClickListener, JalveVelStatusView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set in getView; every other method reads views through it, so none may run before the view
     * is inflated.
     */
    lateinit var mBinding: UserProfileGiftBinding
    /**
     * Starts as the argument uid and is overwritten with user_info.uid once the profile loads; 0
     * means no uid was given, and the follow and avatar clicks do nothing unless it is above 0.
     */
    private var uid = 0L
    /**
     * Optional seat from the arguments; if it is still null when the tool menu is shown,
     * onViewCreated looks it up in the current room by uid.
     */
    private var seat: VoiceRoomSeat? = null
    /**
     * Empty until bindUserProfile runs; the gift dialog and the contract navigation pass these
     * values on, so taps before loading send empty strings.
     */
    private var avatarUrl: String = ""
    private var nickName: String = ""
    /**
     * Pet animation sources taken from the profile's pet; playPag walks them in order.
     */
    private var images: ArrayList<String>? = null
    /**
     * Index of the next animation in images; playPag resets it to 0 once it passes the last entry.
     */
    private var pagIndex = 0
    /**
     * Posted on the pet view after a load reports failure, so the next animation is tried after
     * delayMillis.
     */
    private val nextPagRunnable = Runnable {
        playPag()
    }
    /**
     * Copied from the loaded user; any value above 0 hides most of the profile and blocks chat and
     * follow.
     */
    private var mystery = 0
    /**
     * 500 ms pause before moving on to the next pet animation after a failed load.
     */
    private val delayMillis = 500L
    /**
     * The index is incremented before each scroll, so the first tick goes to position 4 (with 6
     * medals: 4, 5, then back to 0).
     */
    private var carouselIndex = 3
    /**
     * Stays null until bindMedals finds medals; startCarousel returns early while it is null.
     */
    private var medalAdapter: UserMedalAdapter? = null
    // scrolls the medal list to the next item, wrapping back to the start
    private val carouselRunnable = Runnable {
        // With 3 medals, the index goes from 3 to 4, which is at least 3, so it resets and the
        // first scroll goes to position 0; with no adapter data the size counts as 0 and the index
        // also resets.
        carouselIndex++
        if (carouselIndex >= (if (medalAdapter?.data != null) medalAdapter?.data!!.size else 0)) {
            carouselIndex = 0
        }
        mBinding.userMedalRv.smoothScrollToPosition(carouselIndex)
        // Schedules the next tick; startCarousel drops any pending callback first, so only one
        // scroll is ever queued.
        startCarousel()
    }

    /**
     * The base fragment uses these two classes to create the presenter and bind this fragment as
     * its view.
     */
    override fun getPresenterClass(): Class<UserSummaryPresenter> {
        return UserSummaryPresenter::class.java
    }

    override fun getViewClass(): Class<JalveVelStatusView> {
        return JalveVelStatusView::class.java
    }

    /**
     * Inflates the binding here so that onViewCreated and every binder can use mBinding.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = UserProfileGiftBinding.inflate(inflater)
        return mBinding.rootView
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    /**
     * Order matters: readArguments must run first, because both the bottom bar visibility and the
     * summary request depend on uid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // The bottom action bar (follow, chat, at, gift) is hidden when the card shows the
        // signed-in user.
        mBinding.bottomCs.setVisibility(if (uid == UserSession.getUid2()) View.GONE else View.VISIBLE)
        EventBus.getDefault().register(this)
        presenter.getUserSummary(uid)
        // A tap on the outer group closes the dialog.
        mBinding.petGroupCl.setOnClickListener {
            dismiss()
        }
        val room: CurrentVoiceRoomManager = CurrentVoiceRoomManager.getInstance()
        // The tool menu is shown only for the user's own card, or while the room is a special room
        // or a song is playing.
        if (uid == UserSession.getUid2() || room.isSpecialRoom() || room.isSongPlaying()) {
            if (seat == null) {
                seat = room.findSeatByUid(uid)
            }
            VoiceRoomToolMenu.showToolMenu(requireActivity(), mBinding.managerToolsView, seat, uid, this)
        }
        // The same ids are logged again on clicks: -501 for the gift wall, -502 for the contract
        // wall and -503 for the send-gift button.
        EventTracker.logView(requireContext(), -5L, 25)
        EventTracker.logView(requireContext(), -501L, 25)
        EventTracker.logView(requireContext(), -502L, 25)
        EventTracker.logView(requireContext(), -503L, 25)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here matches the register call in onViewCreated, so follow events stop
        // reaching a destroyed view.
        EventBus.getDefault().unregister(this)
        // Stops the medal carousel, which would otherwise keep reposting itself on the root view.
        mBinding.rootView.removeCallbacks(carouselRunnable)

        // Cancels image loads on the frame views, the avatar and each tag child so that they do
        // not finish into views that are gone.
        val imageLoader = ImageLoaderHolder.getInstance()
        imageLoader.clear(requireContext(), mBinding.giftProfileSkinIconImg)
        imageLoader.clear(requireContext(), mBinding.giftProfileSkinBorderImg)
        mBinding.avatarIv.clearImages()
        (0 until mBinding.tagsView.childCount).forEach { i ->
            val child = mBinding.tagsView.getChildAt(i)
            imageLoader.clear(requireContext(), child)
        }

        // Releases the pet animations that playPag attached to this fragment.
        PagLoader.release(this)
    }

    override fun onMikeSuccess(operate: String, success: Boolean) {
    }

    override fun onMikeError(operate: String, exception: Throwable) {
    }

    /**
     * If there are no arguments, uid stays 0 and seat stays null; the keys "uid" and "object"
     * match the ones that show writes.
     */
    private fun readArguments() {
        arguments?.let { bundle ->
            uid = bundle.getLong("uid")
            // A missing "object" entry gives null, which the nullable cast accepts.
            seat = bundle.getSerializable("object") as VoiceRoomSeat?
        }

    }

    /**
     * Runs on the main thread and only reacts when the event is for this card's uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(event: FollowEvent) {
        if (uid == event.uid) {
            setFollowState(true)
        }
    }

    /**
     * Unlike onFollow, this also needs the event to report success before it changes the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(event: UnFollowEvent) {
        if (event.isSuccess && uid == event.uid) {
            setFollowState(false)
        }
    }

    /**
     * Failed results are ignored and the card keeps its inflated defaults; a success is cast to
     * UserProfileBean before binding.
     */
    override fun showStatusResult(result: Result<Any>) {
        if (result.isSuccess) {
            bindUserProfile(result.getOrNull() as UserProfileBean)
        }
    }

    /**
     * Reschedules the carousel in 2 seconds, but only when there are at least two medals, since
     * one medal has nowhere to scroll.
     */
    private fun startCarousel() {
        if (medalAdapter == null) {
            return
        }
        mBinding.rootView.removeCallbacks(carouselRunnable)
        val size = if (medalAdapter?.data != null) medalAdapter?.data!!.size else 0
        if (size > 1) {
            mBinding.rootView.postDelayed(carouselRunnable, 2000)
        }
    }

    /**
     * Does nothing without current room info; missing record, room or chat ids are sent as 0.
     */
    private fun showGiftDialog() {
        val roomManager = CurrentVoiceRoomManager.getInstance()
        val roomInfo = roomManager.roomInfo ?: return
        val dialog = GiftSendDialog(requireActivity(), requireActivity() as LifecycleProvider<*>, roomInfo.live_record?.live_record_id ?: 0,
                roomInfo.voice_room?.voice_room_id ?: 0, roomInfo.chat_room?.chat_room_id ?: 0, roomInfo.chat_room?.nim_chat_room_id)
        // If the target sits on a seat, the dialog opens in seat mode; otherwise it opens for that
        // single user.
        val seat: VoiceRoomSeat? = roomManager.findSeatByUid(uid)
        if (seat != null) {
            // Keeps non-null seats that are on and occupied by someone other than the signed-in
            // user, so the sender never appears as a recipient.
            val seats = roomManager.seats?.filterNotNull()?.filterTo(ArrayList()) { filteredSeat ->
                val user = filteredSeat.user
                user != null && filteredSeat.isOn && user.uid != UserSession.getUid2()
            }
            // Preselects only the target's seat and clears the selection on every other seat in
            // the list.
            seats?.forEach { seat ->
                seat.select = seat.user?.uid == uid
            }
            dialog.showSeats(seats, false)
        } else {
            dialog.showForUser("VOICE_ROOM", uid, roomInfo.chat_room?.chat_room_id ?: 0, avatarUrl, nickName)
        }
    }

    private fun showWishList() {
        activity?.let {
            WishListDialog.show(uid, it.supportFragmentManager)
        }
        // The click is logged even when there is no activity to show the dialog.
        EventTracker.logClick(context, -2301L, 25)
    }

    /**
     * Always shows the contract section, with an empty label when there are no contracts; a tap
     * anywhere on it opens the contract page for this uid.
     */
    private fun bindContracts(data: UserProfileBean) {

        mBinding.contractGroupView.setVisibility(View.VISIBLE)
        mBinding.contractGroupView.setOnClickListener {
            EventTracker.logClick(requireContext(), -502L, 25)
            AppRouter.openValneVo(requireActivity(), uid, 1000, avatarUrl, nickName)
        }
        val contractInfo = data.contract_info
        if (contractInfo == null || contractInfo.isEmpty()) {
            mBinding.contractEmptyTv.setVisibility(View.VISIBLE)
            mBinding.contractList.setVisibility(View.GONE)
        } else {
            mBinding.contractEmptyTv.setVisibility(View.GONE)
            mBinding.contractList.setVisibility(View.VISIBLE)
            // Shows at most 4 entries: 6 contracts show the first 4, and 3 show all 3.
            val current = if (contractInfo.size > 4) contractInfo.subList(0, 4) else contractInfo
            val layoutManager: LinearLayoutManager = mBinding.contractList.layoutManager as LinearLayoutManager
            layoutManager.setSmoothScrollbarEnabled(true)
            mBinding.contractList.addItemDecoration(createListDecoration(requireContext(), 5))
            val adapter: BaseQuickAdapter<ContractInfoWrapper, BaseViewHolder> = ContractSmallWallAdapter(current)
            // Item taps go to onItemClick, which recognises this adapter by its type.
            adapter.setOnItemClickListener(this)
            mBinding.contractList.adapter = adapter
        }
    }

    /**
     * Fills the gift wall: the count of received gift kinds, up to 4 gift icons and the level
     * icon.
     */
    private fun bindPrinoLia(data: UserProfileBean) {
        mBinding.giftGroupView.setVisibility(View.VISIBLE)
        mBinding.giftGroupView.setOnClickListener {
            EventTracker.logClick(requireContext(), -501L, 25)
            openRoomProfile()
        }

        // Shows "0" when there is no gift wall at all.
        mBinding.receiveCountTv.setText(if (data.gift_wall != null) data.gift_wall?.receive_gift_kind_cnt.toString() else "0")
        val combination = ArrayList<GiftBean>()
        if (data.gift_wall != null && data.gift_wall?.gifts != null) {
            // Keeps only gifts received at least once whose id exists in the combined gift
            // catalogue; with counts 2, 0 and 5, the middle gift is dropped, and unknown ids are
            // skipped.
            for (item in data.gift_wall?.gifts!!) {
                if (item.receive_gift_num > 0) {
                    val bean = GiftManager.getOrLoadCombine()?.gifts?.get(item.id)
                    if (bean != null) {
                        combination.add(bean)
                    }
                }
            }
        }


        if (combination.isEmpty()) {
            mBinding.giftEmptyTv.setVisibility(View.VISIBLE)
            mBinding.giftList.setVisibility(View.GONE)
        } else {
            mBinding.giftEmptyTv.setVisibility(View.GONE)
            mBinding.giftList.setVisibility(View.VISIBLE)
            // Same cap of 4 as the contract wall.
            val current = if (combination.size > 4) combination.subList(0, 4) else combination
            val layoutManager: LinearLayoutManager = mBinding.giftList.layoutManager as LinearLayoutManager
            layoutManager.setSmoothScrollbarEnabled(true)
            mBinding.giftList.addItemDecoration(createListDecoration(requireContext(), 5))
            val adapter: BaseQuickAdapter<GiftBean, BaseViewHolder> = GiftWallAdapter(current)
            adapter.setOnItemClickListener(this)
            mBinding.giftList.adapter = adapter
        }

        // The level icon loads only when a level is present; otherwise the view keeps whatever it
        // had.
        if (data.gift_wall != null && data.gift_wall!!.level != null) {
            ImageLoaderHolder.getInstance().loadWithOptions(context, mBinding.userGiftLevelIconIv, data.gift_wall!!.level?.title_icon, ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
    }

    /**
     * Returns with nothing bound when user_info is missing; otherwise the loaded user replaces
     * uid, avatar, nickname and mystery before any section is bound.
     */
    private fun bindUserProfile(data: UserProfileBean) {
        val user = data.user_info ?: return

        this.uid = user.uid
        this.avatarUrl = user.avatar ?: ""
        this.nickName = user.nick_name ?: ""
        this.mystery = user.mystery

        //头饰
        bindFrame(data.new_frame, data.frame_icon)
        // Mystery users get a hint in place of the id row and a fixed name colour.
        if (mystery > 0) {
            mBinding.idTv.setVisibility(View.VISIBLE)
            mBinding.idLine.setVisibility(View.GONE)
            mBinding.idTvLayout.peanutRootLl.setVisibility(View.GONE)
            mBinding.idTv.setText(getString(R.string.mystery_hint_text))
            mBinding.idTv.setTextColor(getAppColor(R.color.color_7b788e))
            mBinding.nameTv.setTextColor(getAppColor(R.color.color_ffc851))
        }
        // The bottom buttons get listeners even for mystery users, so that onClick can show its
        // toast for them.
        setClickListeners()
        //背景图
        val bg = data.bg
        if (bg != null) {
            // SVGA backgrounds go through the result-listener load with blank options; any other
            // url uses a plain load.
            if (bg.endsWith(".svga")) {
                ImageLoaderHolder.getInstance().loadWithResultListener(context, mBinding.userBgSvga, bg, blankOptions(), null)
            } else {
                ImageLoaderHolder.getInstance().load(context, mBinding.userBgSvga, bg)
            }
        }

        //头像
        mBinding.avatarIv.loadAvatarWithFallback(user.avatar, user.avatar_dress)
        mBinding.avatarIv.setBorder(getAppColor(R.color.white_30), dpToPx(1).toFloat())
        // The AtBean tag is read back when the at button is tapped.
        mBinding.atFl.setTag(AtBean(user.nick_name, user.uid))
        mBinding.nameTv.text = user.nick_name
        // A colourful nick is applied only for visible users, so it cannot override the mystery
        // name colour set above.
        if (mystery <= 0) {
            setColorfulNick(mBinding.nameTv, user.colorful_nick)
        }
        // Mystery users stop here: no avatar click, signature, id, sex and age, sections or follow
        // state.
        if (mystery > 0) {
            return
        }
        mBinding.avatarIv.setOnClickListener(this)
        mBinding.signTv.setText(user.signature)
        // `isEmpty() != false` is true for both null and an empty string, so the signature hides
        // in both cases.
        mBinding.signTv.setVisibility(if ((user.signature?.isEmpty() != false)) View.GONE else View.VISIBLE)
        bindPeanutId(mBinding.idTvLayout.peanutRootLl, user.peanut_id, user.number_type == 1)
        // Only sex 0 gets the girl icon and background; every other value gets the boy style.
        val girl = user.sex == 0
        val sexIcon: Int = if (girl) R.drawable.profile_girl else R.drawable.profile_boy
        val sexBgRes: Int = if (girl) R.drawable.shape_profile_girl_bg else R.drawable.shape_profile_boy_bg
        mBinding.sexAgeTv.setVisibility(View.VISIBLE)
        mBinding.sexAgeTv.setText(user.age.toString())
        mBinding.sexAgeTv.setBackgroundResource(sexBgRes)
        mBinding.sexAgeTv.setCompoundDrawablesWithIntrinsicBounds(sexIcon, 0, 0, 0)
        ImageLoaderHolder.getInstance().load(requireContext(), mBinding.soundIconIv, user.sound_ray?.icon)
        bindMedals(data)
        bindWish(data)
        bindTags(data)
        bindPrinoLia(data)
        bindContracts(data)
        bindSingShow(data)
        bindGlory(data)
        bindPet(data)

        // 绑定关注
        if (data.relation != null) {
            setFollowState(data.relation?.attention ?: false)
        }
        // 绑定聊天
        mBinding.chatFl.setTag(user)
    }

    private fun openRoomProfile() {
        AppRouter.openPrinoLia(uid, 0, "room_profile")
    }

    /**
     * Shows the wish section only when a summary exists; complete == 1 shows the finished label,
     * and anything else, including null, shows progress and a button whose image depends on
     * whether this is the user's own card.
     */
    private fun bindWish(data: UserProfileBean) {
        val summary = data.wish_summary
        if (summary != null) {
            mBinding.wishListCl.setVisibility(View.VISIBLE)
            ImageLoaderHolder.getInstance().load(context, mBinding.wishCurrentIv, summary.icon)
            // Missing progress values show as 0.
            mBinding.tvWishListHelp.setText((summary.current_progress ?: 0).toString())
            mBinding.tvWishListHelpHint.setText(getString(R.string.txt_wish_num, summary.total_progress ?: 0))
            if (summary.complete == null || summary.complete != 1) {
                mBinding.tvWishListHelp.setVisibility(View.VISIBLE)
                mBinding.tvWishListHelpHint.setVisibility(View.VISIBLE)
                mBinding.wishListButtonIv.setVisibility(View.VISIBLE)
                mBinding.wishCompleteTv.setVisibility(View.GONE)
                if (uid == UserSession.getUid2()) {
                    mBinding.wishListButtonIv.setImageResource(R.drawable.icon_txt_qck)
                } else {
                    mBinding.wishListButtonIv.setImageResource(R.drawable.icon_txt_qzl)
                }
            } else {
                mBinding.tvWishListHelp.setVisibility(View.GONE)
                mBinding.tvWishListHelpHint.setVisibility(View.GONE)
                mBinding.wishListButtonIv.setVisibility(View.GONE)
                mBinding.wishCompleteTv.setVisibility(View.VISIBLE)
            }
            mBinding.wishListCl.setOnClickListener(this)
        } else {
            mBinding.wishListCl.setVisibility(View.GONE)
        }
    }

    /**
     * Shows the frame only when both urls are non-empty; otherwise the frame views are left as
     * inflated.
     */
    private fun bindFrame(avatarFrame: String?, iconFrame: String?) {
        if (avatarFrame != null && iconFrame != null && avatarFrame.isNotEmpty() && iconFrame.isNotEmpty()) {
            mBinding.giftProfileSkinIconImg.setVisibility(View.VISIBLE)
            mBinding.giftProfileSkinBorderImg.setVisibility(View.VISIBLE)
            mBinding.topView.setVisibility(View.VISIBLE)
            ImageLoaderHolder.getInstance().load(mBinding.giftProfileSkinIconImg.context, mBinding.giftProfileSkinIconImg, iconFrame)
            ImageLoaderHolder.getInstance().load(mBinding.giftProfileSkinBorderImg.context, mBinding.giftProfileSkinBorderImg, avatarFrame)
        }
    }

    /**
     * Null medals are dropped before they reach the adapter, and the carousel starts once the
     * adapter is set.
     */
    private fun bindMedals(profile: UserProfileBean) {
        if (!profile.user_medals.isNullOrEmpty()) {
            mBinding.userMedalCl.setVisibility(View.VISIBLE)
            mBinding.userMedalRv.addItemDecoration(createListDecoration(requireContext(), 2, false))
            mBinding.userMedalRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            medalAdapter = UserMedalAdapter(profile.user_medals?.filterNotNull()?.toMutableList(), 55)
            mBinding.userMedalRv.adapter = medalAdapter
            startCarousel()
        } else {
            mBinding.userMedalCl.setVisibility(View.GONE)
        }
    }

    /**
     * Shows the pet only when the profile has one; the layout check below can move it under the
     * scroll view so that it does not overlap the tool menu.
     */
    private fun bindPet(data: UserProfileBean) {
        val pet = data.pet
        if (pet != null) {
            val layoutParams = mBinding.petPag.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                val width = mBinding.managerToolsView.measuredWidth
                // A width of 0 means the tool menu was not measured, so the position is left
                // alone. With a 1080 px screen and a 700 px menu, 380 px remains; a pet view 400
                // px wide is moved below the scroll view.
                if (width != 0) {
                    val groupWidth = layoutParams.width
                    if (DensityUtils.screenWidth(requireContext()) - width < groupWidth) {
                        layoutParams.topToBottom = R.id.horizontal_scrollview
                    }
                }
            }
            mBinding.petPag.setVisibility(View.VISIBLE)
            mBinding.petInfoTv.setVisibility(View.VISIBLE)
            // Stores the animation list and starts playing from the current pagIndex.
            images = pet.images
            playPag()
            mBinding.petInfoTv.text = getString(R.string.txt_user_profile_pet_info, pet.name, pet.level)
            val sceneryKey = pet.key
            if (sceneryKey != null) {
                // Picks a name background for the known keys; any other key keeps the default
                // background.
                when (sceneryKey) {
                    "tiger" -> {
                        mBinding.petInfoTv.setBackgroundResource(R.drawable.bg_pet_name_info_tiger)
                    }

                    "dog" -> {
                        mBinding.petInfoTv.setBackgroundResource(R.drawable.bg_pet_name_info_dog)
                    }

                    "deer" -> {
                        mBinding.petInfoTv.setBackgroundResource(R.drawable.bg_pet_name_info_deer)
                    }

                    "dragon" -> {
                        mBinding.petInfoTv.setBackgroundResource(R.drawable.bg_pet_name_info_dragon)
                    }
                }
            }
            mBinding.petPag.setOnClickListener {
                EventTracker.logClick(activity, -5020L, 25)
                val bundle = Bundle().apply {
                    // The uid falls back to 0 when user_info is missing.
                    putLong("uid", data.user_info?.uid ?: 0L)
                }
                ActivityNavigator.navigate(activity, PetDetailFragment::class.java, bundle)
            }
        }
    }

    // plays the pet animations one after another, looping back to the first
    private fun playPag() {
        // Does nothing without images. If pagIndex is in range, it loads that animation; otherwise
        // it resets to 0 and calls itself. With 2 images and pagIndex 2, it replays from image 0.
        if (images.isNullOrEmpty()) {
            return
        }
        if (pagIndex <= images!!.size - 1) {
            // A load that reports failure moves to the next index and retries after delayMillis
            // instead of stopping the sequence.
            PagLoader.load(images!![pagIndex]).attachTo(this).setAutoPlay(true).setListener { complete ->
                if (!complete) {
                    pagIndex++
                    mBinding.petPag.postDelayed(nextPagRunnable, delayMillis)
                }
            }.setScaleMode(ScaleMode.NONE).into(mBinding.petPag)
            // When an animation ends, the index advances and the next one plays, so the list loops
            // for as long as the view lives.
            mBinding.petPag.setDorlaLinViewListener(object : PagAnimationListener {
                override fun onAnimationEnd(view: PAGView?) {
                    super.onAnimationEnd(view)
                    pagIndex++
                    playPag()
                }
            })
        } else {
            pagIndex = 0
            playPag()
        }
    }

    /**
     * All four buttons share onClick, which tells them apart by view id.
     */
    private fun setClickListeners() {
        mBinding.followFl.setOnClickListener(this)
        mBinding.chatFl.setOnClickListener(this)
        mBinding.atFl.setOnClickListener(this)
        mBinding.sendGift.setOnClickListener(this)
    }

    private fun bindTags(data: UserProfileBean) {
        val tagsFl = mBinding.tagsView
        tagsFl.setJustifyContent(2)
        // Builds one tag view per entry in room_profile_tags; onDestroyView clears image loads on
        // each of these children.
        addMakeFriendsTags(tagsFl.context, tagsFl, data.room_profile_tags)
        tagsFl.setVisibility(View.VISIBLE)
    }

    /**
     * Called by the profile bind and by the follow and unfollow events. Followed shows grey
     * "followed" text with no icon; not followed shows the 8 dp follow icon and an accent colour.
     */
    private fun setFollowState(isFollow: Boolean) {
        val followTv = mBinding.followTv
        val ctx = requireContext()
        val drawable = ContextCompat.getDrawable(ctx, R.drawable.icon_card_follow)!!
        drawable.setBounds(0, 0, DensityUtils.dp2px(ctx, 8f), DensityUtils.dp2px(ctx, 8f))
        followTv.setCompoundDrawables(if (isFollow) null else drawable, null, null, null)
        followTv.setTextColor(ContextCompat.getColor(ctx, if (isFollow) R.color.color_a4a3a3 else R.color.color_ed745b))
        followTv.setText(if (isFollow) R.string.followed else R.string.follow)
        // The Boolean tag tells onClick whether a tap should unfollow (with a confirmation) or
        // follow.
        mBinding.followFl.setTag(isFollow)
    }

    /**
     * Opens the user's own song list on the activity's fragment manager; for other users it opens
     * the song-pick dialog as a child, but only when they have a non-blank sing title.
     */
    private fun showSingDialog(data: UserProfileBean) {
        EventTracker.logClick(context, -4020L, 25)
        if (data.user_info != null && data.user_info!!.uid == UserSession.getUid2()) {
            SingListFragment().show(requireActivity().supportFragmentManager, SingListFragment::class.java.name)
        } else {
            val title = data.sing_show?.sing_title
            if (title == null || title.isBlank()) {
                return
            }
            val singDialog = SingSelectDialog2()
            val bundle = Bundle()
            // Passes uid 0 and an empty nick when user_info is missing.
            bundle.putLong("uid", if (data.user_info != null) data.user_info!!.uid else 0L)
            bundle.putString("nick", data.user_info?.nick_name ?: "")
            singDialog.arguments = bundle
            singDialog.show(childFragmentManager, SingSelectDialog2::class.java.name)
        }

    }

    private fun bindSingShow(data: UserProfileBean) {
        val showSingList = data.sing_show
        // The section appears only when show_sing_list is exactly 1.
        if (showSingList != null && showSingList.show_sing_list == 1) {
            mBinding.singerGroupView.setVisibility(View.VISIBLE)
            mBinding.singerGroupView.setOnClickListener { showSingDialog(data) }
            val titleIcon = if ((uid == UserSession.getUid2())) R.drawable.user_profile_dialog_singer_mine else R.drawable.user_profile_dialog_singer_ta
            mBinding.singerTitleView.setImageResource(titleIcon)
            // Falls back to a hint string when the title is null or empty.
            mBinding.singerContentTxt.text = if (showSingList.sing_title != null && showSingList.sing_title!!.isNotEmpty()) showSingList.sing_title else getString2(R.string.txt_sing_list_null_hint)
        }
    }

    /**
     * Clears earlier rows before adding new ones, so binding again does not stack duplicates.
     */
    private fun bindGlory(data: UserProfileBean) {
        val activityInfoLl = mBinding.userProfileActivityInfoLl
        if (activityInfoLl.childCount > 0) {
            activityInfoLl.removeAllViews()
        }
        // The row container is hidden only when neither glory times nor a highlight is present.
        val gloryShow = data.glory_times != null && data.glory_times!!.isNotEmpty()
        val highlightShow = data.highlight_time != null
        if (!gloryShow && !highlightShow) {
            activityInfoLl.visibility = View.GONE
        } else {
            //add glory
            addGloryView(gloryShow, activityInfoLl, data)
            addHighlightView(highlightShow, activityInfoLl, data)
            activityInfoLl.visibility = View.VISIBLE
        }
    }

    /**
     * Adds the glory row; the glory count is drawn at size 13 with a highlight colour between two
     * muted labels.
     */
    private fun addGloryView(show: Boolean, parent: LinearLayout, data: UserProfileBean) {
        if (!show) {
            return
        }
        val gloryBinding = UserProfileInfoBinding.inflate(layoutInflater)
        gloryBinding.contentLayout.setBackgroundResource(R.drawable.shape_user_profile_glory)
        gloryBinding.contentLayout.setOnClickListener {
            // The tap does nothing when no glory url is available.
            val url = RouteSchemeLoader.getGloryUrl()
            if (url != null) {
                AppRouter.showToast(url)
            }
        }
        gloryBinding.userProfileIconIv.setBackgroundResource(R.drawable.user_profile_dialog_glory)
        gloryBinding.userProfileContentTxt.setTextSize(10f)
        gloryBinding.userProfileContentTxt.setEllipsize(TextUtils.TruncateAt.END)
        gloryBinding.userProfileContentTxt.setText(SpanBuilder().append(getString2(R.string.txt_settled_in)).color(getAppColor(R.color.color_a79774)).append(" ${data.glory_times} ").color(getAppColor(R.color.color_fcefa1)).size(13, true).append(getString2(R.string.txt_frequency)).color(getAppColor(R.color.color_a79774)).build())
        // Width 0 with weight 1 splits the container evenly when both rows are present.
        parent.addView(gloryBinding.root, LinearLayout.LayoutParams(0, -1, 1f))
    }

    /**
     * Adds the highlight row, whose text scrolls as a marquee; the text view is selected because a
     * marquee only runs on a selected view.
     */
    private fun addHighlightView(show: Boolean, parent: LinearLayout, data: UserProfileBean) {
        if (!show) {
            return
        }
        val activityBinding = UserProfileInfoBinding.inflate(layoutInflater)
        activityBinding.contentLayout.setBackgroundResource(R.drawable.shape_user_profile_highlight)
        activityBinding.contentLayout.setOnClickListener {
            // target_uid and nick may be null when user_info is missing.
            AppRouter.navigate("/me/highlight/time", bundleOf(
                "target_uid" to data.user_info?.uid,
                "nick" to data.user_info?.nick_name
            ))
        }
        activityBinding.userProfileIconIv.setBackgroundResource(R.drawable.user_profile_dialog_highlight)
        activityBinding.userProfileContentTxt.setTextSize(10f)
        activityBinding.userProfileContentTxt.setEllipsize(TextUtils.TruncateAt.MARQUEE)
        activityBinding.userProfileContentTxt.setSelected(true)
        // A repeat limit of -1 makes the marquee repeat without end.
        activityBinding.userProfileContentTxt.setMarqueeRepeatLimit(-1)
        activityBinding.userProfileContentTxt.setCompoundDrawablePadding(dpToPx(4))
        TextHighlighter.highlightText(data.highlight_time?.type, data.highlight_time?.message, activityBinding.userProfileContentTxt)
        parent.addView(activityBinding.root, LinearLayout.LayoutParams(0, -1, 1f))
    }

    /**
     * Hands the follow or unfollow request to the shared helper, with this fragment as both the
     * lifecycle owner and the context host.
     */
    private fun follow(targetUid: Long, isFollow: Boolean, v: View) {
        bindFollowStatus(this as LifecycleProvider<Any>, this, this, targetUid, isFollow, v)
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.chat_fl -> {
                // Mystery users cannot be messaged; the toast replaces navigation.
                if (mystery > 0) {
                    showFragmentToast(this, R.string.not_chat_text)
                    return
                }
                val profile = v.getTag()
                if (profile is UserInfo) {
                    val nickName = profile.nick_name
                    val avatar = profile.avatar
                    val account = profile.im_account?.accid
                    // The chat bundle also records whether the signed-in user has no phone number.
                    val phoneEmpty = TextUtils.isEmpty(UserSession.getPhone())
                    AppRouter.navigate("/chat/single", ChatBundles.buildChatBundle(nickName, avatar, account, profile.uid, phoneEmpty))
                    // The card closes only after navigation was started for a UserInfo tag.
                    dismiss()
                }
            }

            R.id.follow_fl -> {
                if (mystery > 0) {
                    showFragmentToast(this, R.string.not_attention_text)
                    return
                }
                // Acts only on the Boolean tag from setFollowState and only for a known uid.
                val followTag = v.getTag()
                if (followTag is Boolean) {
                    if (uid > 0) {
                        if (followTag) {
                            // An already followed user needs confirmation; the unfollow request is
                            // sent from the listener's onCancel callback.
                            showUncollectDialog(requireContext(), object : DefaultActionListener() {
                                override fun onCancel() {
                                    super.onCancel()
                                    follow(uid, false, v)
                                }
                            })
                        } else {
                            follow(uid, true, v)
                        }
                    }
                }
            }

            R.id.avatar_iv -> {
                if (uid > 0) {
                    AppRouter.openUserInfo(uid)
                }
            }

            R.id.at_fl -> {
                // Closes the card, then asks the host to start an at-message when the host is the
                // voice room screen.
                dismiss()
                if ((activity is VoiceRoomActivity && v.tag is AtBean)) {
                    (activity as VoiceRoomActivity).showAtMessage(v.tag as AtBean)
                }
            }

            R.id.send_gift -> {
                // The card closes right after the gift dialog opens, and also when showGiftDialog
                // returns early without room info.
                EventTracker.logClick(requireContext(), -503L, 25)
                showGiftDialog()
                dismiss()
            }

            R.id.wish_list_cl -> {
                showWishList()
            }

            else -> {}
        }
    }

    /**
     * Both lists share this listener; gift taps open the room profile and contract taps open the
     * contract page, each with its own log id.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is GiftWallAdapter) {
            EventTracker.logClick(context, -501L, 25)
            openRoomProfile()
        } else if (adapter is ContractSmallWallAdapter) {
            EventTracker.logClick(context, -502L, 25)
            AppRouter.openValneVo(this@UserProfileDialog.activity, uid, 1000, avatarUrl, nickName)
        }
    }

    companion object {
        /**
         * Puts the uid under "uid" and the seat under "object" only when it is non-null, matching
         * readArguments; any exception while creating or showing the dialog is caught, so the card
         * is not shown.
         */
        fun show(manager: FragmentManager, uid: Long, seat: VoiceRoomSeat?) {
            try {
                val dialog = UserProfileDialog()
                val bundle = bundleOf("uid" to uid)
                if (seat != null) {
                    bundle.putSerializable("object", seat)
                }
                dialog.arguments = bundle
                dialog.show(manager, UserProfileDialog::class.java.name)
            } catch (e: Exception) {
            }
        }
    }

}
