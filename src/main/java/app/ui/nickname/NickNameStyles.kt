/*
 * Styles nickname text views. applyNickNameStyle first gives a message view a padded default
 * background. Then, once the image named by RoomGuardState.tip has loaded, it replaces that
 * background with a nine-patch built from the bitmap. applyColorfulNickName sets the gradient
 * direction, the animation and the colour list on a GradientDazzlingTextView based on the bean's
 * type.
 */
package app.ui.nickname

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.widget.TextView
import app.im.RoomGuardState
import app.util.DensityUtils
import cn.lannenia.common.view.gradient.GradientDazzlingTextView
import cn.lannenia.im.R
import com.lannenia.work.bean.UserColorfulNickNameInfoBean
import image.ImageLoaderHelper
import ninepatch.NinePatchHelper

internal object NickNameStyles {

    @JvmStatic
    fun applyNickNameStyle(tvContent: TextView) {
        val roomGuardStateTip = RoomGuardState.tip
        // With a null or blank tip the view is left as it is, with no padding or background
        // change.
        if (roomGuardStateTip.isNullOrBlank()) {
            return
        }
        applyDefaultPadding(tvContent)
        loadBackgroundImage(tvContent, roomGuardStateTip)
    }

    fun applyColorfulNickName(tvColorful: GradientDazzlingTextView, bean: UserColorfulNickNameInfoBean?) {
        if (bean == null) {
            return
        }
        // The listed type values choose direction 2; any other value, including null, chooses 1.
        val direction = when (bean.type) {
            "", "", "" -> 2
            else -> 1
        }
        tvColorful.direction = direction
        val translate = when (bean.type) {
            "", "" -> false
            else -> true
        }
        tvColorful.translateAnimate = translate
        tvColorful.translateSpeed = 2 * 10
        // The list is copied so that the insertion below does not change the bean's own list.
        val colorfulList = bean.colorful_list?.let { ArrayList(it) }
        if (colorfulList != null) {
            // For the two listed types, white is inserted at index 1. For example, [A, B] becomes
            // [A, FFFFFF, B] and [A] becomes [A, FFFFFF]. An empty list is skipped, and a null
            // list leaves the view's colours unchanged.
            if ((bean.type == "" || bean.type == "") && colorfulList.isNotEmpty()) {
                colorfulList.add(1, "FFFFFF")
            }
            tvColorful.setColor(colorfulList)
        }
    }

    private fun applyDefaultPadding(tvContent: TextView) {
        val context = tvContent.context
        tvContent.setPadding(
            DensityUtils.dp2px(context, 10f),
            DensityUtils.dp2px(context, 6f),
            DensityUtils.dp2px(context, 10f),
            DensityUtils.dp2px(context, 6f)
        )
        tvContent.setBackgroundResource(R.drawable.shape_room_message_bg)
    }

    private fun loadBackgroundImage(tvContent: TextView, tip: String) {
        val context = tvContent.context
        // The bitmap arrives in a callback, so until then the view shows the default background
        // from applyDefaultPadding. It keeps that background if the bitmap is null or recycled.
        ImageLoaderHelper.loadBitmap(context, tip, object : ImageLoaderHelper.ImageLoadCallback<Bitmap> {
            override fun onLoaded(bitmap: Bitmap?, view: View?) {
                applyBackground(context, tvContent, bitmap, tip)
            }
        })
    }

    private fun applyBackground(context: Context, tvContent: TextView, bitmap: Bitmap?, tip: String?) {
        if (bitmap == null || bitmap.isRecycled()) {
            return
        }
        // reset padding to zero for 9-patch
        tvContent.setPadding(0, 0, 0, 0)
        tvContent.setMinHeight(DensityUtils.dp2px(context, 42f))
        // The chunk is read from the bitmap and used both to render the final bitmap and to build
        // the drawable. Its padding becomes the drawable's padding, so the text inset comes from
        // the image rather than from the zeroed view padding.
        val ninePatchHelper = NinePatchHelper.from(bitmap)
        val ninePatchChunk = ninePatchHelper.chunk(bitmap)
        val accurateBitmap = ninePatchHelper.render(context.resources, bitmap, ninePatchChunk)
        tvContent.background = NinePatchDrawable(
            context.resources,
            accurateBitmap, ninePatchChunk.toByteArray(), ninePatchChunk.padding, tip
        )
    }
}
