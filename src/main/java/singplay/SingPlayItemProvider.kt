package singplay

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.sing.ISing
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * A song row of the sing list: its number and title. In an editable list the row also shows a
 * delete button, reported through the child-click listener.
 */
class SingPlayItemProvider(private val editable: Boolean) : BaseItemProvider<ISing, BaseViewHolder>() {

    override fun viewType(): Int = 1

    override fun layout(): Int = R.layout.item_sing_play

    override fun convert(helper: BaseViewHolder, data: ISing?, position: Int) {
        helper.setText(R.id.pos_tv, (position + 1).toString())
        helper.setText(R.id.title_tv, data?.title)
        helper.setGone(R.id.icon_delete, editable)
        helper.addOnClickListener(R.id.icon_delete)
    }
}
