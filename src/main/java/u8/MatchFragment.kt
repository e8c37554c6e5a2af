/*
 * Fragment that asks HomeRepository for a match result as soon as its view exists and reacts
 * through the two MatchResultView callbacks. A result is routed through DeepLinkRouter by its
 * schema and then the hosting activity is finished. A failure puts the server message into the
 * hint text. The cancel text also finishes the activity, and the repository is cleared whenever
 * the view is destroyed.
 */
package u8

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autoclear.AutoClearValues
import app.deeplink.DeepLinkRouter
import app.home.HomeRepository
import app.ui.binding.MatchIngBinding
import cn.lannenia.peanut.module.home.funny.match.bean.MatchResultBean
import com.lannenia.base.fragment.BaseFragment
import funny.match.MatchResultView
import request.RequestCallback2

/**
 * 匹配中页（/main/match）：向服务端要一个匹配用户，拿到其 schema 就交给 DeepLinkRouter 打开并关闭本页；
 * 匹配失败时在提示处显示服务端的消息。
 */
class MatchFragment : BaseFragment(), MatchResultView {

    /**
     * The binding is built from the fragment's layoutInflater and handed to AutoClearValues;
     * onCreateView returns its root.
     */
    private val mBinding: MatchIngBinding by AutoClearValues.create { MatchIngBinding.inflate(layoutInflater) }
    private val mHomeModel = HomeRepository()

    /**
     * Zero because the view comes from mBinding in onCreateView, not from a layout resource.
     */
    override fun layoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.cancelMatchTxt.setOnClickListener { activity?.finish() }
        mHomeModel.loadMatchResult(object : RequestCallback2<MatchResultBean?>() {
            override fun onSuccess(bean: MatchResultBean?) {
                super.onSuccess(bean)
                // A null bean is ignored: the page keeps its current hint and stays open.
                bean?.let { onMatchResult(it) }
            }

            override fun onFailed(msg: String?, code: String?) {
                // Null message or code become empty strings, so a failure without a message clears
                // the hint text.
                getMatchResultFail(msg ?: "", code ?: "")
            }
        })
    }

    override fun onMatchResult(result: MatchResultBean) {
        // The activity is finished right after routing, so the matching page does not remain
        // behind whatever the schema opens.
        DeepLinkRouter.handleUrl(result.schema, null)
        activity?.finish()
    }

    override fun getMatchResultFail(msg: String, code: String) {
        mBinding.matchHintTxt.text = msg
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView(); because onViewCreated starts a fresh load every time,
        // a recreated view requests a new match.
        mHomeModel.clear()
        super.onDestroyView()
    }
}
