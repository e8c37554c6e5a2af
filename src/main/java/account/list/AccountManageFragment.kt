/*
 * Runs the manage-scene account list. It adds an optional create-account footer, a tip for some
 * account types, and switching by tapping a row. Creating an account goes footer click, dialog,
 * presenter.accountBaseInfo, then onGetAccountBaseInfo, which opens RegisterProfileActivity with
 * any avatar lists. Switching calls presenter.loginSubAccount, and onLoginSubAccount shows a toast
 * and re-enters the main screen. When CurrentVoiceRoomManager reports combine info, both creating
 * and switching stop at a notice dialog that does nothing further.
 */
package account.list

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.deeplink.DeepLinkRouter
import app.notice.filter.UserSession
import app.toast2.ToastUtil
import app.lantaren.dialog.DefaultActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountCreateEntrance
import cn.lannenia.peanut.bean.account.AccountInfos
import cn.lannenia.peanut.bean.account.AccountsBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.login.RegisterProfileActivity
import cn.lannenia.peanut.module.user.manage.AccountManagerAdapter
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import app.imagepicker.LoginManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.core.os.bundleOf
import result.ResultUtils
import ui2.showThrowableError

class AccountManageFragment : AccountListFragment() {

    override fun getAdapter(): BaseQuickAdapter<AccountInfos, BaseViewHolder> {
        return AccountManagerAdapter()
    }

    /**
     * super runs first, so the list is filled or failed before the same result is read again for
     * the footer and the tip.
     */
    override fun onGetAccountsList(o: Any?) {
        super.onGetAccountsList(o)
        if (ResultUtils.isSuccess(o)) {
            val data = (ResultUtils.getValue(o) as AccountsBean)
            val entrance = data.create_entrance
            if (entrance?.entrance_status == 1) {
                // Add create account footer.
                addCreateAccountFooter(entrance)
            }
            // The tip is only ever made visible here, for any account_type other than 1; nothing
            // in this class hides it again.
            if (UserSession.userInfo.account_type != 1) {
                // The safe calls skip this step when the fragment has no view or the layout lacks
                // sub_account_tip.
                view?.findViewById<View>(R.id.sub_account_tip)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Inflated against the RecyclerView with attachToRoot false, so the view gets list layout
     * params but is attached only by addFooterView. The click opens one of three dialogs.
     */
    private fun addCreateAccountFooter(entrance: AccountCreateEntrance) {
        mRecyclerView?.apply {
            val view =
                layoutInflater.inflate(R.layout.layout_item_add_account, mRecyclerView, false)
            mAdapter.addFooterView(view)
            view.setOnClickListener {
                // When create_status is 1, a two-button dialog leads to accountBaseInfo. Any other
                // value shows a single-button dialog whose confirm opens confirm_scheme_url.
                if (entrance.create_status == 1) {
                    // This check runs before the server-supplied dialog, so with combine info
                    // present the user only sees the fixed create_account_tips notice.
                    if (CurrentVoiceRoomManager.getInstance().hasCombineInfo()) {
                        CommonDialog(
                            requireActivity()
                        )
                            .withTitleText(getString(R.string.hint))
                            .withMessageText(getString(R.string.create_account_tips))
                            .withShowLeftButton(false)
                            .withRightText(getString(R.string.i_know))
                            .showDialog()
                        return@setOnClickListener
                    }
                    CommonDialog(requireActivity())
                        .withTitleText(entrance.remind_title)
                        .withMessageText(entrance.remind_tip)
                        .withRightText(entrance.confirm_btn_text)
                        .withLeftText(getString(R.string.cancel))
                        .withListener(AccountBaseInfoRetry(this@AccountManageFragment))
                        .showDialog()
                } else {
                    CommonDialog(requireActivity())
                        .withTitleText(entrance.remind_title)
                        .withMessageText(entrance.remind_tip)
                        .withRightText(entrance.confirm_btn_text)
                        .withShowLeftButton(false)
                        .withListener(SchemeUrlOpenCallback(entrance))
                        .showDialog()
                }
            }
        }
    }

    /**
     * Nested class holding the fragment. Confirming calls accountBaseInfo, and its result is
     * delivered to onGetAccountBaseInfo.
     */
    class AccountBaseInfoRetry(private val fragment: AccountManageFragment) : DefaultActionListener() {
        override fun onAction() {
            fragment.mPresenter.accountBaseInfo()
        }
    }

    /**
     * Confirming hands entrance.confirm_scheme_url to DeepLinkRouter with null as the second
     * argument.
     */
    class SchemeUrlOpenCallback(private val entrance: AccountCreateEntrance) : DefaultActionListener() {
        override fun onAction() {
            DeepLinkRouter.handleUrl(entrance.confirm_scheme_url, null)
        }
    }

    /**
     * Tapping the row of the current uid does nothing. Otherwise the checks run in order: combine
     * info blocks the switch, then a non-zero account_status asks for confirmation, and only then
     * does a direct login with false happen.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // getItem may return null for the position, for example when the tap lands outside the
        // data rows, and then nothing happens.
        val item = getItem(position) ?: return
        val currentUid = UserSession.getUid2()
        val switchTargetUid = item.uid
        if (switchTargetUid != currentUid) {
            if (CurrentVoiceRoomManager.getInstance().hasCombineInfo()) {
                CommonDialog(requireActivity())
                    .withTitleText(getString(R.string.hint))
                    .withMessageText(getString(R.string.switch_account_tips))
                    .withShowLeftButton(false)
                    .withRightText(getString(R.string.i_know))
                    .showDialog()
                return
            }
            val status = item.account_status
            if (status != 0) {
                // Here loginSubAccount runs only if the user confirms this dialog, and it is
                // called with true instead of false.
                CommonDialog(requireActivity())
                    .withTitleText(getString(R.string.hint))
                    .withMessageText(getString(R.string.login_sub_account_status))
                    .withRightText(getString(R.string.login))
                    .withListener(object : DefaultActionListener() {
                        override fun onAction() {
                            // Login sub account for stop cancel.
                            mPresenter.loginSubAccount(switchTargetUid, true)
                        }
                    })
                    .showDialog()
                return
            }
            // Login sub account.
            mPresenter.loginSubAccount(switchTargetUid, false)
        }
    }

    /**
     * On success the avatar lists are copied into the intent extras. Each key is put only when its
     * list is non-null and non-empty, so the activity sees a missing key rather than an empty
     * list.
     */
    override fun onGetAccountBaseInfo(o: Any?) {
        // Open create account page.
        if (ResultUtils.isSuccess(o)) {
            if (ResultUtils.isSuccess(o)) {
                val data = ResultUtils.getValue(o) as AccountInfo
                val bundle = bundleOf()
                if (!data.male_random_avatars.isNullOrEmpty()) {
                    bundle.putStringArrayList(
                        "male_avatar_list",
                        data.male_random_avatars
                    )
                }
                if (!data.female_random_avatars.isNullOrEmpty()) {
                    bundle.putStringArrayList(
                        "female_avatar_list",
                        data.female_random_avatars
                    )
                }
                val intent = Intent(getContext(), RegisterProfileActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            // Returns after any success, so the error is shown only on the failure path.
            return
        }
        showThrowableError(ResultUtils.getError(o))
    }

    override fun onLoginSubAccount(o: Any?) {
        // Login sub account result.
        if (ResultUtils.isSuccess(o)) {
            // The toast view is inflated from the application context with a null parent, so it
            // does not depend on this fragment's activity, which enterMainWithFlag then leaves.
            val context = MainApplication.getAppContext()
            val inflater =
                ContextCompat.getSystemService(context, LayoutInflater::class.java)
            // If no LayoutInflater service is found, the toast is skipped but the switch still
            // goes on to enterMainWithFlag.
            if (inflater != null) {
                val view = inflater.inflate(R.layout.layout_switch_account_toast, null)
                ToastUtil.showAtView(
                    MainApplication.getAppContext(),
                    view,
                    Gravity.CENTER,
                    0,
                    0
                )
            }
            LoginManager.enterMainWithFlag(requireActivity(), false)
            return
        }
        showThrowableError(ResultUtils.getError(o))
    }

    override fun layoutId() = R.layout.layout_account_manage

    override fun getSceneType(): Int = AccountListFragment.SCENE_MANAGE
}
