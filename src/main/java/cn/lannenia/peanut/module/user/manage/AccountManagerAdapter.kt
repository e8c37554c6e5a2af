/*
 * Adds a current-account tip to the shared account row, visible only on the row whose uid equals
 * UserSession.getUid2().
 */
package cn.lannenia.peanut.module.user.manage

import app.notice.filter.UserSession
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.account.AccountInfos

import com.chad.library.adapter.base.BaseViewHolder

class AccountManagerAdapter : AccountAdapter() {

    override fun convert(helper: BaseViewHolder, item: AccountInfos) {
        super.convert(helper, item)
        helper.setGone(R.id.current_tip_tv, item.uid == UserSession.getUid2())
    }
}
