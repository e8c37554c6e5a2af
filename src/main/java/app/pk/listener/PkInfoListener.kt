/*
 * Contract for an MVP view bound to fragment lifecycle events, handed a PK info bean whenever a PK
 * starts, updates or ends.
 */
package app.pk.listener

import cn.lannenia.peanut.bean.pk.PKInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface PkInfoListener : MvpView<FragmentEvent> {
    /**
     * 开始PK.
     */
    fun onPkStarted(pkBean: PKInfoBean)

    /**
     * PK结束.
     */
    fun onPkEnded(pkBean: PKInfoBean)

    /**
     * PK更新.
     */
    fun onPkUpdated(pkBean: PKInfoBean)
}
