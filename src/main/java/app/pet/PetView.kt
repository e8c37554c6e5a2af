package app.pet

import cn.lannenia.peanut.bean.PetBean
import contract.BaseView
import mvp.MvpView

/**
 * Callbacks for one pet's detail: the loaded PetBean or an error message.
 */
interface PetView : MvpView<BaseView> {
    fun showPetDetail(petBean: PetBean)

    fun showPetError(str: String)
}
