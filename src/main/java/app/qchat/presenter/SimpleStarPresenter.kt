/*
 * Holds a QChatChannelView and a QChatRepository but makes no requests; clear only cancels the
 * repository.
 */
package app.qchat.presenter

import app.qchat.api2.QChatRepository
import mvp.BasePresenter
import qchat.QChatChannelView

class SimpleStarPresenter(private val mView: QChatChannelView) : BasePresenter {

    private val mModel = QChatRepository()

    override fun clear() {
        mModel.cancelAll()
    }
}
