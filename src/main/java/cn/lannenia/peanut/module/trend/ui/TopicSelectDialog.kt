/*
 * Shows a bottom dialog listing topics and reports the tapped topic's title and id to a
 * caller-supplied listener before closing. The companion show first dismisses any instance already
 * registered under the class-name tag, then shows a new one under that same tag. Loading is
 * started from onViewCreated. In loadData, the repository callback either hands the list to the
 * base class through onDataSuccess, or shows the empty view and calls onDataFail. Pull refresh and
 * load-more are both switched off, so the whole list arrives as one page.
 */
package cn.lannenia.peanut.module.trend.ui

import app.ui.binding.TopicListDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.trend2.TrendRepository
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.TopicInfoBean
import cn.lannenia.peanut.module.trend.adapter.TopicListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment
import request.RequestCallback2
import androidx.fragment.app.FragmentManager
import ui2.showFragmentMessage

/**
 * The listener may be null; tapping a topic then only dismisses the dialog.
 */
class TopicSelectDialog(private val listener: OnTopicSelectedListener? = null) :
    BaseListFragment<TopicInfoBean, BaseViewHolder>() {

    /**
     * Inflated on first access, which is onCreateView; the load callbacks also use it, so they
     * depend on the view having been created first.
     */
    private val mBinding: TopicListDialogBinding by lazy { TopicListDialogBinding.inflate(layoutInflater) }

    companion object {
        fun show(mFragmentManager: FragmentManager, listener: OnTopicSelectedListener?) {
            // The class name is both the lookup tag here and the show tag below. A second call
            // therefore replaces a still-registered dialog instead of stacking a new one on top of
            // it.
            val dialogFragment = mFragmentManager.findFragmentByTag(TopicSelectDialog::class.java.name)
            if (dialogFragment != null && dialogFragment is TopicSelectDialog) {
                dialogFragment.dismissAllowingStateLoss()
            }

            var mDialog = TopicSelectDialog(listener)
            // Any exception from show is printed and swallowed, so the caller gets neither a
            // dialog nor an error.
            try {
                mDialog.show(mFragmentManager, TopicSelectDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startLoadData()
        // The cancel text and the area above the list both just dismiss the dialog.
        mBinding.topicCancelTv.setOnClickListener { onCloseClick(it) }
        mBinding.topicTopView.setOnClickListener { onCancelClick(it) }
    }

    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun canLoadMore(): Boolean {
        return false
    }

    override fun getAdapter(): BaseQuickAdapter<TopicInfoBean, BaseViewHolder> {
        // The adapter starts empty; rows only arrive through onDataSuccess.
        return TopicListAdapter(arrayListOf<TopicInfoBean>())
    }

    override fun getStyle() = R.style.dialog_bottom_anim


    /**
     * The paging arguments are ignored; each call builds a new repository and requests the full
     * topic list.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        val trendRepository = TrendRepository()
        trendRepository.loadTopics(object : RequestCallback2<List<TopicInfoBean>>() {
            override fun onError(errorMessage: String?, errorCode: String?) {
                // A null server message falls back to the generic server error text.
                showFragmentMessage(this@TopicSelectDialog, errorMessage ?: getString(R.string.server_error))
                mBinding.emptyView.showEmptyState()
                onDataFail()
            }

            override fun onNetworkError() {
                mBinding.emptyView.showEmptyState()
                onDataFail()
            }

            override fun onSuccess(model: List<TopicInfoBean>?) {
                // A null or empty list is handled like a failure: the empty state is shown and
                // onDataFail is called.
                if (model.isNullOrEmpty()) {
                    mBinding.emptyView.showEmptyState()
                    onDataFail()
                } else {
                    mBinding.emptyView.hide()
                    onDataSuccess(model, false, false)
                }
            }

        })
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Uses five sixths of the screen height in integer math, so a 1920 px screen gives 1920 *
        // 5 / 6 = 1600 px.
        attributes.height = resources.displayMetrics.heightPixels * 5 / 6
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        // Only a TopicListAdapter row triggers the listener; other adapters leave the dialog open.
        if (adapter == null) return
        if (adapter is TopicListAdapter) {
            val item = adapter.data[position] as TopicInfoBean
            // A null title becomes an empty string, and the id is widened to Long for the
            // listener.
            listener?.onTopicSelected(item.title.orEmpty(), item.id.toLong())
            dismiss()
        }
    }

    /**
     * Being a fun interface, the listener can be passed as a lambda.
     */
    fun interface OnTopicSelectedListener {
        fun onTopicSelected(topic: String, topicId: Long)
    }
}
