/*
 * A guide overlay for the publish step. A tap removes it from its parent and stores the
 * guide_small_note_publish flag. While the guide_small_note_greet flag is still false, the tap
 * also posts a GreetGuideEvent through LogUtil.logger. At construction, the content layout is
 * padded at the top by the status bar height.
 */
package cn.lannenia.peanut.view.guide.snote

import app.ui.binding.GuidePublishWelreRaBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.welrera.event.GreetGuideEvent

import app.util.KvStore
import app.util.ScreenUtils

import ui2.LogUtil

class PublishWelreRaGuideView(context: Context) : FrameLayout(context) {

    private val binding = GuidePublishWelreRaBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        applyTopPadding()
        setOnClickListener { onRootClick(this, it) }
    }

    private fun onRootClick(publishGuideView: PublishWelreRaGuideView, v: View) {
        publishGuideView.dismiss()
        markPublishedAndShowGreet()
    }

    /**
     * The publish flag is written before the greet check. The event is posted on every call until
     * GreetWelreRaGuideView's tap handler stores the greet flag.
     */
    fun markPublishedAndShowGreet() {
        KvStore.putBoolean("guide_small_note_publish", true)

        if (!KvStore.getBoolean("guide_small_note_greet")) {
            LogUtil.logger.post(GreetGuideEvent())
        }
    }

    fun dismiss() {
        if (parent !is ViewGroup) return
        val parent = parent as ViewGroup
        parent.removeView(this)
    }

    fun applyTopPadding() {
        val contentLayout = binding.contentLayout
        // Left, right and bottom padding are overwritten with zero, not kept.
        contentLayout.setPadding(0, ScreenUtils.getStatusBarHeight(contentLayout.context), 0, 0)
    }
}
