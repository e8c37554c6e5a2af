/*
 * Displays a bottom sheet card with a room's PK match record, fetched by room id. The companion
 * show() packs the id and name into arguments, and onViewCreated reads them, loads a background
 * image, prepares the operator button and then requests the match data. A successful response
 * fills the header, host and level sections. The operator button does one of two things. It asks
 * for confirmation before joining a room that CurrentVoiceRoomManager does not report as current,
 * or it posts a collect or cancel request for the current room. On a request error the message is
 * shown and the dialog is dismissed.
 */
package ui

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import base.BaseDialogFragment
import org.greenrobot.eventbus.EventBus as EventCenter
import app.network.callback.ResponseCallback
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.roompk.bean.RoomPkMatchBean
import cn.lannenia.peanut.module.lantaren.module.roompk.bean.RoomPkMatchLevelBean
import cn.lannenia.peanut.view.TypeFontTextView
import cn.lannenia.utils.ClipboardUtils
import ui2.LogUtil as EventNotifier
import ui2.dpToPx
import ui2.getAppColor
import ui2.getString2 as getResString
import ui2.includeCompoundDrawable as getScaledDrawable
import ui2.imageOptions
import ui2.showFragmentMessage
import app.config2.AppConfigHolder as ConfigHolder
import app.ui.binding.RoomInfoCardDialogBinding
import app.lantaren.dialog.SimpleActionListener
import event.RoomCollectEvent
import exception.ApiException
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest as ResponseParser
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.util.JsonBuilder
import navigation.ActivityNavigator
import request.RequestParams

class RoomPkMatchDialog : BaseDialogFragment() {

    /**
     * Inflated lazily on first access, and onCreateView returns its root, so every helper below
     * writes into the same views.
     */
    private val binding by lazy {
        RoomInfoCardDialogBinding.inflate(layoutInflater)
    }

    /**
     * Bundle.getLong yields 0L when the key is absent. Null roomId values are also mapped to 0L
     * wherever the id is used.
     */
    private var roomId: Long? = 0L
    private var roomName: String? = ""

    /**
     * Appends a 1dp by 10dp separator to roomRecordInfoLl. bindLevel places one between successive
     * stat entries.
     */
    private fun addDivider() {
        val view = View(context)
        view.setBackgroundColor(getAppColor(R.color.white_34))
        view.layoutParams = ViewGroup.LayoutParams(dpToPx(1), dpToPx(10))
        binding.roomRecordInfoLl.addView(view)
    }

    /**
     * Appends a count with an icon scaled to 15dp square on its left. Entries appear in call
     * order, so bindLevel produces win, divider, fail, divider, draw.
     */
    private fun addStatText(context: Context, iconRes: Int, count: Int) {
        val tv = TypeFontTextView(context)
        tv.setTextColor(getAppColor(R.color.white))
        tv.typeface = Typeface.createFromAsset(tv.resources.assets, "fonts/oswald_regular.ttf")
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        tv.compoundDrawablePadding = dpToPx(2)
        tv.setCompoundDrawables(getScaledDrawable(context, iconRes, dpToPx(15), dpToPx(15)), null, null, null)
        tv.text = count.toString()
        binding.roomRecordInfoLl.addView(tv)
    }

    private fun bindMatchInfo(context: Context, bean: RoomPkMatchBean) {
        bindRoomHeader(context, bean)
        bindHostInfo(context, bean)
        bindLevel(context, bean.level)
        // An empty or null announcement shows the placeholder text.
        binding.roomTopicTxt.text = if (TextUtils.isEmpty(bean.room_announcement)) {
            getResString(R.string.txt_null_announcement)
        } else {
            bean.room_announcement
        }
    }

    /**
     * Keys match those written by show(). This must run before setupCollectButton and
     * loadMatchInfo, which both read roomId.
     */
    private fun readArguments() {
        arguments?.let {
            roomId = it.getLong("bundle_voice_room_id")
            roomName = it.getString("bundle_voice_room_name")
        }
    }

    private fun setupCollectButton() {
        val isCurrentRoom = CurrentVoiceRoomManager.getInstance().isCurrentLantaRen(roomId ?: 0L)
        val isCollected = CurrentVoiceRoomManager.getInstance().isCollected
        // Label choice: if the room is not current, show the join text; if it is current and
        // collected, show "collected"; otherwise show the collect hint. isSelected is true only in
        // the collected case.
        binding.roomPkOperatorTxt.text = when {
            !isCurrentRoom -> getResString(R.string.txt_join_room)
            isCollected -> getResString(R.string.collected)
            else -> getResString(R.string.txt_collect_hint)
        }
        binding.roomPkOperatorTxt.isSelected = isCurrentRoom && isCollected
        // The listener captures isCurrentRoom and isCollected as they were when the button was set
        // up. toggleCollect dismisses the dialog after either outcome, so the captured values are
        // not reused after a toggle.
        binding.roomPkOperatorTxt.setOnClickListener { view ->
            if (!isCurrentRoom) {
                // Cancel closes only this confirmation. Confirm closes the card and asks for the
                // room to be entered through JoinConfirmListener.
                val commonDialog = CommonDialog(binding.roomPkOperatorTxt.context)
                commonDialog.withTitleText(getResString(R.string.hint))
                    .withMessageText(getResString(R.string.text_join_pk_room))
                    .withRightText(getResString(R.string.confirm))
                    .withLeftText(getResString(R.string.cancel))
                    .withMessageCentered(true)
                    .withListener(JoinConfirmListener(this, commonDialog))
                commonDialog.show()
            } else {
                toggleCollect(isCollected)
            }
        }
    }

    private fun bindRoomHeader(context: Context, bean: RoomPkMatchBean) {
        binding.roomNameTxt.text = roomName
        // Only an explicit true counts, so a null is_good_id is treated as false.
        val isGoodId = bean.is_good_id == true
        // A good id shows room_flag as it is. Any other id is formatted through R.string.id_text,
        // so a non-good flag "123" becomes that template filled with "123".
        val displayId = if (isGoodId) bean.room_flag.orEmpty() else getString(R.string.id_text, bean.room_flag.orEmpty())
        binding.roomNumTxt.setIdInfo(displayId, "room_card_id", isGoodId)
        binding.roomNumTxt.setOnClickListener { view ->
            ClipboardUtils.copyText(bean.room_flag.toString())
            showFragmentMessage(getResString(R.string.copied))
        }
        binding.roomCoverIv.let {
            ImageLoaderHolder.getInstance().load(context, it, bean.cover_img)
        }
        ImageLoaderHolder.getInstance().load(context, binding.roomIconIv, bean.type)
        binding.copyIv.setOnClickListener { view ->
            ClipboardUtils.copyText(bean.room_flag.toString())
            showFragmentMessage(getResString(R.string.copied))
        }
    }

    private fun bindHostInfo(context: Context, bean: RoomPkMatchBean) {
        loadAvatar(binding.roomAuthorIv, bean.host_avatar)
        binding.roomAuthorNameTxt.text = bean.host_name
        loadAvatar(binding.bigBotherAvatarIv, bean.vip_avatar)
        // isNullOrBlank also treats a whitespace-only name as missing and shows the no-user text.
        binding.bigBotherNameTxt.text = if (bean.vip_name.isNullOrBlank()) {
            getResString(R.string.txt_no_have_user)
        } else {
            bean.vip_name
        }
    }

    private fun bindLevel(context: Context, level: RoomPkMatchLevelBean?) {
        // With a level, its icon is loaded and the three counts are listed, with null counts shown
        // as 0. Without a level, roomRecordGroup is hidden.
        if (level != null) {
            ImageLoaderHolder.getInstance().loadWithOptions(
                context,
                binding.roomRecordPkLevelIv,
                level.icon,
                ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            addStatText(context, R.drawable.room_pk_ic_win, level.win ?: 0)
            addDivider()
            addStatText(context, R.drawable.room_pk_ic_defeat, level.fail ?: 0)
            addDivider()
            addStatText(context, R.drawable.room_pk_ic_draw, level.draw ?: 0)
        }
        binding.roomRecordGroup.visibility = if (level != null) View.VISIBLE else View.GONE
    }

    private fun loadBackground() {
        // The background image source comes from app config, not from the match response, so it
        // loads before the request finishes.
        val pkResult = ConfigHolder.getPkResult()
        ImageLoaderHolder.getInstance().load(context, binding.roomRecordBgIv, pkResult)
    }

    /**
     * Both avatars pass R.drawable.empty_avatar_null_white for both image options.
     */
    private fun loadAvatar(iv: RoundedImageView, avatarPath: String?) {
        ImageLoaderHolder.getInstance().loadWithOptions(
            iv.context,
            iv,
            avatarPath,
            imageOptions(R.drawable.empty_avatar_null_white, R.drawable.empty_avatar_null_white)
        )
    }

    /**
     * The endpoint depends on the state captured at setup. For example, isCollected true posts to
     * the cancel path, and success then calls setCollectStatus(false, roomId).
     */
    private fun toggleCollect(isCollected: Boolean) {
        val headerMap = RequestParams.Builder().build(context)
        // The JSON body has a single field, voice_room_id.
        val jsonBody = JsonBuilder.create()
            .put("voice_room_id", roomId)
            .json
            .toString()
        val requestUrl = if (isCollected) {
            "api/auth/voice/rooms/user/collection/cancel"
        } else {
            "api/auth/voice/rooms/user/collection/add"
        }
        RequestExecutor.execute(
            this,
            HttpClient.getInstance().postJson(requestUrl, jsonBody, headerMap, ResponseParser(String::class.java)),
            object : ResponseCallback<String>() {
                override fun onError(exception: ApiException?) {
                    super.onError(exception)
                    showFragmentMessage(exception?.message)
                    dismiss()
                }

                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    val lantaRenManager = CurrentVoiceRoomManager.getInstance()
                    lantaRenManager.setCollectStatus(!isCollected, roomId ?: 0L)
                    // The event carries the manager's isCollected value read after the status
                    // update above.
                    EventNotifier.post(RoomCollectEvent(lantaRenManager.isCollected))
                    dismiss()
                }
            })
    }

    private fun loadMatchInfo() {
        val context = binding.root.context
        val headerMap = RequestParams.Builder()
            .add("room_id", roomId)
            .build(context)
        RequestExecutor.execute(
            this,
            HttpClient.getInstance().get("api/auth/voice/rooms/match/level", headerMap, ResponseParser(RoomPkMatchBean::class.java)),
            object : ResponseCallback<RoomPkMatchBean>() {
                override fun onError(exception: ApiException?) {
                    super.onError(exception)
                    showFragmentMessage(exception?.message)
                    dismiss()
                }

                override fun onSuccess(bean: RoomPkMatchBean?) {
                    // A null body binds nothing and leaves the dialog open, unlike the error path.
                    bean?.let { bindMatchInfo(context, it) }
                }
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    /**
     * Arguments are read first because loadBackground does not need the id but setupCollectButton
     * and loadMatchInfo do.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        loadBackground()
        setupCollectButton()
        loadMatchInfo()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Full width and content height keep the card at the bottom edge of the screen.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    companion object {
        fun show(activity: FragmentActivity, lantaRenId: Long, lantaRenName: String) {
            // The argument keys here must match the keys used in readArguments.
            ActivityNavigator.showDialog(
                activity,
                RoomPkMatchDialog::class.java,
                bundleOf(
                    "bundle_voice_room_id" to lantaRenId,
                    "bundle_voice_room_name" to lantaRenName
                )
            )
        }
    }

    /**
     * Holds both the card and the confirmation so that each action can close the right dialog.
     */
    class JoinConfirmListener(
        private val dialog: RoomPkMatchDialog,
        private val commonDialog: CommonDialog
    ) : SimpleActionListener() {
        override fun onCancel() {
            commonDialog.dismiss()
        }

        override fun onAction() {
            // The card is dismissed before NewRoom is posted through EventBus with roomId, or 0L
            // when roomId is null.
            dialog.dismiss()
            EventCenter.getDefault().post(NewRoom(dialog.roomId ?: 0L))
        }
    }
}
