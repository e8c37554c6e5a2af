/*
 * Collects a name and an ID number, passes them to the presenter, and runs a face check through
 * FaceVerifyManager once showVerifyInfo delivers the parameters. Presenter failures arrive in
 * showError. onVerifyStart and onVerifyDone both navigate to the result screen. NameVerifyCallback
 * posts the order number back and records the outcome in verifyResult, which returnResult forwards
 * as verify_result.
 */
package cn.lannenia.peanut.module.user.faceverify.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import app.deeplink.AppRouter
import app.notice.filter.UserSession
import app.ui.binding.ActivityNameVerifyBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import cn.lannenia.peanut.bean.UserVerifyInfoBody
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import faceverify.FaceVerifyManager
import faceverify2.FaceVerifyPresenter
import faceverify3.FaceVerifyView
import watcher.SimpleTextWatcher
import ui2.getString2
import ui2.showToast

@Route(path = "/me/name_verify")
class NameVerifyActivity : MVPBaseActivity<FaceVerifyPresenter, FaceVerifyView>(), FaceVerifyView, View.OnClickListener {
    private lateinit var mBinding: ActivityNameVerifyBinding
    /**
     * Starts at 0, which matches none of the result screen's layouts. The callback sets 2 on
     * failure and 1 on success, but only when the bean has an order number.
     */
    private var verifyResult = 0

    override fun getPresenterClass(): Class<FaceVerifyPresenter> = FaceVerifyPresenter::class.java

    override fun getViewClass(): Class<FaceVerifyView> = FaceVerifyView::class.java

    /**
     * A null bean shows a server error toast and starts no check. Otherwise the uid, nonce, order
     * number, sign and face id go to the manager, together with a callback that holds this bean
     * and this activity.
     */
    override fun showVerifyInfo(bean: FaceVerifyInfoBean?) {
        if (bean == null) {
            showToast(getString(R.string.server_error))
            return
        } else {
            val reqParams = Bundle()
            reqParams.clear()
            FaceVerifyManager.getInstance().verify(
                this, UserSession.getUid2(), bean.nonce, bean.order_no, bean.sign, bean.face_id,
                NameVerifyCallback(bean, this)
            )
        }
    }

    private fun initViews() {
        mBinding.includeTitleBar.titleTxt.text = getString(R.string.certification_text)
        mBinding.includeTitleBar.btnBack.setOnClickListener(this)
        mBinding.playVerifyTv.setOnClickListener(this)
        // Called once up front so the button starts dimmed, and again after every edit to either
        // field.
        updateSubmitButton()
        mBinding.verifyNameEt.addTextChangedListener(object : SimpleTextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                updateSubmitButton()
            }
        })
        mBinding.verifyIdNumberEt.addTextChangedListener(object : SimpleTextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                super.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                updateSubmitButton()
            }
        })
    }

    /**
     * Both fields are trimmed, and the name is checked first. The dimmed button still accepts
     * clicks, so these checks are what actually stop empty input from being submitted.
     */
    private fun submitVerify() {
        val verifyName = mBinding.verifyNameEt.text.toString().trim()
        val verifyIdNumber = mBinding.verifyIdNumberEt.text.toString().trim()
        if (verifyName.isEmpty()) {
            showToast(getString(R.string.input_name_hint))
            return
        }
        if (verifyIdNumber.isEmpty()) {
            showToast(getString(R.string.input_sfz_hint))
            return
        }
        val body = UserVerifyInfoBody().apply {
            name = verifyName
            id_no = verifyIdNumber
        }
        presenter.getSollatixStrategyList(body)
    }

    /**
     * Navigation runs before finish, so going back from the result screen does not return here.
     */
    private fun returnResult() {
        val bundle = Bundle()
        bundle.putInt("verify_result", verifyResult)
        AppRouter.navigate("/me/real_auth_result", bundle)
        this.finish()
    }

    private fun updateSubmitButton() {
        if (mBinding.verifyNameEt.text.toString().trim().isNotEmpty()
            && mBinding.verifyIdNumberEt.text.toString().trim().isNotEmpty()) {
            mBinding.playVerifyTv.alpha = 1f
        } else {
            mBinding.playVerifyTv.alpha = 0.5f
        }
    }

    /**
     * 显示认证错误提示窗
     */
    private fun showFailDialog(tips: String?) {
        // A null message shows nothing at all, neither a dialog nor a toast.
        if (tips == null) {
            return
        }
        CommonDialog(activity).withTitleText(getString2(R.string.txt_cert_fail))
            .withMessageText(tips)
            .withMessageColor(R.color.color_333333)
            .withMessageSize(15)
            .withShowLeftButton(false)
            .withRightText(getString(R.string.i_know))
            .showDialog()
    }

    override fun showError(code: String?, msg: String?) {
        // When msg equals "1007", the code argument becomes the dialog text. In every other case,
        // code is shown as a toast.
        if (TextUtils.equals("1007", msg)) {
            showFailDialog(code)
            return
        }
        showToast(code)
    }

    override fun onVerifyDone() {
        returnResult()
    }

    override fun onVerifyStart() {
        returnResult()
    }

    /**
     * Passes FaceVerifyManager results back to the activity: it posts the order number to the
     * presenter and sets verifyResult, and skips both when order_no is null.
     */
    class NameVerifyCallback(private val bean: FaceVerifyInfoBean, private val activity: NameVerifyActivity) :
        FaceVerifyManager.VerifyListener {
        override fun onVerifyFailed(code: String?) {
            // 验证失败
            bean.order_no?.let {
                (activity.presenter).postVerifyResult(it)
                activity.verifyResult = 2
            }
            // The toast is shown even when order_no is null, unlike the state update above.
            showToast(code)
        }

        override fun onSuccess(message: String?) {
            // 验证通过
            bean.order_no?.let {
                (activity.presenter).postVerifyResult(it)
                // The cached user info gets create_live_entrance set to 3 and is written back to
                // the session.
                UserSession.getUserInfo().let { userInfo ->
                    userInfo.create_live_entrance = 3
                    UserSession.setUserInfo(userInfo)
                }
                activity.verifyResult = 1
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                this.finish()
            }
            R.id.play_verify_tv -> {
                submitVerify()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityNameVerifyBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
    }
}
