/*
 * Shows the recall rewards passed in the cu_recall argument as a grid and claims them when the
 * confirm text is tapped. Each cell's span depends on how many rewards there are, and lists of
 * three or fewer get extra top padding. Claiming posts to api/auth/activity/recall/cu/reward.
 * Success enters the main screen through LoginManager, and failure shows the error message.
 */
package app.recall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.imagepicker.LoginManager
import app.ui.binding.CuRewardFragmentBinding
import cn.lannenia.peanut.bean.CUAwardItemBean
import cn.lannenia.peanut.module.login.cu.CURewardAdapter
import com.lannenia.base.fragment.BaseFragment
import http.HttpClient
import http.JsonRequest
import callback.ResponseCallback2
import exception.ApiException
import request.RequestParams
import executor.RequestExecutor
import app.util.JsonBuilder
import ui2.createListDecoration
import ui2.dpToPx
import ui2.showFragmentMessage

class CuRecallRewardFragment : BaseFragment() {

    /**
     * Created on first use and kept for the fragment's lifetime, so onCreateView returns its root.
     */
    private val binding: CuRewardFragmentBinding by lazy {
        CuRewardFragmentBinding.inflate(layoutInflater)
    }

    private val rewardAdapter by lazy {
        CURewardAdapter()
    }

    private fun setupRecyclerView() {
        binding.cuRewardRecyclerView.apply {
            addItemDecoration(createListDecoration(context, margin = 14, true))
            // 按奖励数量决定每项所占列数
            (layoutManager as? GridLayoutManager)?.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    // The lookup is set only when the layout supplies a GridLayoutManager. Every
                    // position gets the same span, since only the list size is checked: 1 reward
                    // gives 6, 2 gives 3, and 3 or more give 2.
                    override fun getSpanSize(position: Int): Int {
                        return when (rewardAdapter.data.size) {
                            1 -> 6
                            2 -> 3
                            else -> 2
                        }
                    }
                }
            adapter = rewardAdapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // A missing argument gives null, which is passed to setNewData as is.
        val list =
            arguments?.getParcelableArrayList<CUAwardItemBean>("cu_recall")
        rewardAdapter.setNewData(list)

        // Read after setNewData so the count reflects the arguments. For example, 3 rewards get 60
        // dp of top padding and 4 get none.
        if (rewardAdapter.data.size <= 3) {
            binding.cuRewardRecyclerView.setPadding(0, dpToPx(60), 0, 0)
        }
        binding.cuRewardInText.setOnClickListener {
            onRewardClick(it)
        }
    }

    private fun onRewardClick(view: View) {
        // The body is built by JsonBuilder.create() with no fields added, and the response is
        // parsed as Any because only success or failure is used.
        RequestExecutor(mContext, this).execute(
            HttpClient.getInstance().post(
                "api/auth/activity/recall/cu/reward",
                JsonBuilder.create().json.toString(),
                RequestParams.RequestParamsBuilder().build(context), JsonRequest(Any::class.java)
            ), object : ResponseCallback2<Any?>() {

                override fun onSuccess(data: Any?) {
                    // The response data is ignored; success always leads to the main screen with
                    // flag true.
                    LoginManager.enterMainWithFlag(activity, true)
                }

                override fun onFail(e: ApiException?) {
                    // The message is null when the exception itself is null.
                    showFragmentMessage(
                        fragment = this@CuRecallRewardFragment,
                        message = e?.message
                    )
                }
            })
    }
}
