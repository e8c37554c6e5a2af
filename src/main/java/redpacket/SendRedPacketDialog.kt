/*
 * Shows a bottom dialog for sending a red packet in one room: the user picks or types a diamond
 * amount, types a packet count and picks a claim time from a grid. The send button is enabled only
 * while both text fields are non-empty, and the values are checked only when it is tapped. Values
 * that pass are put into a SendRedPacketBody and handed to the presenter, and the result comes
 * back through showRedPacketInfo, which tells the optional listener, shows a message and closes
 * the dialog. The balance label is fed through UserSession: loadWallet stores the fetched diamond
 * count there, and balanceObserver, registered in onViewCreated and removed in onDestroyView,
 * redraws the label.
 */
package redpacket

import androidx.core.content.ContextCompat
import app.notice.filter.UserSession
import app.redpacket2.RedPacketInfoView
import app.ui.binding.VoiceSendRedPacketBinding
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.RedPacketInfoBean
import cn.lannenia.peanut.bean.SendRedPacketBody
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.module.redpacket.adapter.AmountListAdapter
import cn.lannenia.peanut.module.lantaren.module.redpacket.adapter.TimeListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.LifecyclePresenterFragment
import callback.ResponseCallback2
import gift2.GiftApi
import redpacket.presenter.RedPacketSendPresenter
import ui2.AppConfig
import ui2.formatCompactNumber
import ui2.showFragmentMessage
import watcher.SimpleTextWatcher
import java.util.Observer

class SendRedPacketDialog(
    private val roomId: Long,
    private val roomName: String,
    private val listener: OnRedPacketSentListener?,
) : LifecyclePresenterFragment<RedPacketSendPresenter, RedPacketInfoView>(),
    RedPacketInfoView,
    View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    // 成功通知监听接口（可选）
    interface OnRedPacketSentListener {
        fun onRedPacketSent(data: RedPacketInfoBean)
    }

    companion object {
        /**
         * 显示发送红包弹窗
         * 简洁的静态入口：自动实例化、传参并弹出显示
         */
        fun show(
            roomId: Long,
            roomName: String,
            mFragmentManager: FragmentManager,
            listener: OnRedPacketSentListener?
        ) {
            // Any dialog already shown under the same tag is closed first, so two copies are not
            // stacked; the state-loss variant lets this run even after the host has saved its
            // state.
            val oldDialog = mFragmentManager.findFragmentByTag(SendRedPacketDialog::class.java.name) as? SendRedPacketDialog
            oldDialog?.dismissAllowingStateLoss()
            val roomRedPacketListDialog = SendRedPacketDialog(roomId, roomName, listener)
            // show can throw, for example once the FragmentManager has saved its state, so the
            // error is only printed and the caller keeps running.
            try {
                roomRedPacketListDialog.show(
                    mFragmentManager,
                    SendRedPacketDialog::class.java.name
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Lazy, so inflation happens on first access in getView, using the fragment's own
     * layoutInflater.
     */
    private val binding: VoiceSendRedPacketBinding by lazy {
        VoiceSendRedPacketBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Claim time in seconds, sent as receive_second; it is set from the first time option in
     * setupLists and changed by taps on the time grid.
     */
    private var receiveSecond = 0

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.windowAnimations = R.style.windowNoAnimationStyle
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getLayout(): Int {
        // No layout id is given; the content comes from getView below, which returns the binding's
        // root.
        return 0
    }

    override fun getPresenterClass(): Class<RedPacketSendPresenter> {
        return RedPacketSendPresenter::class.java
    }

    override fun getViewClass(): Class<RedPacketInfoView> {
        return RedPacketInfoView::class.java
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        setupListeners()
        setupLists()
        loadWallet()
        // Registered here and paired with the removal in onDestroyView, so the observer lives only
        // as long as the view.
        UserSession.addObserver(balanceObserver)
    }

    private fun setupListeners() {
        binding.sendRedPacketTv.setOnClickListener(this)
        binding.redPacketTitleTv.setOnClickListener(this)
        binding.llCharge.setOnClickListener(this)
        // 监听输入框的变化
        binding.diamondNumberEt.addTextChangedListener(object :
            SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSendButton()
            }
        })
        binding.redPacketNumberEt.addTextChangedListener(object :
            SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSendButton()
            }
        })
    }

    private fun setupLists() {
        // 金额列表
        val amountList = AppConfig.getRedPacketAmounts().apply {
            // Every amount starts unselected, so no preset is highlighted until the user taps one.
            forEach { it.setSelect(false) }
        }
        binding.numberRv.layoutManager = GridLayoutManager(context, 4)
        val amountAdapter = AmountListAdapter(amountList)
        binding.numberRv.adapter = amountAdapter
        amountAdapter.setOnItemClickListener(this)

        // 时间列表
        val timeList = AppConfig.getRedPacketTimes().apply {
            // The first time option is preselected and its seconds copied into receiveSecond, so a
            // send without a tap still has a claim time; an empty list would make get(0) throw.
            forEach { it.setSelect(false) }
            get(0).setSelect(true)
            receiveSecond = get(0).second
        }
        binding.timeRv.layoutManager = GridLayoutManager(context, 4)
        val timeAdapter = TimeListAdapter(timeList)
        binding.timeRv.adapter = timeAdapter
        timeAdapter.setOnItemClickListener(this)
    }

    private fun loadWallet() {
        // WalletCallback writes the diamond count into UserSession, which in turn fires
        // balanceObserver to update the label.
        GiftApi.getWalletAccount(context, this, WalletCallback())
    }

    /**
     * 更新发送按钮状态
     */
    private fun updateSendButton() {
        val amount =
            binding.diamondNumberEt.text.toString().trim()
        val amount2 =
            binding.redPacketNumberEt.text.toString().trim()
        // Only emptiness after trimming is tested here; text like "0" still enables the button,
        // and the numeric rules run in onClick.
        if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(amount2)) {
            binding.sendRedPacketTv.isEnabled = true
            binding.sendRedPacketTv.isSelected = true
            context?.let {
                binding.sendRedPacketTv.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.white
                    )
                )
            }
        } else {
            binding.sendRedPacketTv.isEnabled = false
            binding.sendRedPacketTv.isSelected = false

            context?.let {
                binding.sendRedPacketTv.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_828282
                    )
                )
            }

        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.send_red_packet_tv -> {
                // 检查金额
                val amount =
                    binding.diamondNumberEt.text.toString().trim().toIntOrNull() ?: Int.MAX_VALUE
                if (amount < 1) {
                    showFragmentMessage(
                        this@SendRedPacketDialog,
                        getString(R.string.text_min_amount)
                    )
                    return
                }
                // The upper limit comes from AppConfig and is also put into the message, so the
                // user sees the allowed maximum.
                if (amount > AppConfig.getRedPacketMaxAmount()) {
                    showFragmentMessage(
                        this@SendRedPacketDialog,
                        getString(R.string.text_max_amount, AppConfig.getRedPacketMaxAmount())
                    )
                    return
                }
                // 检查红包数量
                val number =
                    binding.redPacketNumberEt.text.toString().trim().toIntOrNull() ?: Int.MAX_VALUE
                if (number < 3) {
                    showFragmentMessage(
                        this@SendRedPacketDialog,
                        getString(R.string.textred_packet_number_min)
                    )
                    return
                }
                if (number > 50) {
                    showFragmentMessage(
                        this@SendRedPacketDialog,
                        getString(R.string.textred_packet_number_max)
                    )
                    return
                }
                // Each packet needs at least one diamond: 10 diamonds in 20 packets is refused,
                // and 30 in 20 passes.
                if (amount < number) {
                    showFragmentMessage(
                        this@SendRedPacketDialog,
                        getString(R.string.text_red_packet_number_min_hint)
                    )
                    return
                }
                // 请求接口发送红包
                val param = SendRedPacketBody()
                param.amount = amount
                param.number = number
                param.receive_second = receiveSecond
                param.room_id = roomId
                param.room_name = roomName
                // Nothing is closed here; the dialog stays open until showRedPacketInfo is called
                // with the result.
                presenter.postSendRedPacket(param)
            }
            R.id.red_packet_title_tv -> {
                // 发送规则
                val beforeChange = activity?.supportFragmentManager
                // With no host activity, for example after detaching, the rules dialog is simply
                // not shown.
                if (beforeChange != null) {
                    RedPacketRuleDialog().show(
                        beforeChange,
                        RedPacketRuleDialog::class.java.simpleName
                    )
                }
            }
            R.id.ll_charge -> {
                // requireActivity throws if the fragment is no longer attached, unlike the null
                // check used for the rules dialog.
                RechargeDialog.showWithArguments(requireActivity().supportFragmentManager)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The same handler serves both grids; the adapter's type decides whether an amount or a
        // time was tapped.
        adapter ?: return
        // 金额列表
        if (adapter is AmountListAdapter) {
            // Single selection: only the tapped index stays selected, and every other item is
            // cleared.
            adapter.data.forEachIndexed { index, item ->
                item.setSelect(position == index)
            }
            if (adapter.getItem(position) != null) {
                // Setting the text fires the amount field's watcher, so the send button state is
                // refreshed as if the user had typed it.
                binding.diamondNumberEt.setText("${adapter.getItem(position)!!.amount}")
            }
        } else if (adapter is TimeListAdapter) {
            adapter.data.forEachIndexed { index, item ->
                item.setSelect(position == index)
            }
            // A missing item gives 0 seconds, not the previous value.
            receiveSecond = adapter.getItem(position)?.second ?: 0
        }
        // The whole list is redrawn so that both the old and the new highlight update.
        adapter.notifyDataSetChanged()
    }

    override fun showRedPacketInfo(data: RedPacketInfoBean?) {
        data?.let {
            // 使用监听器通知结果
            listener?.onRedPacketSent(it)
        }
        // The success message and dismiss happen even when data is null; only the listener call is
        // skipped.
        showFragmentMessage(this, getString(R.string.send_red_packet_success_hint))
        dismiss()
    }

    /**
     * A java.util.Observer whose arguments are ignored; each notification rereads the count from
     * UserSession and shows it in compact form.
     */
    private val balanceObserver = Observer { _, _ ->
        binding.tvDiamondCount.text = UserSession.getDiamondCount().formatCompactNumber()
    }

    override fun onDestroyView() {
        // Removed before the view is torn down, so later balance changes no longer write to this
        // dialog's binding.
        UserSession.removeObserver(balanceObserver)
        super.onDestroyView()
    }

    /**
     * 钱包信息回调
     */
    private class WalletCallback : ResponseCallback2<WalletBean>() {
        override fun onSuccess(data: WalletBean) {
            super.onSuccess(data)
            // A null diamond field leaves the stored count, and so the label, unchanged.
            data.diamond?.let { UserSession.setDiamondCount(it.toLong()) }
        }
    }
}
