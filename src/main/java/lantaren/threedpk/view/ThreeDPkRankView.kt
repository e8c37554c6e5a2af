/*
 * Declares the view callbacks of the 3D PK ranking screen, tied to fragment lifecycle events: an
 * error code with message, or a nullable rank list.
 */
package lantaren.threedpk.view

import com.trello.rxlifecycle3.android.FragmentEvent
import cn.lannenia.peanut.module.lantaren.module.threedpk.bean.response.ThreeDPkRankBean
import mvp.MvpView

interface ThreeDPkRankView : MvpView<FragmentEvent?> {
    fun showMessage(errorCode: String?, msg: String?)
    fun showRankList(mWelraLixRankList: ArrayList<ThreeDPkRankBean>?)
}
