/*
 * Binds GreetingRecordListBean rows: name, message, avatar loaded through ImageLoaderHolder, a
 * relative time and an online marker. A null bean leaves the recycled row's views as they were.
 */
package cn.lannenia.peanut.module.user.sollatix.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.GreetingRecordListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.timeutil.DateTimeUtils
import app.image.ImageLoaderHolder

/**
 * 搭讪记录列表 Adapter
 */
class GreetingRecordListAdapter :
    BaseQuickAdapter<GreetingRecordListBean, BaseViewHolder>(R.layout.item_sollatix_record) {
    override fun convert(helper: BaseViewHolder, bean: GreetingRecordListBean?) {
        bean?.let {
            helper.setText(R.id.tv_sollatix_name, it.nick_name)
            helper.setText(R.id.tv_sollatix_context, it.message)
            val ivHeader = helper.getView<RoundedImageView>(R.id.iv_sollatix_header)
            ImageLoaderHolder.getInstance().load(mContext, ivHeader, it.avatar)
            helper.setText(
                R.id.tv_sollatix_time,
                DateTimeUtils.formatRelativeTime((it.create_time).toLong())
            )
            // A negative online_status skips the update, so tv_on_line_type keeps the recycled
            // view's state. For other values, 1 shows the marker and 0 or 2 hides it.
            if (it.online_status > -1) {
                helper.setGone(R.id.tv_on_line_type, it.online_status == 1)
            }
        }
    }
}
