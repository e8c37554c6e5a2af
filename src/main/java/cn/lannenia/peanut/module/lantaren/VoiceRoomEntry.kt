/*
 * Gathers the app's voice-room entry points: reopening the current room page, quick matching by
 * game or random room, quick-creating a game room, and entering a room by id. Most paths first
 * find a FragmentActivity, either from the given context or from the top of the activity stack.
 * They then check CurrentVoiceRoomManager for the room the user is already in, and either start
 * VoiceRoomActivity, post a NewRoom event, or fetch room info and open the room through AppRouter.
 * Two flags held in this singleton, enteringRoom and requestingRoom, are cleared in the network
 * callbacks and refuse overlapping requests. Entry by id runs from the password check to
 * handleEnterWithDialogs to joinRoom, which leaves a different current room first.
 */
package cn.lannenia.peanut.module.lantaren

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.deeplink.AppRouter
import app.notice.filter.UserSession
import popup.showEnterPopup
import app.util.ActivityStackManager
import app.util.AppUtils
import app.util.Callback
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.dialog.PasswordDialog
import app.lantaren.dialog.RoomJoinDialog
import app.lantaren.dialog.SimpleActionListener
import app.vip.VisibilityListener
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.bean.QuickCreateGameVoiceRoom
import cn.lannenia.peanut.bean.RandomVoiceRoom
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.VoiceRoomListBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import callback.ResponseCallback2
import exception.ApiException
import org.greenrobot.eventbus.EventBus
import bundles.ChatBundles
import navigation.ActivityNavigator
import ui2.AppConfig
import ui2.getString2 as getResString
import ui2.showToast
import ui2.showToastRes

/**
 * 房间入口统一封装
 */
object VoiceRoomEntry {

    /**
     * Set when enterRoomById sends its room-info request and cleared when that request answers;
     * while it is set, both enterRoomById and requestJoinRoom show an entering-room toast and
     * stop.
     */
    private var enteringRoom = false
    /**
     * Blocks overlapping random-room requests in requestJoinRoom; it is set before the call and
     * cleared in both onError and onSuccess.
     */
    private var requestingRoom = false

    /**
     * Reopens the current room for its anchor. A non-anchor who is already in a room is asked to
     * leave it. Anyone else gets RoomJoinDialog, with from passed as its "type" argument.
     */
    fun openRoomPage(context: Context?, from: String?) {
        // A null or non-activity context falls back to the top activity of the stack; if that is
        // not a FragmentActivity either, the method returns without doing anything.
        val activity = when (context) {
            is FragmentActivity -> context
            else -> ActivityStackManager.getInstance().topActivity as? FragmentActivity
        } ?: return
        val combine = CurrentVoiceRoomManager.getInstance().roomInfo
        if (combine != null && combine.isAnchor()) {
            activity.startActivity(
                Intent(activity, VoiceRoomActivity::class.java).apply {
                    // The room id defaults to 0 when the current room info has no voice_room.
                    putExtras(
                        ChatBundles.lantaRenArgs(
                            combine,
                            combine.voice_room?.voice_room_id ?: 0,
                            null
                        )
                    )
                }
            )
        } else {
            if (combine != null) {
                CommonDialog(activity)
                    .withTitleText(context?.getString(R.string.toast_close_room))
                    .withMessageCentered(true)
                    .withListener(object : DefaultActionListener() {
                        override fun onCancel() {}

                        // Confirming only leaves the current room through switchRoomMode; no new
                        // room is opened from here.
                        override fun onAction() {
                            CurrentVoiceRoomManager.getInstance().switchRoomMode(false, false, true)
                        }
                    }).showDialog()
            } else {
                ActivityNavigator.navigate(
                    activity,
                    RoomJoinDialog::class.java,
                    bundleOf("type" to from)
                )
            }
        }
    }

    /**
     * Asks the server for a battle-game room of gameType and enters it. Error code 1020 leads to
     * the offer to create a game room, and any other error is toasted. Nothing happens while the
     * channel is hidden.
     */
    fun quickJoinByGame(context: Context?, gameType: String, fromPage: String?) {
        if (AppConfig.isChannelHidden()) {
            return
        }
        VoiceRoomApi().recommendBattleGames(gameType,
            object : ResponseCallback2<RandomVoiceRoom>() {
                override fun onError(error: ApiException?) {
                    super.onError(error)
                    if (error?.code == 1020) {
                        val topActivity = ActivityStackManager.getInstance().topActivity
                        if (topActivity != null) {
                            // The caller's context is preferred and the top activity is used only
                            // when context is null; if there is no top activity, the dialog is
                            // skipped even when a context was given.
                            showCreateGameRoomDialog(context ?: topActivity, gameType)
                        }
                    } else {
                        showToast(error?.message)
                    }
                }

                override fun onSuccess(data: RandomVoiceRoom?) {
                    super.onSuccess(data)
                    // 处理成功逻辑
                    val roomId = data?.voice_room_id ?: 0
                    // A null context makes enterRoomById use the top activity; the bundle can hold
                    // only enter_type here, because an empty from is not stored.
                    enterRoomById(
                        null, roomId, buildEnterBundle(
                            "",
                            roomInfoGift = false,
                            roomOpenGame = false,
                            followUser = null,
                            enterType = fromPage
                        )
                    )
                }
            })
    }

    /**
     * Fetches a random room from the room flow. With a callback, the room is handed to it; without
     * one, the room is entered directly with fromPage as the enter type. A pending entry gets a
     * toast, and a pending random request drops the new call without a message.
     */
    fun requestJoinRoom(
        type: String? = "",
        cate_id: String? = "",
        fromPage: String? = null,
        liveType: String? = null,
        callback: Callback<VoiceRoomListBean?>? = null
    ) {
        //游戏房隐藏时 其他入口无法跳转
        if (AppConfig.isChannelHidden()) {
            return
        }
        if (enteringRoom) {
            showToast(AppUtils.getFormattedString(R.string.txt_enter_room_ing))
            return
        }
        if (requestingRoom) return
        requestingRoom = true
        VoiceRoomApi().getRandomRoomFlow(
            type, cate_id, liveType,
            object : ResponseCallback2<VoiceRoomListBean>() {
                override fun onError(error: ApiException?) {
                    super.onError(error)
                    // The flag is cleared before the caller is told, so a retry started inside
                    // onFail is not dropped by the guard above.
                    requestingRoom = false
                    if (callback != null) {
                        callback.onFail()
                    } else {
                        showToast(error?.message)
                    }

                }

                override fun onSuccess(data: VoiceRoomListBean?) {
                    requestingRoom = false
                    super.onSuccess(data)
                    // A null body clears the flag but reaches neither the callback nor
                    // enterRoomById.
                    data?.let {
                        if (callback != null) {
                            callback.onSuccess(data)
                        } else {
                            enterRoomById(
                                null, data.voice_room_id, buildEnterBundle(
                                    "",
                                    roomInfoGift = false,
                                    roomOpenGame = false,
                                    followUser = null,
                                    enterType = fromPage
                                )
                            )
                        }
                    }
                }
            })
    }

    /**
     * Creates a battle-game room on the server and opens it as its creator. The create,
     * quickCreate and quickCreateType fields are set on the returned info before it goes to
     * AppRouter.openLantaRen. A null create result opens nothing.
     */
    fun quickCreateGameRoom(context: Context?, quickCreateType: String?) {
        VoiceRoomApi().quickCreateBattleGame(context, quickCreateType, null,
            object : ResponseCallback2<QuickCreateGameVoiceRoom>() {

                override fun onError(
                    error: ApiException?
                ) {
                    // Falls back to the generic server-error string when the exception carries no
                    // message.
                    showToast(error?.message ?: context?.getString(R.string.server_error))
                }

                override fun onSuccess(
                    data: QuickCreateGameVoiceRoom?
                ) {
                    val combineInfo = data?.voice_room_create_result
                    combineInfo?.let {
                        combineInfo.create = true
                        combineInfo.quickCreate = true
                        combineInfo.quickCreateType = quickCreateType
                        AppRouter.openLantaRen(combineInfo, combineInfo.voice_room?.voice_room_id ?: 0, null, null)
                    }
                }
            })
    }

    /**
     * Offers to create a game room after quickJoinByGame found none; only the action button starts
     * quickCreateGameRoom, and a null context shows nothing.
     */
    private fun showCreateGameRoomDialog(context: Context?, quickCreateType: String?) {
        if (context != null) {
            CommonDialog(context)
                .withTitleText(getResString(R.string.hint))
                .withMessageText(getResString(R.string.hint_is_create_game_voice_room))
                .withRightText(getResString(R.string.txt_create_voice_room))
                .withLeftText(getResString(R.string.txt_no))
                .withListener(object : SimpleActionListener() {
                    override fun onAction() {
                        quickCreateGameRoom(context, quickCreateType)
                    }
                })
                .show()
        }
    }

    /** 按字符串房间号进房，不是数字时忽略 */
    fun enterRoom(context: Context?, roomId: String?) {
        // Null or non-numeric ids stop here; for example, "12a" gives null from toLongOrNull. "0"
        // or a negative number passes this line but is rejected by enterRoomById.
        val id = roomId?.toLongOrNull() ?: return
        enterRoomById(context, id, buildEnterBundle())
    }

    /**
     * Enters room roomId after a chain of checks. A hidden channel, a non-positive id or a missing
     * activity returns at once. The same room either reopens (from "home" or "offline") or is
     * toasted, and a hosting anchor with seats gets the enter popup. An existing VoiceRoomActivity
     * receives a NewRoom event; otherwise the room info is fetched and, if the room is live,
     * passes the password check and the leave-room dialogs. callback gets false only for a room
     * that is not live, and true just before the room opens.
     */
    fun enterRoomById(
        context: Context?,
        roomId: Long,
        bundle: Bundle? = null,
        callback: ((Boolean) -> Unit)? = null
    ) {
        if (AppConfig.isChannelHidden()) {
            return
        }
        if (roomId <= 0) return
        val activity = when (context) {
            is FragmentActivity -> context
            else -> ActivityStackManager.getInstance().topActivity as? FragmentActivity
        } ?: return
        // Missing keys or a null bundle become empty strings, so from is "" and no game type is
        // set.
        val from = bundle?.getString("from") ?: ""
        val gameType = bundle?.getString("game_type") ?: ""
        val combine = CurrentVoiceRoomManager.getInstance().roomInfo
        if (combine != null && roomId == combine.voice_room?.voice_room_id) {
            // Only these two sources reopen the page of the room the user is already in; any other
            // from, such as "auto", just shows the already-in-room hint.
            val enterSameRoom = from == "home" || from == "offline"
            if (enterSameRoom) {
                activity.startActivity(
                    Intent(
                        activity,
                        VoiceRoomActivity::class.java
                    ).also {
                        it.putExtras(ChatBundles.lantaRenArgs(combine, roomId, bundle))
                    }
                )
            } else {
                showToast(activity.getString(R.string.txt_in_room_hint))
            }
            return
        }
        if (CurrentVoiceRoomManager.getInstance().isHostMode
            && CurrentVoiceRoomManager.getInstance().isAnchor
            && CurrentVoiceRoomManager.getInstance().hasSeats
        ) {
            // An anchor who is hosting and has seats is stopped here with the in-room popup,
            // rather than being led into another room.
            showEnterPopup(activity, inRoom = true)
            return
        }

        // When a room page already exists, it is told to switch through EventBus instead of a
        // second page being started; this path skips the room-info request, the password check and
        // callback.
        if (ActivityStackManager.getInstance()
                .containsActivity(VoiceRoomActivity::class.java)
        ) {
            EventBus.getDefault().post(NewRoom(roomId))
            return
        }
        if (enteringRoom) {
            showToast(activity.getString(R.string.txt_enter_room_ing))
            return
        }

        // The flag is set only after every early return above, so none of those paths can leave it
        // set.
        enteringRoom = true
        VoiceRoomApi(activity).getLiveRoomInfo(roomId, object : ResponseCallback2<VoiceRoomCombineInfo>() {
            override fun onError(error: ApiException?) {
                super.onError(error)
                enteringRoom = false
                JoinReporter.reportInfoFail(roomId, error?.message)
                // showEnterPopup returns whether it handled the error; otherwise the toast shows
                // the server message or the generic network-error text.
                if (!showEnterPopup(activity, error)) {
                    showToast(error?.message ?: getResString(R.string.net_error))
                }
            }

            override fun onSuccess(data: VoiceRoomCombineInfo?) {
                super.onSuccess(data)
                enteringRoom = false
                // A room that is not live reports false and shows the server's tip, or the
                // closed-room text when there is no tip.
                if (data != null && !data.living) {
                    showToast(data.no_live?.tip_msg?:activity.getString(R.string.toast_current_voice_room_close))
                    callback?.invoke(false)
                    return
                }
                // A null body ends here without any toast, callback or page.
                if (data != null) {
                    UserSession.updatePureFlagFromInt(data.pure)
                    // Any non-empty game_type in the bundle marks this visit as a game invite.
                    if (gameType.isNotEmpty()) {
                        data.isGameInvite = true
                    }
                    val roomPassword = data.voice_room?.password
                    // Rooms with no password, and the user who is this room's anchor, skip the
                    // password dialog.
                    if (roomPassword.isNullOrEmpty() || data.isAnchor()) {
                        handleEnterWithDialogs(activity, roomId, bundle, data, callback)
                        return
                    } else {
                        PasswordDialog.show(
                            activity.supportFragmentManager,
                            activity.getString(R.string.input_pass_word),
                            activity.getString(R.string.enter_room),
                            object : DefaultActionListener() {
                                override fun onConfirm(input: Any?): Boolean {
                                    super.onConfirm(input)
                                    // Any input that is not a String equal to the stored password
                                    // gives a toast and false; a match continues to the leave-room
                                    // checks and returns true.
                                    if (input !is String || input != data.voice_room?.password) {
                                        showToastRes(R.string.pass_word_error)
                                        return false
                                    }
                                    handleEnterWithDialogs(activity, roomId, bundle, data, callback)
                                    return true
                                }
                            }
                        )
                    }
                }
            }
        })
    }

    /**
     * Asks before leaving the current room. An anchor is shown the close-room dialog, and a user
     * holding a seat is shown the exit-room dialog. Anyone else goes straight to joinRoom. In both
     * dialogs, joinRoom runs only from onAction.
     */
    private fun handleEnterWithDialogs(
        activity: FragmentActivity,
        roomId: Long,
        bundle: Bundle?,
        data: VoiceRoomCombineInfo,
        callback: ((Boolean) -> Unit)?
    ) {
        val action = object : DefaultActionListener() {
            override fun onAction() {
                joinRoom(roomId, bundle, data, callback)
            }
        }
        if (CurrentVoiceRoomManager.getInstance().isAnchor) {
            CommonDialog(activity)
                .withTitleText(getResString(R.string.dialog_title_is_close_room))
                .withMessageText(getResString(R.string.dialog_msg_you_are_author))
                .withListener(action)
                .showDialog()
        } else if (CurrentVoiceRoomManager.getInstance().hasSeats) {
            CommonDialog(activity, action)
                .withTitleText(getResString(R.string.dialog_title_is_exit_room))
                .withMessageText(getResString(R.string.dialog_msg_you_are_on_seat))
                .withTitleCentered(true)
                .showDialog()
        } else {
            joinRoom(roomId, bundle, data, callback)
        }
    }

    /**
     * Opens the room directly when the user is in no room or already in this one. Otherwise the
     * current room is left through switchRoomMode, and the new room opens from its
     * VisibilityListener, so opening waits until switchRoomMode reports back.
     */
    private fun joinRoom(
        roomId: Long,
        bundle: Bundle?,
        data: VoiceRoomCombineInfo,
        callback: ((Boolean) -> Unit)?
    ) {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo
        if (roomInfo == null || roomId == roomInfo.voice_room?.voice_room_id){
            callback?.invoke(true)
            AppRouter.openLantaRen(data, roomId, bundle, null)
            return
        }

        CurrentVoiceRoomManager.getInstance().switchRoomMode(false, false, true, object :
            VisibilityListener {
            // The visible value is not checked; any report opens the new room.
            override fun onVisibilityChanged(visible: Boolean) {
                callback?.invoke(true)
                AppRouter.openLantaRen(data, roomId, bundle, null)
            }

        })

    }

    /**
     * Shorthand for buildEnterBundle with no follow user and no enter type.
     */
    fun buildRoomBundle(
        from: String?,
        roomInfoGift: Boolean,
        roomOpenGame: Boolean
    ): Bundle {
        return buildEnterBundle(
            from,
            roomInfoGift,
            roomOpenGame,
            null,
            null
        )
    }

    /**
     * Same as buildRoomBundle, but it also stores followUser.
     */
    fun buildRoomBundleWithUser(
        from: String?,
        roomInfoGift: Boolean,
        roomOpenGame: Boolean,
        followUser: BaseUser?
    ): Bundle {
        return buildEnterBundle(from, roomInfoGift, roomOpenGame, followUser, null)
    }

    /**
     * Writes only values that carry information. An empty from or enterType, false flags and a
     * null user leave their keys out, so buildEnterBundle() with defaults gives an empty Bundle.
     * For example, from = "home" with enterType = "VOICE_FUN" produces exactly the keys from and
     * enter_type.
     */
    fun buildEnterBundle(
        from: String? = "",
        roomInfoGift: Boolean = false,
        roomOpenGame: Boolean = false,
        followUser: BaseUser? = null,
        enterType: String? = null
    ): Bundle {
        return bundleOf().apply {
            if (!from.isNullOrEmpty()) {
                putString("from", from)
            }
            if (roomInfoGift) {
                putBoolean("room_info_gift", true)
            }
            if (roomOpenGame) {
                putBoolean("room_open_game", true)
            }
            if (followUser != null) {
                putParcelable("room_follow_user", followUser)
            }
            if (!enterType.isNullOrEmpty()) {
                putString("enter_type", enterType)
            }
        }
    }
}
