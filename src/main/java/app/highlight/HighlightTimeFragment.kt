/*
 * Shows a user's highlight-time page. It loads that user's records for the uid passed in
 * arguments, groups them under one title row per day, and feeds the flat list to a RecyclerView
 * adapter. A praise button sends a praise request for the same uid. Both requests refresh the
 * header text from the returned view and praise counts. Errors surface as fragment messages.
 */
package app.highlight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import exception.ApiException
import app.analytics.EventTracker
import app.config2.AppConfigHolder as ConfigHolder
import app.gift6.HighlightTimeHelper
import app.image.ImageLoaderHolder
import app.timeutil.DateTimeUtils
import app.ui.binding.HighlightTimeBinding
import app.util.ScreenUtils
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.HighlightTimeRecordsBean
import cn.lannenia.peanut.module.user.profile.adapter.highlight.HighlightTimeAdapter
import cn.lannenia.peanut.module.user.profile.bean.HighlightTimeBean
import com.lannenia.base.fragment.BaseFragment
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import request.RequestParams
import ui2.createListDecoration
import ui2.getString2
import ui2.showFragmentMessage

class HighlightTimeFragment : BaseFragment() {

    private val binding: HighlightTimeBinding by lazy { HighlightTimeBinding.inflate(layoutInflater) }

    private val adapter: HighlightTimeAdapter by lazy { HighlightTimeAdapter(arrayListOf()) }

    /**
     * Set from arguments in onViewCreated: getLong yields 0 when the key is absent, and the safe
     * call yields null when there are no arguments.
     */
    private var targetUid: Long? = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        targetUid = arguments?.getLong("target_uid")
        initViews()
        bindClicks()
        loadRecords()
    }

    private fun onBackClick(v: View) {
        activity?.finish()
    }

    private fun onPraiseClick(v: View) {
        // Logs the click before the praise request is sent.
        EventTracker.logClick(mContext, -2054, 24)
        praise()
    }

    private fun loadRecords() {
        val params = RequestParams.Builder()
            .add("target_uid", targetUid)
            .build(mContext)
        val executor = RequestExecutor(mContext, this)
        val request = JsonRequest(HighlightTimeBean::class.java)
        val api = HttpClient.getInstance().request("api/auth/highlight/time", params, request)
        executor.execute(api,
            object : ResponseCallback2<HighlightTimeBean>() {
                override fun onError(exception: ApiException?) {
                    super.onError(exception)
                    showFragmentMessage(this@HighlightTimeFragment, exception?.message)
                }

                override fun onSuccess(bean: HighlightTimeBean?) {
                    bindHintText(bean)
                    // A null bean and an empty or null record list are both treated as having no
                    // data.
                    val hasData = bean != null && !bean.records.isNullOrEmpty()
                    val recordList = arrayListOf<HighlightTimeRecordsBean>()
                    if (hasData) {
                        val dataList = bean!!.records
                        dataList.forEach { item ->
                            item.itemTitleStr =
                                if (DateTimeUtils.isToday(item.time ?: 0L)) {
                                    getString2(R.string.txt_today)
                                } else {
                                    DateTimeUtils.formatDateWithPattern(item.time ?: 0L, "MM月dd日")
                                }
                        }
                        // groupBy keeps keys in first-appearance order, so days follow the
                        // server's record order. For example, two records from today and one from
                        // an earlier day produce today's title, two records, that day's title,
                        // then one record.
                        var map =
                            dataList.groupBy { item ->
                                item.itemTitleStr
                            }

                        // one title entry per day, followed by that day's records
                        for (item in map) {
                            // Item types used by the adapter are 0 for a day title, 1 for a
                            // record, and -1 for the empty placeholder.
                            recordList.add(HighlightTimeRecordsBean(itemType = 0, itemTitleStr = item.key))
                            item.value.forEach {
                                it.itemType = 1
                                recordList.add(it)
                            }
                        }
                    } else {
                        // A single placeholder row stands in for the whole list when there is
                        // nothing to show.
                        recordList.add(HighlightTimeRecordsBean(itemType = -1))
                    }
                    // Replaces the adapter's data entirely, so each load discards earlier rows.
                    adapter.setNewData(recordList)
                }
            })
    }


    private fun praise() {
        // Praises the same targetUid used for loading. On success the header is rebound with the
        // counts returned by this request.
        HighlightTimeHelper.requestHighlightTime(this, mContext, targetUid,
            object : ResponseCallback2<HighlightTimeBean>() {
                override fun onError(exception: ApiException?) {
                    super.onError(exception)
                    showFragmentMessage(this@HighlightTimeFragment, exception?.message)
                }

                override fun onSuccess(bean: HighlightTimeBean?) {
                    super.onSuccess(bean)
                    showFragmentMessage(
                        this@HighlightTimeFragment,
                        getString2(R.string.praise_success_hint)
                    )
                    bindHintText(bean)
                }
            })
    }

    private fun bindClicks() {
        binding.run {
            goBackIv.setOnClickListener { onBackClick(it) }
            clickLikeIv.setOnClickListener { onPraiseClick(it) }
        }
    }

    private fun initViews() {
        // Sizes the spacer view to the status bar height so the content starts below it.
        binding.stateBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(mContext)
        ImageLoaderHolder.getInstance().load(mContext, binding.highlightTimeBgIv, ConfigHolder.getHighlightTimeBgUrl())
        binding.highlightTimeRv.run {
            // Adds the shared list decoration with a value of 12, then attaches the fragment's
            // lazily built adapter.
            addItemDecoration(createListDecoration(context, 12))
            adapter = this@HighlightTimeFragment.adapter
        }
    }

    private fun bindHintText(bean: HighlightTimeBean?) {
        // The nickname comes from the fragment arguments, while the view and praise counts come
        // from the latest response.
        binding.highlightTimeTitleTxt.text =
            getString(
                R.string.hint_highlight_time,
                arguments?.getString("nick"),
                bean?.view,
                bean?.praise
            )
    }

}
