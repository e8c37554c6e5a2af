package valdania

import cn.lannenia.peanut.bean.BasePageBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView
import unnamed.OperatorRecordBean

/**
 * The room operation records (kicks, closes) of one page, or the failure of a load.
 */
interface OperatorRecordView : MvpView<FragmentEvent> {
    fun showOperatorRecords(data: BasePageBean<OperatorRecordBean>?)

    fun showError2(code: String?, message: String?)
}
