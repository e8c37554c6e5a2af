/*
 * Overlays a one-shot SVGA animation on a parent ViewGroup and personalises it with a bitmap and a
 * text taken from a PKToolsADD. showOverlay adds a full-size SVGAImageView. It then fetches a
 * bitmap from kill.a resized to 100 dp, and calls playAnimation whether or not that load succeeds.
 * playAnimation loads the animation from AppConfigHolder.instance.async. On the first frame it
 * injects the bitmap under the key "user" and the text under "text". The view removes itself from
 * the parent when playback finishes.
 */
package calvevio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import anim.AnimationCallbackAdapter
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.work.bean.PKToolsADD
import app.config2.AppConfigHolder
import app.image.ImageLoaderHolder
import image.ImageLoaderHelper
import ui2.dpToPx
import ui2.getResizedUrl
import app.util.ScreenUtils

internal class SvgaOverlay(
    val parentView: ViewGroup
) {

    fun showOverlay(kill: PKToolsADD) {
        val context = parentView.context
        // Returns before any view is added, so an invalid context leaves the parent unchanged.
        if (!ScreenUtils.isContextValid(context)) {
            return
        }
        // 创建SVGAImageView
        val svgaImageView = SVGAImageView(context).apply {
            loops = 1
            clearsAfterDetached = true
            clearsAfterStop = true
        }

        parentView.addView(svgaImageView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        // Playback waits for this callback; the animation is started only after the bitmap attempt
        // ends.
        ImageLoaderHelper.loadBitmap(
            context,
            ui2.getResizedUrl(kill.a, dpToPx(100)),
            object : ImageLoaderHelper.ImageLoadCallback<Bitmap> {
                override fun onLoaded(resource: Bitmap?, view: View?) {
                    playAnimation(context, svgaImageView, resource, kill)
                }

                override fun onFail() {
                    // A failed load still plays the animation, just without the "user" image.
                    playAnimation(context, svgaImageView, null, kill)
                }
            })

    }

    private fun playAnimation(
        context: Context,
        svgaImageView: SVGAImageView,
        resource: Bitmap?,
        add: PKToolsADD
    ) {
        ImageLoaderHolder.getInstance()
            .loadWithResultListener(context, svgaImageView, AppConfigHolder.instance.async, null, null)
        svgaImageView.callback = object : AnimationCallbackAdapter() {
            override fun onFinished() {
                super.onFinished()
                parentView.removeView(svgaImageView)
            }

            override fun onStep(frame: Int, percentage: Double) {
                super.onStep(frame, percentage)
                // 首帧时注入头像图片和文字
                if (frame == 0) {
                    val entity = svgaImageView.drawable?.let {
                        (it as? SVGADrawable)?.dynamicItem
                    }
                    if (resource != null) {
                        entity?.setDynamicImage(resource, "user")
                    }
                    // A null or empty n skips the text, so the "text" key keeps whatever the
                    // animation file holds.
                    add.n
                        .takeIf { it.isNullOrEmpty().not() }
                        ?.let { text ->
                            entity?.let {
                                addText(it, text, "text")
                            }
                        }
                }
            }

            override fun onRepeat() {
            }
        }

    }

    companion object {
        /**
         * Builds white 12 dp centred text as a StaticLayout and binds it to the given key of the
         * dynamic entity.
         */
        private fun addText(entity: SVGADynamicEntity, text: String, key: String) {
            val textPaint = TextPaint().apply {
                color = Color.WHITE
                textSize = ui2.dpToPx(12).toFloat()
            }

            // API 23 and later use StaticLayout.Builder; older versions use the deprecated
            // constructor with the same text, paint, width and alignment.
            val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23+ 版本构建方式
                StaticLayout.Builder.obtain(text, 0, text.length, textPaint,  0)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build()
            } else {
                // 旧版本构建方式
                @Suppress("DEPRECATION")
                StaticLayout(
                    text,         // 文本内容
                    textPaint,    // 文本画笔
                    0,          // 最大宽度（像素）
                    Layout.Alignment.ALIGN_CENTER,      // 对齐方式
                    1f,          // 行间距倍数
                    0f,          // 行间距增量
                    false        // 是否包含额外内边距
                )
            }

            entity.setDynamicText(staticLayout, key)
        }
    }
}
