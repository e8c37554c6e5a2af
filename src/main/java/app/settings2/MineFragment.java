/*
 * Shows the user's own profile page as a list with a header row, a row of tab items and, when the
 * server sends any, a row built from ad_list. The tabs cached under "mine_tab_item" are shown
 * first. loadData then requests fresh tab info, renders it through the same showTabBean path and
 * rewrites the cache, and the page reloads whenever it becomes visible again. Clicks on header
 * stats, tab items and function items become app routes or deep links, and red-dot markers are
 * cleared on the way. The RealAuthChangedEvent subscriber refreshes the header from the session.
 */
package app.settings2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.EventTracker;
import app.deeplink.AppRouter;
import app.deeplink.DeepLinkRouter;
import app.notice.filter.UserSession;
import app.util.JsonBuilder;
import app.util.KvStore;
import app.util.ScreenUtils;
import app.vip.EventBusHelper;
import app.vip.VisibilityListener;
import app.lantaren.dialog.DefaultActionListener;
import app.lantaren.dialog.SimpleActionListener;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.MineTabBean;
import cn.lannenia.peanut.bean.UserTabItem;
import cn.lannenia.peanut.dialog.comm.CommonDialog;
import cn.lannenia.peanut.module.user.adapter.MineAdapter;
import cn.lannenia.peanut.module.user.my.adapter.MoreFuncAdapter;
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager;
import cn.lannenia.utils.ClipboardUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;
import com.lannenia.base.fragment.BaseListFragment2;

import event.RealAuthChangedEvent;
import event.UserProfileChangedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import web.H5Urls;
import request.RequestParams;

import executor.RequestExecutor;

import http.HttpClient;
import http.JsonRequest;

import callback.ResponseCallback2;

import exception.ApiException;

import json.JsonUtils;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui2.RoomUtilsKt;

import bundles.ChatBundles;

public class MineFragment extends BaseListFragment2<MineTabEntity, DefaultViewHolder> implements VisibilityListener {
    /**
     * Backing list for the adapter: once filled, row 0 is the header entity built from the whole
     * bean and row 1 holds the tab items.
     */
    public final List<MineTabEntity> items = new ArrayList<>();
    /**
     * JSON string sent with the page-start analytics; it is built in onViewCreated.
     */
    public String sex = "";

    @Override
    public int layoutId() {
        return R.layout.layout_mine_fragment;
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public BaseQuickAdapter<MineTabEntity, DefaultViewHolder> getAdapter() {
        return new MineAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return RoomUtilsKt.createListDecoration(getContext(), 10, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizes the status-bar placeholder to the device's status-bar height.
        view.findViewById(R.id.view_status_bar).getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());
        // Registered with both buses here and unregistered from both in onDestroyView, so events
        // are only delivered while the view exists.
        EventBus.getDefault().register(this);
        EventBusHelper.getInstance().register(this);
        int sex = UserSession.getSex();
        // Sex code 0 maps to "2" and any other value to "1", so a session sex of 0 sends sex "2".
        this.sex = JsonBuilder.create()
                .put("sex", sex == 0 ? "2" : "1")
                .getJson()
                .toString();
        // Cached tabs render at once, before the request started by startLoadData answers.
        loadLocalTabs();
        startLoadData();

        view.findViewById(R.id.setting_iv).setOnClickListener(v -> MineFragment.onSettingClick(v));
        view.findViewById(R.id.edit_fl).setOnClickListener(v -> onEditInfoClick(v));
    }

    private void onEditInfoClick(View v) {
        // A positive mystery value blocks profile editing with a toast.
        if (UserSession.getUserInfo().getMystery() > 0) {
            showToast(getString(R.string.not_edit_user_info_text));
            return;
        }
        AppRouter.INSTANCE.navigate("/me/info/edit", ChatBundles.buildUidBundle(UserSession.getUid2()));
    }

    public final void loadLocalTabs() {
        // When the parse returns null nothing is shown until the network answer arrives.
        List<UserTabItem> itemList = (List<UserTabItem>) JsonUtils.parseList(KvStore.getString("mine_tab_item"), List.class, UserTabItem.class);
        if (itemList != null) {
            MineTabBean bean = new MineTabBean();
            // The cache holds only the items, so the header uses the user info held in the
            // session.
            bean.schema = UserSession.getUserInfo();
            bean.items = itemList;
            showTabBean(bean);
        }
    }

    /**
     * A null bean is ignored; a bean without user info borrows the session's copy.
     */
    public void showTabBean(MineTabBean dto) {
        if (dto == null) {
            return;
        }
        if (dto.schema == null) {
            dto.schema = UserSession.getUserInfo();
        }else{
            //服务端返回了用户信息时更新本地用户信息
            UserSession.setUserInfo(dto.schema);
        }
        // The list is rebuilt from scratch, so cached and fresh data never pile up; the third row
        // appears only for a non-empty ad_list.
        items.clear();
        items.add(new MineTabEntity(dto));
        items.add(new MineTabEntity(dto.items));
        if (dto.ad_list != null && !dto.ad_list.isEmpty()) {
            items.add(new MineTabEntity(dto.ad_list));
        }
        onDataSuccess(items, false);
    }

    /**
     * Asks before leaving the current voice room; on confirm the room is exited first and the
     * tab's link is opened afterwards.
     */
    public final void showCloseRoomDialog(UserTabItem cta) {
        CommonDialog dialog = new CommonDialog(requireContext());
        dialog.withTitleText(getString(R.string.hint));
        dialog.withMessageText(getString(R.string.toast_close_room));
        dialog.withMessageColor(R.color.color_333333);
        dialog.withLeftText(getString(R.string.cancel));
        dialog.withRightText(getString(R.string.confirm));
        SimpleActionListener listener = new SimpleActionListener() {
            @Override
            public void onAction() {
                CurrentVoiceRoomManager.getInstance().exitRoom(false, true);
                DeepLinkRouter.handleUrl(cta.url, null);
            }
        };
        dialog.withListener(listener);
        dialog.showDialog();
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        // Each time the page becomes visible again, the tab info is reloaded.
        if (visibility) {
            startLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndRefreshUserInfo(RealAuthChangedEvent event) {
        // The header bean is updated in place with the session's user info and only row 0 is
        // redrawn; an empty list is left alone.
        if (!items.isEmpty()) {
            Object data = items.get(0).getData();
            if (data instanceof MineTabBean) {
                ((MineTabBean) data).schema = UserSession.getUserInfo();
                notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_header:
            case R.id.tv_user_name:
                AppRouter.INSTANCE.openUserInfo(UserSession.getUid2());
                break;
            case R.id.ll_my_fans:
                // In pure mode the fans, follow and visitor entries do nothing.
                if (UserSession.isPure()) return;
                // The new-fans count is zeroed locally and announced before navigating, so other
                // listeners can drop the badge too.
                UserSession.getUserInfo().setNew_fans(0);
                EventBus.getDefault().post(new UserProfileChangedEvent());
                notifyItemChanged(0);
                AppRouter.INSTANCE.navigate("/main/fans_attentions", ChatBundles.buildFansBundle(1));
                break;
            case R.id.ll_my_follower:
                if (UserSession.isPure()) return;
                AppRouter.INSTANCE.navigate("/main/fans_attentions", ChatBundles.buildFansBundle(0));
                break;
            case R.id.ll_my_visitor:
                if (UserSession.isPure()) return;
                AppRouter.INSTANCE.navigate("/web/activity", ChatBundles.webBundle(H5Urls.VISITOR_URL));
                // Same badge handling as for fans, here for new visitors.
                UserSession.getUserInfo().setNew_visitors(0);
                EventBus.getDefault().post(new UserProfileChangedEvent());
                notifyItemChanged(0);
                break;
            case R.id.noble_area:
            case R.id.popular_area:
            case R.id.wealth_area:
                // These header areas carry their target link in the view tag; a tag that is not a
                // string does nothing.
                Object tag = view.getTag();
                if (tag instanceof String) {
                    DeepLinkRouter.handleUrl((String) tag, null);
                }
                break;
            default:
                Object tag2 = view.getTag();
                if (tag2 instanceof UserTabItem) {
                    UserTabItem cta = (UserTabItem) tag2;
                    // A red dot is cleared on the model and hidden on the view without redrawing
                    // the row.
                    if (cta.red_dot == 1) {
                        cta.red_dot = 0;
                        View redCircle = view.findViewById(R.id.new_circle_iv);
                        if (redCircle != null) {
                            redCircle.setVisibility(View.GONE);
                        }
                    }
                    // The copy_wechat link is handled locally by copying desc instead of routing.
                    if (TextUtils.equals("dbeat://mine_tab/copy_wechat", cta.url)) {
                        copyToClipboard(cta.desc);
                    } else {
                        DeepLinkRouter.handleUrl(cta.url, null);
                    }
                    // The URL is parsed only to log analytics for one page; parse errors are
                    // ignored, and routing has already happened by then.
                    try {
                        Uri uri = Uri.parse(cta.url);
                        if (TextUtils.equals("dress_up_center.html", uri.getLastPathSegment())) {
                            EventTracker.logClick(requireContext(), -2201L, 23);
                        }
                    } catch (Exception ignored) {

                    }
                }
                break;
        }
    }

    /**
     * Copies the text and confirms it with a toast.
     */
    public static void copyToClipboard(String desc) {
        ClipboardUtils.copyText(desc);
        RoomUtilsKt.showToastRes(R.string.copied);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Only clicks from the function-grid adapter are handled here, and only when the view's
        // tag is the clicked UserTabItem.
        if (adapter instanceof MoreFuncAdapter) {
            Object tag = view.getTag();
            if (tag instanceof UserTabItem) {
                UserTabItem cta = (UserTabItem) tag;
                // A click clears both the red dot and the tag text on the model and hides both
                // marker views right away.
                cta.red_dot = 0;
                cta.tag = "";
                View dot = view.findViewById(R.id.tab_iv);
                if (dot != null) {
                    dot.setVisibility(View.GONE);
                }
                View redCircle = view.findViewById(R.id.new_circle_iv);
                if (redCircle != null) {
                    redCircle.setVisibility(View.GONE);
                }
                // The copy_wechat entry opens a dialog showing desc in its message instead of
                // routing.
                if (TextUtils.equals("dbeat://mine_tab/copy_wechat", cta.url)) {
                    CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setTitle(R.string.hint);
                    dialog.withMessageText(getString(R.string.copy_wechat, cta.desc));
                    dialog.withRightText(getString(R.string.txt_web_upload_copy));
                    dialog.withListener(new DefaultActionListener() {
                        @Override
                        public void onAction() {
                            super.onAction();
                        }
                    });
                    dialog.showDialog();
                } else if (cta.url.contains("dbeat://voice/room/create")) {
                    CurrentVoiceRoomManager holder = CurrentVoiceRoomManager.getInstance();
                    // When the voice room manager reports combine info, the close-room dialog is
                    // shown and nothing else happens; otherwise the create link opens directly.
                    if (holder.hasCombineInfo()) {
                        if (holder.isAnchor() || holder.hasCombineInfo()) {
                            showCloseRoomDialog(cta);
                        }
                        return;
                    }
                    DeepLinkRouter.handleUrl(cta.url, null);
                } else {
                    DeepLinkRouter.handleUrl(cta.url, null);
                }
            }

        }
    }

    public static void onSettingClick(View v) {
        AppRouter.INSTANCE.navigate("/setting/setting", null);
    }


    @Override
    public void loadData(boolean refresh, int page, boolean isMore) {
        // Only the base request parameters are sent, and the answer is parsed as a MineTabBean.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(mContext);

        RequestExecutor.execute(this, HttpClient.getInstance().request("api/auth/user/tab/info", params,
                new JsonRequest<>(MineTabBean.class)), new ResponseCallback2<MineTabBean>() {
            @Override
            public void onFail(ApiException e) {
                super.onFail(e);
                // A failure skips both showTabBean and the cache write.
                onDataFail();
            }

            @Override
            public void onSuccess(MineTabBean beanDTO) {
                super.onSuccess(beanDTO);
                showTabBean(beanDTO);
                // Only the items list is cached, which is all loadLocalTabs reads back; a null
                // bean is neither shown nor cached.
                if (beanDTO != null) {
                    KvStore.putString("mine_tab_item", JsonUtils.toJson(beanDTO.items));
                }
            }
        });
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        setStatusBarIconColor(true);
        // Page timing is logged with the sex JSON built at view creation, and onPageInVisible ends
        // it with the same ids.
        EventTracker.logFragmentPageStart(this, -1, 23, "", sex);
    }

    @Override
    public void onPageInVisible() {
        super.onPageInVisible();
        EventTracker.logFragmentPageEnd(this, -1, 23);
    }
}
