/*
 * Shows system messages of one type from "api/auth/message/system/v2", paging by the creation time
 * of the last loaded message instead of by page number. The type comes from the "message_type"
 * argument read in onCreate, before any request is sent, and defaults to SYSTEM_NOTICE. Rows of
 * item type 2 carry confirm and refuse buttons for a membership application; these show a loading
 * view, post to the accept or reject endpoint, hide the loading view when the call ends and reload
 * the list only on success. Tapping a type 1 row opens a removal-application dialog for that
 * message or passes the row's url to the router.
 */
package message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.custom.command.ContractRemoveApplyAttachment;
import cn.lannenia.peanut.bean.BasePageBean;
import cn.lannenia.peanut.bean.StarSystemMessageCustom;
import cn.lannenia.peanut.bean.SystemMessage;
import cn.lannenia.peanut.bean.qchat.ApplyAcceptBody;
import cn.lannenia.peanut.module.message.ui.adapter.SystemMessageAdapter;
import cn.lannenia.peanut.view.EmptyStateView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannenia.base.fragment.BaseListFragment2;

import app.deeplink.AppRouter;
import app.notice.filter.UserSession;
import app.util.DensityUtils;
import ui.DecorationUtils;
import contract.dialog.ContractRemoveApplyDialog;
import http.HttpClient;
import http.JsonRequest;
import callback.ResponseCallback2;
import exception.ApiException;
import json.JsonUtils;
import widget.EmptyView2;
import request.RequestParams;
import executor.RequestExecutor;

import java.util.List;
import java.util.Map;

public class SystemMessageFragment extends BaseListFragment2<SystemMessage, BaseViewHolder> {

    /**
     * Sent as the message_type query parameter on every list request; replaced in onCreate when
     * arguments are present.
     */
    public String messageType = "SYSTEM_NOTICE";

    @Override
    public BaseQuickAdapter<SystemMessage, BaseViewHolder> getAdapter() {
        return new SystemMessageAdapter(null);
    }

    @Override
    public EmptyView2 getEmptyView() {
        return new EmptyStateView(getContext(), getString(R.string.txt_temporarily_no_message), R.drawable.default_img_no_people_dark);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return DecorationUtils.createSpaceDecoration(getContext(), 10);
    }

    @Override
    public void loadData(boolean loadMore, int nextPage, boolean reload) {
        List<SystemMessage> data;
        long time = 0;
        // The cursor is the create_time of the last loaded message: if the list ends with
        // create_time 5000, the next request asks from timestamp 5000. A first load, a refresh or
        // an empty list sends 0.
        if (loadMore && (data = getData()) != null && data.size() > 0) {
            time = data.get(data.size() - 1).create_time;
        }
        // The nextPage argument from the base class is not used; the timestamp acts as the paging
        // cursor.
        loadSystemMessages(time,loadMore);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Timestamp 0 requests the newest messages for the first load.
        loadSystemMessages(0,false);
        if (mRecyclerView != null) {
            // With clipToPadding off, the 15dp bottom padding adds space below the last row while
            // rows still draw through the padding area during scrolling.
            mRecyclerView.setClipToPadding(false);
            mRecyclerView.setPadding(0, 0, 0,
                    DensityUtils.dpToPx(this.mContext, 15.0F));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field keeps its default; with arguments but no "message_type" key,
        // getString's default gives the same value.
        if (getArguments() != null) {
            messageType = getArguments().getString("message_type",
                    "SYSTEM_NOTICE");
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        SystemMessage item = getItem(position);
        // Only type 2 rows have the application buttons handled here; taps on any other row type
        // are ignored.
        if (item == null || item.getItemType() != 2) {
            return;
        }

        int viewId = view.getId();
        if (viewId == R.id.tv_refuse) {
            Object customObj = item.getCustomObj();
            // If the attached object is not an application payload, nothing happens and no loading
            // view is shown.
            if (customObj instanceof StarSystemMessageCustom) {
                showLoading();
                StarSystemMessageCustom custom = (StarSystemMessageCustom) customObj;
                // The message's event_id goes into the createTime slot of rejectApply and is sent
                // in the request body as such.
                rejectApply(custom.apply_uid,custom.event_id,custom.qchat_server_id);
            }
        } else if (viewId == R.id.tv_confirm) {
            Object customObj = item.getCustomObj();
            if (customObj instanceof StarSystemMessageCustom) {
                showLoading();
                StarSystemMessageCustom custom = (StarSystemMessageCustom) customObj;
                acceptApply(custom.apply_uid,custom.event_id,custom.qchat_server_id);
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Any exception while handling the tap, such as requireActivity failing when the fragment
        // is detached, is caught and printed so the tap cannot crash the screen.
        try {
            SystemMessage item = getItem(position);
            // Only type 1 rows respond to a row tap.
            if (item == null || item.getItemType() != 1) {
                return;
            }

            Object customObj = item.getCustomObj();
            // The attachment travels to the dialog as a Parcelable under the "object" key, and the
            // dialog is shown with its class name as tag.
            if (customObj instanceof ContractRemoveApplyAttachment) {
                ContractRemoveApplyDialog dialog = new ContractRemoveApplyDialog();
                Bundle arguments = new Bundle();
                arguments.putParcelable("object",(ContractRemoveApplyAttachment) customObj);
                dialog.setArguments(arguments);
                dialog.show(requireActivity().getSupportFragmentManager(),ContractRemoveApplyDialog.class.getName());
            }else {
                // Any other type 1 message hands its url to the router's showToast.
                AppRouter.INSTANCE.showToast(item.url);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mLoadingView != null) {
            // The listener does nothing, but registering one makes the loading view clickable, so
            // taps on it are consumed instead of reaching the views behind.
            mLoadingView.setOnClickListener(SystemMessageFragment::onLoadingClick);
        }
    }

    /**
     * Sends a page size of 20, the timestamp cursor and the current message type; results replace
     * or extend the list depending on loadMore.
     */
    public final void loadSystemMessages(long time,boolean loadMore) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder()
                .put("size", 20)
                .put("timestamp", time)
                .put("message_type", messageType)
                .build(mContext);
        RequestExecutor.execute(SystemMessageFragment.this,
                HttpClient.getInstance().get("api/auth/message/system/v2",params,new JsonRequest(
                        BasePageBean.class,SystemMessage.class)),new ResponseCallback2<BasePageBean<SystemMessage>>() {
                    @Override
                    public void onError(ApiException error) {
                        onDataFail();
                    }

                    @Override
                    public void onSuccess(BasePageBean<SystemMessage> data) {
                        if (data != null) {
                            onDataSuccess(data.content,loadMore, data.has_next);
                        }else {
                            onDataFail();
                        }
                    }
                });
    }

    /**
     * Posts an ApplyAcceptBody built from the applicant uid, an empty string, the event time, the
     * server id and the current user's uid, with an otherwise empty query map. The loading view
     * shown by the click handler is hidden on both outcomes, but only success reloads the list
     * through startLoadData.
     */
    public final void acceptApply(long applyUid,long createTime,long serverId) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder()
                .build(mContext);
        RequestExecutor.execute(SystemMessageFragment.this,
                HttpClient.getInstance().post("api/auth/qchat/member/apply/accept",JsonUtils.toJson(
                        new ApplyAcceptBody(applyUid,"",createTime,serverId,UserSession.getUid2())),params,new JsonRequest(
                        String.class)),new ResponseCallback2<String>() {
                    @Override
                    public void onError(ApiException error) {
                        dismissLoadingView();
                    }

                    @Override
                    public void onSuccess(String jsonElement) {
                        dismissLoadingView();
                        startLoadData();
                    }
                });
    }

    /**
     * Mirrors acceptApply with the same body and loading handling, posting to the reject endpoint
     * instead.
     */
    public final void rejectApply(long applyUid,long createTime,long serverId) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder()
                .build(mContext);
        RequestExecutor.execute(SystemMessageFragment.this,
                HttpClient.getInstance().post("api/auth/qchat/member/apply/reject",JsonUtils.toJson(
                        new ApplyAcceptBody(applyUid,"",createTime,serverId,UserSession.getUid2())),params,new JsonRequest(
                        String.class)),new ResponseCallback2<String>() {
                    @Override
                    public void onError(ApiException error) {
                        dismissLoadingView();
                    }

                    @Override
                    public void onSuccess(String jsonElement) {
                        dismissLoadingView();
                        startLoadData();
                    }
                });
    }

    // Click listener for the loading view that does nothing.
    public static void onLoadingClick(View view) {
    }
}
