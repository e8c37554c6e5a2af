/*
 * Drives contract screens by asking a ContractRepository to change or load contracts and pushing
 * each result to the ContractView given at construction. editContract turns the operation type
 * into a view state once the request succeeds. getValneVoList reshapes the wallet response into a
 * leading contract plus a display list. It pads that list with placeholder and unlock entries only
 * when the requested uid is the signed-in user. Failures surface as toasts, and load failures also
 * show the empty state; no state is kept beyond the repository.
 */
package app.contract

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.ContractWalWrapper
import app.notice.filter.UserSession
import contract.ContractView
import contract.dialog.ContractRepository
import request.RequestCallback2
import mvp.BasePresenter
import ui2.showToast
import ui2.showToastRes

class ContractPresenter(val mView: ContractView) : BasePresenter {

    private val mContractModel = ContractRepository()

    fun editContract(contractId: Long, type: Int) {
        mContractModel.operateContract(contractId, type, object : RequestCallback2<Any>() {
            override fun onSuccess(data: Any?) {
                // The result data is ignored; only the requested type picks the view state, with
                // types 3 and 4 hiding the second loader, 5 and 6 showing the error state, and
                // every other type showing the loader.
                when (type) {
                    3, 4 -> {
                        mView.hideLoading2()
                    }
                    5, 6 -> {
                        mView.showError()
                    }
                    else -> {
                        mView.showLoading2()
                    }
                }
            }

            override fun onFailure(des: String, code: String) {
                showToast(des)
            }
        })
    }

    fun getValneVoList(uid: Long) {
        mContractModel.fetchContractWallet(uid, object : RequestCallback2<ContractWalWrapper>() {
            override fun onSuccess(valneVoBean: ContractWalWrapper?) {
                super.onSuccess(valneVoBean)
                valneVoBean?.let {
                    val list = arrayListOf<ContractInfoWrapper>()
                    // The first relation becomes the featured contract and is removed from the
                    // response's own list, so it is not repeated in the list handed to the view.
                    val contract = it.relations.firstOrNull()
                    if (it.relations.isNotEmpty()) {
                        it.relations.removeAt(0)
                    }
                    list.addAll(it.relations)
                    if (uid == UserSession.getUid2()) {
                        // Example: empty_position 3 appends three type-1 placeholders and then one
                        // type-2 entry carrying unlock_position; 0 or a negative value appends
                        // only the type-2 entry.
                        if (it.empty_position >= 1) {
                            for (index in 1..it.empty_position) {
                                list.add(ContractInfoWrapper(type = 1))
                            }
                        }
                        list.add(ContractInfoWrapper(type = 2, unlock = it.unlock_position))
                    }
                    mView.showContracts(it.unlock_position.toString(), it.force_remove, contract, list)
                }
            }

            override fun onNetworkError() {
                super.onNetworkError()
                showToastRes(R.string.net_error)
                mView.showEmptyState()
            }

            override fun onFailure(des: String?, code: String?) {
                super.onFailure(des, code)
                showToast(des)
                mView.showEmptyState()
            }
        })
    }

    override fun clear() {
    }

}
