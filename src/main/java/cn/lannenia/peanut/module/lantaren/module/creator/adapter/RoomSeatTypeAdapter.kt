/*
 * Lists room seat types as selectable rows. A full bind and the refresh payload both run
 * bindSeatType, which writes the type name and copies isSelect onto the name and the check image.
 * Toggling a row therefore only needs an isSelect update followed by a notify with the payload.
 */
package cn.lannenia.peanut.module.lantaren.module.creator.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.room.RoomSeatTypeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * 房间类型适配器
 */
class RoomSeatTypeAdapter(roomSeatTypeList: ArrayList<RoomSeatTypeBean>)
    : BaseQuickAdapter<RoomSeatTypeBean,
        DefaultViewHolder>(R.layout.item_create_room_seat_type, roomSeatTypeList) {

    override fun convert(helper: DefaultViewHolder, item: RoomSeatTypeBean?) {
        bindSeatType(helper, item)
    }

    override fun convertPayloads(helper: DefaultViewHolder, item: RoomSeatTypeBean?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        payloads.forEach {
            // The refresh payload rebinds the whole row, which holds only the name and the
            // selection state.
            if (it == "PAYLOAD_REFRESH_ROOM_TYPE") {
                bindSeatType(helper, item)
            }
        }
    }

    private fun bindSeatType(holder: DefaultViewHolder, item: RoomSeatTypeBean?) {
        // A null item leaves the row as it was last bound.
        item ?: return
        val typeName = holder.getView<TextView>(R.id.room_type_name_txt)
        typeName.text = item.typeName
        typeName.isSelected = item.isSelect
        holder.getView<ImageView>(R.id.room_type_select_iv).isSelected = item.isSelect
    }

}
