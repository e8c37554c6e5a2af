/*
 * Overlays a guide layout that is inflated into this frame and removes itself from its parent when
 * the user taps anywhere on it.
 */
package cn.lannenia.peanut.module.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.binding.LayoutGuideActiveBinding

/**
 * app. 引导浮层，点击后从父布局中移除
 */
class GuideActiveView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	/**
	 * Inflated with attach set to true, so the layout's views become children of this frame as
	 * soon as it is constructed.
	 */
	val binding = LayoutGuideActiveBinding.inflate(LayoutInflater.from(context), this, true)

	init {
		setOnClickListener {
			removeFromParent()
		}
	}

	fun removeFromParent() {
		// This returns early once the view has been detached, so a repeated tap does nothing.
		if (parent !is ViewGroup) return
		(parent as ViewGroup).removeView(this)
	}


}
