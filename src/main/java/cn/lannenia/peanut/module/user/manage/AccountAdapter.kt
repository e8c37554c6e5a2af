/*
 * Binds one AccountInfos row: the avatar with default avatar options, the nickname, peanut_id
 * prefixed with "ID:", a gender icon and a type badge. The class is open so that subclasses can
 * call super.convert and then add their own binding.
 */
package cn.lannenia.peanut.module.user.manage

import android.widget.ImageView

import androidx.core.content.ContextCompat

import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.account.AccountInfos

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ui2.defaultAvatarOptions
import utils.genderIcon

open class AccountAdapter : BaseQuickAdapter<AccountInfos, BaseViewHolder>(R.layout.layout_item_account) {

    override fun convert(helper: BaseViewHolder, item: AccountInfos) {
        val avatarIv = helper.getView<ImageView>(R.id.avatar_iv)
        ImageLoaderHolder.getInstance().loadWithOptions(
            mContext,
            avatarIv,
            item.avatar,
            defaultAvatarOptions()
        )
        helper.setText(R.id.account_name_tv, item.nick_name)
            .setText(R.id.account_id_tv, "ID:${item.peanut_id}")
            .setText(
                R.id.account_type_tv,
                mContext.getString(if (item.account_type == 1) R.string.main_account else R.string.sub_account)
            )
            .setTextColor(
                R.id.account_type_tv,
                ContextCompat.getColor(mContext, if (item.account_type == 1) R.color.white else R.color.color_898989)
            )
            .setBackgroundRes(
                R.id.account_type_tv,
                if (item.account_type == 1) R.drawable.shape_gradient_button_r6 else R.drawable.shape_ebebeb_r6
            )
            .setImageResource(R.id.sex_iv, genderIcon(item.sex))
            .setGone(R.id.account_cancel_tv, item.account_status != 0)
    }
}
