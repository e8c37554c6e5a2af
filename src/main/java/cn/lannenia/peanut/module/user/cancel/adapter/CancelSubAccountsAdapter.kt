/*
 * Binds SubAccountsBean rows into item_sub_accounts in one of two layouts fixed by the constructor
 * flag selectMode. With selectMode true, each row shows the tick icon and, when it has condition
 * items, a nested RecyclerView filled by bindConditions with a ConditionAdapter. With it false,
 * rows get a divider after the first and an icon that follows the select flag. In both modes a
 * status of 0 marks a banned row: the tag and ban-time text appear and the account text turns
 * grey. Taps on select_iv, and the nested adapter's child taps, both reach this adapter's
 * onItemChildClickListener, which the nested adapter copies when bindConditions runs, so it must
 * be set before rows bind.
 */
package cn.lannenia.peanut.module.user.cancel.adapter

import colors.ColorHelper
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.account.Condition
import cn.lannenia.peanut.bean.account.SubAccountsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.DensityUtils
import divider.DividerBuilder
import resource.ResourceUtils

/**
 * 账户列表(单选、不可选)
 */
class CancelSubAccountsAdapter(list: List<SubAccountsBean>, private val selectMode: Boolean) :
    BaseQuickAdapter<SubAccountsBean, BaseViewHolder>(R.layout.item_sub_accounts, list) {

    override fun convert(helper: BaseViewHolder, bean: SubAccountsBean?) {
        bean?.apply {
            val dividerView: View = helper.getView(R.id.view)
            val selectIv: ImageView = helper.getView(R.id.select_iv)
            val accountInfoCl: ConstraintLayout = helper.getView(R.id.account_info_cl)
            val accountStatusRv: RecyclerView = helper.getView(R.id.account_status_rv)
            val tagTv: TextView = helper.getView(R.id.tag_tv)
            val accountStatusTv: TextView = helper.getView(R.id.account_status_tv)
            val accountInfoTv: TextView = helper.getView(R.id.account_info_tv)

            //选择模式
            if (selectMode) {
                selectIv.setImageResource(R.drawable.icon_account_list_tick)
                // A null list counts as size 0, so null and empty lists both take the else branch
                // and hide the nested list.
                if (condition_items?.size ?: 0 > 0) {
                    accountInfoCl.setBackgroundResource(R.drawable.shape_fafafa_top_r10_e8e7e7)
                    accountStatusRv.visibility = View.VISIBLE
                    // Runs on every rebind of the row, so the nested list always reflects this
                    // bean's condition_items.
                    bindConditions(helper, condition_items)
                } else {
                    accountInfoCl.setBackgroundResource(R.drawable.shape_fafafa_r10_e8e7e7)
                    accountStatusRv.visibility = View.GONE
                }
            } else {
                //单选模式
                dividerView.visibility = if (helper.position > 0) View.VISIBLE else View.GONE
                // Resource id 0 removes the background, so single-select rows have none.
                accountInfoCl.setBackgroundResource(0)
                // Any status other than 0, including null, counts as selectable and shows the
                // checked or unchecked icon from select; status 0 always gets icon_not_uncheck,
                // whatever select holds.
                if (status != 0) {
                    selectIv.setImageResource(if (select) R.drawable.img_type_select else R.drawable.icon_uncheck)
                } else {
                    selectIv.setImageResource(R.drawable.icon_not_uncheck)
                }
            }
            //是否显示封禁标签和拉黑时间
            if (status != 0) {
                // Both branches set every visibility and the text colour, so a reused holder never
                // keeps the previous row's banned state.
                tagTv.visibility = View.GONE
                accountStatusTv.visibility = View.GONE
                accountInfoTv.setTextColor(ColorHelper.getColor(mContext, R.color.color_333333))
            } else {
                tagTv.visibility = View.VISIBLE
                accountStatusTv.visibility = View.VISIBLE
                // The ban-expiry tip is formatted into the txt_banned_time string resource.
                accountStatusTv.text = mContext.getString(R.string.txt_banned_time, black_expire_tip)
                accountInfoTv.setTextColor(ColorHelper.getColor(mContext, R.color.color_999999))
            }
            //显示账号信息
            val info = mContext.getString(
                R.string.txt_id_and_name,
                sub_account_peanut_id,
                sub_account_nick_name
            )
            accountInfoTv.text = info
            // Registers select_iv so a tap reports this row's position to
            // onItemChildClickListener.
            helper.addOnClickListener(R.id.select_iv)
        }
    }

    /**
     * Returns whatever listener is set at call time, which is null until a caller sets one.
     */
    fun getChildClickListener(): BaseQuickAdapter.OnItemChildClickListener? {
        return onItemChildClickListener
    }


    /**
     * 配置行项数据
     */
    private fun bindConditions(holder: BaseViewHolder, list: List<Condition>?) {
        val rvConditions: RecyclerView = holder.getView(R.id.account_status_rv)
        // Rows are reused and this runs on every bind, so the count check keeps the divider
        // decoration from being added more than once to the same list.
        if (rvConditions.itemDecorationCount == 0) rvConditions.addItemDecoration(
            DividerBuilder.create(mContext)
                .setSize(DensityUtils.dp2px(mContext, 0.5f), 0)
                .setMargins(ResourceUtils.dp2px(37), ResourceUtils.dp2px(15))
                .setDrawable(ColorDrawable(ResourceUtils.getColor(R.color.color_ececec)))
                .build()
        )
        // Setting the animator to null turns off item animations on the nested list.
        rvConditions.itemAnimator = null
        // A fresh ConditionAdapter is built on each bind, wrapping the bean's list as given.
        val conditionAdapter = ConditionAdapter(list)
        // The outer listener is copied now; a nested tap reports the ConditionAdapter and the
        // position within the condition list, not the outer row position.
        conditionAdapter.onItemChildClickListener = getChildClickListener()
        rvConditions.adapter = conditionAdapter
    }
}
