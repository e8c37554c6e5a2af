/*
 * Forwards each of three world-message requests to a WorldPublisher and maps its success or
 * failure to a WorldMessageView call; clear disposes the publisher.
 */
package presenter

import cn.lannenia.peanut.bean.world.PublishWorldHeadLinesBean
import cn.lannenia.peanut.bean.world.PublishWorldMessageBean
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import mvp.BasePresenter
import request.RequestCallback2
import view.WorldMessageView
import world.request.WorldPublisher

/**
 * 世界消息弹窗：头条价格、抢头条、发世界消息，结果交给 WorldMessageView
 */
class WorldMessagePresenter(val mView: WorldMessageView) : BasePresenter {
    private val publisher = WorldPublisher()

    override fun clear() {
        publisher.dispose()
    }

    fun getWorldHeadLinesDiamonds() {
        // No failure hook is overridden here, so the view hears from this request only on success.
        publisher.fetchWorldCount(object : RequestCallback2<Int>() {
            override fun onSuccess(data: Int?) {
                mView.onHeadLinesDiamonds(data)
            }
        })
    }

    fun publishWorldHeadLines(body: PublishWorldHeadLinesBean) {
        publisher.publishHeadLines(body, object : RequestCallback2<WorldHeadLinesVoBean>() {
            override fun onSuccess(data: WorldHeadLinesVoBean?) {
                mView.onPublishHeadLinesSuccess(data)
            }

            // desc and code pass through unchanged, so the view decides how to show the failure.
            override fun onFailure(desc: String?, code: String?) {
                mView.onPublishHeadLinesFailed(desc, code)
            }
        })
    }

    fun publishWorldMessage(body: PublishWorldMessageBean) {
        publisher.publishMessage(body, object : RequestCallback2<String>() {
            override fun onSuccess(data: String?) {
                mView.showMessage(data)
            }

            override fun onFailure(desc: String?, code: String?) {
                mView.onPublishMessageFailed(desc, code)
            }
        })
    }
}
