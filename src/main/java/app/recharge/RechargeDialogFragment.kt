/*
 * Diamond recharge screen in dialog form: a DiamondRechargeFragment subclass whose overrides give
 * the base class the views of the dialog recharge layout. The base class drives the recharge flow
 * through these getters. Every getter reads the binding that onCreateView sets, so the view must
 * be created before any of them runs. Goods list items use the dialog item layout.
 */
package app.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutRechargeDiamondDialogBinding
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.LoadingView
import cn.lannenia.peanut.module.user.recharge.DiamondGoodAdapter

/** 钻石充值 - 弹框模式 */
class RechargeDialogFragment : DiamondRechargeFragment() {

    /**
     * Assigned only in onCreateView, so reading it from any getter before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutRechargeDiamondDialogBinding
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
        return DiamondGoodAdapter(arrayListOf(), R.layout.layout_item_recharge_diamond_dialog)
    }


    override fun getLoadingView(): LoadingView {
        return binding.loadingView
    }

    override fun onPaymentLaunched() {
    }

    override fun getAgreementCheckBox(): View {
        return binding.checkboxProtocol
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated without the container. The resulting root is also what getPayHostView returns.
        binding = LayoutRechargeDiamondDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
     * This is the same root that onCreateView hands to the framework, so the whole dialog serves
     * as the pay host.
     */
    override fun getPayHostView(): View {
        return binding.root
    }


    override fun getGoodsRecyclerView(): RecyclerView {
        return binding.rvShopList

    }
}
