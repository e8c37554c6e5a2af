/*
 * Shows a paged list of songs in a bottom-anchored dialog sized to 68% of the screen height, and
 * is left abstract for subclasses to finish. Loading starts once the view is created. Each page
 * request goes to the presenter with the current user's uid, and the presenter answers through
 * onSingList, which hands the page to the base list fragment or reports the error.
 */
package app.lantaren.sing

import app.notice.filter.UserSession
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.sing.ISing
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingPlayAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.PresenterListFragment
import contract.SingListView2
import app.sing.edit.SingListPresenter2
import ui2.createListDecoration
import ui2.showThrowableError
import widget.EmptyView2

/**
 * 点歌列表
 */
abstract class SingListFragment2 : PresenterListFragment<SingListPresenter2, SingListView2, ISing, BaseViewHolder>(), SingListView2 {
    override fun getAdapter(): BaseQuickAdapter<ISing, BaseViewHolder> {
        return SingPlayAdapter()
    }

    /**
     * payByPosition is not used; only the page index, the current user's uid and the refresh flag
     * reach the presenter.
     */
    override fun loadData(isRefresh: Boolean, pageIndex: Int, payByPosition: Boolean) {
        mPresenter.singList(pageIndex, UserSession.getUid2(), isRefresh)
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView(
            requireContext(),
            getString(R.string.empty_sing_list),
            R.drawable.default_img_no_people_dark
        )
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return createListDecoration(requireContext(), 10)
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getPresenterClass(): Class<SingListPresenter2> {
        return SingListPresenter2::class.java
    }

    override fun getViewClass(): Class<SingListView2> {
        return SingListView2::class.java
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val screenHeight = requireContext().resources.displayMetrics.heightPixels
        // For a screen 2000 px tall this gives 1360 px, since toInt truncates toward zero.
        attributes.height = (screenHeight * 0.68).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty listener makes the loading view clickable, so taps on it are consumed instead
        // of reaching the list behind it.
        mLoadingView?.setOnClickListener { }

        startLoadData()
    }

    override fun onSingList(list: Result<BasePageBean<ISing>>, refresh: Boolean) {
        if (list.isSuccess) {
            list.onSuccess {
                // A missing has_next counts as no further pages.
                onDataSuccess(it.content, refresh, list.getOrNull()?.has_next == true)
            }
        } else {
            onDataFail()
            showThrowableError(list.exceptionOrNull())
        }
    }
}
