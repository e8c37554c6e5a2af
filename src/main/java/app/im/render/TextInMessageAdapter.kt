/*
 * Binds a chat list row of view type 1 to the text_in layout; the base class binds the shared
 * parts first, then TextMessageBinder fills in the text content.
 */
package app.im.render

import provider.AttachmentItemBase
import cn.lannenia.im.R
import cn.lannenia.im.bean.IMessageWrapper
import com.lannenia.base.adapter.DefaultViewHolder

class TextInMessageAdapter : AttachmentItemBase() {
    override fun viewType(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.list_item_message_text_in
    }

    override fun convert(helper: DefaultViewHolder, data: IMessageWrapper, position: Int) {
        super.convert(helper, data, position)
        TextMessageBinder.bindTextContent(mContext, helper, data)
    }
}
