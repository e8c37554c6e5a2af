/*
 * Shows a round avatar image under a decorative frame image inside an inflated layout, and loads
 * both through the shared ImageLoaderHolder instance. The showFrame flag comes from the show_frame
 * attribute or from setShowFrame. It both shrinks the avatar and decides whether
 * loadAvatarWithFallback loads or clears the frame, so it should be set before loading.
 */
package cn.lannenia.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.util.DensityUtils
import cn.lannenia.common.R
import cn.lannenia.common.image.RoundedImageView

class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var innerAvatar: RoundedImageView

    private lateinit var dressSvgaView: ImageView

    /**
     * Read by loadAvatarWithFallback; changing it neither reloads nor clears an image already
     * shown.
     */
    private var showFrame = true

    init {
        View.inflate(context, R.layout.layout_avatar_view, this)
        innerAvatar = findViewById(R.id.iv_inner_avatar)
        dressSvgaView = findViewById(R.id.iv_inner_avatar_dress_svga)

        var a = context.obtainStyledAttributes(attrs, R.styleable.AvatarView)
        val show = a.getBoolean(R.styleable.AvatarView_show_frame, true)
        // The avatar_holder drawable goes on the frame view, not the avatar, and stays there until
        // a frame load replaces it or a clear removes it.
        val holder = a.getDrawable(R.styleable.AvatarView_avatar_holder);
        dressSvgaView.setImageDrawable(holder);
        a.recycle()

        setShowFrame(show)
    }

    /**
     * 显示头像框时头像缩小到 75%，否则铺满
     */
    fun setShowFrame(show: Boolean) {
        showFrame = show
        innerAvatar.apply {
            val layoutParams = innerAvatar.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                layoutParams.matchConstraintPercentWidth = if (showFrame) 0.75F else 1F
                // Assigning the params back is what applies the new percentage, because
                // setLayoutParams requests a new layout. The resize happens only when the params
                // are ConstraintLayout params.
                innerAvatar.layoutParams = layoutParams
            }
        }
    }

    fun loadAvatar(url: String?, frameUrl: String?) {
        loadAvatarWithFallback(url = url, frameUrl = frameUrl)
    }

    /**
     * 加载头像
     * [placeholderResId] 为空时使用默认占位图
     */
    fun loadAvatarWithFallback(url: String?, frameUrl: String? = null, placeholderResId: Int? = null) {
        // Both LoadOptions arguments use placeholderResId when one is given, and the default
        // space_room_avatar drawable otherwise.
        ImageLoaderHolder.getInstance().loadWithOptions(context, innerAvatar, url, ImageLoader.LoadOptions(
            placeholderResId ?: R.drawable.space_room_avatar,
            placeholderResId ?: R.drawable.space_room_avatar
        ))

        if (showFrame) {
            ImageLoaderHolder.getInstance().load(context, dressSvgaView, frameUrl)
        } else {
            // Clearing here removes a frame left over from an earlier load when the frame is now
            // hidden.
            ImageLoaderHolder.getInstance().clear(context, dressSvgaView)
        }
    }

    fun clearImages() {
        ImageLoaderHolder.getInstance().clear(context, innerAvatar)
        ImageLoaderHolder.getInstance().clear(context, dressSvgaView)
    }

    fun setBorder(color: Int, width: Float) {
        innerAvatar.setBorderColor(color)
        // width is in dp and is converted to pixels for the border.
        innerAvatar.setBorderWidth(DensityUtils.dp2px(context, width))
    }
}
