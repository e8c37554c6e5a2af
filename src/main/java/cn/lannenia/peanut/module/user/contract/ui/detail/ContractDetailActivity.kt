/*
 * A routed screen that hosts the contract detail fragment and forwards its launch extras as
 * fragment arguments. Swipe-back and the status bar placeholder are turned off, and the page
 * reports fixed content parameters for analytics.
 */
package cn.lannenia.peanut.module.user.contract.ui.detail

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.analytics.EventSender
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import contract2.ContractDetailFragment
import org.json.JSONObject

@Route(path = "/me/contract_wall_detail")
class ContractDetailActivity : BaseFragmentActivity() {

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    override fun createFragment(): Fragment {
        // A missing target id becomes 0, and a missing wrapper is passed on as null.
        return ContractDetailFragment().apply {
            // The extras are passed to the fragment under the same keys. A missing force-remove
            // extra becomes 100.
            arguments = bundleOf(
                Pair("bundle_target_id", intent.getLongExtra("bundle_target_id", 0L)),
                Pair(
                    "bundle_contract_info_wrapper",
                    intent.getParcelableExtra<ContractInfoWrapper>("bundle_contract_info_wrapper")
                ),
                Pair(
                    "bundle_force_remove",
                    intent.getIntExtra(
                        "bundle_force_remove",
                        100
                    )
                )
            )
        }
    }

    /**
     * Both arguments are constants, so every launch reports the same page parameters whichever
     * contract is shown.
     */
    override fun getPageParams(): JSONObject {
        return EventSender.buildContentJson(-6502L, 24)
    }
}
