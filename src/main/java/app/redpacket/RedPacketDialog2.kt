/*
 * Bottom dialog in which the user types a diamond amount for a red packet to a given uid, checks
 * it against a balance taken from the server config, previews the payment including a fee, and
 * sends it through the presenter. show stores the uid in the arguments and keeps the callback.
 * onViewCreated asks the presenter for the config and wires the input watcher. onRedPacketConfig
 * then fills costRate and diamondCount, which the watcher and calculateMoney read on every edit.
 * The send button hands the amount to the presenter, and onRedPacketSent or onRedPacketError
 * finish the round trip by dismissing the dialog or re-enabling the button.
 */
package app.redpacket

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.ui.binding.SendRedPackageDialogBinding
import app.callback.CompletionCallback
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.RedPackageBean
import cn.lannenia.peanut.bean.RedPackageResult
import cn.lannenia.peanut.bean.RedPacketConfig
import com.lannenia.base.fragment.LifecyclePresenterFragment
import exception.ApiException
import ui2.getString2
import ui2.showFragmentToast
import watcher.SimpleTextWatcher
import java.math.BigDecimal
import java.math.RoundingMode

class RedPacketDialog2 : LifecyclePresenterFragment<RedPacketPresenter,RedPacketView>() ,RedPacketView{
    /**
     * Upper bound for the typed amount. It stays 0 until onRedPacketConfig runs, so until then any
     * non-zero entry disables sending and shows the low-balance warning.
     */
    private var diamondCount:Long = 0
    /**
     * Set by show after the fragment is shown. When it is null, a successful send does not dismiss
     * the dialog (see onRedPacketSent).
     */
    private var resultCallback: CompletionCallback<RedPackageBean>?=null
    companion object{
        /**
         * Passes the uid through the arguments so that sendRedPacket can read it later. Any
         * exception while creating or showing the dialog is printed and swallowed, and the
         * callback is then never called.
         */
        fun show(fragmentManager: FragmentManager, uid:Long, callback: CompletionCallback<RedPackageBean>?){
            try {
                val bundle = bundleOf(Pair("uid",uid))
                val fragment = RedPacketDialog2()
                fragment.arguments = bundle
                fragment.show(fragmentManager,RedPacketDialog2::class.java.name)
                fragment.resultCallback = callback
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
    override fun getLayout(): Int {
        return 0
    }

    override fun getPresenterClass(): Class<RedPacketPresenter>? {
        return RedPacketPresenter::class.java
    }

    override fun getViewClass(): Class<RedPacketView> {
        return RedPacketView::class.java
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }
    /**
     * Fee rate as a decimal string, replaced by the server's cost in onRedPacketConfig. The exact
     * text "0" means no fee; it is compared as a string, so a value like "0.0" would not count as
     * no fee.
     */
    private var costRate = "0.03"
    /**
     * Inflated once on first access and then reused, so getView and every handler work on the same
     * views.
     */
    private val bindingLazy = lazy {
        SendRedPackageDialogBinding.inflate(layoutInflater)
    }
    val mRedPackageBinding get() = bindingLazy.value

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return mRedPackageBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The config request goes out first; its answer arrives in onRedPacketConfig and sets the
        // balance and the fee that the watcher below depends on.
        presenter.getRedPacketConfig()
        mRedPackageBinding.closeIv.setOnClickListener {
            this.dismiss()
        }

        mRedPackageBinding.sendTv.setOnClickListener {
            sendRedPacket()
        }
        mRedPackageBinding.diamondTv.text = getString(R.string.red_packet_diamond_money,"0","0")
        updateSubmitButton(false)
        mRedPackageBinding.diamondEt.addTextChangedListener(object : SimpleTextWatcher{
            override fun afterTextChanged(s: Editable?) {
                try {
                    // A cleared field disables sending and hides the warning. It resets the
                    // payment text only when a fee is being shown.
                    if (s != null && s.isEmpty()) {
                        // 禁用提交按钮
                        updateSubmitButton(false)
                        setSubmitHintVisible(false)
                        if (TextUtils.equals(costRate,"0"))return
                        mRedPackageBinding.redPackActualPaymentTxt.text = getString(R.string.txt_default_money)
                        return
                    }
                    // Parsing as Long throws on non-digits or overflow, and the catch below then
                    // disables the button and shows the warning. Example with diamondCount 500:
                    // 600 gives disabled plus warning, 300 gives enabled with no warning, and 0
                    // gives disabled with no warning.
                    val money = when {
                        s == null -> 0L
                        else -> java.lang.Long.parseLong(s.toString())
                    }
                    // 开启提交按钮
                    val enableSubmit = money != 0L && money <= diamondCount
                    updateSubmitButton(enableSubmit)

                    setSubmitHintVisible(money > diamondCount)
                    // This can also throw for values above the Int range, which lands in the same
                    // catch.
                    calculateMoney(s)
                }catch (e:Exception){
                    updateSubmitButton(false)
                    setSubmitHintVisible(true)
                }
            }
        })

    }

    /**
     * 计算红包费用（红包金额+手续费）
     */
    private fun calculateMoney(s: Editable?) {
        // Skipped when there is no fee or the input is "0", so the previous payment text stays.
        if (TextUtils.equals(costRate, "0") || TextUtils.equals(s.toString(), "0")) return
        // Parsed as Int, so an entry that fit the watcher's Long but exceeds the Int range throws
        // back into the watcher's catch.
        val redPacketValue = Integer.parseInt(s.toString())
        val iTotal = BigDecimal(redPacketValue).add(BigDecimal(redPacketValue).multiply(BigDecimal(costRate)))
        //钻石总数乘以0.1换算为金额
        val decimalPointValue = iTotal.multiply(BigDecimal(0.1))
        // Example with rate 0.03 and 9 diamonds: the total is 9.27, times 0.1 about 0.927,
        // showMoney 0.92 and resultMoney 0.927. The difference of 0.007 exceeds 0.001, so 0.93 is
        // shown. With 100 diamonds the total is 103.00, the difference is 0, and 10.30 is shown.
        val showMoney = decimalPointValue.setScale(2, RoundingMode.DOWN)
        val resultMoney = decimalPointValue.setScale(3, RoundingMode.DOWN)
        //待比较数
        val sub = resultMoney.subtract(showMoney)
        //第三位小数大于0.001时进一分，否则直接截断
        val giveActualPayment = if (sub.compareTo(BigDecimal(0.001)) > 0) {
            // setScale after the add trims the extra digits carried by the added constant back to
            // two places.
            showMoney.add(BigDecimal(0.01)).setScale(2, RoundingMode.DOWN)
        } else {
            showMoney
        }
        mRedPackageBinding.redPackActualPaymentTxt.text = giveActualPayment.toPlainString()

    }

    fun sendRedPacket() {
        // A missing or zero uid makes the click do nothing.
        val uid = arguments?.getLong("uid", 0L) ?: 0L
        if (uid == 0L) return

        try {
            val diamond = mRedPackageBinding.diamondEt.text?.toString()?.let { java.lang.Long.parseLong(it) } ?: 0L

            // Disabled before the request so that a second tap cannot send twice. onRedPacketError
            // turns it back on; a successful send leaves it off.
            mRedPackageBinding.sendTv.isEnabled = false
            presenter.sendRedPacket(uid, diamond)

        } catch (e: NumberFormatException) {
            // On a parse failure the button was never disabled, so the user can correct the input
            // and tap again.
            showFragmentToast(this@RedPacketDialog2, R.string.input_legal_number)
        }

    }
    private fun updateSubmitButton(enable: Boolean) {
        // A disabled button is drawn at half opacity.
        mRedPackageBinding.sendTv.alpha = if (enable) 1f else 0.5f
        mRedPackageBinding.sendTv.isEnabled = enable
    }

    /**
     * 提交按钮钻石不足提醒
     */
    private fun setSubmitHintVisible(isLowMoney: Boolean) {
        // INVISIBLE keeps the warning's space in the layout, so toggling it does not move nearby
        // views. setCaptionVisible uses GONE instead.
        mRedPackageBinding.diamondWarm.visibility = if (isLowMoney) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置提示文字显示
     */
    private fun setCaptionVisible(b: Boolean) {
        // GONE removes both fee rows from the layout entirely when no fee applies.
        val visibility = if (b) View.VISIBLE else View.GONE
        mRedPackageBinding.sendRedMoneyLl.visibility = visibility
        mRedPackageBinding.sendRedMoneyHintLl.visibility = visibility
    }

    override fun onRedPacketConfig(config: RedPacketConfig) {
        // An empty cost becomes "0", the marker that the watcher and calculateMoney check for no
        // fee.
        costRate = if (TextUtils.isEmpty(config.cost)) "0" else config.cost
        // A non-zero cost is shown as a whole percent truncated by toInt; for example, "0.05"
        // shows 5 followed by "%)".
        if (TextUtils.isEmpty(config.cost) || TextUtils.equals(costRate, "0")) {
            //隐藏费用
            setCaptionVisible(false)
        } else {
            //显示费用
            mRedPackageBinding.redPackageCostTxt.text =
                getString(R.string.txt_red_package_cost, ((config.cost.toDouble() * 100).toInt().toString() + "%)"))
            mRedPackageBinding.redPackActualPaymentTxt.text = getString2(R.string.txt_default_money)
            setCaptionVisible(true)
        }

        val param:Int
        // With a positive money_to_diamonds, the text shows money divided by 100 at two decimals
        // and money divided by the ratio with no decimals, both rounded down. Otherwise a fixed
        // ratio of 10 is used.
        if (config.money_to_diamonds > 0) {
            mRedPackageBinding.diamondTv.text = getString(
                R.string.red_packet_diamond_money,
                config.money.divide(BigDecimal(100), 2, BigDecimal.ROUND_DOWN).toString(),
                config.money.divide(BigDecimal(config.money_to_diamonds), 0, BigDecimal.ROUND_DOWN).toString()
            )

            param = config.money_to_diamonds
        } else {
            mRedPackageBinding.diamondTv.text = getString(
                R.string.red_packet_diamond,
                config.money.divide(
                    BigDecimal(10),
                    RoundingMode.HALF_EVEN
                )
            )
            param = 10
        }
        // diamondCount uses the same ratio but rounds HALF_EVEN at money's own scale, then toLong
        // drops any fraction. Example: money 1234 at scale 0 with ratio 10 gives 12.34 and 123 in
        // the text and a diamondCount of 123.
        val divide = config.money.divide(
            BigDecimal(param),
            RoundingMode.HALF_EVEN
        )
        diamondCount = divide.toLong()
        mRedPackageBinding.descTv.text = config.desc
    }

    override fun onRedPacketInfo(result: RedPackageResult?) {
        super.onRedPacketInfo(result)
    }

    override fun onRedPacketReceived(result: RedPackageResult?) {
        super.onRedPacketReceived(result)
    }

    override fun onRedPacketError(exception: ApiException?) {
        // Re-enables the button disabled in sendRedPacket so the user can retry.
        mRedPackageBinding.sendTv.isEnabled = true
    }

    override fun onRedPacketSent(bean: RedPackageBean?) {
        // A null result leaves the dialog open with the button still disabled.
        if (bean==null)return
        // Dismissal happens only when a callback was passed to show.
        resultCallback?.let {
            it.onComplete(bean)
            dismiss()
        }
    }

}
