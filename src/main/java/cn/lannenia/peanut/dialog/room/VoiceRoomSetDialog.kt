/*
 * A bottom sheet of voice room actions, laid out as a grid of play items above a grid of more
 * items. onViewCreated reads the room bundle and red packet count from the arguments. It then
 * builds both item lists from the current room state in CurrentVoiceRoomManager and the user's
 * session, and only after that hands the lists to the recycler views. Each item keeps an action
 * key in subtitle. onItemClick routes that key to a handler, opens unknown keys as links, logs the
 * click and closes the sheet. Many handlers first check for a conflicting room mode or game and
 * show a toast instead.
 */
package cn.lannenia.peanut.dialog.room

import app.notice.filter.UserSession
import app.notice.filter.AppPrefs
import app.analytics.EventTracker
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autoclear.AutoClearValues
import base.BaseDialogFragment
import bgmusic2.BgMusicDialog
import vellenex.BlindModeDialog
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.ChatRoomRedPacketAttachment
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.bean.StatusConfig
import cn.lannenia.peanut.bean.VRInfoUpdate
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.adapter.VoiceRoomMoreAdapter
import cn.lannenia.peanut.module.lantaren.module.creator.VoiceRoomOpenActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import ui2.AppConfig
import ui2.createListDecoration
import ui2.fetchAccessStatus
import ui2.getString2
import ui2.showFragmentMessage
import ui2.showFragmentToast
import ui2.showNetError
import app.ui.binding.VoiceRoomSetDialogBinding
import pelbetix.dialog.PelbeTixDialog
import app.config3.FuncConfigManager
import gift.SendGiftRecordDialog
import callback.ResponseCallback2
import exception.ApiException
import navigation.ActivityNavigator
import app.pk2.PkConfigManager
import app.swipeback.SwipeListener
import app.pk.PkModeDialog
import app.pk2.PkRoomManager
import redpacket.SendRedPacketDialog
import bundles.ChatBundles
import app.lantaren.dialog.ClearMessageDialog
import app.lantaren.dialog.DefaultActionListener
import roomdialog.PlayModeActivity
import app.lantaren.dialog.RoomMemberListDialog
import app.lantaren.dialog.SeatMenuDialog2
import app.lantaren.dialog.SeatSelectDialog
import app.lantaren.dialog.SeatSelectDialog2
import app.lantaren.dialog.ShareDialog
import app.deeplink.DeepLinkRouter
import app.alreno.SudGameSeatHelper
import ui.VoiceRoomPkMatchDialog
import unnamed.OperatorRecordDialog
import unnamed.ScreenSettingsDialog
import urls.RoomUrls
import app.util.ActivityStackManager
import app.util.Callback
import app.util.ClickThrottle
import app.util.JsonBuilder
import app.util.KvStore
import app.util.ScreenUtils
import lantaren.IconTextItem
import app.worldmessage.WorldMessageDialog

/**
 * The dialog is the item click listener for both grids' adapters.
 */
class VoiceRoomSetDialog : BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {
    /**
     * The binding is inflated on first use, and onCreateView returns its root.
     */
    private val mBinding by AutoClearValues.create { VoiceRoomSetDialogBinding.inflate(layoutInflater) }
    /**
     * Set from the arguments in onViewCreated. When no room bundle is passed it stays null, and
     * most room actions then return early or use 0 ids.
     */
    private var combineInfo: VoiceRoomCombineInfo? = null
    /**
     * The number of red packets already in the room; showSendRedPacket refuses at 20 or more.
     */
    private var redPacketCount: Int = 0
    /**
     * playItems fills the upper grid and moreItems the lower one; both are built once, in
     * onViewCreated.
     */
    private val playItems: ArrayList<IconTextItem> = ArrayList()
    private val moreItems: ArrayList<IconTextItem> = ArrayList()
    /**
     * 0 means an ordinary picture and 1 a privacy picture. The send-picture sheet sets it, and the
     * access-check callback reads it again when the reply arrives.
     */
    private var picMode = 0

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.rootLayout
    }

    /**
     * When ClickThrottle reports a repeat click within 1000 ms, the click is ignored and the sheet
     * stays open.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (ClickThrottle.isFastClickWithin(1000)) {
            return
        }
        // position indexes the clicked adapter's data; an entry that is not an IconTextItem only
        // closes the sheet.
        val item = adapter?.data?.get(position)
        var handled = false
        if (item is IconTextItem) {
            // Matched on subtitle, which holds the action key; title is the visible text and is
            // logged below.
            when (item.subtitle) {
                "offLine" -> {
                    showOffLineDialog()
                    handled = true
                }
                "room_operator" -> {
                    openOperatorRecord()
                    handled = true
                }
                "room_data" -> {
                    openRoomData()
                    handled = true
                }
                "send_red" -> {
                    showSendRedPacket(combineInfo)
                    handled = true
                }
                "send_pic" -> {
                    showSendPicDialog()
                    handled = true
                }
                "share_room" -> {
                    shareRoom()
                    handled = true
                }
                "countdown" -> {
                    showCountdown()
                    handled = true
                }
                "gift_record" -> {
                    showGardaNor()
                    handled = true
                }
                "manner" -> {
                    showLiveRecordDialog()
                    handled = true
                }
                "game" -> {
                    startGameMode()
                    handled = true
                }
                "audio" -> {
                    toggleAudio()
                    handled = true
                }
                "heart" -> {
                    showHeartCount()
                    handled = true
                }
                "world_message" -> {
                    showWorldMessage()
                    handled = true
                }
                "voice_room_pk" -> {
                    showPridaTec()
                    handled = true
                }
                "shield_msg" -> {
                    showShieldMsg()
                    handled = true
                }
                "setting" -> {
                    openSetting(combineInfo)
                    handled = true
                }
                "clear_message" -> {
                    showClearMessageDialog()
                    handled = true
                }
                "music" -> {
                    onMusicClick()
                    handled = true
                }
                "play_anim" -> {
                    toggleRoomMoreAnim()
                    handled = true
                }
                "PK" -> {
                    showPkDialog()
                    handled = true
                }
                "dbeat://live/wuziqi/enter", "dbeat://live/billiards/enter", "dbeat://live/barrage/enter",
                "dbeat://live/pengpeng/enter", "dbeat://live/pk_disco/enter" -> {
                    // The five game links go through openGameByPage, which checks for conflicting
                    // modes before starting or routing the game.
                    openGameByPage(item.subtitle)
                    handled = true
                }
                "dbeat://live/dancing/toggle" -> {
                    onDancingToggle(item.subtitle)
                    handled = true
                }
                "dbeat://live/true_words/pannel" -> {
                    onTrueWordsClick(item.subtitle)
                    handled = true
                }
                "BLIND" -> {
                    showBlindModeDialog()
                    handled = true
                }
                "diy_gift" -> {
                    showPelbeTix()
                    handled = true
                }
            }
            // Any other key is opened as a link
            if (!handled) {
                DeepLinkRouter.handleUrl(item.subtitle, null)
            }
            // Every item click is logged with its title as the name, whether or not a handler
            // matched.
            val param = JsonBuilder.create().put("name", item.title).json.toString()
            EventTracker.logClick(context, -501L, 25, param)
        }
        // Every click that gets past the throttle closes the sheet, matched or not.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are optional; without them combineInfo stays null and redPacketCount stays 0.
        arguments?.let {
            combineInfo = it.getParcelable("bundle_voice_room_combine_info")
            redPacketCount = it.getInt("bundle_red_packet_list_size", 0)
        }
        // The lists must be filled before setupRecyclerViews passes them to the adapters.
        initItems()
        setupRecyclerViews()
    }

    private fun setupRecyclerViews() {
        setupRecycler(mBinding.roomSetPlayListView, playItems, true, R.layout.item_voice_room_more_play)
        setupRecycler(mBinding.roomSetMoreListView, moreItems, false, R.layout.item_voice_room_more_func)
    }

    /**
     * Each grid has 5 columns and never scrolls vertically, so every item is laid out at once;
     * divider is passed to VoiceRoomMoreAdapter.
     */
    private fun setupRecycler(view: RecyclerView, list: ArrayList<IconTextItem>, divider: Boolean, layoutRes: Int) {
        view.addItemDecoration(createListDecoration(view.context, 20, false))
        view.adapter = VoiceRoomMoreAdapter(layoutRes, list, divider).also { it.setOnItemClickListener(this) }
        view.layoutManager = object : GridLayoutManager(requireContext(), 5) {
            override fun canScrollVertically() = false
        }
    }

    private fun initItems() {
        buildPlayItems()
        buildMoreItems()
    }

    private fun buildPlayItems() {
        val manager = CurrentVoiceRoomManager.getInstance()
        // Send red packet is offered only when the room password is null or empty.
        if (combineInfo?.voice_room?.password.isNullOrEmpty()) {
            addMoreItem(playItems, R.drawable.icon_room_more_send_red, R.string.txt_send_red, "send_red")
        }
        // World message is hidden in five-seat sleep rooms and whenever AppConfig turns the world
        // feature off.
        if (!manager.isFiveSeatSleepRoom() && AppConfig.isShowWorld()) {
            addMoreItem(playItems, R.drawable.icon_room_more_small_speakers, R.string.txt_world_message, "world_message")
        }
        val config = FuncConfigManager.getOrLoadConfig()
        // diy_gift depends on the loaded function config; a null config hides it.
        if (config != null && config.diy_gift_show) {
            addMoreItem(playItems, R.drawable.icon_room_diy_gift, R.string.txt_diy_gift, "diy_gift")
        }
        // PK, blind mode and voice room PK appear only in a nine-seat room that is also a special
        // room.
        if (manager.isNineSeatRoom() && manager.isSpecialRoom()) {
            addMoreItem(playItems, R.drawable.icon_room_more_pk, R.string.txt_mode_pk, "PK")
            addMoreItem(playItems, R.drawable.icon_room_more_blind, R.string.txt_mode_blind, "BLIND")
            addMoreItem(playItems, R.drawable.icon_voice_room_pk, R.string.txt_voice_room_pk, "voice_room_pk")


        }

        val roomInfo = manager.roomInfo
        // Each server ad activity becomes a play item whose subtitle is its link, so a click falls
        // through to DeepLinkRouter. The item is marked new while it has a new_tag and KvStore
        // holds no true flag under its link. onTrueWordsClick and onDancingToggle set that flag
        // for their own links.
        if (roomInfo?.ad_activity_list?.isNotEmpty()==true) {
            for (adBean in roomInfo.ad_activity_list!!) {
                val hasNew = !TextUtils.isEmpty(adBean.new_tag) && !KvStore.getBooleanOrDefault(adBean.link, false)
                playItems.add(IconTextItem(adBean.urlPath, adBean.title, adBean.link, hasNew))
            }
        }

    }

    private fun addMoreItem(list: ArrayList<IconTextItem>, icon: Int, titleRes: Int, subtitle: String) {
        // The flag is read on every call. Only the "diy_gift" item gets the new marker, and only
        // while it is true; showPelbeTix calls AppPrefs.setNewShown for the same uid.
        // "voice_room_pk" is always marked hot.
        val picFirst = AppPrefs.isNewShown(UserSession.getUid2())
        list.add(when {
            picFirst && "diy_gift" == subtitle -> IconTextItem(icon, getString2(titleRes), subtitle, true)
            "voice_room_pk" == subtitle -> IconTextItem(icon, getString2(titleRes), subtitle, enabled = true)
            else -> IconTextItem(icon, getString2(titleRes), subtitle)
        })
    }

    private fun buildMoreItems() {
        val manager = CurrentVoiceRoomManager.getInstance()
        // Special rooms always get setting and manage; heart and countdown are added too unless
        // the room is a five-seat sleep room.
        if (manager.isSpecialRoom()) {
            addMoreItem(moreItems, R.drawable.icon_room_more_setting, R.string.txt_voice_room_setting, "setting")
            addMoreItem(moreItems, R.drawable.icon_room_more_manager, R.string.txt_room_manage_setting, "manner")
            if (!manager.isFiveSeatSleepRoom()) {
                addMoreItem(moreItems, R.drawable.icon_room_more_heart, R.string.txt_start_heart_num, "heart")
                addMoreItem(moreItems, R.drawable.icon_room_more_countdown, R.string.txt_start_count_down, "countdown")
            }
        }
        // The icon follows isMicOn when the sheet is built: audio_off while the mic is on,
        // audio_on while it is off. It is never refreshed, because the sheet closes after each
        // click.
        addMoreItem(moreItems, if (manager.isMicOn()) R.drawable.icon_room_more_audio_off else R.drawable.icon_room_more_audio_on, R.string.txt_room_audio_off, "audio")
        if (manager.isSpecialRoom()) {
            addMoreItem(moreItems, R.drawable.icon_room_more_clear_message, R.string.txt_clear_message, "clear_message")
            addMoreItem(moreItems, R.drawable.icon_room_more_shield_msg, R.string.txt_shield_msg, "shield_msg")
            addMoreItem(moreItems, R.drawable.icon_room_more_music, R.string.txt_bg_music, "music")
        }
        addMoreItem(moreItems, R.drawable.icon_room_more_pic, R.string.txt_send_photo, "send_pic")

        // Gift record is shown in special rooms or when hasSeats is true.
        if (manager.isSpecialRoom() || manager.hasSeats) {
            addMoreItem(moreItems, R.drawable.icon_voice_room_gift_record, R.string.txt_gift_record, "gift_record")
        }
        // The icon reflects MainApplication.playAnimEnabled at build time.
        addMoreItem(moreItems, if (MainApplication.playAnimEnabled) R.drawable.icon_room_more_play_anim_on else R.drawable.icon_room_more_play_anim_off, R.string.txt_close_play_anim, "play_anim")

        // isOnSeat needs hasSeats plus a non-blank room guild id that equals the user's guild id.
        // A null or blank room guild id gives false whatever the user's guild id is.
        val isOnSeat = manager.hasSeats && !manager.guildId.isNullOrBlank() && TextUtils.equals(manager.guildId, UserSession.getGuildId())
        // Anchors and such guild members get the offline toggle, whose icon follows isHostMode.
        if (manager.isAnchor || isOnSeat) {
            addMoreItem(moreItems, if (manager.isHostMode) R.drawable.icon_room_more_offline_on else R.drawable.icon_room_more_offline_off, R.string.txt_mode_off_line, "offLine")
        }
        if (manager.isAnchor) {
            addMoreItem(moreItems, R.drawable.icon_room_more_operator, R.string.txt_operator_record, "room_operator")
        }
        // Room data appears only for an anchor in a room that has a guild id.
        if (!manager.guildId.isNullOrEmpty()&&manager.isAnchor) {
          addMoreItem(moreItems, R.drawable.icon_room_more_fjsj, R.string.txt_voice_room_fjsj, "room_data")
        }

        addMoreItem(moreItems, R.drawable.icon_room_more_share, R.string.share_room, "share_room")
        // A view event with fixed ids is logged each time the more list is built.
        EventTracker.logView(requireContext(), -617L, 25)
    }

    private fun startGameMode() {
        val roomInfo = combineInfo?.voice_room
        val liveRoomInfo = combineInfo?.live_record
        // VRInfoUpdate needs both the room and the live record, so without either the click does
        // nothing.
        if (roomInfo == null || liveRoomInfo == null) return
        val seatType = roomInfo.seat_type
        // Only NINE_SEAT rooms can switch game mode; any other seat type gets a toast.
        if (!TextUtils.equals(seatType, "NINE_SEAT")) {
            showFragmentToast(this, R.string.game_switch_tip)
            return
        }
        // When enterGame is true, the dialog offers to leave the game and the update asks for
        // NORMAL; otherwise it asks for TURTLE.
        val enterGame = isInNormalGame()
        // ScreenUtils.check on the activity must pass before the confirm dialog is shown.
        if (!ScreenUtils.check(activity)) return
        CommonDialog(requireActivity()).withTitleText(getString(R.string.hint))
            .withMessageText(getString(if (enterGame) R.string.exit_game_mode_tip else R.string.enter_game_mode_tip))
            .withMessageCentered(true).withListener(object : DefaultActionListener() {
                override fun onAction() {
                    super.onAction()
                    val info = VRInfoUpdate(liveRoomInfo.live_record_id, roomInfo.voice_room_id, if (enterGame) "NORMAL" else "TURTLE")
                    val bundle = bundleOf("object" to info, "type" to enterGame)
                    // The confirm action runs after onItemClick has dismissed this sheet, so it
                    // navigates from the stack's top activity. A top activity that is not a
                    // FragmentActivity is passed as null.
                    ActivityNavigator.navigate(ActivityStackManager.getInstance().topActivity as? FragmentActivity, PlayModeActivity::class.java, bundle)
                }
            }).showDialog()
    }

    // True when the room has a game type other than "NORMAL" or empty
    private fun isInNormalGame(): Boolean = combineInfo?.voice_room?.game_type?.let {
        // A null combineInfo, room or game_type makes let return null, and null == false is false.
        it == "NORMAL" || TextUtils.isEmpty(it)
    } == false

    private fun showHeartCount() {
        SeatSelectDialog.show(combineInfo, requireActivity().supportFragmentManager)
    }

    private fun showLiveRecordDialog() {
        // Missing live record, room or chat room ids are passed as 0.
        RoomMemberListDialog(combineInfo?.live_record?.live_record_id ?: 0L, combineInfo?.voice_room?.voice_room_id ?: 0L, combineInfo?.chat_room?.chat_room_id ?: 0L)
            .show(requireActivity().supportFragmentManager, RoomMemberListDialog::class.java.name)
    }

    private fun toggleAudio() {
        val manager = CurrentVoiceRoomManager.getInstance()
        // With the mic on, setAudioMuted gets false and the audio-off toast is shown; with it off,
        // it gets true and the audio-on toast.
        val (mute, toast) = if (manager.isMicOn()) Pair(false, getString2(R.string.toast_room_more_audio_off))
        else Pair(true, getString2(R.string.toast_room_more_audio_on))
        manager.setAudioMuted(mute, true)
        showFragmentMessage(this, toast)
    }

    private fun onMusicClick() {
        val manager = CurrentVoiceRoomManager.getInstance()
        // Without room info the click does nothing. Sleep rooms, and users for whom hasSeats is
        // false, get a hint instead of the music dialog.
        if (manager.roomInfo != null) {
            if (manager.isFiveSeatSleepRoom()) {
                showFragmentMessage(this, getString(R.string.txt_confirm_create_hint))
            } else if (!manager.hasSeats) {
                showFragmentMessage(this, getString(R.string.toast_must_onseat_play_bgmusic))
            } else {
                BgMusicDialog().show(requireActivity().supportFragmentManager, BgMusicDialog::class.java.name)
            }
        }
    }

    private fun showShieldMsg() {
        ActivityNavigator.navigate(activity, ScreenSettingsDialog::class.java, null)
    }

    private fun openSetting(combineInfo: VoiceRoomCombineInfo?) {
        val lantaRen = combineInfo?.voice_room
        // The live record id falls back to 0 when there is no live record.
        val liveRecordId = if (combineInfo?.live_record != null) combineInfo.live_record?.live_record_id ?: 0L else 0L
        val lantaRenId = combineInfo?.voice_room?.voice_room_id ?: 0L
        val bundle = ChatBundles.build(lantaRen, liveRecordId, lantaRenId, true)
        val intent = Intent(context, VoiceRoomOpenActivity::class.java)
        intent.putExtras(bundle)
        // Started from the host activity with request code 1, so the result goes to that activity,
        // not to this dialog.
        activity?.startActivityForResult(intent, 1)
    }

    private fun showWorldMessage() {
        EventTracker.logClick(context, -8L, 25)
        WorldMessageDialog().show(requireActivity().supportFragmentManager, WorldMessageDialog::class.java.name)
    }

    /**
     * Checks run in order: room present, user level at least 5, then fewer than 20 red packets. A
     * level-4 user, for example, stops at the level hint before the count is looked at.
     */
    private fun showSendRedPacket(combineInfo: VoiceRoomCombineInfo?) {
        if (combineInfo?.voice_room == null) return
        if (UserSession.getLevelValue() < 5) {
            showToast(getString(R.string.send_red_packet_level_hint))
            return
        }
        if (redPacketCount >= 20) {
            showToast(getString(R.string.voice_room_max_red_paccket_hint))
            return
        }
        // voice_room was checked for null at the top of the method.
        val lantaRen = combineInfo.voice_room!!
        val roomId = lantaRen.voice_room_id
        val roomName = lantaRen.room_name ?: ""
        SendRedPacketDialog.show(roomId, roomName, requireActivity().supportFragmentManager, object : SendRedPacketDialog.OnRedPacketSentListener {
            // The sent packet is stamped with the current user's avatar, nick name and uid before
            // it is broadcast as a chat room attachment.
            override fun onRedPacketSent(info: RedPacketInfoBean) {
                info.avatar = UserSession.getAvatar()
                info.nick_name = UserSession.getNickName()
                info.uid = UserSession.getUid2()
                sendRedPacketAttachment(info)
            }
        })
    }

    private fun sendRedPacketAttachment(info: RedPacketInfoBean) {
        // Built from the server's packet fields plus the sender fields set above, then sent
        // through CurrentVoiceRoomManager.
        val attachment = ChatRoomRedPacketAttachment(info.end_time, info.id, info.start_time, info.avatar, info.nick_name, info.t, info.type, null, "", info.uid)
        CurrentVoiceRoomManager.getInstance().sendAttachment(attachment)
    }

    private fun showCountdown() {
        val selectDialog = SeatSelectDialog2()
        selectDialog.show(requireActivity().supportFragmentManager, selectDialog.tag)
    }

    private fun showSendPicDialog() {
        val sheet = SeatMenuDialog2()
        sheet.addTextItem(getString(R.string.ordinary_image_text)) { onNormalPicClick() }
        val config = FuncConfigManager.getOrLoadConfig()
        // The privacy picture option appears only when the loaded config has privacy_image; the
        // cancel item just closes the sheet.
        if (config != null && config.privacy_image) {
            sheet.addItem(getString(R.string.privacy_image_view_text), R.drawable.icon_im_smz) { onPrivacyPicClick() }
        }
        sheet.setCancelItem(getString(R.string.cancel)) { onCancelPicClick(sheet) }
        sheet.show(requireActivity().supportFragmentManager, sheet.tag)
    }

    private fun onCancelPicClick(sheet: SeatMenuDialog2) {
        sheet.dismiss()
    }

    private fun onPrivacyPicClick() {
        picMode = 1
        applyPicMode()
    }

    private fun onNormalPicClick() {
        picMode = 0
        applyPicMode()
    }

    private fun applyPicMode() {
        // An ordinary picture in a special room skips the access check and sets the lock type at
        // once. Every other case asks the server first, through publishPhotos.
        if (picMode == 0 && CurrentVoiceRoomManager.getInstance().isSpecialRoom()) {
            val activity = ActivityStackManager.getInstance().topActivity as? VoiceRoomActivity
            activity?.setPhotoLockType(picMode)
            return
        }
        publishPhotos(picMode)
    }

    private fun publishPhotos(pictureType: Int) {
        fetchAccessStatus(pictureType, object : Callback<StatusConfig> {
            override fun onSuccess(data: StatusConfig?) {
                // Sending is allowed only when the reply has send_pic == 1. A null reply or any
                // other value shows send_pic_toast instead, which is null for a null reply.
                if (data != null && data.send_pic == 1) {
                    // The picMode field, read at reply time, goes to the VoiceRoomActivity on top
                    // of the stack; if the top activity is of another type, nothing is set.
                    val activity = ActivityStackManager.getInstance().topActivity as? VoiceRoomActivity
                    activity?.setPhotoLockType(picMode)
                } else {
                    showFragmentMessage(this@VoiceRoomSetDialog, data?.send_pic_toast)
                }
            }

            override fun onFail() {
                showFragmentToast(this@VoiceRoomSetDialog, R.string.retry_later)
            }
        })
    }

    private fun isOtherRoomActive(): Boolean {
        // True while a swipe-back info or a PK room is current; several modes refuse to start in
        // that case.
        return SwipeListener.getCurrentInfo() != null || PkRoomManager.getCurrentRoom() != null
    }

    private fun showClearMessageDialog() {
        ClearMessageDialog().show(requireActivity().supportFragmentManager, ClearMessageDialog::class.java.name)
    }

    private fun isBlindModeLocked(): Boolean {
        // Match mode blocks other modes only while PK is not open.
        return CurrentVoiceRoomManager.getInstance().isMatchMode() && !PkConfigManager.isPkOpen()
    }

    private fun onTrueWordsClick(link: String?) {
        // Records the true words entry under its link key. This clears the new mark that
        // buildPlayItems gives an ad item with that link.
        if (!KvStore.getBoolean("dbeat://live/true_words/pannel")) {
            KvStore.putBoolean("dbeat://live/true_words/pannel", true)
        }
        DeepLinkRouter.handleUrl(link, null)
    }

    private fun showBlindModeDialog() {
        val manager = CurrentVoiceRoomManager.getInstance()
        // Blind mode is refused while any one of these states holds.
        if (isBlindModeLocked() || manager.isGroupHeartOpened() || isOtherRoomActive() || manager.isDiscoDanceRoom() || manager.isSupportedGame()) {
            showFragmentMessage(this, getString(R.string.toast_switch_blind_mode))
        } else {
            BlindModeDialog().show(requireActivity().supportFragmentManager, BlindModeDialog::class.java.name)
        }
    }

    private fun onDancingToggle(link: String?) {
        val manager = CurrentVoiceRoomManager.getInstance()
        // Dancing is refused under any of these states. Otherwise its link's KvStore flag is set,
        // as in onTrueWordsClick, before routing.
        if (isBlindModeLocked() || manager.hasDiscoMatchingInfo() || manager.isBarrageGame() || manager.isBlindDateRoom() || manager.isGroupHeartOpened() || isOtherRoomActive() || manager.isBilliardsGame() || manager.isWuziqiGame() || manager.isPengpengGame()) {
            showFragmentMessage(this, getString(R.string.toast_switch_blind_mode))
        } else {
            if (!KvStore.getBoolean("dbeat://live/dancing/toggle")) {
                KvStore.putBoolean("dbeat://live/dancing/toggle", true)
            }
            DeepLinkRouter.handleUrl(link, null)
        }
    }

    private fun showPkDialog() {
        val manager = CurrentVoiceRoomManager.getInstance()
        // PK mode is refused in blind date rooms, in match mode, with another room active, in
        // disco rooms and while a supported game runs.
        if (manager.isBlindDateRoom() || manager.isMatchMode() || isOtherRoomActive() || manager.isDiscoDanceRoom() || manager.isSupportedGame()) {
            showFragmentMessage(this, getString(R.string.toast_switch_blind_mode))
        } else {
            PkModeDialog().show(requireActivity().supportFragmentManager, PkModeDialog::class.java.name)
        }
    }

    /**
     * For each game link: if that game already runs in the room, the seat helper handles the
     * click. If a conflicting mode or game is on, a toast is shown. Otherwise scheduleGameStart
     * asks the server to open the game. The disco PK link differs: it shows its own hint when the
     * game type is DISCO_MATCH, and on success it goes through the router instead of the server.
     */
    private fun openGameByPage(id: String?) {
        val manager = CurrentVoiceRoomManager.getInstance()
        when (id) {
            "dbeat://live/pk_disco/enter" -> {
                if (TextUtils.equals("DISCO_MATCH", manager.gameType)) {
                    showFragmentMessage(this, activity?.getString(R.string.txt_sud_disco_pk_hint_1))
                } else if (isBlindModeLocked() || manager.isDiscoDanceRoom() || manager.isBarrageGame() || manager.isBlindDateRoom() || manager.isGroupHeartOpened() || isOtherRoomActive() || manager.isBilliardsGame() || manager.isWuziqiGame() || manager.isPengpengGame()) {
                    showFragmentMessage(this, getString(R.string.toast_switch_blind_mode))
                } else {
                    DeepLinkRouter.handleUrl(id, null)
                }
            }
            "dbeat://live/wuziqi/enter" -> {
                if (manager.isWuziqiGame()) {
                    SudGameSeatHelper.onGameEntryClick(requireContext())
                } else if (isBlindModeLocked() || manager.hasDiscoMatchingInfo() || manager.isBarrageGame() || manager.isBlindDateRoom() || manager.isGroupHeartOpened() || isOtherRoomActive() || manager.isDiscoDanceRoom() || manager.isBilliardsGame() || manager.isPengpengGame()) {
                    showFragmentMessage(this, getString(R.string.toast_switch_blind_mode))
                } else {
                    scheduleGameStart(id)
                }
            }
            "dbeat://live/billiards/enter" -> {
                if (manager.isBilliardsGame()) {
                    SudGameSeatHelper.onGameEntryClick(requireContext())
                } else if (isBlindModeLocked() || manager.hasDiscoMatchingInfo() || manager.isBarrageGame() || manager.isBlindDateRoom() || manager.isGroupHeartOpened() || isOtherRoomActive() || manager.isDiscoDanceRoom() || manager.isWuziqiGame() || manager.isPengpengGame()) {
                    showFragmentMessage(this, getString(R.string.toast_switch_blind_mode))
                } else {
                    scheduleGameStart(id)
                }
            }
            "dbeat://live/barrage/enter" -> {
                if (manager.isBarrageGame()) {
                    SudGameSeatHelper.onGameEntryClick(requireContext())
                } else if (isBlindModeLocked() || manager.hasDiscoMatchingInfo() || manager.isBilliardsGame() || manager.isBlindDateRoom() || manager.isGroupHeartOpened() || isOtherRoomActive() || manager.isDiscoDanceRoom() || manager.isWuziqiGame() || manager.isPengpengGame()) {
                    showFragmentMessage(this, getString(R.string.toast_switch_blind_mode))
                } else {
                    scheduleGameStart(id)
                }
            }
            "dbeat://live/pengpeng/enter" -> {
                if (manager.isPengpengGame()) {
                    SudGameSeatHelper.onGameEntryClick(requireContext())
                } else if (isBlindModeLocked() || manager.hasDiscoMatchingInfo() || manager.isBarrageGame() || manager.isBlindDateRoom() || manager.isGroupHeartOpened() || isOtherRoomActive() || manager.isDiscoDanceRoom() || manager.isWuziqiGame() || manager.isBilliardsGame()) {
                    showFragmentMessage(this, getString(R.string.toast_switch_blind_mode))
                } else {
                    scheduleGameStart(id)
                }
            }
        }
    }

    private fun scheduleGameStart(gamePage: String?) {
        val gameType = gamePage?.let { key ->
            when (key) {
                "dbeat://live/billiards/enter" -> "BILLIARDS"
                "dbeat://live/wuziqi/enter" -> "WUZIQI"
                "dbeat://live/barrage/enter" -> "BARRAGE"
                "dbeat://live/pengpeng/enter" -> "PENGPENG"
                else -> ""
            }
        }
        if (gameType.isNullOrEmpty()) return
        val manager = CurrentVoiceRoomManager.getInstance()
        // Only failure is handled, by showing the server message; success needs nothing here.
        VoiceRoomApi(requireContext()).openBattleGame(gameType, manager.liveRecordId, manager.lantaRenId, object : ResponseCallback2<Any>() {
            override fun onFail(e: ApiException?) {
                super.onFail(e)
                showFragmentMessage(this@VoiceRoomSetDialog, e?.message)
            }
        })
    }

    private fun showPridaTec() {
        val manager = CurrentVoiceRoomManager.getInstance()
        // Refused while group heart, disco matching or barrage is on. Otherwise the dialog gets
        // the room and live ids from combineInfo, which may be null.
        if (manager.isGroupHeartOpened() || manager.hasDiscoMatchingInfo() || manager.isBarrageGame()) {
            showFragmentMessage(this, getString(R.string.toast_switch_blind_mode))
        } else {
            val liveRecordId = combineInfo?.live_record?.live_record_id
            val lantaRenId = combineInfo?.voice_room?.voice_room_id
            VoiceRoomPkMatchDialog.show(lantaRenId, liveRecordId, requireActivity().supportFragmentManager)
        }
    }

    private fun toggleOffLine(activity: FragmentActivity) {
        val isOnLine = CurrentVoiceRoomManager.getInstance().isHostMode
        // Sends 0 when host mode is on and 1 when it is off. On success the local state becomes
        // the opposite of the value read before the call: isHostMode true sends 0, then sets false
        // and shows the close toast.
        val status = if (isOnLine) 0 else 1
        val newOnLine = !isOnLine
        VoiceRoomApi(activity).updateOfflineMode(status, object : ResponseCallback2<Any>() {
            override fun onFail(e: ApiException?) {
                super.onFail(e)
                showNetError(e)
            }

            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                // The local state changes only after the server accepts; a failure shows the
                // network error and leaves the state as it was.
                CurrentVoiceRoomManager.getInstance().setLiveOfflineMode(newOnLine)
                showFragmentToast(this@VoiceRoomSetDialog, if (newOnLine) R.string.toast_offline_mode_open else R.string.toast_offline_mode_close)
            }
        })
    }

    private fun showOffLineDialog() {
        // The activity is captured now, because the toggle runs later from the confirm dialog,
        // after this sheet has been dismissed.
        val activity = requireActivity()
        // The confirm text follows isHostMode at the time the dialog is built.
        CommonDialog(activity).withTitleText(getString2(R.string.txt_offline_mode)).withMessageText(getString2(R.string.hint_offline_on))
            .withRightText(getString2(if (CurrentVoiceRoomManager.getInstance().isHostMode) R.string.txt_offline_hint_close else R.string.txt_offline_hint_open))
            .withShowLeftButton(false).withShowCloseButton(true).withListener(object : DefaultActionListener() {
                override fun onAction() {
                    super.onAction()
                    toggleOffLine(activity)
                }
            }).showDialog()
    }

    private fun openOperatorRecord() {
        ActivityNavigator.navigate(activity, OperatorRecordDialog::class.java, null)
    }

    private fun toggleRoomMoreAnim() {
        // isSessionActive holds the new value of the global MainApplication.playAnimEnabled, and
        // the toast reports that new state.
        val isSessionActive = !MainApplication.playAnimEnabled
        MainApplication.playAnimEnabled = isSessionActive
        showFragmentMessage(this, getString2(if (isSessionActive) R.string.toast_room_more_anim_on else R.string.toast_room_more_anim_off))
    }

    private fun openRoomData() {
        val roomId = CurrentVoiceRoomManager.getInstance().lantaRenId
        // The room data link is RoomUrls.ROOM_DATA formatted with the current lantaRenId.
        val url = String.format(RoomUrls.ROOM_DATA, roomId)
        DeepLinkRouter.handleUrl(url, null)
    }


    private fun shareRoom() {
        // Logs a click with fixed ids before the share dialog opens.
        EventTracker.logClick(requireContext(), -617L, 25)
        ShareDialog.show4(requireActivity().supportFragmentManager)
    }

    private fun showPelbeTix() {
        // Marks the new marker as shown for this uid, so the next build of the sheet drops the
        // marker on diy_gift.
        AppPrefs.setNewShown(UserSession.getUid2())
        val chatRoomId = combineInfo?.chat_room?.chat_room_id
        val liveRecordId = combineInfo?.live_record?.live_record_id
        PelbeTixDialog.show(chatRoomId, liveRecordId, requireActivity().supportFragmentManager)
    }

    private fun showGardaNor() {
        SendGiftRecordDialog().show(requireActivity().supportFragmentManager, SendGiftRecordDialog::class.java.name)
    }

    companion object {
    }
}
