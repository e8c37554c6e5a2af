/*
 * Adds and deletes sing lists through the model inherited from SingListPresenter2, and reports
 * each outcome to SingListView as a Kotlin Result. The caller's list position is carried back
 * unchanged, so the view can update the matching row.
 */
package app.sing.edit

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.sing.SingBean
import request.RequestCallback2 as RequestCallback
import lantaren.sing.SingData
import lantaren.sing.SingSaveData
import singview.SingListView

class SingListPresenter(val editView: SingListView) : SingListPresenter2(editView) {

    override fun clear() {
        super.clear()
    }

    fun addSingList(title: String, position: Int) {
        getMModel().addSingList(title, object : RequestCallback<SingBean>() {
            override fun onNext(t: HttpResponse<SingBean>) {
                super.onNext(t)
                // The new list's data from the response is paired with the position the caller
                // passed in.
                editView.onAddSingList(Result.success(SingSaveData(t.data, position)))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // The throwable is passed to the view as a failed Result, so the view handles
                // success and error through one method.
                editView.onAddSingList(Result.failure(e))
            }
        })
    }

    fun deleteSingList(bean: SingBean, position: Int) {
        getMModel().deleteSingList(bean.id, object : RequestCallback<Any>() {
            override fun onNext(t: HttpResponse<Any>) {
                super.onNext(t)
                // The reported item is built from the bean that was passed in, not from the
                // response, whose body is typed Any.
                editView.onDeleteSingList(Result.success(SingData(position, bean.id, bean.title)))
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                editView.onDeleteSingList(Result.failure(e))
            }
        })
    }
}
