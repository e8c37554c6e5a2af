/*
 * Lists the user's NIM blacklist as account id strings in a single non-refreshable page and lets
 * each row be removed from the blacklist. The list is read from FriendService on each load, and
 * user infos for those ids are prefetched through UserInfoCache. A cache observer, registered
 * before the first load and removed in onDestroy, redraws all rows whenever the cache notifies, so
 * rows can update once cached user info changes.
 */
package app.settings2

import android.os.Bundle
import android.view.View
import app.chat2.NimMessageHelper
import app.toast2.ToastUtil
import app.user.UserInfoCache
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.user.BlacklistAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment2
import java.util.Observable
import java.util.Observer
import widget.EmptyView2

class BlacklistFragment : BaseListFragment2<String, DefaultViewHolder>() {

    private val dataObserver = Observer { observable: Observable?, obj: Any? -> onDataChanged(observable, obj) }

    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun getAdapter(): BaseQuickAdapter<String, DefaultViewHolder> {
        return BlacklistAdapter()
    }

    override fun getEmptyView(): EmptyView2? {
        return EmptyStateView(this.requireContext(), getString(R.string.txt_black_sheet_null),
                R.drawable.default_img_no_message_dark)
    }

    override fun loadData(isRefresh: Boolean, page: Int, isMore: Boolean) {
        val items = NIMClient.getService(FriendService::class.java).blackList
        // Passes false for more data, so the whole blacklist is one page and paging never asks for
        // more.
        onDataSuccess(items, isRefresh, false)
        UserInfoCache.prefetchUserInfos(items)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        UserInfoCache.addObserver(dataObserver)
        startLoadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        UserInfoCache.removeObserver(dataObserver)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // position indexes the adapter data; only a tap on the follow button view triggers
        // removal.
        val userInfoId = this.getData()?.get(position)
        if (userInfoId != null && view.id == R.id.view_follow_button) {
            NimMessageHelper.removeFromBlackList2(userInfoId, object : RequestCallback<Void?>
            {
                override fun onException(exception: Throwable) {
                }

                override fun onFailed(code: Int) {
                }

                override fun onSuccess(response: Void?) {
                    // The callback may arrive after the fragment is detached; reloading or calling
                    // getString then would throw, so it returns early.
                    if (!isAdded) return
                    this@BlacklistFragment.startLoadData()
                    ToastUtil.showTextApp(getString(R.string.txt_rescind_success))
                }
            })
        }

    }

    private fun onDataChanged(observable: Observable?, obj: Any?) {
        // Redraws every row without reloading the blacklist.
        mAdapter.notifyDataSetChanged()
    }
}
