/*
 * Reuses the shared account row and first sets the selector_account background on each item view
 * before the base binding runs.
 */
package cn.lannenia.peanut.module.user.manage

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.account.AccountInfos

import com.chad.library.adapter.base.BaseViewHolder

class SelectSubAccountAdapter : AccountAdapter() {

    override fun convert(helper: BaseViewHolder, item: AccountInfos) {
        helper.itemView.setBackgroundResource(R.drawable.selector_account)
        super.convert(helper, item)
    }
}
