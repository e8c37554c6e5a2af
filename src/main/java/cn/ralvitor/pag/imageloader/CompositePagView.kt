/*
 * Stacks an ImageView and a PAGView in one FrameLayout so that an image loader can deliver either
 * a drawable or a PAG file. setDrawable shows the image and hides the PAG view. setResult shows a
 * PAGFile with a repeat count of 0 but leaves the image view as it is. The Animatable calls and
 * isRunning act only on the PAG view.
 */
package cn.ralvitor.pag.imageloader

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.imageload.DrawableTarget
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 同时支持图片和Pag
 */
class CompositePagView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DrawableTarget, Animatable {
    private val imageView: ImageView = ImageView(context)
    private val pagView: PAGView = PAGView(context)

    init {
        // The image view and the PAG view are attached here, full width and wrapped height.
        addView(imageView, ViewGroup.LayoutParams(-1, -2))
        // The PAG view is added second, so it draws above the image view.
        addView(pagView, ViewGroup.LayoutParams(-1, -2))
    }

    override fun setResult(result: Any?) {
        // Results that are not a PAGFile are ignored.
        if (result is PAGFile) {
            pagView.visibility = View.VISIBLE
            pagView.composition = result
            pagView.setRepeatCount(0)
        }
    }

    override fun getDrawable(): Drawable? {
        return imageView?.drawable
    }

    override fun isRunning(): Boolean {
        return pagView.isPlaying
    }

    override fun setDrawable(drawable: Drawable?) {
        imageView.visibility = View.VISIBLE
        pagView.visibility = View.GONE
        imageView.setImageDrawable(drawable)
    }

    override fun start() {
        pagView.play()
    }

    override fun stop() {
        pagView.stop()
    }
}
