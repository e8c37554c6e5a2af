/*
 * Binds the room part of a feed item into its row and registers two child views, so their taps
 * reach the adapter's item-child click handler.
 */
package makefriendcard

import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.home.makefriend.FeedsBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * A voice room in the make-friends feed (view type 1): cover, name and heat, tapping enters it.
 */
class MakeFriendRoomProvider : BaseItemProvider<FeedsBean, DefaultViewHolder>() {

    override fun viewType(): Int = 1

    override fun layout(): Int = R.layout.item_make_friend_room

    override fun convert(helper: DefaultViewHolder, data: FeedsBean, position: Int) {
        // A row with no room is not bound at all, so a recycled holder keeps its earlier content
        // and gets no click registration.
        val room = data.room ?: return
        ImageLoaderHolder.getInstance().load(mContext, helper.getView<NetImageView>(R.id.home_room_cover_img), room.cover)
        helper.setText(R.id.home_room_name_txt, room.name ?: "")
        helper.setText(R.id.home_room_heat_txt, room.heat_show ?: "")
        // The onlookers text and the whole row both report child clicks, so the handler must tell
        // them apart by view id.
        helper.addOnClickListener(R.id.home_room_onlookers_txt)
        helper.addOnClickListener(R.id.home_room_parent_el)
    }
}
