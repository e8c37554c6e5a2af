/*
 * Callback contract a presenter reports to: one list page that may be null plus a refresh flag, a
 * load failure, and a finished deletion.
 */
package app.brataren

import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GreetingRecordListBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/**
 * 打招呼记录列表的 View 层：一页记录、加载失败、删除成功
 */
interface GreetingRecordView : MvpView<FragmentEvent> {
    fun onRecordListLoaded(basePage: BasePageBean<GreetingRecordListBean>?, isRefresh: Boolean)

    fun onRecordListFailed()

    fun onRecordDeleted()
}
