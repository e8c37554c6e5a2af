/*
 * Shows a centered dialog listing contribution records for one PK match on top of
 * BaseListFragment. show puts the match and room ids into the arguments. loadData reads them back,
 * sends them to the contribution endpoint, and passes the parsed list to onDataSuccess, or calls
 * onDataFail on error. Rows come from PKPropRecordAdapter, and a themed empty view covers the
 * no-records case. onViewCreated wires the close button and divider before calling startLoadData.
 */
package ui

import app.ui.binding.PkPropRecordBinding
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.pk.PKRecord
import cn.lannenia.peanut.module.lantaren.module.roompk.adapter.PKPropRecordAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment
import http.HttpClient
import http.JsonRequest
import callback.ResponseCallback2
import exception.ApiException
import widget.EmptyView2
import request.RequestParams
import executor.RequestExecutor
import ui2.createItemDecoration

class PKRecordDialogFragment : BaseListFragment<PKRecord, BaseViewHolder>() {

    companion object {
        /**
         * The argument keys here must match the ones read in loadData. Exceptions from show are
         * swallowed, so a failed show is silent.
         */
        fun show(fragmentManager: FragmentManager, matchId: Long, roomId: Long) {
            try {
                PKRecordDialogFragment().apply {
                    arguments = bundleOf(
                        "pk_match_id" to matchId,
                        "room_id" to roomId
                    )
                }.show(fragmentManager, PKRecordDialogFragment::class.java.name)
            } catch (ignored: Exception) {

            }
        }
    }

    private lateinit var mBinding: PkPropRecordBinding

    override fun getAdapter(): BaseQuickAdapter<PKRecord, BaseViewHolder> {
        return PKPropRecordAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView.createEmptyView(requireContext(), R.string.empty_record, R.drawable.default_img_no_message_dark)
    }

    override fun loadData(isRefresh: Boolean, pageIndex: Int, isLoadMore: Boolean) {
        // The elvis return fires only when there are no arguments at all. A missing key yields the
        // default 0, and the request is still sent with id 0.
        val matchId = arguments?.getLong("pk_match_id", 0) ?: return
        val roomId = arguments?.getLong("room_id", 0) ?: return
        // The request carries no page index, so each load asks for the same full list, whatever
        // pageIndex and isLoadMore say.
        val param = RequestParams.RequestParamsBuilder().add("id", matchId).add("room_id", roomId).create(requireContext())
        // JsonRequest is given List and PKRecord so that the response body is parsed as a list of
        // PKRecord.
        val request = HttpClient.getInstance().request("api/auth/voice/rooms/match/contribution", param, JsonRequest(List::class.java, PKRecord::class.java))
        RequestExecutor.execute(this, request, object : ResponseCallback2<List<PKRecord>>() {
            override fun onSuccess(t: List<PKRecord>) {
                super.onSuccess(t)
                onDataSuccess(t, isRefresh, false)
            }

            override fun onError(apiException: ApiException?) {
                super.onError(apiException)
                onDataFail()
            }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = PkPropRecordBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.closeIv.setOnClickListener { dismiss() }
        val rv: RecyclerView = mBinding.rvList
        // Adds a 1-unit divider in the white_10 color between rows.
        rv.addItemDecoration(createItemDecoration(requireContext(), 1, R.color.white_10, false))
        startLoadData()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Overrides the base window attributes so the dialog sits centered on screen.
        attributes.gravity = Gravity.CENTER
    }
}
