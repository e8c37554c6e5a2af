package privacy

import baseview.BaseView
import cn.lannenia.peanut.bean.BelvaRenInfoBean
import mvp.MvpView

/**
 * Display side of the privacy photo page, driven through MvpView with a BaseView.
 */
interface BelvaRenView : MvpView<BaseView> {

    fun showPhotos(data: BelvaRenInfoBean)

    fun showEmpty4()
}
