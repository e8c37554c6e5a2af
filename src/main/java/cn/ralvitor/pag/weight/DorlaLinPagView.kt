/*
 * Shows either a drawable in an ImageView or a PAG composition in a PAGView layered above it, and
 * clears the other view whenever one is set. The repeat count comes from the loopCount XML
 * attribute, which defaults to 0, or from setRepeatCount. A relay registered in init forwards
 * every PAG animation event first to the single listener set through setDorlaLinViewListener and
 * then to each entry in listeners. clearListeners drops both. start, stop and isRunning delegate
 * to the PAG view.
 */
package cn.ralvitor.pag.weight

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.imageload.DrawableTarget
import cn.ralvitor.image.R
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import org.libpag.PAGView
import paglistener.PagAnimationListener

/**
 * 可加载Image，也可以加载PAG动画
 */
class DorlaLinPagView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DrawableTarget, Animatable {

    private val imageView: ImageView = ImageView(context)
    private val pagView: PAGView = PAGView(context)
    private var listener: PagAnimationListener? = null
    private val listeners = mutableListOf<PagAnimationListener>()

    init {
        val lp = ViewGroup.LayoutParams(-1, -2)

        if (attrs != null) {
            // The typed array is recycled in finally, so it is released even if reading the
            // attribute throws.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DorlaLinPagView)
            try {
                // If the attribute is absent, the repeat count is 0.
                pagView.setRepeatCount(typedArray.getInt(R.styleable.DorlaLinPagView_loopCount, 0))
            } finally {
                typedArray.recycle()
            }
        }

        addView(imageView, lp)
        pagView.setScaleMode(PAGScaleMode.Zoom)
        // The PAG view is added after the image view, so it draws on top. Both views share the
        // full-width, wrap-height params.
        addView(pagView, lp)
        // Each call registers another relay, so calling addAnimationListener again makes every
        // event reach the listeners one more time.
        addAnimationListener()
    }

    override fun setResult(result: Any?) {
        if (result is PAGFile) {
            // The image is cleared so that only the PAG composition remains visible.
            imageView.setImageResource(0)
            pagView.composition = result
        }
    }

    /**
     * 监听动画，并转发给已设置的监听
     */
    fun addAnimationListener() {
        pagView.addListener(object : PagAnimationListener {
            override fun onAnimationStart(pagView: PAGView) {
                // The super calls run the interface's default implementations before the event is
                // forwarded.
                super.onAnimationStart(pagView)
                this@DorlaLinPagView.listener?.onAnimationStart(pagView)
                listeners.forEach { it.onAnimationStart(pagView) }
            }

            override fun onAnimationCancel(pagView: PAGView) {
                super.onAnimationCancel(pagView)
                this@DorlaLinPagView.listener?.onAnimationCancel(pagView)
                listeners.forEach { it.onAnimationCancel(pagView) }
            }

            override fun onAnimationEnd(pagView: PAGView) {
                super.onAnimationEnd(pagView)
                this@DorlaLinPagView.listener?.onAnimationEnd(pagView)
                listeners.forEach { it.onAnimationEnd(pagView) }
            }

            override fun onAnimationRepeat(pagView: PAGView) {
                super.onAnimationRepeat(pagView)
                this@DorlaLinPagView.listener?.onAnimationRepeat(pagView)
                listeners.forEach { it.onAnimationRepeat(pagView) }
            }

            override fun onAnimationUpdate(pagView: PAGView) {
                super.onAnimationUpdate(pagView)
                this@DorlaLinPagView.listener?.onAnimationUpdate(pagView)
                listeners.forEach { it.onAnimationUpdate(pagView) }
            }
        })
    }

    /**
     * 重置
     */
    fun reset() {
        // Clears both the PAG composition and the image.
        pagView.composition = null
        imageView.setImageResource(0)
    }

    /**
     * 清空监听
     */
    fun clearListeners() {
        listeners.clear()
        listener = null
    }

    override fun getDrawable(): Drawable? {
        return imageView.drawable
    }

    override fun isRunning(): Boolean {
        return pagView.isPlaying
    }

    override fun setDrawable(drawable: Drawable?) {
        // The composition is cleared first so that the PAG view does not cover the new image.
        pagView.composition = null
        imageView.setImageDrawable(drawable)
    }

    fun setRepeatCount(repCount: Int) {
        pagView.setRepeatCount(repCount)
    }

    fun setDorlaLinViewListener(dorlaLinViewListenerAdapter: PagAnimationListener) {
        // Replaces any previous single listener. The listeners list is not changed.
        listener = dorlaLinViewListenerAdapter
    }

    override fun start() {
        pagView.play()
    }

    override fun stop() {
        pagView.stop()
    }
}
