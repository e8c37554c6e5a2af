/*
 * Shows the cancel-account notice with highlighted phrases, plus an agreement checkbox with two
 * policy links, and moves the user on when they press next. Pressing next without ticking the box
 * opens a prompt whose agree button only ticks it. With the box ticked, a user with no bound phone
 * goes straight to the inherited logout confirmation with an empty code. Any other user is sent on
 * by posting a step to the activity-scoped CancelStepViewModel.
 */
package app.account3

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import web.H5Urls
import app.ui.binding.CancelAccountHintBinding
import bundles.ChatBundles
import cn.ixririo.dbeat.R
import cn.lannenia.common.bean.HighLightTextBean
import cn.lannenia.common.span.ColorClickSpan
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.peanut.dialog.comm.CommonDialog
import app.lantaren.dialog.DefaultActionListener
import app.deeplink.AppRouter
import app.notice.filter.UserSession
import app.util.AppUtils
import androidx.core.content.ContextCompat

class CancelAccountFragment : CancelAccountBaseFragment() {

    private lateinit var binding: CancelAccountHintBinding
    /**
     * A color resource id, turned into a color int with ContextCompat when the link spans are
     * built.
     */
    private val linkColor = R.color.color_587dfc

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CancelAccountHintBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHintText()
        checkHasAgreeContainer()
        setupCheckClick()
    }

    private fun setHintText() {
        val bean = HighLightTextBean()
        bean.text = getString(R.string.txt_cancel_account_hint)
        bean.hl_color = "#333333"
        val hlParts = arrayListOf<String>()
        hlParts.add(getString(R.string.txt_cancel_account_high_light_1))
        hlParts.add(getString(R.string.txt_cancel_account_high_light_2))
        hlParts.add(getString(R.string.txt_cancel_account_high_light_3))
        hlParts.add(getString(R.string.txt_cancel_account_high_light_4))
        hlParts.add(getString(R.string.txt_cancel_account_high_light_5))
        hlParts.add(getString(R.string.txt_cancel_account_high_light_6))
        hlParts.add(getString(R.string.txt_cancel_account_high_light_7))
        hlParts.add(getString(R.string.txt_cancel_account_high_light_8))
        bean.hl_parts = hlParts
        // The helper gets the full notice text, the eight phrases to emphasize and their highlight
        // color, with color_666666 passed alongside.
        binding.cancelHint.text = AppUtils.buildHighLightSpan(mContext, bean, R.color.color_666666)
    }

    private fun checkHasAgreeContainer() {
        val builder = SpanBuilder()
        builder.append(getString(R.string.txt_read_agree))
        builder.append(getString(R.string.txt_cancel_account))
        // Each link span is appended right after the label it follows: the service agreement after
        // txt_cancel_account, and the privacy policy after the protocol text.
        builder.appendSpan(ServiceAgreementSpan(ContextCompat.getColor(mContext, linkColor)))
        builder.append(getString(R.string.txt_and))
        builder.append(getString(R.string.txt_cancel_account_protocol))
        builder.appendSpan(PrivacyPolicySpan(ContextCompat.getColor(mContext, linkColor)))
        binding.protocolText.text = builder.build()
        // A TextView does not pass taps to clickable spans without LinkMovementMethod, so both
        // links would do nothing without it.
        binding.protocolText.movementMethod = LinkMovementMethod.getInstance()
        // The box starts unticked each time the view is built, so the user must agree again.
        binding.chooseBox.isChecked = false
    }

    private fun setupCheckClick() {
        binding.nextButton.setOnClickListener(this::onAgreeClick)
    }

    private fun onAgreeClick(v: View) {
        val hasAgree = binding.chooseBox.isChecked
        if (!hasAgree) {
            val listener = object : DefaultActionListener() {
                // Agreeing only ticks the box, so the user still has to press next again to
                // continue.
                override fun onConfirm(args: Any?): Boolean {
                    binding.chooseBox.isChecked = true
                    return true
                }
            }
            CommonDialog(mContext, listener)
                .withTitleText(getString(R.string.txt_prompt))
                .withMessageText(getString(R.string.please_choose_first))
                .withMessageSize(14)
                .withMessageCentered(true)
                .withLeftText(getString(R.string.not_agree))
                .withRightText(getString(R.string.agree))
                .showDialog()
        } else {
            // A null or empty phone counts as no bound phone.
            val haveBindPhone = !UserSession.getPhone().isNullOrEmpty()
            // With no phone to verify, the confirmation is shown directly and an empty string is
            // passed as the code.
            if (!haveBindPhone) showLogoutConfirm(v, "")
            else {
                val activity = requireActivity()
                // postValue hands step 4 to whatever observes step on the activity-scoped model,
                // and nothing else happens here.
                ViewModelProvider(activity)[CancelStepViewModel::class.java].step.postValue(4)
            }
        }
    }

    /**
     * Both spans are nested classes, not inner ones, so they hold no reference to the fragment.
     * The super call runs the base span's own click handling before navigating.
     */
    private class ServiceAgreementSpan(foregroundColor: Int) : ColorClickSpan(foregroundColor, false) {
        override fun onClick(widget: View) {
            super.onClick(widget)
            AppRouter.navigate("/web/activity", ChatBundles.webBundle(H5Urls.serviceAgreementUrl))
        }
    }

    private class PrivacyPolicySpan(foregroundColor: Int) : ColorClickSpan(foregroundColor, false) {
        override fun onClick(widget: View) {
            super.onClick(widget)
            AppRouter.navigate("/web/activity", ChatBundles.webBundle(H5Urls.privacyPolicyUrl))
        }
    }
}
