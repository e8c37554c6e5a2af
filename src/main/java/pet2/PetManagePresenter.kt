/*
 * Handles the user's pets through one PetModel. It loads the owned pets, renames a pet and hides a
 * pet, and each request reports success and failure to its own view callbacks. Only the message of
 * a failure reaches the view; the code is always dropped. clear releases the model.
 */
package pet2

import app.pet.PetManageView
import cn.lannenia.peanut.bean.EditPetNameBody
import cn.lannenia.peanut.bean.MyPetManageBean
import cn.lannenia.peanut.bean.PetHideBody
import request.RequestCallback2
import mvp.BasePresenter
import pet.PetModel

/**
 * 宠物管理Presenter
 */
class PetManagePresenter(val mView: PetManageView) : BasePresenter {

    /**
     * Shared by all three requests and released in clear.
     */
    private val mMyPetManageModel = PetModel()

    override fun clear() {
        mMyPetManageModel.release()
    }

    /**
     * Loading failures go to showPetError, separate from the rename and hide failure callbacks.
     */
    fun getMyPetInfo() {
        mMyPetManageModel.fetchMyPets(object : RequestCallback2<MyPetManageBean>() {
            override fun onSuccess(t: MyPetManageBean?) {
                mView.showPetManage(t)
            }

            override fun onFailed(msg: String?, code: String?) {
                mView.showPetError(msg)
            }
        })
    }

    /**
     * Success goes to showEditNameSuccess, which puts the new name on screen.
     */
    fun postEditPetName(body: EditPetNameBody) {
        // The untyped success payload is passed to the view as is.
        mMyPetManageModel.editPetName(body, object : RequestCallback2<Any>() {
            override fun onSuccess(t: Any?) {
                mView.showEditNameSuccess(t)
            }

            override fun onFailed(msg: String?, code: String?) {
                // Rename failures go to showRequestError with the message only.
                mView.showRequestError(msg)
            }
        })
    }

    /**
     * Hiding uses its own callbacks: showOperateSuccess on success and showOperateError on failure
     * (both enable the button again), not those of rename.
     */
    fun postHidePet(body: PetHideBody) {
        mMyPetManageModel.hidePet(body, object : RequestCallback2<Any>() {
            override fun onSuccess(t: Any?) {
                mView.showOperateSuccess(t)
            }

            override fun onFailed(msg: String?, code: String?) {
                mView.showOperateError(msg)
            }
        })
    }
}
