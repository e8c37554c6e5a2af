/*
 * Binds each song of a profile list as a single row showing only its title.
 */
package cn.lannenia.peanut.module.lantaren.sing.adapter

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.sing.ISing
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserProfileSingListAdapter : BaseQuickAdapter<ISing, BaseViewHolder>(R.layout.user_profile_sing_item) {
    override fun convert(helper: BaseViewHolder, item: ISing) {
        helper.setText(R.id.item_sing_name_tv, item.getTitle())
    }
}
