/*
 * Shows a countdown card for one time-limited worship entry inside a FrameLayout that the caller
 * supplies, and keeps it updated until it expires or is detached. The object holds the live
 * binding, bean, handler and container as shared state. show fills that state, CountdownTask and
 * updateWorshipNum read it, and clear resets all of it. Detaching the card's root view triggers
 * clear, so the next show inflates a fresh binding. saveWorship and saveWorshipNum only write JSON
 * into the current voice room's queue values.
 */
package lantaren.worship

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.analytics.EventTracker
import app.config2.AppConfigHolder
import app.image.ImageLoaderHolder
import app.ui.binding.SupremeWorshipBinding
import app.lantaren.tips.showCoinCount

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshNumBean
import cn.lannenia.peanut.module.lantaren.module.player.supreme.bean.SupremeWorshipBean

import json.JsonUtils
import listener.NoOpTouchListener

/**
 * Holding views in an object keeps them reachable until clear drops the references.
 */
@SuppressLint("StaticFieldLeak")
object WorshipManager {
    /**
     * Reused across show calls until clear nulls it, which also happens when its root is detached
     * from the window.
     */
    private var binding: SupremeWorshipBinding? = null
    private var worshipBean: SupremeWorshipBean? = null
    private var handler: Handler? = null
    /**
     * Lets the large-count skin and pulse run only once per shown card; clear sets it back to
     * true.
     */
    private var firstShow = true
    private var container: FrameLayout? = null

    fun show(frameLayout: FrameLayout?, inflater: LayoutInflater, bean: SupremeWorshipBean?, listener: WorshipListener?) {
        // expire_time is compared with currentTimeMillis, so it is read as epoch milliseconds. A
        // missing or unparseable value becomes 0, which always counts as expired.
        val expire = bean?.expire_time?.toLongOrNull() ?: 0
        //已过期
        if (System.currentTimeMillis() > expire) {
            frameLayout?.removeAllViews()
            return
        }
        // These removals must come before the handler and binding checks. If the previous root is
        // attached to a window, removing it runs clear() through WindowAttachListener, which nulls
        // both so they are recreated below.
        if (bean?.id != worshipBean?.id) frameLayout?.removeAllViews()
        if (frameLayout?.childCount ?: 0 > 0) frameLayout?.removeAllViews()
        worshipBean = bean
        container = frameLayout
        if (handler == null) handler = Handler()
        if (binding == null) binding = SupremeWorshipBinding.inflate(inflater)
        binding?.apply {
            app.image.ImageLoaderHolder.getInstance().load(avatarImage.context, avatarImage, bean?.avatar)
            countTimeText.showCoinCount((bean?.expire_time?.toLongOrNull() ?: 0) - System.currentTimeMillis())
            // Starts the one-second countdown loop; CountdownTask reposts itself while enough time
            // remains.
            handler?.postDelayed(CountdownTask(), 1000)
            nameText.text = bean?.nick_name
            tipText.text = tipText.context.getString(R.string.txt_supreme_tip, "0")
            worshipImage.setOnClickListener { handleClick(frameLayout, listener, bean, it) }
            root.addOnAttachStateChangeListener(WindowAttachListener())
        }
        frameLayout?.setOnTouchListener(NoOpTouchListener())
        frameLayout?.addView(binding?.root)
        EventTracker.logView(frameLayout?.context, -6001, 25)
    }

    private fun handleClick(frameLayout: FrameLayout?, listener: WorshipListener?, bean: SupremeWorshipBean?, view: View) {
        EventTracker.logClick(frameLayout?.context, -6001, 25)
        listener?.onWorship(bean?.id)
    }

    fun playTapAnimation() {
        binding?.memberNumText?.run {
            // Scales from 1 to 1.2 on both axes about the view centre over 200 ms.
            val animation = ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            animation.duration = 200L
            animation.fillBefore = true
            setAnimation(animation)
        }
    }

    fun playPulseAnimation() {
        binding?.container?.let {
            // 两次缩放
            val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.96f, 1.04f, 0.96f, 1.04f)
            val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.96f, 1.04f, 0.96f, 1.04f)

            ObjectAnimator.ofPropertyValuesHolder(it, scaleX, scaleY).apply animator@{
                // The total is 1280 ms. The four keyframes 0.96, 1.04, 0.96 and 1.04 are spread
                // evenly over it, giving two shrink-grow beats.
                duration = longArrayOf(400L, 280L, 400L, 200L).sum()
                AnimatorSet().apply {
                    play(this@animator)
                    start()
                }
            }
        }
    }

    /**
     * Resets all shared state and drops every pending countdown post; after this, show must run
     * again before anything is displayed.
     */
    fun clear() {
        firstShow = true
        worshipBean = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
        container?.removeAllViews()
        container = null
        binding?.root?.removeAllViews()
        binding = null
    }

    private class WindowAttachListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            clear()
        }
    }

    private class CountdownTask : Runnable {
        override fun run() {
            val countDown = (worshipBean?.expire_time?.toLongOrNull() ?: 0) - System.currentTimeMillis()
            // When less than 800 ms is left, the card is removed instead of showing a near-zero
            // count, and the loop ends because nothing is reposted. For example, with 2500 ms
            // left, the next tick sees about 1500 and displays it, and the tick after sees about
            // 500 and removes the card.
            if (countDown >= 800) {
                binding?.countTimeText.showCoinCount(countDown)
                handler?.postDelayed(this, 1000L)
            } else container?.removeAllViews()
        }
    }

    /**
     * Stores the bean under "worship" and resets "worship_num" to "0", so a new entry starts with
     * no count.
     */
    fun saveWorship(supermeWorshipBean: SupremeWorshipBean) {
        CurrentVoiceRoomManager.getInstance().updateQueueValue("worship", JsonUtils.objToJsonString(supermeWorshipBean))
        saveWorshipNum()
    }

    fun saveWorshipNum(num: String? = "0") {
        CurrentVoiceRoomManager.getInstance().updateQueueValue("worship_num", JsonUtils.objToJsonString(SupremeWorshNumBean(num)))
    }

    fun updateWorshipNum(num: Map.Entry<String?, String?>?) {
        // A null entry is ignored; otherwise its value is parsed as the JSON of a
        // SupremeWorshNumBean.
        num ?: return
        //过期关闭
        val expire = System.currentTimeMillis() > (worshipBean?.expire_time?.toLongOrNull() ?: 0)
        if (expire) {
            container?.removeAllViews()
            return
        }
        JsonUtils.fromJson<SupremeWorshNumBean>(num.value, SupremeWorshNumBean::class.java).apply {
            binding?.tipText?.let {
                it.text = it.context.getString(R.string.txt_supreme_tip, this?.num ?: "0")
            }
            // 助威人数
            val worshipNum = this?.num?.toIntOrNull() ?: 0
            // The tip text has already been updated above; a zero, negative or non-numeric count
            // changes nothing else.
            if (worshipNum <= 0) return
            // Example: "150" hides the member group, and on the first large count it loads the
            // SVGA background, swaps the button skin and pulses. "5" shows the group with "5" and
            // plays the tap scale.
            if (worshipNum > 99) {
                binding?.memberGroup?.let {
                    if (it.isVisible) it.isVisible = false
                    if (firstShow) {
                        app.image.ImageLoaderHolder.getInstance().load(it.context, binding?.bgSvga, AppConfigHolder.config.getSvgaUrl())
                        binding?.worshipImage?.setBackgroundResource(R.drawable.img_supreme_worship_skin)
                        playPulseAnimation()
                        firstShow = false
                    }
                }
            } else {
                binding?.memberGroup?.let {
                    if (!it.isVisible) it.isVisible = true
                }
                binding?.memberNumText?.text = this?.num
                playTapAnimation()
            }
        }
    }

    /**
     * Receives the bean id when the worship image is clicked.
     */
    interface WorshipListener {
        fun onWorship(giftId: Long?)
    }
}
