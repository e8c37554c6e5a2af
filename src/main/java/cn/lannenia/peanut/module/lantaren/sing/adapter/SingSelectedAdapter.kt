/*
 * Binds a chosen-song row with a 1-based position and title. Taps on the delete icon are reported
 * through the child-click listener for handling by the adapter's owner.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.sing.ISing
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @Desc: 歌曲列表 item
 */
class SingSelectedAdapter : BaseQuickAdapter<ISing, BaseViewHolder>(R.layout.item_sing_selected) {
    override fun convert(helper: BaseViewHolder, item: ISing) {
        helper.setText(R.id.pos_tv, (helper.adapterPosition + 1).toString())
            .setText(R.id.title_tv, item.getTitle())
            .addOnClickListener(R.id.icon_delete)
    }
}
