/*
 * A wrap-content popup offering local upload or web upload. A tap dismisses it and then calls the
 * matching listener if one was set. showAtAnchorTopRight places it above an anchor view.
 */
package app.torlevio

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.ui.binding.UploadMusicPopupBinding

/**
 * 背景音乐上传入口的弹窗：本地上传或网页上传，点任一项后关闭。
 */
class UploadMusicPopup(context: Context) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    interface OnLocalUploadMusicListener {
        fun onBgMusicSelected()
    }

    interface OnWebUploadMusicListener {
        fun onWebMusicSelected()
    }

    private val binding = UploadMusicPopupBinding.inflate(LayoutInflater.from(context))
    private var localUploadListener: OnLocalUploadMusicListener? = null
    private var webUploadListener: OnWebUploadMusicListener? = null

    init {
        contentView = binding.rootView
        // Focusable and outside-touchable with a non-null background, so the back key or a touch
        // outside the popup dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.uploadLocalTxt.setOnClickListener {
            dismiss()
            localUploadListener?.onBgMusicSelected()
        }
        binding.uploadWebTxt.setOnClickListener {
            dismiss()
            webUploadListener?.onWebMusicSelected()
        }
    }

    fun setOnLocalUploadMusicListener(listener: OnLocalUploadMusicListener) {
        localUploadListener = listener
    }

    fun setOnWebUploadMusicListener(listener: OnWebUploadMusicListener) {
        webUploadListener = listener
    }

    /** 显示在 anchor 上方，右边与 anchor 右边对齐 */
    fun showAtAnchorTopRight(anchor: View) {
        val content = binding.rootView
        // The content is not laid out before showing, so it is measured unconstrained to learn its
        // size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // showAsDropDown places the popup below the anchor by default. The x offset aligns the
        // right edges, and the y offset lifts the popup by the anchor's height plus its own. For
        // example, an anchor of 200x60 and a popup of 120x80 give offsets 80 and -140.
        showAsDropDown(anchor, anchor.width - content.measuredWidth, -(anchor.height + content.measuredHeight))
    }
}
