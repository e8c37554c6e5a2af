package pkview

import cn.lannenia.peanut.bean.PKMatchingInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/** The 3D PK invite and matching dialogs: U4 with the answer to their reply (the partner when matched), t3 on failure. */
interface PkMatchingView : MvpView<FragmentEvent> {
    fun t3(errorMessage: String?)
    fun U4(roomPkInfoBean: PKMatchingInfoBean?)
}
