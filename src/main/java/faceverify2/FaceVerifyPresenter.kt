/*
 * Connects a face verification view to FaceVerifyModel: each method sends one model request and
 * passes its outcome to the view through a RequestCallback2, and clear releases the model.
 */
package faceverify2

import cn.lannenia.peanut.bean.FaceVerifyInfoBean
import cn.lannenia.peanut.bean.UserVerifyInfoBody
import faceverify.FaceVerifyModel
import faceverify3.FaceVerifyView
import request.RequestCallback2
import mvp.BasePresenter

class FaceVerifyPresenter(val mView: FaceVerifyView) : BasePresenter {
    private val mIFaceVerifyGuideModel: FaceVerifyModel = FaceVerifyModel()
    override fun clear() {
        mIFaceVerifyGuideModel.release()
    }

    fun getSollatixStrategyList(infoBody: UserVerifyInfoBody) {
        mIFaceVerifyGuideModel.submitFaceVerify(infoBody, object : RequestCallback2<FaceVerifyInfoBean>() {
            override fun onSuccess(faceVerifyInfoBean: FaceVerifyInfoBean?) {
                // The bean may be null; it is handed to the view unchecked.
                mView.showVerifyInfo(faceVerifyInfoBean)
            }

            override fun onError(code: String?, message: String?) {
                mView.showError(code, message)
            }
        })
    }

    fun postVerifyResult(orderNo: String) {
        mIFaceVerifyGuideModel.queryOrder(orderNo, object : RequestCallback2<Any>() {
            override fun onSuccess(o: Any?) {
                mView.onVerifyDone()
            }

            override fun onError(code: String?, message: String?) {
                // A failed order query sends the view back to onVerifyStart instead of showError,
                // and the code and message are dropped.
                mView.onVerifyStart()
            }
        })
    }
}
