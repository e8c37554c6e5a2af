/*
 * Compares medal wall items for list diffing: two items are the same entry when both medal_id and
 * status_tag match, and their contents match when backpack_id is equal.
 */
package app.medal

import android.text.TextUtils
import cn.lannenia.peanut.bean.medal.MedalWallBean
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

/**
 * 勋章墙列表差异回调
 */
class MedalWallDiffCallback(list: List<MedalWallBean>) :
    BaseQuickDiffCallback<MedalWallBean>(list) {
    /**
     * Both fields must match, so the same medal with a different status_tag counts as a different
     * item; TextUtils.equals treats two null tags as equal.
     */
    override fun areItemsTheSame(oldItem: MedalWallBean, newItem: MedalWallBean): Boolean {
        return oldItem.medal_id == newItem.medal_id &&
                TextUtils.equals(oldItem.status_tag, newItem.status_tag)
    }

    override fun areContentsTheSame(oldItem: MedalWallBean, newItem: MedalWallBean): Boolean {
        return oldItem.backpack_id == newItem.backpack_id
    }
}
