/*
 * Shows step 2 of account cancellation: a list of conditions fetched through the presenter, each
 * with a status icon and an optional action button. On every resume it requests the conditions
 * again. The result callback stores the reminder message in the shared CancelStepViewModel, binds
 * a new ConditionAdapter and works out whether the next button may advance. Tapping an item's
 * action either toggles its select flag or opens its scheme_url. The next button sets the shared
 * step to 3 only while every condition is met.
 */
package cn.lannenia.peanut.module.user.cancel

import app.account3.CancelAccountBaseFragment
import app.account3.CancelStepViewModel
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.account.CancelAccountCondition
import cn.lannenia.peanut.bean.account.Condition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.core.content.ContextCompat
import app.ui.binding.CancelAccountConditionsFragmentBinding
import decoration.DecorationBuilderFactory
import app.deeplink.DeepLinkRouter
import ui2.dpToPx
import ui2.getAppColor
import ui2.showThrowableError
import app.util.DensityUtils

class CancelStep2Fragment : CancelAccountBaseFragment(), BaseQuickAdapter.OnItemChildClickListener {
    private lateinit var mBinding: CancelAccountConditionsFragmentBinding

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the list when the user comes back, for example from a
        // page opened through an item's deep link.
        loadCancelCondition()
    }

    /**
     * 获取取消账号条件
     */
    private fun loadCancelCondition() {
        presenter.cancelAccountCondition()
    }

    /**
     * This is the presenter callback. On failure the error goes to showThrowableError. On success
     * with a null bean nothing changes. Otherwise cancel_remind_msg is written to the
     * activity-scoped inputText, so the other cancel-step fragments can read it.
     */
    override fun onCancelConditionResult(result: Result<CancelAccountCondition?>) {
        if (result.isSuccess) {
            if (result.isSuccess) {
                val bean = result.getOrNull()
                bean?.let {
                    ViewModelProvider(requireActivity()).get(CancelStepViewModel::class.java).inputText.value =  bean.cancel_remind_msg
                    // A fresh adapter is built on every load, so any local select toggles are
                    // replaced by the server's data.
                    val adapter = ConditionAdapter(bean.condition_items)
                    adapter.setOnItemChildClickListener(this@CancelStep2Fragment)
                    mBinding.conditionsList.adapter = adapter
                    updateConditions(bean.condition_items)
                }
            }
        } else {
            showThrowableError(result.exceptionOrNull())
        }
    }

    /**
     * A condition is met when condition_status is 1 or the user has selected it, and result is the
     * AND over all items. An empty list therefore gives true. For example, statuses [1, 0] with
     * select [false, true] give true, while [1, 0] with [false, false] give false. The click
     * listener is replaced on every call and captures that result.
     */
    private fun updateConditions(conditions: List<Condition>) {
        var result = true
        conditions.forEach { condition ->
            result = result and (condition.condition_status == 1 || condition.select)
        }
        mBinding.nextText.setTextColor(ContextCompat.getColor(requireContext(), if (result) R.color.theme_color else R.color.color_c1c1c1))
        mBinding.nextText.setOnClickListener {
            if (result) {
                // Writing 3 makes CancelAccountActivity swap in CancelAccountFragment.
                ViewModelProvider(requireActivity()).get(CancelStepViewModel::class.java).step.value = 3
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.conditionsList.addItemDecoration(DecorationBuilderFactory.create(requireContext())
                .setDivider(DensityUtils.dpToPx(requireContext(), 0.5f), 0)
                .setPadding(37.dpToPx(), 15.dpToPx())
                .setBackground(ColorDrawable(R.color.color_ececec.getAppColor()))
                .build())
        // With no item animator, notifyItemChanged on a toggled row redraws it without
        // RecyclerView's change animation.
        mBinding.conditionsList.itemAnimator = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // mBinding must be assigned here, before onViewCreated and the result callback touch it.
        mBinding = CancelAccountConditionsFragmentBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * An action_type of 1 toggles select locally and re-checks the next button against
     * adapter.data. An action_type of 2 hands scheme_url to DeepLinkRouter. Other types do
     * nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter is ConditionAdapter) {
            adapter.getItem(position)?.let { item ->
                when (item.action_type) {
                    1 -> {
                        item.select = !item.select
                        adapter.notifyItemChanged(position)
                        updateConditions(adapter.data)
                    }
                    2 -> {
                        DeepLinkRouter.handleUrl(item.scheme_url, null)
                    }
                }
            }
        }
    }

    class ConditionAdapter(dataList: List<Condition>?) : BaseQuickAdapter<Condition, BaseViewHolder>(
            R.layout.item_condition,
            dataList
    ) {
        /**
         * setGone shows the view when its flag is true. So the description appears only when
         * non-empty, and the action button appears only when condition_status is not 1. Selecting
         * an item switches its icon to yes, its label to handled_btn_text and its colour to grey.
         */
        override fun convert(helper: BaseViewHolder, item: Condition) {
            item.let {
                helper.setText(R.id.tv_condition_name, it.condition_title)
                        .setText(R.id.tv_condition_desc, it.condition_desc)
                        .setGone(R.id.tv_condition_desc, !it.condition_desc.isNullOrEmpty())
                        .setImageResource(R.id.icon_status, if (it.condition_status == 1 || it.select) R.drawable.cancel_yes else R.drawable.cancel_no)
                        .setText(R.id.tv_action, if (it.select) it.handled_btn_text else it.btn_text)
                        .setGone(R.id.tv_action, it.condition_status != 1)
                        .setTextColor(R.id.tv_action, ContextCompat.getColor(mContext, if (it.select) R.color.color_c1c1c1 else R.color.color_0ed0e9))
                        .addOnClickListener(R.id.tv_action)

            }
        }
    }
}
