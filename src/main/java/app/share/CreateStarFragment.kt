/*
 * Shows a guide screen for creating a star. Once the view exists, the presenter is asked to fetch
 * guide data and answers through the QChatStarGuideView callbacks, either showStarGuide or
 * onGuideError. A returned bean fills a cover image and up to two vertical lists of
 * QuickCreateBean entries, and both lists share the same adapter setup. Tapping any entry hands
 * its scheme_url to DeepLinkRouter.
 */
package app.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeepLinkRouter
import app.image.ImageLoaderHolder
import app.qchat.presenter.CreateStarGuidePresenter
import app.ui.binding.SelectCreateStarBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatStarGuideBean
import cn.lannenia.peanut.bean.qchat.QuickCreateBean
import cn.lannenia.peanut.module.qchat.adapter.QuickCreateListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.PresenterFragment
import qchat.QChatStarGuideView
import ui2.showFragmentMessage

class CreateStarFragment : PresenterFragment<CreateStarGuidePresenter, QChatStarGuideView>(), QChatStarGuideView {

    /**
     * Lazy, so the layout is inflated once, on first access in onCreateView, and the same binding
     * is reused afterwards; showStarGuide writes into these views.
     */
    val binding: SelectCreateStarBinding by lazy {
        SelectCreateStarBinding.inflate(layoutInflater)
    }

    override fun getPresenterClass(): Class<CreateStarGuidePresenter> {
        return CreateStarGuidePresenter::class.java
    }

    override fun getViewClass(): Class<QChatStarGuideView> {
        return QChatStarGuideView::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch starts only after the view is created, because its result is written straight
        // into binding views.
        createStar()
    }

    fun createStar() {
        presenter.postCreateStar()
    }

    override fun showStarGuide(bean: QChatStarGuideBean?) {
        // A null bean shows nothing and reports no error. Each of the three parts below is skipped
        // on its own when empty, so a bean that has only quick entries leaves the guide list
        // unset.
        if (bean == null) return
        if (!TextUtils.isEmpty(bean.cover)) {
            ImageLoaderHolder.getInstance().load(mContext, binding.createStarIv, bean.cover)
        }
        if (!bean.guide.isNullOrEmpty()) {
            val recyclerView = binding.selectCreateStarRv
            // toMutableList builds a new list because the adapter takes a MutableList.
            setupRecycler(recyclerView, bean.guide.toMutableList())
        }
        if (!bean.quick.isNullOrEmpty()) {
            val recyclerView = binding.quickCreateRv
            setupRecycler(recyclerView, bean.quick.toMutableList())
        }
    }

    /**
     * Each call replaces the layout manager and the adapter, so calling it twice on the same
     * RecyclerView drops the earlier list and its click handling.
     */
    fun setupRecycler(recyclerView: RecyclerView, list: MutableList<QuickCreateBean>) {
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        val adapter = QuickCreateListAdapter(list)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { ad, view, position -> openQuickCreateScheme(ad, view, position) }
    }

    private fun openQuickCreateScheme(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == null) return
        // The type check skips any item that is not a QuickCreateBean, so such taps do nothing.
        if (adapter.getItem(position) is QuickCreateBean) {
            val item = adapter.getItem(position) as QuickCreateBean
            DeepLinkRouter.handleUrl(item.scheme_url, null)
        }
    }

    override fun onGuideError(str: String?, isServer: Boolean) {
        if (isServer) {
            // A server error shows the given text, or the generic server error when that text is
            // empty. Any other failure always shows the network hint and ignores str.
            showFragmentMessage(this, if (TextUtils.isEmpty(str)) getString(R.string.server_error) else str)
        } else {
            showFragmentMessage(this, getString(R.string.check_net))
        }
    }
}
