/*
 * Binds rows of an authentication list: icon, name, description, a status badge and a status text.
 * The content of the status text and its trailing arrow depend on the item's status and type. Taps
 * on the status text are reported through the adapter's child click listener.
 */
package cn.lannenia.peanut.module.user.profile.adapter

import android.text.TextUtils
import android.widget.TextView

import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.JalveVelBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ui2.getString2

/**
 * @Description: 主播认证列表适配器
 */
class JalveVelListAdapter(data: MutableList<JalveVelBean>?) :
    BaseQuickAdapter<JalveVelBean, BaseViewHolder>(R.layout.item_anchor_auth, data) {

    override fun convert(helper: BaseViewHolder, bean: JalveVelBean?) {
        if (bean == null) return
        val authTypeIv: RoundedImageView = helper.getView(R.id.auth_type_iv) as RoundedImageView
        val authStatusTv: TextView = helper.getView(R.id.auth_status_tv) as TextView
        authTypeIv.setImageResource(bean.icon)
        helper.setVisible(R.id.auth_status_iv, bean.status)
        helper.setText(R.id.auth_type_tv, bean.name)
        helper.setText(R.id.auth_hint_tv, bean.desc)
        // Type DY_ID shows its own showContent, or empty text if that is null, whatever the
        // status. Every other type shows the authenticated or not-authenticated string.
        val showText = if (TextUtils.equals("DY_ID", bean.type)) {
            bean.showContent ?: ""
        } else {
            getString2(if (bean.status) R.string.txt_auth else R.string.txt_not_auth)
        }
        authStatusTv.text = showText
        // The arrow appears only when the item is not yet authenticated, e.g. status false puts
        // the gray right arrow at the end of the text.
        authStatusTv.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, if (bean.status) 0 else R.drawable.icon_arrow_right_gray, 0
        )
        helper.addOnClickListener(R.id.auth_status_tv)
    }
}
