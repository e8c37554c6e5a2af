/*
 * Drives the search screen. It sends searches and follow changes through SearchModel and routes
 * each callback result to SearchView. It also keeps up to ten recent keywords, newest first, both
 * in memory and in KvStore as one comma-joined string under "history". postSearch records the
 * keyword before it sends the request. getHistory reads storage only while the in-memory list is
 * empty. clear disposes the model's pending requests.
 */
package app.lantaren.search

import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.RelationBean
import cn.lannenia.peanut.bean.VoiceRoomSearchResponse
import ui2.showToast
import mvp.BasePresenter
import report.SearchReporter
import request.RequestCallback2 as RequestCallback
import app.util.KvStore
import ui2.getString2

class SearchPresenter(val mView: SearchView) : BasePresenter {
    private val mModel: SearchModel = SearchModel()
    /**
     * Newest keyword is at index 0; addHistory caps the list at ten entries.
     */
    private var history: ArrayList<String> = arrayListOf()

    fun clearHistory() {
        // Both the memory list and the stored key are dropped, so the next getHistory finds
        // nothing.
        history = ArrayList()
        KvStore.remove("history")
    }

    fun follow(id: Long) {
        mModel.follow(id, object : RequestCallback<RelationBean>() {
            override fun onError(msg: String?, code: String?) {
                super.onError(msg, code)
                showToast(msg)
            }

            override fun onSuccess(bean: RelationBean?) {
                super.onSuccess(bean)
                // Only a successful request marks the user as followed; an error just shows its
                // message.
                mView.updateFollowState(id, true)
            }
        })
    }

    fun getHistory() {
        if (history.isEmpty()) {
            // A missing value becomes "", so nothing loads. A stored "b,a" splits into [b, a], and
            // a keyword that contains a comma comes back as separate entries.
            val historyStr = KvStore.getString("history") ?: ""
            if (!historyStr.isBlank()) {
                history.addAll(historyStr.split(","))
            }
        }
        // An empty history never reaches the view.
        if (history.isNotEmpty()) {
            mView.showHistory(history)
        }
    }

    fun postSearch(id: String) {
        // The keyword is saved before the request, so searches that fail are still kept in the
        // history.
        addHistory(id)
        mModel.search(id, object : RequestCallback<VoiceRoomSearchResponse>() {
            override fun onEmpty() {
                super.onEmpty()
                mView.showEmpty()
            }

            override fun onFinish() {
                super.onFinish()
                mView.hideLoading()
            }

            override fun onStart() {
                super.onStart()
                mView.showLoading()
            }

            override fun onError(msg: String?, code: String?) {
                super.onError(msg, code)
                showToast(msg)
                mView.showEmpty()
                // The report includes the keyword and the message and code, for example "d:timeout
                // c:500".
                SearchReporter.reportSearchError(id, "d:$msg c:$code")
            }

            override fun onSuccess(response: VoiceRoomSearchResponse?) {
                super.onSuccess(response)
                // The view is told the search is complete before any result list is shown.
                mView.onSearchComplete()
                response?.let { res ->
                    mView.showRooms(res.rooms)
                    mView.showUsers(res.users)
                    mView.showQchats(res.qchats)
                    res.signal_user?.let {
                        mView.showSignalUser(it)
                    }
                    res.signal_room?.let {
                        mView.showSignalRoom(it)
                    }
                    // The lists are still shown first; an empty response then adds the empty state
                    // and a toast on top.
                    if (res.isEmpty()) {
                        mView.showEmpty()
                        showToast(getString2(R.string.txt_no_related_content_hint))
                    }
                }
            }
        })
    }

    override fun clear() {
        mModel.dispose()
    }

    /**
     * A repeated keyword moves to the front. With 10 entries a..j, adding k removes j at index
     * 9, then puts k at index 0, so the list holds 10 again.
     */
    private fun addHistory(content: String) {
        // Removing a duplicate first lowers the size, so with ten entries that include the keyword
        // nothing is evicted and the count stays ten.
        if (history.contains(content)) {
            history.remove(content)
        }
        if (history.size > 9) {
            // 出入栈,删除之前的历史记录
            history.removeAt(9)
        }
        history.add(0, content)
        KvStore.putString("history", listToString(history))
    }

    /**
     * Joins entries with commas and drops the last comma, so [k, a] becomes "k,a," and then "k,a";
     * an empty list gives "".
     */
    private fun listToString(list: List<String>): String {
        val sb = StringBuilder()
        for (i in list.indices) {
            sb.append(list[i]).append(",")
        }
        return if (list.isEmpty()) {
            ""
        } else {
            sb.substring(0, sb.toString().length - 1)
        }
    }


    fun unFollow(id: Long) {
        mModel.unfollow(id, object : RequestCallback<RelationBean>() {
            // Not-following is reported from both onFinish and onSuccess, so the view may get this
            // update twice for one request.
            override fun onFinish() {
                super.onFinish()
                mView.updateFollowState(id, false)
            }

            override fun onError(msg: String?, code: String?) {
                super.onError(msg, code)
                showToast(msg)
            }

            override fun onSuccess(bean: RelationBean?) {
                super.onSuccess(bean)
                mView.updateFollowState(id, false)
            }
        })
    }
}
