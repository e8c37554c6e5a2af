/*
 * Shows a paged list of friends fetched from api/auth/friend, 20 per page. The base list fragment
 * asks for pages through loadData, which forwards to loadFriends, and results or failures go back
 * through onDataSuccess and onDataFail. onActivityCreated must build the presenter before the
 * first load. A row tap opens a full chat. The avatar opens the user's home page and the follow
 * icon enters the friend's voice room. An empty list shows a button that navigates to a tab of the
 * main screen.
 */
package gift2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.func.FriendBean;
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry;
import cn.lannenia.peanut.view.EmptyStateView;
import cn.lannenia.peanut.view.EmptyView;

import app.deeplink.AppRouter;
import app.image.ImageLoaderHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.base.fragment.BaseListFragment2;

import http.HttpClient;
import http.JsonRequest;
import callback.ResponseCallback2;
import exception.ApiException;
import kotlin.Unit;
import widget.EmptyView2;
import request.RequestParams;
import executor.RequestExecutor;
import ui2.AppConfig;
import ui2.RoomUtilsKt;
import bundles.ChatBundles;

import java.util.Map;

public class FriendListFragment extends BaseListFragment2<FriendBean, DefaultViewHolder> {

    /**
     * Stays null until onActivityCreated; loadFriends calls execute on it, so a load before then
     * would throw a NullPointerException.
     */
    public RequestExecutor presenter = null;
    public EmptyCallback listener = new EmptyCallback() {

    };

    /**
     * Adapts the room-entry callback to a Kotlin function returning Unit; the Boolean it receives
     * is ignored.
     */
    public static Unit emptyResult(Boolean o) {
        return null;
    }

    @Override
    public BaseQuickAdapter<FriendBean, DefaultViewHolder> getAdapter() {
        return new FriendAdapter();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return RoomUtilsKt.createListDecoration(getContext(), 10, true);
    }

    @Override
    public void loadData(boolean refresh, int page, boolean refreshAll) {
        // Only page and refresh are forwarded; refreshAll is not used.
        loadFriends(page, refresh);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before loadFriends, which dereferences presenter.
        presenter = new RequestExecutor(mContext, this);
        // The first load asks for page 1 with refresh false, and the loading view is shown while
        // it runs.
        loadFriends(1, false);
        showLoadingView();
    }

    @Override
    public void onItemChildClick(final BaseQuickAdapter adapter, final View view, final int position) {
        super.onItemChildClick(adapter, view, position);
        final FriendBean item = getItem(position);
        if (item == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.voice_follow_iv) {
            VoiceRoomEntry singleton = VoiceRoomEntry.INSTANCE;
            // Enters the room with the friend's voice_room_id and a bundle built from the source
            // "friend" and two false flags; the entry result is dropped by emptyResult.
            singleton.enterRoomById(getActivity(), item.voice_room_id, singleton.buildRoomBundle("friend", false, false), o -> emptyResult(o));
        } else if (id == R.id.iv_avatar) {
            RoomUtilsKt.goToUserHomePage(item.uid);
        }

    }

    @Override
    public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
        super.onItemClick(adapter, view, position);
        final FriendBean item = getItem(position);
        if (item == null) {
            return;
        }
        // Passes the friend's nickname, avatar, NIM id and uid together with fixed boolean flags.
        AppRouter.INSTANCE.openChatFull(true, false, true, item.getNickName(), item.getAvatar(), item.getNimId(), item.getUid(), false);
    }

    public final void loadFriends(final int page, final boolean refresh) {
        // Requests the given page with a fixed size of 20, plus the common parameters the builder
        // adds from the context.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().put("page", page).put("size", 20).build(mContext);
        presenter.execute(
                HttpClient.getInstance().get("api/auth/friend", params, new JsonRequest<>(BasePageBean.class, FriendBean.class)), new ResponseCallback2<BasePageBean<FriendBean>>() {
                    @Override
                    public void onFail(ApiException exception) {
                        onDataFail();
                    }

                    @Override
                    public void onSuccess(final BasePageBean<FriendBean> result) {
                        // A null body counts as a failure; otherwise the page content, the
                        // caller's refresh flag and has_next are handed to the base class.
                        if (result != null) {
                            onDataSuccess(result.content, refresh, result.has_next);
                        } else {
                            onDataFail();
                        }
                    }
                });
    }

    @Override
    public EmptyView2 getEmptyView() {
        EmptyStateView emptyStateView = EmptyStateView.create(mContext);
        EmptyView emptyView = emptyStateView.getEmptyView();
        emptyView.setButtonVisibility(true);
        emptyView.setButtonText(getString(R.string.go_to_main));
        emptyView.setOnClickListener(new EmptyView.EmptyClickListener() {
            @Override
            public void onEmptyIconClick() {

            }

            @Override
            public void onEmptyButtonClick() {

                // Opens tab 1 when AppConfig reports channels hidden and tab 2 otherwise.
                AppRouter.INSTANCE.navigate("/main/main",
                        ChatBundles.createTabBundle(AppConfig.isChannelHidden() ? 1 : 2)
                );
            }
        });
        return emptyStateView;
    }

    /**
     * Binds each FriendBean to one item_friend row.
     */
    public static class FriendAdapter extends BaseQuickAdapter<FriendBean, DefaultViewHolder> {

        public FriendAdapter() {
            super(R.layout.item_friend);
        }

        @Override
        public void convert(DefaultViewHolder helper, final FriendBean item) {
            RoundedImageView avatarView = helper.getView(R.id.iv_avatar);
            // Loads the avatar URL with the shared default avatar options.
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, avatarView, item.avatar,
                    RoomUtilsKt.defaultAvatarOptions());
            // 是否正在直播
            helper.setGone(R.id.room_live_group, !AppConfig.isChannelHidden() && item.voice_room_id != 0);
            // 是否在房间内
            helper.setGone(R.id.cs_voice_room_status, !AppConfig.isChannelHidden());

            // Registers the avatar and the follow icon as child-click targets, so taps on them
            // reach onItemChildClick rather than onItemClick.
            helper.setText(R.id.tv_name, item.nick_name)
                    .setText(R.id.tv_desc, item.desc)
                    .addOnClickListener(R.id.iv_avatar, R.id.voice_follow_iv);
        }
    }

}
