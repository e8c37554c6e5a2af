/*
 * Plays a queue of blind-match success SVGA animations one after another in a single
 * SVGAImageView, and fills each animation's dynamic slots with two avatars and two nicknames.
 * playBlindSvgaQueue takes the head of the caller's LinkedList and loads its SVGA URL into the
 * view. When the animation starts, bind writes that bean's data into the drawable's dynamic
 * entity. When it ends, the method calls itself for the next item, or hides the view once the list
 * is empty. The list is shared state that is used up as it plays.
 */
package renvilin

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import app.image.ImageLoaderHolder
import app.util.AppUtils
import image.ImageLoaderHelper
import cn.ixririo.dbeat.R
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.room.blind.LocalBindSuccessBean
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import svga.GiftImageResult
import listener.ImageResultListener
import ui2.blankOptions
import ui2.getSmallUrl
import anim.AnimationCallbackAdapter
import java.util.LinkedList

object RenviLinHelper {

    fun bind(bean: LocalBindSuccessBean, entity: SVGADynamicEntity) {
        loadAvatarsAndNames(bean, entity)
    }

    /**
     * Both avatar loads are asynchronous, so a bitmap lands in its slot whenever it arrives, which
     * may be after the animation is already running. A failed load leaves the slot unchanged. The
     * keys "user1", "user2", "name1_1" and "name2_1" must match the slot names inside the SVGA
     * file.
     */
    fun loadAvatarsAndNames(bean: LocalBindSuccessBean, entity: SVGADynamicEntity) {
        ImageLoaderHelper.loadBitmap(MainApplication.getAppContext(), getSmallUrl(bean.leftAvatar), object : ImageLoaderHelper.ImageLoadCallback<Bitmap> {
            override fun onLoaded(bitmap: Bitmap?, view: View?) {
                bitmap?.run { entity.setDynamicImage(this, "user1") }
            }

            override fun onFail() {
            }
        })

        ImageLoaderHelper.loadBitmap(MainApplication.getAppContext(), getSmallUrl(bean.rightAvatar), object : ImageLoaderHelper.ImageLoadCallback<Bitmap> {
            override fun onLoaded(bitmap: Bitmap?, view: View?) {
                bitmap?.run { entity.setDynamicImage(this, "user2") }
            }

            override fun onFail() {
            }
        })

        drawNameLayout(entity, bean.leftName, "name1_1")

        drawNameLayout(entity, bean.rightName, "name2_1")
    }

    fun drawNameLayout(entity: SVGADynamicEntity, nickname: String, key: String) {
        val textPaint = TextPaint().apply {
            color = Color.WHITE
            textSize = 24f
        }

        // Names are cut to their first five chars, so "Alexander" becomes "Alexa", and names of
        // five or fewer chars are kept whole.
        val nickArray = if (nickname.length >= 5) nickname.substring(0, 5) else nickname
        val nickNameBean = HighLightTextBean().apply { text = nickArray }
        val spannableNickName =
            AppUtils.buildHighLightSpan(MainApplication.getAppContext(), nickNameBean, R.color.white)

        // StaticLayout.Builder is used on API 23 and up, and the constructor before that. Both
        // give centered white text at 24px.
        val staticLayout =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(spannableNickName, 0, spannableNickName.length, textPaint, 0)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build()
            } else {
                StaticLayout(spannableNickName, textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false)
            }
        entity.setDynamicText(staticLayout, key)
    }

    @JvmStatic
    fun playBlindSvgaQueue(blindSvgaList: LinkedList<LocalBindSuccessBean>, roomFullSvga: SVGAImageView) {
        // An empty queue returns at once without touching the view's visibility.
        if (blindSvgaList.size == 0) return
        if (roomFullSvga.visibility != View.VISIBLE) {
            roomFullSvga.visibility = View.VISIBLE
        }
        try {
            // The item is removed before its load starts, so an item whose load throws is dropped,
            // not retried.
            val localBlindSuccess = blindSvgaList.poll()
            ImageLoaderHolder.getInstance().loadWithResultListener(roomFullSvga.context, roomFullSvga, localBlindSuccess?.blindSvgaUrl, blankOptions(), object : ImageResultListener() {
                override fun onLoadSuccess(drawable: GiftImageResult) {
                    roomFullSvga.setCallback(object : AnimationCallbackAdapter() {
                        override fun onAnimationStart() {
                            // The slots are bound only if the loaded drawable really is an
                            // SVGADrawable; otherwise the animation plays without names or
                            // avatars.
                            if (roomFullSvga.drawable is SVGADrawable) {
                                val dynamicEntity = (roomFullSvga.drawable as SVGADrawable).dynamicItem
                                bind(localBlindSuccess, dynamicEntity)
                            }
                        }

                        override fun onAnimationEnd() {
                            super.onAnimationEnd()
                            roomFullSvga.animation?.run {
                                this.setAnimationListener(null)
                            }
                            // Chaining from the end callback means only one SVGA plays at a time,
                            // in queue order.
                            if (blindSvgaList.size > 0) {
                                playBlindSvgaQueue(blindSvgaList, roomFullSvga)
                            } else {
                                roomFullSvga.visibility = View.GONE
                            }
                        }

                        override fun onAnimationRepeat() {

                        }
                    })
                }
            })
        } catch (e: Exception) {
            // The failed item is already polled, so this moves on to the next one. The recursion
            // stops once the list is empty.
            playBlindSvgaQueue(blindSvgaList, roomFullSvga)
        }
    }
}
