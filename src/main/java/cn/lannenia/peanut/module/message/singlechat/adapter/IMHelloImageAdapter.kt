/*
 * Shows each drawable resource id in the list as one rounded image; a null item skips binding, so
 * a recycled view keeps whatever image it showed before.
 */
package cn.lannenia.peanut.module.message.singlechat.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IMHelloImageAdapter(data: List<Int>) : BaseQuickAdapter<Int,BaseViewHolder>(R.layout.layout_im_hello_image_item,data){
    override fun convert(helper: BaseViewHolder, integer: Int?) {
        integer?.let {
            helper.getView<RoundedImageView>(R.id.hello_image_iv).setImageResource(it)
        }
    }
}
