/*
 * Callbacks a fragment-bound pet change screen implements to show change results, toast text,
 * error text and change details.
 */
package app.pet

import cn.lannenia.peanut.bean.PetChangeInfoBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface PetChangeView : MvpView<FragmentEvent> {
    fun showChangeError(str: String?)

    fun showChangeSuccess(obj: Any?)

    fun showChangeToast(str: String?)

    fun showPetChangeInfo(petChangeInfoBean: PetChangeInfoBean?)
}
