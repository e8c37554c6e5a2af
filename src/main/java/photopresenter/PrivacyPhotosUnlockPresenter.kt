/*
 * Sends a photo unlock request through a PrivacyPhotoModel and routes the answer to the view;
 * clear releases the model when the page goes away.
 */
package photopresenter

import cn.lannenia.peanut.bean.PrivacyPhotoInfoBean
import cn.lannenia.peanut.bean.PrivacyPhotoUnlockBody
import mvp.BasePresenter
import privacy.PrivacyPhotoView
import privacy.photos.PrivacyPhotoModel
import request.RequestCallback2
import ui2.showToast

/**
 * Unlocks a privacy photo: the result goes to showPhotos; too few diamonds (102) to showEmpty4.
 */
class PrivacyPhotosUnlockPresenter(val mView: PrivacyPhotoView) : BasePresenter {
    private val mPrivacyPhotoModel = PrivacyPhotoModel()

    override fun clear() {
        mPrivacyPhotoModel.release()
    }

    fun postUnlockBelvaRen(body: PrivacyPhotoUnlockBody) {
        mPrivacyPhotoModel.unlockPhotos(body, object : RequestCallback2<PrivacyPhotoInfoBean>() {
            override fun onSuccess(data: PrivacyPhotoInfoBean) {
                mView.showPhotos(data)
            }

            override fun onError(desc: String?, code: String?) {
                // The code is compared as a string; any other error, a null code included, only
                // shows desc as a toast.
                if (code == "102") {
                    mView.showEmpty4()
                } else {
                    showToast(desc)
                }
            }
        })
    }
}
