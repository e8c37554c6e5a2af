/*
 * Loads pet change information and submits a pet change through a PetModel, routing each result to
 * its own view callback. clear releases the model.
 */
package pet2

import app.pet.PetChangeView
import cn.lannenia.peanut.bean.PetChangeBody
import cn.lannenia.peanut.bean.PetChangeInfoBean
import request.RequestCallback2
import mvp.BasePresenter
import pet.PetModel

/**
 * 宠物更换Presenter
 */
class PetChangePresenter(val mView: PetChangeView) : BasePresenter {

    /**
     * Owned by this presenter and released in clear.
     */
    private val mMyPetManageModel = PetModel()

    override fun clear() {
        mMyPetManageModel.release()
    }

    fun getPetChange() {
        mMyPetManageModel.fetchPetChangeInfo(object : RequestCallback2<PetChangeInfoBean>() {
            override fun onSuccess(t: PetChangeInfoBean?) {
                mView.showPetChangeInfo(t)
            }

            override fun onFailed(msg: String?, code: String?) {
                // Failing to load the change information only shows a toast with the message. The
                // code is dropped.
                mView.showChangeToast(msg)
            }
        })
    }

    fun postPetChange(petChangeBody: PetChangeBody) {
        mMyPetManageModel.changePet(petChangeBody, object : RequestCallback2<Any>() {
            override fun onSuccess(t: Any?) {
                // The success payload is untyped and is passed to the view unchanged.
                mView.showChangeSuccess(t)
            }

            override fun onFailed(msg: String?, code: String?) {
                // Change failures go to their own callback, separate from the load-failure toast.
                mView.showChangeError(msg)
            }
        })
    }
}
