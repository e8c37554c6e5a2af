/*
 * Presenter that asks SignInModel for a FlowRoomGuideBean for a user id and hands the outcome to a
 * ResultView as a Kotlin Result: success with the response data, or failure with the error.
 */
package guide

import app.callback.ResultView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.module.newcomer.bean.FlowRoomGuideBean

import request.RequestCallback2

import mvp.BasePresenter
import sign.SignInModel

/**
 * Title: FlowRoomGuidePresenter
 */
class FlowRoomGuidePresenter(val view: ResultView) : BasePresenter {

    private val model: SignInModel = SignInModel()

    fun fetchAutoRoom(uid: Int) {
        model.loadFlowPrivaZo(uid, object : RequestCallback2<FlowRoomGuideBean>() {
            override fun onNext(t: HttpResponse<FlowRoomGuideBean>) {
                super.onNext(t)
                view.onResult(Result.success(t.getData()))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onResult(Result.failure(e))
            }
        })
    }

    /**
     * Forwards to the model's clear; this presenter holds no other state of its own.
     */
    override fun clear() {
        model.clear()
    }
}
