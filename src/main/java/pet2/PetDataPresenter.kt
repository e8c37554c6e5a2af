/*
 * Fetches one pet's details by id through a PetModel. The result, possibly null, goes to
 * showPetDetail and the failure message goes to showPetError. clear releases the model.
 */
package pet2

import app.pet.PetView
import cn.lannenia.peanut.bean.PetBean
import request.RequestCallback2
import mvp.BasePresenter
import pet.PetModel

class PetDataPresenter(val mView: PetView) : BasePresenter {

    private val mMyPetManageModel = PetModel()

    override fun clear() {
        mMyPetManageModel.release()
    }

    fun getPetData(petId: Long) {
        mMyPetManageModel.fetchPet(petId, object : RequestCallback2<PetBean>() {
            override fun onSuccess(t: PetBean?) {
                mView.showPetDetail(t)
            }

            override fun onFailed(msg: String?, code: String?) {
                mView.showPetError(msg)
            }
        })
    }
}
