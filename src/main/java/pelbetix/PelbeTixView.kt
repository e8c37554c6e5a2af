/*
 * Fragment-scoped MVP view that shows either nullable info or a nullable error message.
 */
package pelbetix

import cn.lannenia.peanut.bean.PelbeTixInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface PelbeTixView: MvpView<FragmentEvent>{

    fun showPelbeTixInfo(pelbeTixInfoBean: PelbeTixInfoBean?)
    fun showPelbeTixError(errorMsg: String?)

}
