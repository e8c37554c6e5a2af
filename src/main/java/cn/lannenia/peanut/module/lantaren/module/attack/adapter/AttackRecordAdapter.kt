/*
 * Binds each attack record into an item_attack_record row: the creation time, then up to two lines
 * taken from the record's info list. The first line is marked with icon_gong and a status text,
 * and the second with icon_shou. The text views are blanked before any data is applied, so a
 * reused row never keeps the previous record's values.
 */
package cn.lannenia.peanut.module.lantaren.module.attack.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.lantaren.module.attack.bean.AttackRecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import time.TimeUtils
import app.util.AppUtils

class AttackRecordAdapter :
    BaseQuickAdapter<AttackRecordBean, BaseViewHolder>(R.layout.item_attack_record) {
    override fun convert(helper: BaseViewHolder, item: AttackRecordBean) {
        helper.setText(R.id.time_tv, TimeUtils.formatTime(item.create_time, "MM.dd HH:mm"))

        // The second line starts hidden and is switched back on below only when info holds at
        // least two entries.
        helper.setText(R.id.first_line_nick_tv, "")
            .setText(R.id.first_line_score_tv, "")
            .setText(R.id.first_line_points, "")
            .setText(R.id.status_tv, "")
            .setGone(R.id.second_line_view, false)

        item.info?.let {


            // A null or empty info list returns here, so the row shows only the time and the cleared views above.
            if (it.isEmpty()) return

            val giveBean = it[0]

            // The status text follows item.status, not the entry; for example, status true gives
            // txt_wink whatever the entry's points are.
            helper.setText(R.id.first_line_nick_tv, giveBean.nick_name)
                .setImageResource(R.id.first_line_status_iv, R.drawable.icon_gong)
                .setText(
                    R.id.first_line_score_tv,
                    mContext.getString(R.string.txt_combat_power_value, giveBean.score)
                )
                .setText(R.id.first_line_points, giveBean.points.toString())
                .setText(
                    R.id.status_tv,
                    AppUtils.getStringRes(if (item.status) R.string.txt_wink else R.string.txt_fail)
                )

            // Entries past index 1 are never shown.
            if (it.size > 1) {
                val takeBean = it[1]
                helper.setText(R.id.second_line_nick_tv, takeBean.nick_name)
                    .setImageResource(R.id.second_line_status_iv, R.drawable.icon_shou)
                    .setText(
                        R.id.second_line_score_tv,
                        mContext.getString(R.string.txt_combat_power_value, takeBean.score)
                    )
                    .setText(R.id.second_line_points, takeBean.points.toString())

                helper.setGone(R.id.second_line_view, true)

            } else {
                helper.setGone(R.id.second_line_view, false)
            }

        }
    }
}
