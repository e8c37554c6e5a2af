/*
 * Submits song picks and fetches sing guides through its own SingService, and reports each outcome
 * to SingSelectView wrapped in a Result. pickAll and pickSelected both resolve to a WalletBean and
 * share onPickResult, so the callback alone does not show which request answered. clear disposes
 * this presenter's service requests.
 */
package app.sing.edit

import cn.ralvitor.retrofit.response.HttpResponse
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.sing.ISing
import cn.lannenia.peanut.bean.sing.SingGuide
import mvp.BasePresenter
import request.RequestCallback2 as RequestCallback
import app.sing.SingService
import contract.SingSelectView

/**
 * 歌曲选择presenter.
 */
open class SingPickPresenter(val view: SingSelectView) : BasePresenter {
    /**
     * Each presenter owns its own service, so clear cancels only the requests this presenter made.
     */
    private val mModel: SingService = SingService()

    override fun clear() {
        mModel.dispose()
    }

    /**
     * Submits a whole collection of singer uids in one request, with no song list.
     */
    fun pickAll(userId: Long, lantaRenIds: Long, sourceId: Long, singerUIDs: Collection<Long>) {
        mModel.submitSingerUids(
            userId,
            lantaRenIds,
            sourceId,
            singerUIDs,
            object : RequestCallback<WalletBean>() {
                override fun onNext(t: HttpResponse<WalletBean>) {
                    super.onNext(t)
                    view.onPickResult(Result.success(t.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onPickResult(Result.failure(e))
                }
            }
        )
    }

    /**
     * Submits one singer together with the specific songs chosen for them.
     */
    fun pickSelected(
        userId: Long,
        lantaRenIds: Long,
        sourceId: Long,
        singerId: Long,
        singList: List<ISing>
    ) {
        mModel.submitSingList(
            userId,
            lantaRenIds,
            sourceId,
            singerId,
            singList,
            object : RequestCallback<WalletBean>() {
                override fun onNext(t: HttpResponse<WalletBean>) {
                    super.onNext(t)
                    view.onPickResult(Result.success(t.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onPickResult(Result.failure(e))
                }
            }
        )
    }

    /**
     * Requests guide data for the given user ids and song id; the result, or the error, goes to
     * onSingGuide.
     */
    fun singGuide(uids: List<Long>, singId: Long) {
        mModel.getSingGuide(
            uids,
            singId,
            object : RequestCallback<SingGuide>() {
                override fun onNext(t: HttpResponse<SingGuide>) {
                    super.onNext(t)
                    view.onSingGuide(Result.success(t.data))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.onSingGuide(Result.failure(e))
                }
            }
        )
    }
}
