/*
 * Shows a paged list of interaction messages from "api/auth/message/interactive", twenty per
 * request, and opens a post's detail screen or a user profile when a row or one of its parts is
 * tapped. The base list fragment drives paging: it calls loadData with the page to fetch, loadData
 * passes it to loadPage, and the request callback returns results through onDataSuccess or
 * onDataFail. The first page is requested directly once the view has been created.
 */
package message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.InteractiveBean;
import cn.lannenia.peanut.module.message.adapter.InteractiveAdapter;
import cn.lannenia.peanut.view.EmptyStateView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannenia.base.fragment.BaseListFragment2;

import app.deeplink.AppRouter;
import http.HttpClient;
import http.JsonRequest;
import callback.ResponseCallback2;
import exception.ApiException;
import widget.EmptyView2;
import request.RequestParams;
import executor.RequestExecutor;
import ui.DecorationUtils;
import bundles.ChatBundles;

import java.util.Map;

public class InteractiveFragment extends BaseListFragment2<InteractiveBean, BaseViewHolder> {

    @Override
    public BaseQuickAdapter<InteractiveBean, BaseViewHolder> getAdapter() {
        return new InteractiveAdapter();
    }

    @Override
    public EmptyView2 getEmptyView() {
        return EmptyStateView.createWithHint(getContext(), getString(R.string.txt_message_null_hint));
    }


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Puts a spacing of 10 between rows, the same value the system message list uses.
        return DecorationUtils.createSpaceDecoration(getContext(), 10);
    }

    @Override
    public void loadData(boolean loadMore, int nextPage, boolean reload) {
        // The reload flag is not used here; the page number alone decides what is fetched, and
        // loadMore tells the base class whether to append or replace.
        loadPage(nextPage, loadMore);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);

        InteractiveBean item = getItem(position);
        // A row without a content object has nothing to open, so the tap is dropped before the
        // tapped view is even checked.
        if (item == null || item.content == null) {
            return;
        }

        int viewId = view.getId();
        // The content block opens the post detail only when the post has an id; the avatar opens
        // the profile of the row's own uid, which is a different field from content.uid passed to
        // the detail route.
        if (viewId == R.id.content_cl){
            if (item.content.id == null){
                return;
            }
            AppRouter.INSTANCE.navigate("/trend/trend_detail",
                    ChatBundles.buildTrendDetail(item.content.id,item.content.uid));
        }else if (viewId == R.id.iv_avatar){
            AppRouter.INSTANCE.openUserInfo(item.uid);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        InteractiveBean item = getItem(position);
        // Same guards as the child-click path, checked one at a time: missing row, missing
        // content, then missing post id each end the tap silently.
        if (item == null){
            return;
        }else if (item.content == null){
            return;
        }

        if (item.content.id == null){
            return;
        }

        AppRouter.INSTANCE.navigate("/trend/trend_detail",
                ChatBundles.buildTrendDetail(item.content.id,item.content.uid));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests page 1 with loadMore false, so the result replaces whatever the list holds.
        loadPage(1,false);
    }

    public final void loadPage(int currentPage,boolean loadMore){
        // The page size of 20 is fixed; build(mContext) turns the builder into the query map sent
        // with the GET.
        Map<String, Object> params = new RequestParams.RequestParamsBuilder()
                .put("size", 20)
                .put("page", currentPage)
                .build(mContext);
        // The fragment is passed to the executor as the owner of the request, and the JsonRequest
        // tells the client to parse a BasePageBean whose items are InteractiveBean.
        RequestExecutor.execute(InteractiveFragment.this,
                HttpClient.getInstance().get("api/auth/message/interactive",params,new JsonRequest(
                        BasePageBean.class, InteractiveBean.class)),new ResponseCallback2<BasePageBean<InteractiveBean>>() {
                    @Override
                    public void onError(ApiException error) {
                        onDataFail();
                    }

                    @Override
                    public void onSuccess(BasePageBean<InteractiveBean> data) {
                        // A null body is reported as a failure instead of as an empty page.
                        if (data != null) {
                            // has_next from the server is handed on so the base class knows
                            // whether another page can be requested.
                            onDataSuccess(data.content,loadMore, data.has_next);
                        }else {
                            onDataFail();
                        }
                    }
                });
    }
}
