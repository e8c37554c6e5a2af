/*
 * Renders a plain tip for view type 11 by putting the wrapper's message into tv_tips, without
 * looking at any attachment.
 */
package im.adapter.item

import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder
import app.provider.BaseMessageProvider

/**
 * 提示消息
 * */
class TipMessageItem : BaseMessageProvider(){
    override fun viewType(): Int {
        return 11
    }

    override fun layout(): Int {
        return R.layout.layout_item_tip
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        helper.setText(R.id.tv_tips, data.message)
    }

}
