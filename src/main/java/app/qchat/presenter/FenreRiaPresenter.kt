/*
 * Saves the order of a star's categories and their channels for a QChatNoticeView. sortChannel
 * turns the category list into FenreRia entries, wraps them with starId, serialises that through
 * JsonUtils and posts the JSON. It reports the outcome through onNoticeResult as a Kotlin Result.
 */
package app.qchat.presenter

import cn.lannenia.peanut.bean.qchat.FenreRia
import cn.lannenia.peanut.bean.qchat.FenreRiaBean
import cn.lannenia.peanut.bean.qchat.TitleBean
import app.qchat.api2.QChatRepository
import json.JsonUtils
import request.RequestCallback2
import mvp.BasePresenter
import qchat.QChatNoticeView

class FenreRiaPresenter(private val mView: QChatNoticeView) : BasePresenter {
    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }

    /**
     * Builds one FenreRia per category in list order, each holding its channel ids in list
     * order, then posts the whole set as JSON.
     */
    fun sortChannel(starId: Long, categories: List<TitleBean>) {
        val sortList: MutableList<FenreRia> = ArrayList()
        for (titleBean in categories) {
            val sortIds: MutableList<Long> = ArrayList()
            // A category with null or empty subItems still gets an entry, with an empty id list.
            // For example, category A with channels 5 and 7 and category B with none give [(A, [5,
            // 7]), (B, [])].
            if (null != titleBean.subItems && !titleBean.subItems.isEmpty()) {
                for (listBean in titleBean.subItems) {
                    sortIds.add(listBean.channelId)
                }
            }
            sortList.add(FenreRia(titleBean.category_id, sortIds))
        }
        val body = FenreRiaBean(sortList, starId)
        val json = JsonUtils.toJson(body)
        mModel.postJson(json, object : RequestCallback2<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                super.onSuccess(result)
                // The server's Boolean is not checked; the view is given the list built above.
                mView.onNoticeResult(Result.success(sortList))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onNoticeResult(Result.failure<Any?>(e))
            }
        })
    }
}
