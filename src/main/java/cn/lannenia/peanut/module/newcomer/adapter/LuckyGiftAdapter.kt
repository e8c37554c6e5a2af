/*
 * Binds reward rows for a lucky check dialog: the title, the icon, and a status marker hidden when
 * status is 1. The reward name is split on spaces into a name line and a description line.
 */
package cn.lannenia.peanut.module.newcomer.adapter

import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.home.sign.Rewards
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoaderHolder

class LuckyGiftAdapter : BaseQuickAdapter<Rewards, BaseViewHolder>(R.layout.dialog_lucky_check_item) {
    override fun convert(helper: BaseViewHolder, rewards: Rewards?) {
        helper.setText(R.id.luckyDateTxt, rewards?.title)
        helper.setGone(R.id.luckyGiftGiveStatusIv, rewards?.status == 1)
        val view = helper.getView<ImageView>(R.id.luckyGiftIv)
        ImageLoaderHolder.getInstance().load(view.context, view, rewards?.icon)
        //奖励内容
        helper.setText(R.id.luckyGiftDescTxt, "")
        rewards?.name?.split(" ")?.let { names ->
            names.forEachIndexed { index, name ->
                when (index) {
                    0 -> helper.setText(R.id.luckyGiftNameTxt, name)
                    1 -> helper.setText(R.id.luckyGiftDescTxt, name)
                }
            }
        }
    }
}
