package singplay

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.sing.ISing
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * The input row of the sing list (an editable entry): the title being typed and the add button,
 * reported through the child-click listener. The add button shows only in an editable list.
 */
class SingPlayOperateProvider(private val editable: Boolean) : BaseItemProvider<ISing, BaseViewHolder>() {

    override fun viewType(): Int = 2

    override fun layout(): Int = R.layout.item_sing_play_operate

    override fun convert(helper: BaseViewHolder, data: ISing?, position: Int) {
        helper.setText(R.id.title_et, data?.title)
        helper.setGone(R.id.add_tv, editable)
        helper.addOnClickListener(R.id.add_tv)
    }
}
