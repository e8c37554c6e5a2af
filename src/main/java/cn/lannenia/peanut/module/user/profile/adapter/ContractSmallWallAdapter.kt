/*
 * Fills the profile's contract wall rows with an avatar and the contract level icon, both loaded
 * through the shared image loader. When a row is recycled, both image views are cleared in the
 * loader. A reused row then does not show, or keep loading, the previous item's pictures until
 * convert binds it again.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.view.View

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.ContractInfoWrapper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView

import app.image.ImageLoaderHolder

class ContractSmallWallAdapter(data: MutableList<ContractInfoWrapper>?) :
    BaseQuickAdapter<ContractInfoWrapper, BaseViewHolder>(R.layout.item_contract_wall_profile, data) {

    override fun convert(helper: BaseViewHolder, item: ContractInfoWrapper) {
        val avatar = helper.getView<NetImageView>(R.id.avatar_iv)
        ImageLoaderHolder.getInstance().load(mContext, avatar, item.avatar)
        val level = helper.getView<SVGAImageView>(R.id.contract_icon)
        ImageLoaderHolder.getInstance().load(mContext, level, item.level.icon)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        ImageLoaderHolder.getInstance().clear(mContext, holder.getView<View>(R.id.contract_icon))
        ImageLoaderHolder.getInstance().clear(mContext, holder.getView<View>(R.id.avatar_iv))
    }
}
