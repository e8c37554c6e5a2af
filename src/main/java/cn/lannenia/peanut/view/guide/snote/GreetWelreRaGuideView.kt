/*
 * A guide overlay for the greet step. A tap anywhere on the view removes it from its parent and
 * records in KvStore that the greet guide has been seen. At construction, the height of the
 * binding's csRoot is set to the status bar height.
 */
package cn.lannenia.peanut.view.guide.snote

import app.ui.binding.GuideWelreRaGreetBinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import app.util.KvStore
import app.util.ScreenUtils

class GreetWelreRaGuideView(context: Context) : FrameLayout(context) {

    private val binding = GuideWelreRaGreetBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        adjustHeight()
        setOnClickListener { onRootClick(this, it) }
    }

    private fun onRootClick(greetGuideView: GreetWelreRaGuideView, v: View) {
        greetGuideView.dismiss()

        // Flag read by PublishWelreRaGuideView; once set, the greet guide event is no longer
        // posted.
        KvStore.putBoolean("guide_small_note_greet", true)
    }

    fun dismiss() {
        // Returns quietly when the view is not attached to a ViewGroup, so calling dismiss again
        // after removal does nothing.
        if (parent !is ViewGroup) return
        val parent = parent as ViewGroup
        parent.removeView(this)
    }

    fun adjustHeight() {
        val layoutParams = binding.csRoot.layoutParams
        // When csRoot has no layout params yet, nothing changes. No requestLayout is issued here,
        // so the new height takes effect on the next layout pass.
        layoutParams?.height = ScreenUtils.getStatusBarHeight(context)
    }
}
