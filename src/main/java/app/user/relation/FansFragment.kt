/*
 * Displays a paged list of users tied to the current user by the relation type returned from
 * getRelationType, which is "FANS" by default. loadData asks FansPresenter for a page of that
 * type, and the presenter answers through showFans, which feeds onDataSuccess. Between
 * onViewCreated and onDestroyView the fragment is registered on EventBus, so FollowEvent and
 * UnFollowEvent update the relation of matching rows and redraw them with the "FOLLOW" payload.
 * Taps open a profile, enter a voice room, or toggle following through bindFollowStatus.
 */
package app.user.relation

import android.os.Bundle
import android.view.View
import app.deeplink.AppRouter
import app.deeplink.DeepLinkRouter
import app.fans.presenter.FansPresenter
import app.lantaren.dialog.DefaultActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.FansBean
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.module.user.attention.adapter.FansAdapter
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import cn.lannenia.peanut.view.EmptyStateView
import cn.lannenia.peanut.view.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import event.FollowEvent
import event.UnFollowEvent
import com.trello.rxlifecycle3.android.FragmentEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import paging.FansPageView
import widget.EmptyView2
import ui2.bindFollowStatus
import ui2.createListDecoration
import ui2.showUnfollowDialog

open class FansFragment : PresenterRecyclerFragment<FansPresenter<FragmentEvent>, FansPageView<FragmentEvent>, FansBean, DefaultViewHolder>(),
        FansPageView<FragmentEvent> {
    /**
     * Empty-state handler whose button routes to the main tab at index 1. Icon taps do nothing.
     */
    class FansEmptyListener : EmptyView.EmptyClickListener {
        override fun onEmptyIconClick() {
        }

        override fun onEmptyButtonClick() {
            DeepLinkRouter.handleUrl("dbeat://main/tab?index=1", null)
        }
    }

    /**
     * Class literals cannot carry a type argument, so the raw class is cast to the generic
     * presenter type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getPresenterClass(): Class<FansPresenter<FragmentEvent>> {
        return FansPresenter::class.java as Class<FansPresenter<FragmentEvent>>
    }

    @Suppress("UNCHECKED_CAST")
    override fun getViewClass(): Class<FansPageView<FragmentEvent>> {
        return FansPageView::class.java as Class<FansPageView<FragmentEvent>>
    }

    /**
     * Subclasses replace the adapter, as GiveGiftFragment does, while keeping the loading and
     * event logic.
     */
    override fun getAdapter(): BaseQuickAdapter<FansBean, DefaultViewHolder> {
        return FansAdapter()
    }

    override fun getEmptyView(): EmptyView2 {
        val emptyStateView = EmptyStateView(requireContext(), getString(R.string.no_fans), R.drawable.default_img_no_people_dark)
        emptyStateView.showEmpty().apply {
            setButtonVisibility(true)
            setButtonText(getString(R.string.go_to_try))
            setOnClickListener(FansEmptyListener())
        }
        return emptyStateView
    }

    /**
     * Row spacing decoration built with the value 10.
     */
    override fun getItemDecoration() = requireContext().createListDecoration(10)

    /**
     * The relation type selects which list the presenter fetches, and subclasses change only that
     * string to load a different list.
     */
    override fun loadData(isRefresh: Boolean, currentPage: Int, isAuto: Boolean) {
        mPresenter.getListData(getRelationType(), isRefresh, currentPage)
    }

    /**
     * The first page is requested once the activity exists, rather than on view creation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startLoadData()
    }

    /**
     * Pairs with the registration in onViewCreated, so events are received only while the view
     * exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Copies the event's relation onto every row whose uid matches. For example, uid 42 at index 3
     * gets the new relation and notifyItemChanged(3, "FOLLOW") is called, letting the adapter
     * rebind just the follow state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(followEvent: FollowEvent) {
        mAdapter.data.forEachIndexed { index, it ->
            if (it.uid == followEvent.uid) {
                it.relation = followEvent.bean.relation
                notifyItemChanged(index, "FOLLOW")
            }
        }
    }

    /**
     * Clicks on rows that no longer resolve to an item are ignored.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = getItem(position) ?: return
        when (view.id) {
            R.id.iv_avatar -> AppRouter.openUserInfo(item.uid)
            // The entry source is "fans" only when the relation type is "FANS", so the attention
            // and gift lists send "follow".
            R.id.voice_follow_iv -> {
                VoiceRoomEntry.enterRoomById(
                    requireActivity(), item.voice_room_id, bundle = VoiceRoomEntry.buildEnterBundle(
                        if (getRelationType() == "FANS") "fans" else "follow", followUser = BaseUser(item.avatar, item.uid, item.nick_name)
                    ), callback = FansVoiceRoomCallback
                )
            }
            // A relation above 0 counts as already followed. In that case the unfollow request
            // runs from the dialog listener's onCancel callback, while a relation of 0 or less
            // follows immediately.
            R.id.view_follow_button -> {
                if (item.relation > 0) {
                    requireContext().showUnfollowDialog(object :DefaultActionListener(){
                        override fun onCancel() {
                            followUser(item, false,view)
                        }
                    })
                } else {
                    followUser(item, true,view )
                }
            }
        }
    }

    /**
     * A row whose user is live opens their voice room. Otherwise it opens their profile, after the
     * base class has handled the click first.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = getItem(position) ?: return
        if (item.onLive()) {
            VoiceRoomEntry.enterRoomById(
                requireActivity(), item.voice_room_id, bundle = VoiceRoomEntry.buildEnterBundle(
                    if (getRelationType() == "FANS") "fans" else "follow", followUser = BaseUser(item.avatar, item.uid, item.nick_name)
                ), callback = FansGiftCallback
            )
        } else {
            AppRouter.openUserInfo(item.uid)
        }
    }

    /**
     * Only a successful unfollow changes rows. Setting relation to -1 makes the next button tap
     * follow instead of unfollow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollowEvent: UnFollowEvent) {
        if (unFollowEvent.isSuccess) {
            mAdapter.data.forEachIndexed { index, it ->
                if (it.uid == unFollowEvent.uid) {
                    it.relation = -1
                    notifyItemChanged(index, "FOLLOW")
                }
            }
        }
    }

    /**
     * Refresh completion is routed to the base failure handler, onDataFail.
     */
    override fun onRefreshComplete() {
        onDataFail()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here must stay paired with the unregister in onDestroyView, or the bus would
        // keep delivering to a destroyed view.
        EventBus.getDefault().register(this)
    }

    /**
     * Compared against "FANS" in both click handlers to choose the voice-room source tag.
     */
    open fun getRelationType() = "FANS"

    fun followUser(fansBean: FansBean, isFollow: Boolean, view: View) {
        // isFollow true requests a follow of fansBean.uid, and false requests an unfollow. The
        // tapped view is passed along to bindFollowStatus.
        bindFollowStatus(this, requireActivity(), this, fansBean.uid, isFollow, view)
    }

    override fun showFans(bean: BasePageBean<FansBean>?, refresh: Boolean, hasMore: Boolean) {
        // A null bean yields null content for onDataSuccess.
        onDataSuccess(bean?.content, refresh, hasMore)
    }

    /**
     * 进入语聊房回调
     */
    private object FansGiftCallback : (Boolean) -> Unit {
        /**
         * The shown flag is ignored.
         */
        override fun invoke(show: Boolean) {}
    }

    /**
     * 进入语聊房回调
     */
    private object FansVoiceRoomCallback : (Boolean) -> Unit {
        /**
         * The shown flag is ignored.
         */
        override fun invoke(show: Boolean) {}
    }

    /**
     * Empty here. GiveGiftFragment overrides it to receive the send result.
     */
    override fun onLoadError(t: Result<Pair<PackageBean, FansBean>>) {
    }
}
