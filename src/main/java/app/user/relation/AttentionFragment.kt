/*
 * Shows the list of users the current user follows by reusing the fans list with the relation type
 * "ATTENTIONS". Before handing each loaded page to the parent, it marks every row as followed. Its
 * empty state offers a button that routes to the main screen's tab at index 1.
 */
package app.user.relation

import android.net.Uri
import app.deeplink.DeepLinkRouter
import app.push2.PushIntentData
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.view.EmptyStateView
import cn.lannenia.peanut.view.EmptyView
import widget.EmptyView2

open class AttentionFragment : FansFragment() {


    /**
     * Empty-state click handler. Icon taps are ignored and only the button navigates.
     */
    class AttentionEmptyListener : EmptyView.EmptyClickListener {
        override fun onEmptyIconClick() {
        }

        override fun onEmptyButtonClick() {
            val url = Uri.parse("dbeat://main/tab").buildUpon().appendQueryParameter("index", "1").build().toString()
            // The PushIntentData only carries the url here, and routing reads it back from
            // this.url with a null second argument.
            PushIntentData().apply {
                this.url = url
                DeepLinkRouter.handleUrl(this.url, null)
            }
        }
    }


    /**
     * Sent to the presenter by FansFragment.loadData. Because it is not "FANS", voice-room entries
     * from this list are tagged "follow".
     */
    override fun getRelationType() = "ATTENTIONS"

    override fun getEmptyView(): EmptyView2 {
        val emptyStateView = EmptyStateView(requireContext(), getString(R.string.no_attentions), R.drawable.default_img_no_people_dark)
        emptyStateView.showEmpty().apply {
            setButtonVisibility(true)
            setButtonText(getString(R.string.go_to_follow))
            setOnClickListener(AttentionEmptyListener())
        }
        return emptyStateView
    }

    /**
     * Every row in this list is someone the user follows, so relation is forced to 2. Since the
     * follow button treats relation > 0 as followed, tapping it opens the unfollow dialog rather
     * than following again.
     */
    override fun showFans(bean: BasePageBean<FansBean>?, refresh: Boolean, hasMore: Boolean) {
        bean?.content?.let {
            if (it.isNotEmpty()) {
                for (fansBean in bean.content) {
                    fansBean.relation = 2
                }
            }
        }
        // The parent passes the possibly null content straight to onDataSuccess.
        super.showFans(bean, refresh, hasMore)
    }
}
