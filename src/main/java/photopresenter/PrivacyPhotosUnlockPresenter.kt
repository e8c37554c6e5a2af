package photopresenter

import cn.lannenia.peanut.bean.BelvaRenInfoBean
import cn.lannenia.peanut.bean.BelvaRenUnlockBody
import mvp.BasePresenter
import privacy.BelvaRenView
import privacy.photos.PrivacyPhotoModel
import request.RequestCallback2
import ui2.showToast

/**
 * Unlocks a privacy photo: the result goes to showPhotos; too few diamonds (102) to showEmpty4.
 */
class PrivacyPhotosUnlockPresenter(val mView: BelvaRenView) : BasePresenter {
    private val mPrivacyPhotoModel = PrivacyPhotoModel()

    override fun clear() {
        mPrivacyPhotoModel.release()
    }

    fun postUnlockBelvaRen(body: BelvaRenUnlockBody) {
        mPrivacyPhotoModel.unlockPhotos(body, object : RequestCallback2<BelvaRenInfoBean>() {
            override fun onSuccess(data: BelvaRenInfoBean) {
                mView.showPhotos(data)
            }

            override fun onError(desc: String?, code: String?) {
                if (code == "102") {
                    mView.showEmpty4()
                } else {
                    showToast(desc)
                }
            }
        })
    }
}
