/*
 * Shows songs in a selection list together with each song's upload progress. Each bind writes the
 * title and the formatted size. It then picks either a static icon or a running upload animation
 * from the bean's status.
 */
package cn.lannenia.peanut.module.lantaren.module.bgmusic.adapter

import android.view.View
import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.InquireMusicBean
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import util.FileSizeUtils

/**
 * <p> 上传云音乐</p>
 */
class UploadMusicAdapter(data: List<InquireMusicBean>)
    : BaseQuickAdapter<InquireMusicBean,
        BaseViewHolder>(R.layout.layout_item_select_music, data) {
    /**
     * A null bean leaves the row as it was last bound.
     */
    override fun convert(helper: BaseViewHolder, bean: InquireMusicBean?) {
        bean?.let {
            helper.setText(R.id.music_title_tv,
                    mContext.getString(R.string.txt_bgmusic_title, bean.name, "(${bean.singer})"))
            helper.setText(R.id.music_desc_tv, FileSizeUtils.formatSize(bean.size))
            helper.let {
                val musicIcon = it.getView<ImageView>(R.id.music_select_icon_iv)
                val uploadIcon = it.getView<LottieAnimationView>(R.id.icon_upload_music_iv)
                // Status 0 shows the not-uploaded icon, 1 keeps the icon's space but hides it and
                // plays the animation, and 2 shows the uploaded icon; other values leave both
                // views as they were.
                when (bean.status) {
                    0 -> {
                        musicIcon.visibility = View.VISIBLE
                        // The animation is cancelled before it is hidden, so a reused row stops
                        // any run started while its status was 1.
                        uploadIcon.cancelAnimation()
                        uploadIcon.visibility = View.GONE
                        musicIcon.setImageResource(R.drawable.icon_music_no_upload)
                    }
                    1 -> {
                        musicIcon.visibility = View.INVISIBLE
                        uploadIcon.visibility = View.VISIBLE
                        uploadIcon.playAnimation()
                    }
                    2 -> {
                        musicIcon.visibility = View.VISIBLE
                        uploadIcon.cancelAnimation()
                        uploadIcon.visibility = View.GONE
                        musicIcon.setImageResource(R.drawable.icon_music_upload)
                    }
                }
            }
        }
    }
}
