/*
 * Shows the outcome of identity verification, chosen by the integer extra verify_result, which
 * defaults to 1 when absent. onCreate inflates the binding, reads that value, fills the views for
 * the chosen outcome and then wires the clicks. Each outcome sets its own icon, texts and
 * back-button visibility. Both the back button and the action text simply close the screen.
 */
package cn.lannenia.peanut.module.user.faceverify.ui

import android.os.Bundle
import android.view.View
import app.ui.binding.FaceVerifyResultBinding
import cn.ixririo.dbeat.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity

@Route(path = "/me/real_auth_result")
class FaceVerifyResultActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mBinding: FaceVerifyResultBinding
    /**
     * Holds 1, 2 or 3, one for each layout in showResult. Any other value leaves the layout's own
     * contents untouched, apart from the title.
     */
    private var verifyResult = 1

    private fun bindClickListeners() {
        mBinding.titleBar.btnBack.setOnClickListener(this)
        mBinding.playVerifyTxt.setOnClickListener(this)
    }

    private fun showResult() {
        mBinding.titleBar.titleTxt.text = getString(R.string.certification_text)
        when (verifyResult) {
            // Pass: the back button is hidden, so the confirm text is the on-screen way to leave.
            1 -> {
                // 不可返回
                mBinding.titleBar.btnBack.visibility = View.INVISIBLE
                mBinding.verifyResultImg.setImageResource(R.drawable.icon_verify_pass)
                mBinding.verifyHintTxt.text = getString(R.string.pass_text)
                mBinding.verifyResultHintTxt.text = getString(R.string.pass_hint_text)
                mBinding.playVerifyTxt.text = getString(R.string.confirm)
            }
            // Fail: the back button stays visible and the action text shows the tautology_text
            // string.
            2 -> {
                mBinding.titleBar.btnBack.visibility = View.VISIBLE
                mBinding.verifyResultImg.setImageResource(R.drawable.icon_verify_no_pass)
                mBinding.verifyHintTxt.text = getString(R.string.no_pass_text)
                mBinding.verifyResultHintTxt.text = getString(R.string.no_pass_hint_text)
                mBinding.playVerifyTxt.text = getString(R.string.tautology_text)
            }
            // Pass without the hint line or the action text, so the back button is the only
            // on-screen control that closes the screen.
            3 -> {
                mBinding.titleBar.btnBack.visibility = View.VISIBLE
                mBinding.verifyResultImg.setImageResource(R.drawable.icon_verify_pass)
                mBinding.verifyHintTxt.text = getString(R.string.pass_text)
                mBinding.verifyResultHintTxt.visibility = View.GONE
                mBinding.playVerifyTxt.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        // Clicks are matched by view id, and only these two ids finish the screen. No result is
        // set for the caller.
        if (v?.id == R.id.btn_back || v?.id == R.id.play_verify_tv) {
            this.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FaceVerifyResultBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // This is read before showResult so that the matching branch is chosen.
        verifyResult = intent.getIntExtra("verify_result", 1)
        showResult()
        bindClickListeners()
    }
}
