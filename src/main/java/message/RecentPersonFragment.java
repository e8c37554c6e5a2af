/*
 * Lists recent matches from "api/auth/match" page by page and sets a show-time flag on each entry
 * whose calendar day differs from the entry before it. Requests start from loadData or
 * onActivityCreated, go through loadRecentPersons, and each successful page runs through
 * markShowTimes before reaching onDataSuccess. The calendar and lastDay fields are shared state
 * across pages: lastDay keeps the day of the last processed entry, so a day that continues onto
 * the next page is not flagged again, and only a reload resets it. Tapping the hint button on a
 * non-friend row shows a toast.
 */
package message;

import android.os.Bundle;
import android.view.View;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.func.RecentPersonBean;
import cn.lannenia.peanut.view.EmptyStateView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannenia.base.fragment.BaseListFragment2;

import app.chat.ui.ContactViewBinder;
import app.toast2.ToastUtil;
import http.HttpClient;
import http.JsonRequest;
import callback.ResponseCallback2;
import exception.ApiException;
import widget.EmptyView2;
import request.RequestParams;
import executor.RequestExecutor;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RecentPersonFragment extends BaseListFragment2<RecentPersonBean, BaseViewHolder> {

    /**
     * One Calendar, in the device's default zone, is reused for converting every entry's
     * timestamp.
     */
    public Calendar calendar;
    /**
     * Day of year of the last processed entry; DAY_OF_YEAR starts at 1, so the initial 0 never
     * matches a real day and the first entry is always flagged.
     */
    public int lastDay = 0;

    public RecentPersonFragment(){
        //获取日历对象
        calendar = Calendar.getInstance();
    }

    @Override
    public BaseQuickAdapter<RecentPersonBean, BaseViewHolder> getAdapter() {
        return new RecentPersonAdapter();
    }

    @Override
    public EmptyView2 getEmptyView() {
        return EmptyStateView.createDefault(mContext);
    }

    @Override
    public void loadData(boolean loadMore, int nextPage, boolean reload) {
        if (reload){
            // A reload starts the list over, so the first entry of the fresh list must be flagged
            // again.
            lastDay = 0;
        }
        loadRecentPersons(nextPage, loadMore);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is requested here directly; lastDay still holds its initial 0 at this
        // point.
        loadRecentPersons(1,false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        RecentPersonBean item = getItem(position);
        int viewId = view.getId();
        // The view id is read before the null check, but nothing is acted on for a missing row.
        if (item == null) {
            return;
        }

        // Only the hint button is handled; taps on other child views of the row do nothing here.
        if (viewId == R.id.tv_hint_bt) {
            handleHintClick(item);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecentPersonBean item = getItem(position);
    }

    public final void handleHintClick(RecentPersonBean item) {
        // Friends get no response; every other entry shows a not-available-yet toast.
        if (item.isFriend()){
            return;
        }

        ToastUtil.showTextIn(mContext, getString(R.string.not_available_yet));
    }

    public final void loadRecentPersons(int currentPage,boolean loadMore){
        Map<String, Object> params = new RequestParams.RequestParamsBuilder()
                .put("page", currentPage)
                .put("size", 20)
                .build(mContext);
        RequestExecutor.execute(RecentPersonFragment.this,
                HttpClient.getInstance().get("api/auth/match",params,new JsonRequest(
                        BasePageBean.class, RecentPersonBean.class)),new ResponseCallback2<BasePageBean<RecentPersonBean>>() {
                    @Override
                    public void onError(ApiException error) {
                        onDataFail();
                    }

                    @Override
                    public void onSuccess(BasePageBean<RecentPersonBean> data) {
                        if (data != null) {
                            List<RecentPersonBean> content = data.content;
                            // Flags are set before the list reaches the base class, so rows are
                            // already marked when the adapter binds them.
                            markShowTimes(content);
                            onDataSuccess(content,loadMore, data.has_next);
                        }else {
                            onDataFail();
                        }
                    }
                });
    }

    public final void markShowTimes(List<RecentPersonBean> list) {
        if (list == null)return;

        // Entries are compared only with their predecessor: timestamps falling on days 62, 62, 61
        // get flags true, unchanged, true. Entries on the same day are never set to false, and the
        // same day number in different years counts as the same day.
        for (RecentPersonBean bean:list) {
            //指定一个日期
            calendar.setTimeInMillis(bean.getTime());
            //一年中的某一天
            int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
            if (lastDay != currentDay){
                bean.setShowTime(true);
            }
            lastDay = currentDay;
        }
    }

    /**
     * Binds every row of layout_item_recent_person through ContactViewBinder, so the row's look is
     * defined there and not in this adapter.
     */
    public static class RecentPersonAdapter extends BaseQuickAdapter<RecentPersonBean, BaseViewHolder> {

        public RecentPersonAdapter() {
            super(R.layout.layout_item_recent_person);
        }

        @Override
        public void convert(BaseViewHolder helper, RecentPersonBean item) {
            ContactViewBinder.bindRecentPerson(helper,item);
        }

        @Override
        public void convertPayloads(BaseViewHolder helper, RecentPersonBean item, List<Object> payloads) {
            // The base handling runs first; then each payload is checked, and an add-friend
            // payload rebinds only the add-friend button instead of the whole row.
            super.convertPayloads(helper,item, payloads);
            Iterator<Object> iterator = payloads.iterator();
            while (iterator.hasNext()) {
                Object payload = iterator.next();
                if (payload == "pay_load_add_friend") {
                    // 加好友
                    ContactViewBinder.bindAddFriendButton(helper,item);
                }
            }
        }
    }
}
