/*
 * Contract for the world-headlines screen, bound to fragment lifecycle events: presenters push
 * headline data, unread counts, plain messages and coded errors, with red-packet errors reported
 * separately.
 */
package ixsanex.presenter

import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/**
 * 世界头条主View层
 */
interface WorldHeadLinesView : MvpView<FragmentEvent> {
    //世界头条
    fun showHeadLines(headLines: WorldHeadLinesVoBean)
    fun showRedPacketError(code: String, message: String)
    fun showUnreadCount(count: Int?)
    fun showMessage(message: String)
    fun showError(code: String, message: String)
}
