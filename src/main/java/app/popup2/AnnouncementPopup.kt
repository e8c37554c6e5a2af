/*
 * Shows a room announcement in a focusable, wrap-content popup pinned to the screen's top-end
 * corner, at the same screen height as a given anchor view. The constructor inflates the binding
 * and sets up the window once. Each later showAnnouncement call fills in the text and places the
 * window, so construction must finish before any show.
 */
package app.popup2

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import app.ui.binding.VoiceRoomAnnouncementBinding
import cn.ixririo.dbeat.R
import ui2.dpToPx

class AnnouncementPopup(private val context: Context) : PopupWindow(context) {

    private lateinit var binding: VoiceRoomAnnouncementBinding
    private var contentView: View

    init {
        // 通过 ViewBinding 引入布局
        binding = VoiceRoomAnnouncementBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root

        // 设置 PopupWindow 属性
        setBackgroundDrawable(BitmapDrawable(null as Resources?, null as Bitmap?)) // 设置透明背景
        isFocusable = true // 点击外部区域消失
        isOutsideTouchable = true

        // 设置布局大小
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT

        setContentView(contentView)

    }

    @SuppressLint("RtlHardcoded")
    fun showAnnouncement(announcement: String?, anchor: View?) {
        // A null anchor returns without showing anything.
        if(anchor==null)return
        try {
            // An announcement that is null, empty or only whitespace falls back to the placeholder
            // string resource.
            binding.tvAnnouncements.text= announcement?.takeIf { it.isNotBlank() }?: context.getString(R.string.txt_null_announcement)
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            val y = location[1] // 目标组件的 Y 坐标
            // With TOP|END gravity, x is an inset of 10dp from the end edge, and y is the anchor's
            // screen Y. For example, an anchor at screen y 300 puts the popup's top 300 px below
            // the screen top.
            showAtLocation(anchor, Gravity.TOP or Gravity.END, dpToPx(10), y)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
