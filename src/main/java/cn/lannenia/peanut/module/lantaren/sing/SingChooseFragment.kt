/*
 * Shows a user's song list, lets the viewer pick songs into a shared selection, and keeps the row
 * checkmarks in step with it. It talks to its parent fragment through the parent's
 * `SingViewModel`. The `uid` LiveData sets which user's list to show, and may reuse a page already
 * cached in `singPage`. The `selectedSing` LiveData reports items to uncheck. The `adapter`
 * LiveData holds the selected-items adapter. Selections are capped by `maxSingSize`, and every
 * change posts to `count`. Each first page gets an extra `SingBean` entry at the top.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.sing.ISing
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingChooseAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import contract.SingChooseView
import contract.SingListView2
import app.ui.binding.SingChooseBinding
import widget.EmptyView2
import app.model2.SelectableItem
import app.sing.edit.SingChoosePresenter
import app.sing.edit.SingListPresenter2
import result.ResultUtils
import app.lantaren.sing.SingListFragment2
import app.lantaren.sing.SingViewModel
import ui2.showFragmentToast

@Keep
class SingChooseFragment : SingListFragment2(), Observer<Any?>,
    SingChooseView {

    /**
     * -1 means no user has arrived yet; `loadData` then reports failure instead of calling the
     * presenter.
     */
    private var mTargetUID: Long = -1
    private lateinit var mBinding: SingChooseBinding
    /**
     * Upper bound on the item count of the shared selected adapter; it is checked only when a row
     * is being selected.
     */
    private val maxSingSize = 3

    override fun getAdapter(): BaseQuickAdapter<ISing, BaseViewHolder> {
        return SingChooseAdapter()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView(
            requireContext(), getString(R.string.empty_sing_list),
            R.drawable.default_img_no_people_dark
        )
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun getPresenterClass(): Class<SingListPresenter2> {
        return SingChoosePresenter::class.java as Class<SingListPresenter2>
    }

    override fun getViewClass(): Class<SingListView2> {
        return SingChooseView::class.java as Class<SingListView2>
    }

    /**
     * `mTargetUID` is still -1 until the first valid uid reaches `onChanged`.
     */
    override fun loadData(refresh: Boolean, index: Int, canceled: Boolean) {
        if (mTargetUID != -1L) {
            mPresenter.singList(index, mTargetUID, refresh)
        } else {
            onDataFail()
        }
    }

    /**
     * This fragment observes two LiveData objects, so the value's type decides the branch: a
     * `Long` is a user id, an `ISing` is an item to uncheck.
     */
    override fun onChanged(value: Any?) {
        //拿到用户ID后加载歌单
        if (value is Long) {
            // Skipping -1 and a repeated uid means posting the same user twice does not clear and
            // reload the list.
            if (value != -1L && mTargetUID != value) {
                mTargetUID = value
                // Clears the previous user's rows so they are not shown while the new list loads.
                mAdapter?.setNewData(null)
                parentFragment?.run {
                    val live = ViewModelProvider(this).get(SingViewModel::class.java).singPage

                    (live.value as? BasePageBean<ISing>)?.apply {
                        onDataSuccess(content, false, has_next)
                        SingBean().apply {
                            title = getString(cn.ixririo.dbeat.R.string.sing_free)
                            addData(0, this)
                        }

                        // Clears the cache so a later uid change loads through the presenter
                        // instead of showing this page again.
                        live.postValue(null)

                        // Returns from `onChanged` itself, so `showLoading` and the network load
                        // are skipped.
                        return
                    }
                }

                showLoading()
                startLoadData()
            }
        } else if (value is ISing) {
            // The row is found by equality with the emitted item; if the item is not in this list,
            // nothing changes.
            val index = getData().indexOf(value)
            if (index != -1 && value is SelectableItem) {
                value.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = SingChooseBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (view.id == cn.ixririo.dbeat.R.id.icon_pick) {
            val data = getItem(position) ?: return
            if (data is SelectableItem) {
                parentFragment?.run {
                    val vm = ViewModelProvider(this).get(SingViewModel::class.java)
                    val seleted = !data.isSelected

                    val selectedAdapter = vm.adapter.value!!
                    // With 3 items already selected, a 4th pick shows the toast and leaves the row
                    // untouched. Deselecting is never blocked.
                    if (seleted && selectedAdapter.itemCount >= maxSingSize) {
                        showFragmentToast(this, cn.ixririo.dbeat.R.string.max_sing_tip)
                        return
                    }

                    data.isSelected = seleted
                    adapter.notifyItemChanged(position)
                    if (data.isSelected) {
                        selectedAdapter.addData(data)
                    } else {
                        // The item is removed by an equality lookup; if it is not found, the
                        // selected adapter stays as it is.
                        val index = selectedAdapter.data.indexOf(data)
                        if (index != -1) {
                            selectedAdapter.remove(index)
                        }
                    }

                    // The constant 1 is posted after every add or remove.
                    vm.count.postValue(1)
                }
            }
        }
    }

    /**
     * The base class handles the page first. On page_index 1 the extra entry goes to position 0,
     * so each refresh shows it exactly once at the top.
     */
    override fun onSingList(result: Result<BasePageBean<ISing>>, refresh: Boolean) {
        super.onSingList(result, refresh)
        if (ResultUtils.isSuccess(result)) {
            if ((result.getOrNull() as BasePageBean<*>).page_index == 1) {
                val item = SingBean().apply {
                    title = getString(cn.ixririo.dbeat.R.string.sing_free)
                }
                addData(0, item)
            }
        }
    }

    /**
     * The observers use the parent's view model but this fragment's lifecycle, so they stop when
     * this fragment is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragment?.apply {
            val vm = ViewModelProvider(this).get(SingViewModel::class.java)
            vm.uid.run {
                observe(this@SingChooseFragment, this@SingChooseFragment)
            }

            vm.selectedSing.observe(this@SingChooseFragment, this@SingChooseFragment)
        }
    }
}
