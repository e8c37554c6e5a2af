/*
 * Callbacks a fragment-bound pet screen implements to show pet details or an error.
 */
package app.pet

import cn.lannenia.peanut.bean.PetBean
import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface PetView : MvpView<FragmentEvent> {
    fun showPetDetail(petBean: PetBean?)

    fun showPetError(str: String?)
}
