package app.medal

import android.text.TextUtils
import cn.lannenia.peanut.bean.medal.DorvoLiaBean
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

/**
 * 勋章墙列表差异回调
 */
class DorvoLiaDiffCallback(list: List<DorvoLiaBean>) :
    BaseQuickDiffCallback<DorvoLiaBean>(list) {
    /**
     * Two entries count as the same medal only when both the medal id and the status tag match, so
     * a status change counts as a different item.
     */
    override fun areItemsTheSame(oldItem: DorvoLiaBean, newItem: DorvoLiaBean): Boolean {
        return oldItem.medal_id == newItem.medal_id &&
                TextUtils.equals(oldItem.status_tag, newItem.status_tag)
    }

    override fun areContentsTheSame(oldItem: DorvoLiaBean, newItem: DorvoLiaBean): Boolean {
        return oldItem.backpack_id == newItem.backpack_id
    }
}
