package valdania

import cn.lannenia.peanut.bean.BasePageBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView
import unnamed.ValdaNiaRecordBean

/**
 * The room operation records (kicks, closes) of one page, or the failure of a load.
 */
interface ValdaNiaRecordView : MvpView<FragmentEvent> {
    fun showOperatorRecords(data: BasePageBean<ValdaNiaRecordBean>?)

    fun showError2(code: String?, message: String?)
}
