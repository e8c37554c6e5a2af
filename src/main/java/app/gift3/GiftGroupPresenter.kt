/*
 * Sends the reward request for a gift group through GroupRepository and reports back to MineView.
 * Success asks the view to refresh, and failure shows the description returned with the failure.
 */
package app.gift3

import app.mine.view.MineView
import callback.ApiCallback
import group.GroupRepository
import mvp.BasePresenter
import ui2.showFragmentMessage

/** Claims a completed gift suit's reward (api/auth/gift/group); the view shows it received. */
class GiftGroupPresenter(private val mView: MineView) : BasePresenter {

    private val mRepository = GroupRepository()

    /**
     * Cancels the repository's pending requests, so a reward callback no longer refreshes the view
     * after clear().
     */
    override fun clear() {
        mRepository.cancelRequests()
    }

    fun fetchGiftGroupRewords(groupId: Long) {
        mRepository.fetchGroup(groupId, object : ApiCallback<Any>() {
            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                mView.refreshMine()
            }

            override fun onFail(desc: String?, code: String?) {
                super.onFail(desc, code)
                showFragmentMessage(desc)
            }
        })
    }
}
