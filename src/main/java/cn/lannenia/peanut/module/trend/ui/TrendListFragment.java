/*
 * Shows one feed of trend posts whose type (ALL, FOLLOW, TOPIC or PROFILE) comes from the fragment
 * arguments. That type picks the item layout, layout manager, decoration and pull-to-refresh
 * setting, and decides which presenter request loadData makes. The presenter calls back into the
 * TrendListView methods, which hand content to the base class's onDataSuccess or onDataFail and
 * keep the timestamp cursor for later FOLLOW and PROFILE pages. Taps on item children play voice,
 * open rooms, chats, profiles or details, and send praise or delete requests. EventBus events for
 * praise, comments, deletion and follow state patch the loaded items in place while the view
 * exists.
 */
package cn.lannenia.peanut.module.trend.ui;

import app.ui.binding.FragmentTrendListBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.analytics.EventTracker;
import app.deeplink.AppRouter;
import app.notice.filter.UserSession;
import app.toast2.ToastUtil;
import app.trend.presenter.TrendFeedPresenter;
import app.trend2.TrendRepository;
import app.lantaren.dialog.SimpleActionListener;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.keep.BaseUser;
import cn.lannenia.peanut.bean.AuthorBean;
import cn.lannenia.peanut.bean.ContentBean;
import cn.lannenia.peanut.bean.Room;
import cn.lannenia.peanut.bean.TrendDetailBean;
import cn.lannenia.peanut.bean.TrendListBean;
import cn.lannenia.peanut.bean.TrendListInfoBean;
import cn.lannenia.peanut.bean.TrendListOverView;
import cn.lannenia.peanut.bean.TrendPraiseBody;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.trend.adapter.TrendListAdapter;
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry;
import cn.lannenia.peanut.view.EmptyStateView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannenia.base.fragment.PresenterRecyclerFragment;

import event.FollowEvent;
import event.CommentCountEvent;
import event.TrendDeleteEvent;
import event.TrendPraiseEvent;
import event.UnFollowEvent;

import java.util.List;

import widget.EmptyView2;

import request.RequestCallback2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import trend.view.TrendListView;

import ui2.MediaPlayerManager;
import ui2.PlayerEventAdapter;
import ui2.RoomUtilsKt;

import bundles.ChatBundles;

public class TrendListFragment extends PresenterRecyclerFragment<TrendFeedPresenter, TrendListView, TrendListInfoBean, BaseViewHolder> implements TrendListView {
    /**
     * Argument key for the feed type; Bundle.getString returns null when the key is absent, and
     * that null then falls through to the default branches below.
     */
    private static final String BUNDLE_TREND_FEED_LIST_TYPE = "BUNDLE_TREND_FEED_LIST_TYPE";
    /**
     * Holds "ALL" until onCreate reads the arguments. Every comparison puts the literal first, so
     * a null type never throws.
     */
    public String feedType = "ALL";
    /**
     * Paging cursor for FOLLOW and PROFILE pages after the first. Only appendTrendList and
     * showMoreTrends assign it, and only with non-null values, so it stays non-null when loadData
     * unboxes it.
     */
    public Long timestamp = 0L;
    /**
     * Assigned by getAdapter as well as returned to the base class; the voice callbacks and
     * updateFollowState read this field, so it is null until getAdapter has run.
     */
    public TrendListAdapter adapter;
    /**
     * Stays null when there are no arguments; otherwise onCreate stores topic_id, or 0 when that
     * key is absent.
     */
    public Long topicId;
    /**
     * Praise status read at the most recent praise tap; -1 until the first one.
     */
    public int praiseStatus = -1;
    /**
     * Owner of the PROFILE feed sent to getTrendProfileFeed; addFooterSpace also compares it with
     * the session uid.
     */
    public long uid = 0;//用户id
    /**
     * Assigned in onViewCreated and used for entering rooms and binding follow status.
     */
    public AppCompatActivity activity;

    public FragmentTrendListBinding binding;
    /**
     * Preloaded first page from the arguments; for ALL or TOPIC it replaces the first request.
     */
    public TrendListOverView overView;

    /**
     * Null data counts as a failure. Otherwise a non-null timestamp becomes the cursor for the
     * next FOLLOW or PROFILE page, and the content is passed on with both the caller's flag and
     * the bean's has_next.
     */
    @Override
    public void appendTrendList(TrendListBean<TrendListInfoBean> data, boolean hasNext) {
        if (data != null) {
            if (data.timestamp != null)
                timestamp = data.timestamp;
            this.onDataSuccess(data.content, hasNext, data.has_next);
        } else {
            onDataFail();
        }
    }

    /**
     * Leaves the timestamp cursor unchanged, unlike appendTrendList.
     */
    @Override
    public void refreshTrendList(TrendListBean<TrendListInfoBean> data, boolean hasNext) {
        if (data != null) {
            this.onDataSuccess(data.content, hasNext, data.has_next);
        } else {
            onDataFail();
        }
    }

    /**
     * Same handling as refreshTrendList; the cursor is not touched.
     */
    @Override
    public void showTrendList(TrendListBean<TrendListInfoBean> data, boolean hasNext) {
        if (data != null) {
            this.onDataSuccess(data.content, hasNext, data.has_next);
        } else {
            onDataFail();
        }
    }

    /**
     * Advances the cursor the same way appendTrendList does, so either callback can move paging
     * forward.
     */
    @Override
    public void showMoreTrends(TrendListBean<TrendListInfoBean> data, boolean hasNext) {
        if (data != null) {
            if (data.timestamp != null) {
                timestamp = data.timestamp;
            }
            onDataSuccess(data.content, hasNext, data.has_next);
        } else {
            onDataFail();
        }
    }

    /**
     * An empty result is treated as a failed load and shows the network-check hint.
     */
    @Override
    public void showListEmpty() {
        onDataFail();
        ToastUtil.showTextApp(getString(R.string.check_net));
    }

    /**
     * An empty message falls back to the server-error text; isEmpty is called on msg, so msg must
     * not be null.
     */
    @Override
    public void showListError(String msg) {
        this.onDataFail();
        ToastUtil.showTextApp(msg.isEmpty() ? getString(R.string.server_error) : msg);
    }

    /**
     * Pull-to-refresh is off for ALL and TOPIC and on for every other value, null included.
     */
    @Override
    public boolean canPullRefresh() {
        return !"ALL".equals(feedType) && !"TOPIC".equals(feedType);
    }


    /**
     * This choice must agree with getLayoutManager and getItemDecoration. ALL and FOLLOW use the
     * card layout in a two-column grid, PROFILE uses its own row layout, and anything else uses
     * the plain list row. The new adapter is also stored in the adapter field.
     */
    @Override
    public BaseQuickAdapter<TrendListInfoBean, BaseViewHolder> getAdapter() {
        if ("ALL".equals(feedType) || "FOLLOW".equals(feedType)) {
            adapter = new TrendListAdapter(R.layout.new_item_trend_list, true);
        } else if ("PROFILE".equals(feedType)) {
            adapter = new TrendListAdapter(R.layout.item_trend_profile, false);
        } else {
            adapter = new TrendListAdapter(R.layout.item_trend_list, false);
        }
        return adapter;
    }

    @Override
    public EmptyView2 getEmptyView() {
        return EmptyStateView.create(mContext);
    }

    /**
     * ALL and FOLLOW get grid spacing 6 to match the staggered grid. PROFILE gets a transparent
     * divider of 10 with the last flag set, and other feeds get a divider of 1 in the ebebeb
     * color.
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        if ("ALL".equals(feedType) || "FOLLOW".equals(feedType)) {
            return RoomUtilsKt.createGridDecoration(requireContext(), 6);
        } else if ("PROFILE".equals(feedType)) {
            return RoomUtilsKt.createItemDecoration(mContext, 10, R.color.trans, true);
        }
        return RoomUtilsKt.createItemDecoration(mContext, 1, R.color.color_ebebeb, false);
    }

    /**
     * Two vertical staggered columns for ALL and FOLLOW; a single vertical list for every other
     * type.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        if ("ALL".equals(feedType) || "FOLLOW".equals(feedType)) {
            return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        return new LinearLayoutManager(mContext);
    }


    @Override
    public Class<TrendFeedPresenter> getPresenterClass() {
        return TrendFeedPresenter.class;
    }

    @Override
    public Class<TrendListView> getViewClass() {
        return TrendListView.class;
    }

    /**
     * Sends one presenter request per feed type. FOLLOW and PROFILE page by cursor: page 1 sends
     * 0, and later pages send the stored timestamp, so after a response carrying 42000, page 2
     * sends 42000. ALL pages by number only and TOPIC by topicId. A type matching none of the four
     * sends no request.
     */
    @Override
    public void loadData(boolean isLoadMore, int page, boolean isManual) {
        if ("ALL".equals(feedType)) {
            mPresenter.getTrendTabFeed(feedType, page, isLoadMore);
        } else if ("FOLLOW".equals(feedType)) {
            mPresenter.getTrendAttentionFeed(page == 1 ? 0 : timestamp, page, isLoadMore);
        } else if ("TOPIC".equals(feedType)) {
            mPresenter.getTopicTrendFeed(topicId, page, isLoadMore);
        } else if ("PROFILE".equals(feedType)) {
            mPresenter.getTrendProfileFeed(uid, page == 1 ? 0 : timestamp, page, isLoadMore);
        }
    }




    /**
     * 为列表添加底部footer占位
     */
    public final void addFooterSpace() {
        // Adds an 85 dp spacer footer when uid equals the session uid, whatever the feed type, or
        // when the feed is TOPIC; nothing happens while mAdapter is null.
        if ((mAdapter != null && uid == UserSession.getUid2())
                || (mAdapter != null && "TOPIC".equals(feedType))) {
            Space space = new Space(getContext());
            space.setMinimumWidth(RoomUtilsKt.dpToPx(1));
            space.setMinimumHeight(RoomUtilsKt.dpToPx(85));
            mAdapter.setFooterView(space);
        }
    }


    /**
     * 播放语音
     */
    public final void playVoice(ContentBean content, BaseQuickAdapter adapter, int position) {
        // 如果是当前播放的语音，那么停止播放
        if (position < adapter.getData().size()) {
            // Tapping the item whose url the player already holds turns it off: playback stops,
            // the flag clears and only the voice part rebinds through the payload. An out-of-range
            // position or a different url falls through to start playing the new url.
            Object object = adapter.getData().get(position);
            if (object instanceof TrendListInfoBean) {
                TrendDetailBean allBean = ((TrendListInfoBean) object).getItem();
                String voiceUrl = content.getVoice().getVoice_url();
                if (TextUtils.equals(voiceUrl, MediaPlayerManager.INSTANCE.getUrl())) {
                    MediaPlayerManager.INSTANCE.stop();
                    allBean.getContent().getVoice().setPlay(false);
                    notifyItemChanged(position, "NOTIFY_TREND_VOICE");
                    return;
                }
            }
        }
        // 直接播放
        MediaPlayerManager.INSTANCE.play(content.getVoice().getVoice_url(), new PlayerEventAdapter() {
            @Override
            public void onPrepared() {
                // The position was captured at tap time, so it is checked against the adapter
                // field's size before the item is marked playing.
                if (adapter.getData() == null || position > TrendListFragment.this.adapter.getData().size() - 1)
                    return;
                ((TrendListInfoBean) adapter.getData().get(position)).getItem().getContent().getVoice().setPlay(true);
                // updatePlayState checks that the url still matches, sets the flag again and
                // rebinds the row.
                updatePlayState(true);
            }

            // Errors and completion both clear the playing flag so the row returns to its idle
            // state.
            @Override
            public void onError() {
                updatePlayState(false);
            }

            @Override
            public void onCompletion() {
                updatePlayState(false);
            }

            // Each progress tick refreshes the remaining-time text through updateProgress.
            @Override
            public void onPlayProgress(long currentProgress, long totalProgress) {
                updateProgress(currentProgress, totalProgress, TrendListFragment.this.adapter);
            }

            /**
             * 更新时长
             *
             * @param currentProgress 当前进度
             * @param totalProgress   总进度
             */
            public final void updateProgress(long currentProgress, long totalProgress, TrendListAdapter listAdapter) {
                // Remaining whole seconds come from integer division; for example, a total of
                // 15000 with 4200 played gives 10800 / 1000 = 10. The long quotient is converted
                // to an int through its decimal text. Ticks with no total or a negative position
                // are ignored.
                if (totalProgress > 0 && currentProgress >= 0 && listAdapter.getData() != null) {
                    // 剩余时间, 单位s
                    int second = Integer.parseInt(String.valueOf((totalProgress - currentProgress) / 1000));
                    updateDuration(listAdapter, second);
                }
            }

            /**
             * 更新时长
             */
            public final void updateDuration(TrendListAdapter listAdapter, int second) {
                // Stores the seconds in the voice bean and rebinds with the duration payload, so
                // only that part of the row changes.
                if (listAdapter.getData() == null || position > listAdapter.getData().size() - 1) {
                    return;
                }
                ((TrendListInfoBean) adapter.getData().get(position)).getItem().getContent().getVoice().setCurrentDuration(second);
                TrendListFragment.this.notifyItemChanged(position, "NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS");
            }

            public final void updatePlayState(boolean play) {
                // Skips the update when the position is out of range or the row now holds another
                // voice. The url must still equal the tapped one, so a list change during playback
                // cannot mark a different item.
                if (adapter.getData() == null || position > adapter.getData().size() - 1) {
                    return;
                }
                TrendListInfoBean bean = (TrendListInfoBean) adapter.getData().get(position);
                if (bean == null || bean.getItem() == null || bean.getItem().getContent() == null || bean.getItem().getContent().getVoice() == null
                        || !TextUtils.equals(bean.getItem().getContent().getVoice().getVoice_url(), content.getVoice().getVoice_url())) {
                    return;
                }
                bean.getItem().getContent().getVoice().setPlay(play);
                TrendListFragment.this.notifyItemChanged(position, "NOTIFY_TREND_VOICE");
            }
        });
    }

    /**
     * The flag is true when the author's attention value is anything but 1, the value
     * updateFollowState writes for a followed author.
     */
    public final void followAuthor(TrendDetailBean bean, View view) {
        RoomUtilsKt.bindFollowStatus(this, activity, this, bean.getAuthor().getUid(), bean.getAuthor().getRelation().getAttention() != 1, view);
    }

    /**
     * Scans every loaded item instead of stopping at the first match, because one author can have
     * several posts in the list. Each match gets attention 1 or 0 and a full row rebind.
     */
    public final void updateFollowState(long uid, boolean followed) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            TrendListInfoBean infoBean = adapter.getData().get(i);
            if (uid != infoBean.getItem().getAuthor().getUid()) {
                continue;
            }
            // FollowEvent and UnFollowEvent both land here, so the flag is set from the event.
            infoBean.getItem().getAuthor().getRelation().setAttention(followed ? 1 : 0);
            adapter.notifyItemChanged(i);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override the field defaults; uid and topic_id fall back to 0 when absent.
        if (getArguments() != null) {
            feedType = getArguments().getString(BUNDLE_TREND_FEED_LIST_TYPE);
            uid = getArguments().getLong("uid", 0);
            topicId = getArguments().getLong("topic_id", 0);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTrendListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the host activity to be an AppCompatActivity; the cast fails for any other
        // host.
        activity = (AppCompatActivity) getActivity();
        if (getArguments() != null) {
            overView = getArguments().getParcelable("bundle_trend_feed_list");
        }
        // A preloaded overview for ALL or TOPIC is shown as page 1 with no request, and its
        // has_next fills both flags. Every other case starts the normal load.
        if (("ALL".equals(feedType) || "TOPIC".equals(feedType)) && overView != null) {
            mPage = 1;
            onDataSuccess(overView.getContent(), overView.getHas_next(), overView.getHas_next());
        } else {
            startLoadData();
        }
        // Registered here and unregistered in onDestroyView, so subscriptions follow the view's
        // lifetime. EventBus rejects a second register of the same subscriber, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
        // Runs after loading has started; if mAdapter is not yet set, no footer is added.
        addFooterSpace();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event carries the status from before the tap, so it is inverted here. Status 1 becomes 0
     * and the count drops; anything else becomes 1 and the count rises, so status 1 with 5 praises
     * becomes 0 with 4. A count below 0 is reset to 0. Only the first item with the post id
     * changes and rebinds with the praise payload. Items without content are skipped, and any
     * exception is printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrendPraiseEvent event) {
        if (event == null) return;
        List<TrendListInfoBean> trendListItem = getData();
        if (trendListItem == null || trendListItem.isEmpty()) {
            return;
        }
        try {
            for (int i = 0; i < trendListItem.size(); i++) {
                TrendListInfoBean item = trendListItem.get(i);
                if (item.item == null || item.getItem().getContent() == null) {
                    continue;
                }
                if (item.getItem().getContent().getPost_id() == event.getPostId()) {
                    item.getItem().getContent().setPraise_status(event.getPraiseStatus() == 1 ? 0 : 1);
                    item.getItem().getContent().setPraise_count(event.getPraiseStatus() == 1 ? item.getItem().getContent().getPraise_count() - 1 : item.getItem().getContent().getPraise_count() + 1);
                    if (item.getItem().getContent().getPraise_count() < 0) {
                        item.getItem().getContent().setPraise_count(0);
                    }
                    notifyItemChanged(i, "NOTIFY_PRAISE");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * isIncrease adds one comment; otherwise one is removed and the count is floored at 0, so 0
     * minus 1 stays 0. Only the first item with the post id is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentCountEvent event) {
        if (event == null) return;
        List<TrendListInfoBean> trendListItem = getData();
        if (trendListItem == null || trendListItem.isEmpty()) {
            return;
        }
        try {
            for (int i = 0; i < trendListItem.size(); i++) {
                TrendListInfoBean item = trendListItem.get(i);
                if (item.getItem().getContent().getPost_id() == event.getPostId()) {
                    item.getItem().getContent().setComments_count(event.isIncrease() ? item.getItem().getContent().getComments_count() + 1 : item.getItem().getContent().getComments_count() - 1);
                    if (item.getItem().getContent().getComments_count() < 0) {
                        item.getItem().getContent().setComments_count(0);
                    }
                    notifyItemChanged(i, "NOTIFY_COMMENT");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes at most one item with the deleted post id, then refreshes the whole list even when
     * nothing matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TrendDeleteEvent event) {
        if (event == null) return;
        List<TrendListInfoBean> trendListItem = getData();
        if (trendListItem == null || trendListItem.isEmpty()) {
            return;
        }
        try {
            for (int i = 0; i < trendListItem.size(); i++) {
                if (trendListItem.get(i).getItem().getContent().getPost_id() == event.getPostId()) {
                    getData().remove(i);
                    break;
                }
            }
            notifyChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A uid of 0 is ignored; otherwise every loaded post by that author is marked followed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollow(FollowEvent event) {
        if (event.getUid() == 0) {
            return;
        }
        updateFollowState(event.getUid(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnFollow(UnFollowEvent event) {
        // Same zero check as onFollow; matching posts are marked not followed.
        if (event.getUid() == 0) {
            return;
        }
        updateFollowState(event.getUid(), false);
    }

    /**
     * 处理列表项中子view的点击
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, final int position) {
        if (adapter == null) {
            return;
        }
        TrendListInfoBean object = getItemWithoutHeader(position);
        if (object == null) {
            return;
        }
        Room room = object.getRoom();
        // Items carrying a room react only to the image or the join button, which enter the room.
        // Every other child click on a room item ends at the return below.
        if (room != null) {
            if (view.getId() == R.id.new_content_img_iv || view.getId() == R.id.room_join_tv) {
                // Room entry and several actions below are refused while UserSession.isPure() is
                // true. Voice play, the options menu, the greeting chat and praise have no such
                // check.
                if (UserSession.isPure()) return;
                // 加入房间
                EventTracker.logClick(mContext, -2301, 20);
                VoiceRoomEntry.INSTANCE.enterRoomById(activity, room.getVoice_room_id(), null, null);
            }
            return;
        }
        final TrendDetailBean item = object.getItem();
        // Posts without an author are ignored for every child id.
        if (item == null || item.getAuthor() == null) return;
        switch (view.getId()) {
            case R.id.voice_play_iv:
            case R.id.voice_cl:
                if (item.getContent() == null) {
                    return;
                }
                // The adapter passed in is used for the lookup, so position must index its data.
                playVoice(item.getContent(), adapter, position);
                EventTracker.logClick(mContext, -137, 20);
                break;
            case R.id.voice_follow_iv:
                if (UserSession.isPure()) return;
                // Only authors with a positive voice room id open a room. The enter bundle carries
                // the author's avatar, uid and nickname when position falls inside mAdapter's
                // data; otherwise an empty Bundle is sent.
                if (item.getAuthor() != null && item.getAuthor().getVoice_room_id() > 0) {
                    VoiceRoomEntry v = VoiceRoomEntry.INSTANCE;
                    Bundle bundle = new Bundle();
                    if (mAdapter != null && mAdapter.getData().size() > position) {
                        AuthorBean authorBean = mAdapter.getData().get(position).getItem().getAuthor();
                        if (authorBean != null) {
                            bundle = v.buildEnterBundle("trend", false, false, new BaseUser(authorBean.getAvatar() + "", authorBean.getUid(), authorBean.getNick_name() + ""), "FLOW_TREND");
                        }
                    }
                    v.enterRoomById(mContext, item.getAuthor().getVoice_room_id(), bundle, value -> null);
                    EventTracker.logClick(mContext, -131, 20);
                }
                break;
            case R.id.root_ll:
            case R.id.root_cl:
            case R.id.new_content_img_iv:
                if (UserSession.isPure()) return;
                // Detail navigation passes the post id, the author uid and the current attention
                // value.
                AppRouter.INSTANCE.navigate("/trend/trend_detail", ChatBundles.INSTANCE.trendDetailBundle(item.getContent().getPost_id(), item.getAuthor().getUid(), item.getAuthor().getRelation().getAttention()));
                EventTracker.logClick(mContext, -133, 20);
                break;
            case R.id.tv_name:
            case R.id.avatar_view:
                if (UserSession.isPure()) return;
                if (item.getAuthor() != null && item.getAuthor().getUid() > 0L) {
                    AppRouter.INSTANCE.navigate("/me/info", ChatBundles.INSTANCE.buildUidBundle(item.getAuthor().getUid()));
                    EventTracker.logClick(mContext, -130, 20);
                }
                break;
            case R.id.option_iv:
                // The callback keeps this post, the clicked view and the position, so the menu's
                // delete and follow actions apply to this post.
                TrendMoreDialog.Companion.show(item.getAuthor().getUid(), item.getAuthor().getRelation().getAttention(), getChildFragmentManager(), new TrendListFragment.OptionMenuCallback(this, item, view, position));
                break;
            case R.id.hello_lottie_view:
                if (item.getAuthor() != null && item.getAuthor().getUid() > 0L) {
                    // The author uid is passed both as a string id and as a number.
                    AppRouter.INSTANCE.openSingleChat(item.getAuthor().getNick_name(), item.getAuthor().getAvatar(), "" + item.getAuthor().getUid(), item.getAuthor().getUid());
                    EventTracker.logClick(mContext, -132, 20);
                }

                break;
            case R.id.profile_comment_count_tv:
                if (UserSession.isPure()) return;
                EventTracker.logClick(mContext, -135, 20);
                // A missing content shows the server-error toast instead of opening the detail
                // page.
                if (item.getContent() == null) {
                    ToastUtil.showTextApp(getString(R.string.server_error));
                    return;
                }
                AppRouter.INSTANCE.navigate("/trend/trend_detail", ChatBundles.INSTANCE.trendDetailBundle(item.getContent().getPost_id(), item.getAuthor().getUid(), item.getAuthor().getRelation().getAttention()));
                break;
            case R.id.profile_tv_praise_count:
                TrendPraiseBody trendPraiseBody = new TrendPraiseBody();
                // The status read here is the one before this tap. It is sent as the opt value and
                // kept in a local, because onSuccess posts it in the TrendPraiseEvent and the
                // handler above inverts it.
                final int tapPraiseStatus = item.getContent().getPraise_status();
                praiseStatus = tapPraiseStatus;
                trendPraiseBody.setOpt(tapPraiseStatus);
                trendPraiseBody.setPost_id(item.getContent().getPost_id());
                new TrendRepository().postPraise(trendPraiseBody, new RequestCallback2<String>() {

                    @Override
                    public void onError(String errorCode, String msg) {
                        ToastUtil.showTextIn(mContext, errorCode.isEmpty() ? TrendListFragment.this.getString(R.string.praise_fail_hint) : errorCode);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The success toast appears only when the post was not praised before this
                        // tap (status 0).
                        if (tapPraiseStatus == 0) {
                            ToastUtil.showTextIn(mContext, TrendListFragment.this.getString(R.string.praise_success_hint));
                        }
                        EventTracker.logClick(mContext, -134, 20);
                        // EventBus delivers this to every registered subscriber, this fragment
                        // included, whose onEvent then flips the status and adjusts the count.
                        EventBus.getDefault().post(new TrendPraiseEvent(item.getContent().getPost_id(), tapPraiseStatus));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageInVisible() {
        super.onPageInVisible();
        // The player is a shared singleton, so it stops whenever this page goes out of view.
        MediaPlayerManager.INSTANCE.stop();
    }

    /**
     * Static nested class with an explicit fragment reference; it holds the post chosen when the
     * menu opened.
     */
    private static class OptionMenuCallback implements TrendMoreDialog.OnActionListener {
        final TrendDetailBean item;
        final View view;
        final int position;
        private final TrendListFragment fragment;

        OptionMenuCallback(TrendListFragment fragment, TrendDetailBean item, View view, int position) {
            this.fragment = fragment;
            this.item = item;
            this.view = view;
            this.position = position;
        }

        @Override
        public void onDeleteClick() {
            // Builds the confirmation dialog with the clicked view's context; the delete request
            // is sent only from DeleteConfirmListener.onAction.
            CommonDialog commonDialog = new CommonDialog(view.getContext());
            commonDialog.withTitleText(fragment.getString(R.string.hint)).withMessageText(fragment.getString(R.string.text_delete_trend)).withRightText(fragment.getString(R.string.delete_confirm)).withLeftText(fragment.getString(R.string.btn_cancel));
            commonDialog.withListener(new DeleteConfirmListener(this, commonDialog));
            commonDialog.show();
        }

        @Override
        public void onFollowClick() {
            fragment.followAuthor(item, view);
        }
    }

    /**
     * Cancel only dismisses the dialog; the action sends the delete request for the post held by
     * the menu callback.
     */
    private static class DeleteConfirmListener extends SimpleActionListener {
        private final OptionMenuCallback callback;
        private final CommonDialog dialog;

        DeleteConfirmListener(OptionMenuCallback callback, CommonDialog dialog) {
            this.callback = callback;
            this.dialog = dialog;
        }

        @Override
        public void onCancel() {
            dialog.dismiss();
        }

        @Override
        public void onAction() {
            new TrendRepository().deleteTrend(callback.item.getContent().getPost_id(), new DeleteTrendCallback(this));
        }
    }

    /**
     * Reaches the fragment through the listener and the menu callback. On error it shows the error
     * code, or the server-error text when that code is empty.
     */
    private static class DeleteTrendCallback extends RequestCallback2<String> {
        private final DeleteConfirmListener listener;

        DeleteTrendCallback(DeleteConfirmListener listener) {
            this.listener = listener;
        }

        @Override
        public void onError(String errorCode, String msg) {
            ToastUtil.showTextIn(listener.callback.fragment.mContext, errorCode.isEmpty() ? listener.callback.fragment.getString(R.string.server_error) : errorCode);
        }

        @Override
        public void onSuccess(String s) {
            ToastUtil.showTextIn(listener.callback.fragment.mContext, listener.callback.fragment.getString(R.string.text_delete_success));
            // Removal looks up the post captured when the menu was opened by its id.
            List<TrendListInfoBean> data = listener.callback.fragment.getData();
            // Only the first match is removed, and that row is notified on its own rather than by
            // a full refresh; items with a null detail or content are skipped.
            for (int i = 0; i < data.size(); i++) {
                TrendDetailBean detail = data.get(i).getItem();
                if (detail != null && detail.getContent() != null
                        && detail.getContent().getPost_id() == listener.callback.item.getContent().getPost_id()) {
                    data.remove(i);
                    listener.callback.fragment.notifyItemRemove(i);
                    break;
                }
            }
        }
    }

}
