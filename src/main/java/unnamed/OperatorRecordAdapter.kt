package unnamed

import cn.ixririo.dbeat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * Rows of the operation records (OperatorRecordDialog): the member's name and what was done, by the dialog's type.
 */
class OperatorRecordAdapter(data: MutableList<OperatorRecordBean>) :
    BaseQuickAdapter<OperatorRecordBean, DefaultViewHolder>(R.layout.item_operator_room_record, data) {

    private var operateType = "KICK"

    fun setOperateType(type: String) {
        operateType = type
    }

    override fun convert(helper: DefaultViewHolder, item: OperatorRecordBean) {
        helper.setText(R.id.tv_name, item.nick_name)
        helper.setText(R.id.tv_operate, when {
            operateType != "KICK" -> R.string.txt_operate_close_room
            item.block -> R.string.txt_operate_kick_block
            else -> R.string.txt_operate_kick
        })
    }
}
