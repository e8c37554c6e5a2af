package privacy

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.bean.BelvaRenInfoBean
import mvp.MvpView

/**
 * Display side of the privacy photo page, driven through MvpView with a BaseView.
 */
interface BelvaRenView : MvpView<FragmentEvent> {

    fun showPhotos(data: BelvaRenInfoBean)

    fun showEmpty4()
}
