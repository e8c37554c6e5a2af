/*
 * Lists accounts in scene 2 and switches to the tapped account through mPresenter. Tapping a
 * different account logs in directly when its account_status is 0. For any other status, a
 * CommonDialog asks for confirmation first. Tapping the current account passes the whole session
 * info instead of a uid. The presenter reports back through onLoginSubAccount, which opens the
 * main screen on success.
 */
package cn.lannenia.peanut.module.user.manage

import android.view.View

import androidx.annotation.Keep

import account.list.AccountListFragment
import app.imagepicker.LoginManager
import app.notice.filter.UserSession
import app.lantaren.dialog.DefaultActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.account.AccountInfos
import cn.lannenia.peanut.dialog.comm.CommonDialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import ui2.showThrowableError
import result.ResultUtils

/**
 *  切换子账号
 */
@Keep
class SelectSubAccountFragment : AccountListFragment() {

    override fun getSceneType(): Int {
        return 2
    }

    override fun getAdapter(): BaseQuickAdapter<AccountInfos, BaseViewHolder> {
        return SelectSubAccountAdapter()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Nothing happens if the position has no item or no account is in the session.
        val infos = getItem(position) ?: return
        val session = UserSession.getAccountInfo() ?: return
        if (infos.uid != session.uid) {
            if (infos.account_status != 0) {
                val activity = requireActivity()
                CommonDialog(activity)
                    .withTitleText(getString(R.string.hint))
                    .withMessageText(
                        getString(R.string.login_sub_account_status)
                    )
                    .withRightText(getString(R.string.login))
                    .withListener(object : DefaultActionListener() {
                        override fun onAction() {
                            // The true flag is sent only after the user confirms a non-zero-status
                            // account; the direct login path passes false.
                            mPresenter.loginSubAccount(
                                infos.uid,
                                true
                            )
                        }
                    })
                    .showDialog()
            } else {
                mPresenter.loginSubAccount(infos.uid, false)
            }
        } else {
            mPresenter.loginSubAccount(session)
        }
    }

    override fun onLoginSubAccount(result: Any?) {
        if (ResultUtils.isSuccess(result)) {
            LoginManager.enterMainWithFlag(requireActivity(), false)
        } else {
            // On failure the throwable from the result is shown as an error.
            ResultUtils.getThrowable(result).showThrowableError()
        }
    }
}
