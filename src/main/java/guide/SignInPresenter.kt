/*
 * Presenter with two independent calls on one SignInModel: one loads a user's sign-in data, and
 * one submits a sign-in that returns a list of rewards. Each callback first calls the base
 * callback, then wraps either the response data or the error in a Kotlin Result for the
 * StatusView.
 */
package guide

import app.callback.StatusView
import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.home.sign.Rewards
import cn.lannenia.peanut.bean.home.sign.SignInData

import request.RequestCallback2

import mvp.BasePresenter
import sign.SignInModel

/**
 * Title: SignInPresenter
 */
class SignInPresenter(val view: StatusView) : BasePresenter {

    private val model: SignInModel = SignInModel()

    fun getSignInData(userId: Int) {
        model.loadSignInData(userId, object : RequestCallback2<SignInData>() {
            override fun onNext(t: HttpResponse<SignInData>) {
                super.onNext(t)
                view.onSuccess(Result.success(t.getData()))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onSuccess(Result.failure(e))
            }
        })
    }

    /**
     * Sends the sign-in for userId; on success the view receives the returned Rewards list, not
     * SignInData.
     */
    fun signIn(userId:Int) {
        model.loadRewards(userId, object : RequestCallback2<List<Rewards>>() {

            override fun onNext(t: HttpResponse<List<Rewards>>) {
                super.onNext(t)
                view.onFailure(Result.success(t.getData()))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.onFailure(Result.failure(e))
            }
        })
    }

    override fun clear() {
        model.clear()
    }
}
