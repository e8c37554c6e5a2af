/*
 * Binds one PlayersBean per seat. It loads the avatar or shows a default background, and writes a
 * state line that depends on whether the seat has a name.
 */
package cn.lannenia.peanut.module.home.playground.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.home.playground.PlayersBean
import app.image.ImageLoaderHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder

/**
 * @Description: 乌龟汤麦位适配器
 */
class SeaTurtleSeatAdapter protected constructor() : BaseQuickAdapter<PlayersBean, DefaultViewHolder>(0) {

    override fun convert(helper: DefaultViewHolder, bean: PlayersBean?) {
        if (bean == null) return
        bindSeat(helper, bean)
    }

    /**
     * @Description 绑定麦位依赖
     */
    private fun bindSeat(holder: DefaultViewHolder, bean: PlayersBean) {
        val iv = holder.getView<RoundedImageView>(R.id.sea_turtle_seat_avatar_iv)
        // An empty avatar clears any recycled image and shows bg_sea_turtle_seat_def as the
        // background instead.
        if (bean.avatar.isNullOrEmpty()) {
            iv.setImageDrawable(null)
            iv.setBackgroundResource(R.drawable.bg_sea_turtle_seat_def)
        } else ImageLoaderHolder.getInstance().load(mContext, iv, bean.avatar)
        // An empty name is treated as an unoccupied seat and shows the wait text. Otherwise
        // mike_index is formatted into sea_turtle_seat_up_text.
        val content =
            if (bean.name.isEmpty()) mContext.getString(R.string.sea_turtle_wait_up_seat_txt)
            else mContext.getString(R.string.sea_turtle_seat_up_text, bean.mike_index.toString())
        holder.setText(R.id.sea_turtle_seat_state_txt, content)
    }
}
