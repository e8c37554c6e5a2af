/*
 * List adapter built on BaseQuickAdapter that shows each tag bean's tag_name in the tv_label view
 * of the item layout passed in.
 */
package cn.lannenia.im.ui.item.cp

import cn.lannenia.im.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.AccompanyTagVoListBean

class CPMakeFriendsTagsAdapter(layoutResId: Int, data: MutableList<AccompanyTagVoListBean>?) : BaseQuickAdapter<AccompanyTagVoListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, bean: AccompanyTagVoListBean?) {
        // A null item is skipped, leaving the recycled row's label text unchanged.
        bean?.let {
            helper.setText(R.id.tv_label, it.tag_name)
        }
    }
}
