/*
 * Shows a timed dress-up gift overlay in the voice room. receiveGift parses the JSON and drops it
 * if room info is missing, the activity is finishing, the room is a game or disco-dance room, or
 * the gift has expired. Otherwise it shows the gift at once or posts it one second later. show
 * inflates the view stub once and caches the binding. bindGift loads the gift image, then
 * applyBubble builds the sender label background. Every completed display ends in scheduleHide.
 * The root view's tag holds the URL on screen, so a repeat gift only refreshes the name and timer.
 */
package cn.lannenia.peanut.module.lantaren

import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import app.ui.binding.DressUpGiftBinding
import app.ui.binding.VoiceRoomBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.gift.DressUpGift
import app.image.ImageLoaderHolder
import json.JsonUtils
import listener.ImageResultListener
import image.ImageLoaderHelper
import svga.GiftImageResult
import ninepatch.NinePatchHelper
import ui2.dpToPx

class DressUpController(
    val activity: VoiceRoomActivity,
    private val binding: VoiceRoomBinding,
    private val combineInfo: VoiceRoomCombineInfo?,
) {

    private val RECEIVE_GIFT = 1
    private val CLEAR = 2

    /**
     * The handler runs on the main looper, so delayed shows and hides touch views on the UI
     * thread. For RECEIVE_GIFT, msg.obj carries the parsed gift.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                RECEIVE_GIFT -> show(msg.obj as DressUpGift)
                CLEAR -> hide()
            }
        }
    }

    /**
     * This stays null until the stub inflates, and hide returns early while it is null.
     */
    private var overlayBinding: DressUpGiftBinding? = null

    fun receiveGift(delay: Boolean, data: String) {
        combineInfo ?: return
        if (activity.isFinishing) return
        if (CurrentVoiceRoomManager.instance.isSupportedGame() || CurrentVoiceRoomManager.instance.isDiscoDanceRoom()) {
            return
        }
        val gift = JsonUtils.fromJson(data, DressUpGift::class.java) ?: return
        // et is compared with currentTimeMillis, so it is an absolute end time in milliseconds. A
        // gift whose et is 5000 ms ahead is hidden about 5000 ms after display.
        if (gift.et < System.currentTimeMillis()) return
        if (delay) {
            val message = handler.obtainMessage(RECEIVE_GIFT, gift)
            handler.sendMessageDelayed(message, 1000)
        } else {
            show(gift)
        }
    }

    private fun show(gift: DressUpGift) {
        val binding = overlayBinding
        // The listener binds before caching overlayBinding, so the hide() inside bindGift finds
        // null and does nothing on this first pass.
        if (binding == null) {
            // Inflate the overlay lazily on first use
            this@DressUpController.binding.vsDressUpGift.setOnInflateListener { _, inflated ->
                val it = DressUpGiftBinding.bind(inflated)
                bindGift(gift, it)
                overlayBinding = it
            }
            this@DressUpController.binding.vsDressUpGift.inflate()
        } else {
            bindGift(gift, binding)
        }
    }

    fun bindGift(gift: DressUpGift, target: DressUpGiftBinding) {
        // For the same URL, the image is not reloaded. Only the name changes and the hide timer
        // restarts.
        if (target.root.tag == gift.url) {
            target.senderNameTv.text = gift.name
            scheduleHide(gift)
            return
        }
        // This clears the previous gift's image, tag and background before the new load starts.
        hide()
        target.root.tag = gift.url
        target.root.visibility = View.VISIBLE
        target.senderInfoView.visibility = View.GONE
        // Only a successful image load continues to applyBubble, and so to showing senderInfoView
        // and scheduling the hide.
        ImageLoaderHolder.getInstance().loadWithResultListener(activity, target.dressUpGiftView, gift.url, null, object : ImageResultListener() {
            override fun onLoadSuccess(result: GiftImageResult) {
                applyBubble(gift, target)
            }
        })
    }

    private fun applyBubble(gift: DressUpGift, target: DressUpGiftBinding) {
        val bubble = gift.bubble
        // A null or empty bubble list gives an empty URL. A null bitmap or onFail then falls back
        // to the default message background.
        val url = if (bubble.isNullOrEmpty()) "" else bubble[0]

        ImageLoaderHelper.loadBitmap(
            activity,
            url,
            object : ImageLoaderHelper.ImageLoadCallback<Bitmap> {
                override fun onLoaded(data: Bitmap?, view: View?) {
                    if (data == null || data.isRecycled) {
                        target.senderNameTv.text = gift.name
                        target.senderInfoView.setBackgroundResource(R.drawable.shape_room_message_bg)
                    } else {
                        // The chunk is computed from the bitmap itself. It supplies both the
                        // stretch data and the padding for the drawable.
                        val ninePatch = NinePatchHelper.from(data)
                        val info = ninePatch.chunk(data)
                        val resources = activity.resources
                        val drawable = NinePatchDrawable(
                            resources,
                            ninePatch.render(resources, data, info),
                            info.toByteArray(),
                            info.padding,
                            ""
                        )
                        target.senderNameTv.text = gift.name
                        target.senderInfoView.background = drawable
                    }
                    target.senderInfoView.visibility = View.VISIBLE
                    // Padding is set after the background because setting a padded drawable as
                    // background replaces the view's padding.
                    target.senderInfoView.setPadding(
                        dpToPx(5),
                        dpToPx(5),
                        dpToPx(5),
                        dpToPx(5)
                    )
                    scheduleHide(gift)
                }

                override fun onFail() {
                    super.onFail()
                    target.senderNameTv.text = gift.name
                    target.senderInfoView.setBackgroundResource(R.drawable.shape_room_message_bg)
                    target.senderInfoView.setPadding(
                        dpToPx(5),
                        dpToPx(5),
                        dpToPx(5),
                        dpToPx(5)
                    )
                    target.senderInfoView.visibility = View.VISIBLE
                    scheduleHide(gift)
                }
            })
    }

    private fun scheduleHide(gift: DressUpGift) {
        // If et passed while images loaded, the delay is negative, and the CLEAR is handled as
        // soon as possible.
        val duration = gift.et - System.currentTimeMillis()
        // Removing earlier CLEAR messages keeps at most one pending hide, timed to the latest
        // gift.
        handler.removeMessages(CLEAR)
        val message = handler.obtainMessage(CLEAR)
        handler.sendMessageDelayed(message, duration)
    }

    private fun hide() {
        val target = overlayBinding ?: return
        // Clearing the tag makes the next gift with the same URL load fully again.
        target.root.setTag(null)
        target.dressUpGiftView.stopAnimation()
        ImageLoaderHolder.getInstance().clear(activity, target.dressUpGiftView)
        target.senderInfoView.setBackgroundResource(0)
        target.root.visibility = View.GONE
    }

    fun release() {
        hide()
        // This also drops gifts still waiting in delayed RECEIVE_GIFT messages.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * This tears down the overlay once the room is a game or disco-dance room, the same rooms
     * receiveGift rejects.
     */
    fun checkAndRelease() {
        combineInfo ?: return
        if (CurrentVoiceRoomManager.instance.isSupportedGame() || CurrentVoiceRoomManager.instance.isDiscoDanceRoom()) {
            release()
        }
    }
}
