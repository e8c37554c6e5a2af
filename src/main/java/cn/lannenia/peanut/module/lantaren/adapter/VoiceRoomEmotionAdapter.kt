/*
 * Binds each emoticon row of item_emotion_dialog by loading its icon_url into emotion_iv through
 * the shared image loader and showing its name in emotion_name_txt.
 */
package cn.lannenia.peanut.module.lantaren.adapter

import android.widget.ImageView
import android.widget.TextView

import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.EmoticonBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

import app.image.ImageLoaderHolder

/***
 * 房间表情适配器
 */
class VoiceRoomEmotionAdapter(data: List<EmoticonBean>) :
        BaseQuickAdapter<EmoticonBean, DefaultViewHolder>(R.layout.item_emotion_dialog, data) {
    override fun convert(helper: DefaultViewHolder, item: EmoticonBean?) {
        helper.run {
            val emotionIv = getView<ImageView>(R.id.emotion_iv)
            val emotionNameTxt = getView<TextView>(R.id.emotion_name_txt)
            // A null item skips binding, leaving the icon and name from this row's last use.
            item?.run {
                ImageLoaderHolder.instance.load(mContext, emotionIv, icon_url)
                // Each non-null bind overwrites the text, so a recycled row shows the current
                // emoticon's name.
                emotionNameTxt.text = name
            }
        }
    }
}
