/*
 * Shows a single on-screen panel for a CommandWorldBean and plays its gift list into the voice
 * room, keeping all state in this singleton. showCommandWorld fills the container with avatar,
 * nickname and gift rows, then starts a CountdownTask that ticks once a second on the shared
 * handler. sendGift walks the bean's gifts one by one, passing each built chat room message to a
 * GiftSentCallback and scheduling the next one 10 seconds later on the same handler. clear cancels
 * everything on that handler and resets the state; it also runs when the container detaches from
 * its window.
 */
package app.lantaren.commandworld

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import json.JsonUtils
import app.config3.GiftManager
import app.image.ImageLoaderHolder
import app.im.ChatRoomManager
import app.ui.binding.ViewCommandWorldBinding
import app.ui.binding.WorldGodItemBinding
import app.lantaren.tips.sendHighlightTip
import app.lantaren.tips.showCoinCount
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.ChatRoomMessageWrapper
import cn.lannenia.im.custom.CommandAttachmentUtil
import cn.lannenia.im.custom.command.GiftChatRoomAttachment
import cn.lannenia.im.custom.command.GiftChatRoomClientAttachment
import cn.lannenia.im.custom.command.VoiceRoomGiftAttachment
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.player.god.bean.CommandWorldBean
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder
import com.lannenia.work.bean.GiftBean
import listener.NoOpTouchListener

@SuppressLint("StaticFieldLeak")
object CommandWorldManager {
    /**
     * Set by showCommandWorld, read by showGiftNotice, and set back to null by clear.
     */
    var commandWorldBean: CommandWorldBean? = null
    /**
     * Index of the next gift sendGift will send; sendNextGift advances it and only clear resets it
     * to 0.
     */
    private var giftIndex = 0
    /**
     * Created by showCommandWorld and shared by the countdown ticks and the gift chain, so
     * removeCallbacksAndMessages(null) in clear cancels both.
     */
    private var handler: Handler? = null
    private var commandWorldLayout: FrameLayout? = null
    /**
     * Kept so that a later showCommandWorld can cancel the previous countdown before starting a
     * new one.
     */
    private var countdownTask: CountdownTask? = null
    private val detachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(to: View) {}

        override fun onViewDetachedFromWindow(from: View) {
            // Losing the window drops the handler, layout, bean and gift index together.
            clear()
        }
    }

    fun showUseSuccess(isC: Boolean, nickName: String?, context: Context) {
        // A tip is posted only when isC is false.
        if (!isC) {
            sendHighlightTip(
                nickName,
                context.getString(R.string.txt_god_use_success, nickName),
                countCaption = "B39B3670"
            )
        }
    }

    fun retryGift(
        isC: Boolean,
        commandWorldBean: CommandWorldBean?,
        call: GiftSentCallback?
    ) {
        // Sending resumes from the current giftIndex, not from the first gift.
        if (!isC) {
            sendGift(commandWorldBean, call)
        }
    }


    fun showCommandWorld(
        commandWorldFl: FrameLayout,
        layoutInflater: LayoutInflater,
        bean: CommandWorldBean?
    ) {
        // The old panel is removed even when the new bean turns out to be expired.
        if (commandWorldFl.childCount > 0) {
            commandWorldFl.removeAllViews()
        }
        // A null bean or a missing expire_time counts as 0 and returns here, leaving the container
        // empty while the previously stored layout and bean stay as they were.
        if (System.currentTimeMillis() > (bean?.expire_time ?: 0L)) return
        commandWorldLayout = commandWorldFl
        commandWorldBean = bean
        if (handler == null) {
            // The no-argument Handler binds to the looper of the thread making the first call.
            handler = Handler()
        }
        val binding: ViewCommandWorldBinding =
            ViewCommandWorldBinding.inflate(layoutInflater)
        ImageLoaderHolder.getInstance().load(
            commandWorldFl.context,
            binding.worldAvatarIv,
            bean?.avatar
        )
        bean?.let {
            binding.worldCountTimeTxt.showCoinCount(
                (it.expire_time ?: 0L).minus(System.currentTimeMillis())
            )
        }

        // Without this, two tasks would tick the same text and each would repost itself.
        countdownTask?.let { handler?.removeCallbacks(it) }
        val task = CountdownTask(
                bean,
                binding,
                commandWorldFl
            )
        countdownTask = task
        // The first tick comes after one second; the starting value is already shown above.
        handler?.postDelayed(task, 1000L)
        binding.worldNikeNameTxt.text = bean?.nick_name
        bean?.gifts?.forEach {
            val ie = WorldGodItemBinding.inflate(layoutInflater)
            ImageLoaderHolder.getInstance()
                .load(commandWorldFl.context, ie.godAvatarImage, it.icon)
            ie.godNickNameText.text = it.name
            binding.worldGodLl.addView(ie.root)
        }
        // Removing before adding keeps the listener registered only once across repeated calls.
        commandWorldFl.removeOnAttachStateChangeListener(detachListener)
        commandWorldFl.addOnAttachStateChangeListener(detachListener)
        commandWorldFl.setOnTouchListener(NoOpTouchListener())
        commandWorldFl.addView(binding.root)
    }

    fun clear() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        commandWorldLayout?.removeAllViews()
        commandWorldLayout = null
        commandWorldBean = null
        giftIndex = 0
    }

    // Refreshes the countdown every second and removes the view once less than 800 ms remain.
    class CountdownTask(
        private val bean: CommandWorldBean?,
        private val binding: ViewCommandWorldBinding,
        private val layout: FrameLayout
    ) : Runnable {
        override fun run() {
            // Reads the manager's shared handler, so after clear has set it to null no further
            // tick is posted. Example: 1500 ms left shows the time and reposts; the next run sees
            // about 500 ms and empties the layout.
            val remainingTime =
                (bean?.expire_time ?: 0L) - (System.currentTimeMillis())
            if (remainingTime >= 800) {
                binding.worldCountTimeTxt.showCoinCount(remainingTime)
                handler?.postDelayed(this, 1000L)
            } else {
                layout.removeAllViews()
            }
        }
    }

    private fun sendGift(bean: CommandWorldBean?, call: GiftSentCallback?) {
        // A null bean or gift list counts as size 0 and sends nothing; the chain ends once
        // giftIndex reaches the list size.
        if (giftIndex < (bean?.gifts?.size ?: 0)) {
            val gifts = GiftManager.getOrLoadCombine()?.gifts
            val dataBean = bean?.gifts?.get(giftIndex)
            // Looks up the full gift by the entry's gift_id; if it isn't found, giftBean is null
            // and the attachment carries no gift.
            val giftBean = gifts?.get(dataBean?.gift_id)


            val customAttachment =
                GiftChatRoomAttachment()
            // The count is always 1, matching the "x1" shown by showGiftNotice.
            giftBean?.giftNum = 1
            customAttachment.gift = giftBean
            customAttachment.is_c_w = true
            val createImTipMsg = ChatRoomManager.createCustomMessage(
                CurrentVoiceRoomManager.getInstance().lantaRenId.toString(),
                "",
                customAttachment
            )
            // The attachment built above is moved into a fresh custom message for the current room
            // id, and that message is what the callback receives.
            val wrapper = ChatRoomMessageWrapper(
                ChatRoomMessageBuilder.createChatRoomCustomMessage(
                    CurrentVoiceRoomManager.getInstance().lantaRenId.toString(),
                    createImTipMsg.attachment
                )
            )
            val command = CommandAttachmentUtil.getCommand(wrapper)
            val clientAttachment: GiftChatRoomClientAttachment? =
                if (command is GiftChatRoomClientAttachment) command else null
            // The sender shown for the message becomes the gift entry's name and icon.
            wrapper.imExtension?.also {
                it.nickName = dataBean?.name
                it.avatar = dataBean?.icon
            }

            // The index passed is the position before the increment, so for three gifts the
            // callback sees 0, 1 and 2.
            call?.onGiftSent(wrapper, customAttachment, giftBean, giftIndex)

            // The next gift of the list follows after 10 seconds.
            handler?.postDelayed({
                sendNextGift(bean, call)
            }, 10000L)
        }
    }

    private fun sendNextGift(bean: CommandWorldBean?, call: GiftSentCallback?) {
        // Example with three gifts: sends happen at 0 s, 10 s and 20 s, and at 30 s the index is 3
        // and sendGift does nothing.
        giftIndex += 1
        sendGift(bean, call)
    }

    interface GiftSentCallback {
        fun onGiftSent(
            wrapper: ChatRoomMessageWrapper,
            attachment: VoiceRoomGiftAttachment,
            giftBean: GiftBean?,
            index: Int
        )
    }

    fun showGiftNotice(index: Int) {
        val commandGifts = commandWorldBean?.gifts
        // An index outside the stored gift list, or no stored bean, returns without a tip.
        if (index >= (commandGifts?.size ?: 0)) return
        commandGifts?.get(index)?.also { bean ->
            val count = "x1"
            val gifts = GiftManager.getOrLoadCombine()?.gifts
            // Builds text such as the gift's name followed by "x1".
            val upStr = gifts?.get(bean.gift_id)?.name + count
            val sendStr =
                commandWorldLayout?.context?.getString(
                    R.string.txt_god_send_gift,
                    bean.name,
                    upStr,
                    bean.message
                )
            // sendStr is null when no layout is stored; orEmpty turns that into empty text.
            sendHighlightTip(bean.name, sendStr.orEmpty(), upStr, "B39B3670")

        }
    }

    fun uploadCommandWorld(commandWorldBean: CommandWorldBean) {
        // The whole bean is stored as JSON in the room queue under the key "command_world".
        CurrentVoiceRoomManager.getInstance()
            .updateQueueValue(
                "command_world",
                JsonUtils.objToJsonString(commandWorldBean)
            )
    }

}
