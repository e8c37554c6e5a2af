/*
 * Shows the accounts of one scene type as a single non-paged list that subclasses specialise. The
 * scene comes from getSceneType. The flow starts in onViewCreated via startLoadData and reaches
 * loadData, which asks the presenter for the accounts. The answer comes back in onGetAccountsList,
 * which fills the list or reports a failure. It also runs a two-step chain on results:
 * onLoginSubAccountForStopCancel calls stopCancelAccount, whose result in onStopCancelAccount
 * calls loginSubAccount.
 */
package account.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import account.manage.AccountManagePresenter
import app.account.AccountView
import cn.lannenia.peanut.bean.AccountInfo
import cn.lannenia.peanut.bean.account.AccountInfos
import cn.lannenia.peanut.bean.account.AccountsBean
import cn.lannenia.peanut.module.user.manage.AccountAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import result.ResultUtils
import ui2.createListDecoration
import ui2.dpToPx
import ui2.showThrowableError

abstract class AccountListFragment : PresenterRecyclerFragment<AccountManagePresenter, AccountView, AccountInfos, BaseViewHolder>(),
    AccountView {

    override fun getPresenterClass(): Class<AccountManagePresenter> = AccountManagePresenter::class.java

    override fun getViewClass(): Class<AccountView> = AccountView::class.java

    override fun getAdapter(): BaseQuickAdapter<AccountInfos, BaseViewHolder> {
        return AccountAdapter()
    }

    /**
     * Pull-to-refresh and load-more are both off, so the one request made in loadData supplies the
     * whole list.
     */
    override fun canPullRefresh(): Boolean = false

    override fun canLoadMore(): Boolean = false

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return requireContext().createListDecoration(15, true)
    }

    /**
     * The refresh, page and loadMore arguments are ignored; every load asks for the full list of
     * the current scene.
     */
    override fun loadData(refresh: Boolean, page: Int, loadMore: Boolean) {
        // get accounts list
        mPresenter.getAccountsList(getSceneType())
    }

    /**
     * Subclasses return one of the companion constants; AccountManageFragment returns
     * SCENE_MANAGE.
     */
    abstract fun getSceneType(): Int

    override fun onGetAccountsList(o: Any?) {
        if (ResultUtils.isSuccess(o)) {
            if (ResultUtils.isSuccess(o)) {
                val data = (ResultUtils.getValue(o) as AccountsBean)
                // On success with a null or empty account_infos, neither onDataSuccess nor
                // onDataFail runs.
                if (data.account_infos?.isNotEmpty() == true) {
                    onDataSuccess(data.account_infos, false, false)
                }
            }
        } else {
            onDataFail()
            showThrowableError(ResultUtils.getError(o))
        }
    }

    /**
     * Left empty here; AccountManageFragment overrides it to open the create-account page.
     */
    override fun onGetAccountBaseInfo(o: Any?) { }

    override fun onLoginSubAccount(o: Any?) { }

    /**
     * First step of the chain. The AccountInfo in the result supplies uid and acctk, and the whole
     * object goes along as the third argument.
     */
    override fun onLoginSubAccountForStopCancel(o: Any?) {
        // Login sub account for stop cancel.
        if (ResultUtils.isSuccess(o)) {
            if(ResultUtils.isSuccess(o)) {
                val data = (ResultUtils.getValue(o) as AccountInfo)
                mPresenter.stopCancelAccount(data.uid, data.acctk, data)
            }
        } else {
            showThrowableError(ResultUtils.getError(o))
        }
    }

    /**
     * Second step of the chain. The result is read as an AccountInfo and passed whole to
     * loginSubAccount.
     */
    override fun onStopCancelAccount(o: Any?) {
        if (ResultUtils.isSuccess(o)) {
            if (ResultUtils.isSuccess(o)) {
                val data = (ResultUtils.getValue(o) as AccountInfo)
                mPresenter.loginSubAccount(data)
            }
        } else {
            showThrowableError(ResultUtils.getError(o))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds 15dp of horizontal padding to the list and none at the top or bottom.
        mRecyclerView?.setPadding(dpToPx(15), 0, dpToPx(15), 0)
        // The empty listener makes the loading view clickable, so taps on it are consumed instead
        // of reaching views beneath.
        mLoadingView?.setOnClickListener { }
        startLoadData()
    }

    /**
     * These values reach the presenter through getSceneType in loadData.
     */
    companion object {
        const val SCENE_LOGIN = 1
        const val SCENE_MANAGE = 2
    }
}
