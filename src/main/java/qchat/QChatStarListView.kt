/*
 * Fragment view contract with one callback receiving a nullable page of star info beans; it has no
 * error callback.
 */
package qchat

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/**
 * 明星列表
 */
interface QChatStarListView : MvpView<FragmentEvent> {
    fun showStarList(result: BasePageBean<QChatStarInfoBean>?)
}
