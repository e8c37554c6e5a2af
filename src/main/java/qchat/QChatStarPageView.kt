/*
 * Fragment view contract that shows a page of star info, which unlike similar contracts is
 * non-null, or reports a page error.
 */
package qchat

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/**
 * 获取明星单页信息
 */
interface QChatStarPageView : MvpView<FragmentEvent> {
    fun showStarPage(starInfo: BasePageBean<QChatStarInfoBean>)

    fun onPageError(message: String?, retry: Boolean)
}
