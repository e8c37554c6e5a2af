/*
 * Writes each tag's tag_name into tv_label; the layout passed in must contain that id, and a null
 * item leaves the view unchanged.
 */
package cn.lannenia.peanut.module.home.makefriends.adapter

import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.work.bean.AccompanyTagVoListBean

class MakeFriendsTagsAdapter(layoutResId: Int, data: List<AccompanyTagVoListBean>?) :
    BaseQuickAdapter<AccompanyTagVoListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: AccompanyTagVoListBean?) {
        item?.let {
            helper.setText(R.id.tv_label, it.tag_name)
        }
    }
}
