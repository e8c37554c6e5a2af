/*
 * Renders the room background choices. Each row loads a static image, tags dynamic backgrounds and
 * shows any expiry tip, and a selected row with a dynamic_url gets a video placed into its card.
 * Position 0 also serves as the upload slot: it shows the upload button while it has no image and
 * the modify label once it has one, unless edit or preview mode hides the label. A select payload
 * reruns only the selection and video logic, while an upload payload rebinds the whole row.
 * setEditMode only stores the flag, so rows change on their next bind.
 */
package cn.lannenia.peanut.module.lantaren.module.creator.adapter

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.binding.RoomDynamicBgBinding
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.RoomBackgroundBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoaderHolder
import image.ImageLoaderHelper
import ui2.roomBgPlaceholder

/**
 * 语音房背景适配器
 */
class RoomBackgroundAdapter(data: List<RoomBackgroundBean>, private var previewMode: Boolean = false)
    : BaseQuickAdapter<RoomBackgroundBean, BaseViewHolder>(R.layout.item_voice_room_open_bg, data) {

    /**
     * Read only in bindBg, where true hides the modify label.
     */
    private var editMode = false

    override fun convert(helper: BaseViewHolder, item: RoomBackgroundBean?) {
        item ?: return
        bindBg(helper, item)
        addItemClickListeners(helper)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: RoomBackgroundBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        item ?: return
        payloads.forEach {
            if (it == "payload_refresh_room_bg_select") {
                updateSelectState(helper, item)
            } else if (it == "payload_refresh_room_bg_upload") {
                bindBg(helper, item)
            }
        }
    }

    private fun bindBg(holder: BaseViewHolder, item: RoomBackgroundBean) {
        // The upload button shows only in the first slot, and only while both static_url and url
        // are empty.
        holder.setVisible(R.id.uploadRoomBgIv,
                holder.layoutPosition == 0 && item.static_url.isNullOrEmpty() && item.url.isNullOrEmpty())
        // Here true shows the label, so it appears only outside edit and preview modes, at
        // position 0, once an image exists; e.g. position 0 with url set in normal mode shows it,
        // and any other position hides it.
        holder.setGone(R.id.modifyRoomBgTxt,
                !editMode && !previewMode && (if (holder.layoutPosition == 0) {
                    !item.static_url.isNullOrEmpty() || !item.url.isNullOrEmpty()
                } else {
                    false
                }))
        // selected must be exactly 1; null or any other value hides the in-use label.
        holder.setVisible(R.id.roomBgUseStateTxt,
                null != item.selected && item.selected == 1)
        updateSelectState(holder, item)
        /*设置背景*/
        val roomBgIv = holder.getView<RoundedImageView>(R.id.roomBgIv)
        // Prefer the static url, then the plain url
        val url = if (!item.static_url.isNullOrEmpty()) {
            item.static_url
        } else {
            if (!item.url.isNullOrEmpty()) {
                item.url
            } else ""
        }
        // With no url, the loader receives an empty string together with the roomBgPlaceholder
        // options.
        ImageLoaderHolder.getInstance().loadWithOptions(roomBgIv.context, roomBgIv, url, roomBgPlaceholder())
        holder.setVisible(R.id.roomBgUseStateTxt,
                null != item.selected && item.selected == 1)
        // The dynamic tag depends only on dynamic_url, whatever the selection state.
        holder.setVisible(R.id.dynamicBgTagIv, !item.dynamic_url.isNullOrEmpty())
        /*动态背景失效逻辑处理*/
        val expireTipTxt = holder.getView<TextView>(R.id.dynamicExpireTipTxt)
        // The text is written only when a tip exists, so a hidden view keeps its old text.
        expireTipTxt.visibility = if (item.expire_tip.isNullOrEmpty()) {
            View.GONE
        } else {
            expireTipTxt.text = item.expire_tip
            View.VISIBLE
        }
    }

    private fun addItemClickListeners(holder: BaseViewHolder) {
        holder.addOnClickListener(R.id.uploadRoomBgIv, R.id.modifyRoomBgTxt)
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    private fun updateSelectState(holder: BaseViewHolder, item: RoomBackgroundBean) {
        // isSelect is nullable, and only true counts as selected.
        holder.setVisible(R.id.selectGroup, item.isSelect == true)
        updateDynamicVideo(holder, item)
    }

    /*动态视频的处理*/
    private fun updateDynamicVideo(holder: BaseViewHolder, item: RoomBackgroundBean?) {
        item ?: return
        if (item.isSelect == true && !item.dynamic_url.isNullOrEmpty()) {
            /*选中开始初始化视图*/
            val roomDynamicBgBinding = RoomDynamicBgBinding.inflate(mLayoutInflater)
            val videoView = roomDynamicBgBinding.videoView.apply {
                setMedia(Uri.parse(item.dynamic_url))
                setRepeatMode(1)
                releaseOnDetachFromWindow = true
                handleAudioFocus = false

                // Playback starts as soon as the media is prepared.
                setOnPreparedListener { start() }
            }
            // The static image is loaded separately and handed to the video view as its preview
            // through PreviewCallback.
            ImageLoaderHelper.loadDrawable(videoView.context, item.static_url, PreviewCallback(roomDynamicBgBinding))

            // The card is null-checked here, so without it the video is built but never attached.
            holder.getView<CardView>(R.id.dynamicVideoCv)?.let {
                it.removeAllViews()
                it.addView(roomDynamicBgBinding.root)
                it.visibility = View.VISIBLE
            }
        } else {
            /*没选中关闭视图*/
            holder.getView<CardView>(R.id.dynamicVideoCv).apply {
                // Only a card that holds a video is cleared and hidden; an empty card keeps its
                // current visibility.
                if (childCount > 0) {
                    removeAllViews()
                    visibility = View.GONE
                }
            }
        }
    }

    class PreviewCallback(private val binding: RoomDynamicBgBinding) : ImageLoaderHelper.ImageLoadCallback<Drawable> {
        /**
         * Passes the loaded drawable, which may be null, to the video view as its preview.
         */
        override fun onLoaded(t: Drawable?, extra: View?) {
            /*动态背景视图区域*/
            binding.videoView.setPreviewImage(t)
        }

        /**
         * A failed load leaves the preview unset.
         */
        override fun onFail() {
        }

    }
}
