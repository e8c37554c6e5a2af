/*
 * Binds each reward item to a row by loading its icon into the row's image view and showing its
 * name.
 */
package cn.lannenia.peanut.module.login.cu

import android.widget.ImageView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.CUAwardItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoaderHolder

/**
 * app. 老用户场召回-礼包列表.
 */
class CURewardAdapter : BaseQuickAdapter<CUAwardItemBean, BaseViewHolder>(R.layout.fragment_cu_reward_item) {
	override fun convert(helper: BaseViewHolder, item: CUAwardItemBean?) {
		val iconImageView: ImageView = helper.getView(R.id.cuRewardIconIv)
		// The item may be null, so a null icon and a null name are passed on unchanged.
		ImageLoaderHolder.getInstance().load(iconImageView.context, iconImageView, item?.icon)
		helper.setText(R.id.cuRewardNameTxt, item?.name)
	}
}
