/*
 * MVP view bound to fragment lifecycle events that shows an empty state, a loading indicator, an
 * error, or ContractInfoWrapper lists tagged with a type and size.
 */
package contract

import cn.lannenia.peanut.bean.ContractInfoWrapper

import com.trello.rxlifecycle3.android.FragmentEvent

import mvp.MvpView

import java.util.ArrayList

interface ContractView : MvpView<FragmentEvent> {
    fun showEmptyState()
    fun showLoading2()
    fun hideLoading2()
    fun showContracts(
        type: String,
        size: Int,
        wrapper: ContractInfoWrapper?,
        contractInfoWrapperList: ArrayList<ContractInfoWrapper>
    )
    fun showError()
}
