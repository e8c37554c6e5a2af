/*
 * Wraps an optional SVGA drawable as an Android Animatable Drawable and drives its frames with a
 * ValueAnimator. start() reads the frame count and fps from the video item and builds a linear
 * integer animator from startFrame to the last frame. Each update shows that frame and invalidates
 * this drawable through its callback. When the animator ends, finish() stops playback and leaves
 * the first frame, the last frame or a cleared image, depending on fillMode. setLoopCount must be
 * called before start(), because stop() resets the loop count to 0.
 */
package cn.lannenia.common.span

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView
import svga.SvgaDrawable

class SvgaAnimationDrawable @JvmOverloads constructor(
    private val drawable: SvgaDrawable?,
    private val fillMode: SVGAImageView.FillMode = SVGAImageView.FillMode.Forward) :

    Drawable(), Animatable {

    private var startFrame = 0
    private var endFrame = 0
    private var animator: ValueAnimator? = null
    /**
     * A value of 0 or less means 99999 repeats in start(). stop() resets it to 0.
     */
    private var loopCount = 1
    /**
     * Set true by the animator's start callback and false by its cancel callback or by finish().
     */
    private var running = false
    private val animatorListener = LoopAnimatorListener()
    private val frameListener = FrameUpdateListener()

    init {
        drawable?.apply {
            getVideoItem().setAntiAlias(true)
            // Inside apply, bounds resolves to the inner drawable's bounds, so this wrapper starts
            // with the same bounds.
            this@SvgaAnimationDrawable.setBounds(bounds)
        }
    }

    /**
     * Runs when the animator ends and applies fillMode to the inner drawable.
     */
    private fun finish() {
        running = false
        stop()
        drawable?.apply {
            when (fillMode) {
                SVGAImageView.FillMode.Backward -> showFrame(startFrame)
                SVGAImageView.FillMode.Forward -> showFrame(endFrame)
                SVGAImageView.FillMode.Clear -> setCleared(true)
                else -> {}
            }
        }
    }

    override fun draw(canvas: Canvas) {
        drawable?.run {
            val width = canvas.width
            val height = canvas.height
            val widthScale = (this@SvgaAnimationDrawable.bounds.width().toFloat()) / width
            val heightScale = (this@SvgaAnimationDrawable.bounds.height().toFloat()) / height
            // The uniform scale keeps both axes within the bounds. For example, bounds of 100x50
            // on a 200x200 canvas give 0.5 and 0.25, so 0.25 is used.
            val scale = minOf(widthScale, heightScale)
            canvas.scale(scale, scale, 0f, 0f)
            draw(canvas)
        }
    }

    private fun updateFrame(animation: ValueAnimator?) {
        drawable?.run {
            // The cast holds because the animator is built with ofInt, so every animated value is
            // a frame index.
            showFrame(animation?.animatedValue as Int)
            this@SvgaAnimationDrawable.callback?.invalidateDrawable(this@SvgaAnimationDrawable)
        }
    }

    fun release() {
        stop()
        drawable?.clear()
    }

    fun setLoopCount(loopCount: Int) {
        this.loopCount = loopCount
    }

    override fun getOpacity(): Int {
        return drawable?.opacity ?: PixelFormat.TRANSPARENT
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun setAlpha(alpha: Int) {
        drawable?.apply {
            this.alpha = alpha
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable?.apply {
            this.setColorFilter(colorFilter)
        }
    }

    override fun start() {
        // stop() zeroes loopCount, so the value is saved first and restored after the previous
        // animation is stopped.
        val loops = loopCount
        stop()
        loopCount = loops
        drawable ?: return

        drawable.apply {
            setCleared(false)
            setScaleType(ImageView.ScaleType.MATRIX)
            val imageResult = getVideoItem()
            endFrame = imageResult.getFrameCount() - 1
            ValueAnimator.ofInt(startFrame, endFrame).apply {
                interpolator = LinearInterpolator()
                // The duration is the frame count times the whole milliseconds per frame. For
                // example, 30 frames at 20 fps give 30 × 50 = 1500 ms.
                duration = ((endFrame - startFrame + 1) * (1000 / imageResult.getFps())).toLong()
                // repeatCount counts extra plays, so a loopCount of 3 gives 2 repeats and three
                // plays in total.
                repeatCount = if (loopCount <= 0) 99999 else loopCount - 1
                addUpdateListener(frameListener)
                addListener(animatorListener)
                start()
                // The animator is kept so that stop() can cancel it.
                animator = this
            }
        }
    }

    override fun stop() {
        // Cancelling a running animator reports cancel and then end to animatorListener, so
        // running turns false and the end handler also runs.
        animator?.cancel()
        loopCount = 0
        drawable?.stopAnimation()
    }

    /**
     * Mirrors the animator lifecycle into running and applies the fill mode when playback ends.
     */
    inner class LoopAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            finish()
        }

        override fun onAnimationCancel(animation: Animator) {
            running = false
        }

        override fun onAnimationStart(animation: Animator) {
            running = true
        }
    }

    /**
     * Forwards each animated frame value to updateFrame.
     */
    inner class FrameUpdateListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            updateFrame(animation)
        }
    }
}
