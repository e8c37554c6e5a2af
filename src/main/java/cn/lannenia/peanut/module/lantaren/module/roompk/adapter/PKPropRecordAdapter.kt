/*
 * Lists PK prop usage records, with each row showing the record text and its time.
 */
package cn.lannenia.peanut.module.lantaren.module.roompk.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.pk.PKRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import time.TimeUtils

/**
 *
 * @ClassName PKPropRecordAdapter
 * @Description PK道具使用记录
 */
class PKPropRecordAdapter : BaseQuickAdapter<PKRecord, BaseViewHolder>(R.layout.item_record_pk) {

    /**
     * The time is formatted as month.day plus hours, minutes and seconds, for example 03.14
     * 09:05:30. The constructor takes no data, so items are supplied after construction.
     */
    override fun convert(helper: BaseViewHolder, item: PKRecord) {
        helper.setText(R.id.record_tv, item.content)
                .setText(R.id.record_time_tv, TimeUtils.formatTime(item.time, "MM.dd HH:mm:ss"))
    }
}
