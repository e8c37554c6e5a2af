package makefriendcard

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Placeholder row (view type 2) for a missing feed item; it shows nothing.
 */
class MakeFriendEmptyProvider : BaseItemProvider<FeedsBean, DefaultViewHolder>() {

    override fun viewType(): Int = 2

    override fun layout(): Int = R.layout.item_make_friend_empty

    override fun convert(helper: DefaultViewHolder, data: FeedsBean, position: Int) {
    }
}
