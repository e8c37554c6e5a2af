/*
 * Full-page version of the diamond recharge screen, with the same set of DiamondRechargeFragment
 * overrides as the dialog form but backed by the full-page recharge layout and its item layout.
 * The base class pulls each view through these getters. All of them read the binding that
 * onCreateView sets, so none may be called before the view is created. The loading view here is
 * the binding's loadView field.
 */
package app.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutRechargeDiamondBinding
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.LoadingView
import cn.lannenia.peanut.module.user.recharge.DiamondGoodAdapter

class RechargeFragment : DiamondRechargeFragment() {
    /**
     * Set in onCreateView; any getter reached earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutRechargeDiamondBinding

    override fun getAlipayTitle(): TextView {
        return binding.aliActivesTv
    }

    override fun getAlipayOption(): View {
        return binding.llAlipay
    }

    override fun getDiamondCountView(): TextView {
        return binding.tvDiamondCount
    }

    override fun createAdapter(): DiamondGoodAdapter {
        return DiamondGoodAdapter(arrayListOf(), R.layout.layout_item_recharge_diamond)
    }

    //loadingView
    override fun getLoadingView(): LoadingView {
        return binding.loadView
    }

    override fun onPaymentLaunched() {
    }


    override fun getAgreementCheckBox(): View {
        return binding.checkboxProtocol
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutRechargeDiamondBinding.inflate(inflater)
        return binding.root
    }


    override fun getRechargeButton(): View {
        return binding.tvRecharge
    }

    override fun getAgreementText(): TextView {
        return binding.tvRechargePrivacy
    }

    override fun getWechatTitle(): TextView {
        return binding.wechatActivesTv
    }

    override fun getWechatOption(): View {
        return binding.llWechat
    }

    /**
     * Returns the layout root, the same view onCreateView hands to the framework.
     */
    override fun getPayHostView(): View {
        return binding.root
    }

    override fun getGoodsRecyclerView(): RecyclerView {
        return binding.rvShopList
    }
}
