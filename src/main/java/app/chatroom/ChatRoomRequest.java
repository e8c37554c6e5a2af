/*
 * Sends chat-room HTTP calls through the inherited execute method. Each call first builds the
 * common parameters from the context with RequestParams and uses the shared HttpClient instance.
 * getChatRoom hands the parsed ChatRoomBean, or the error, to the caller's callback. The two post
 * methods send JSON bodies and deal with the result themselves: one ignores it, and the other
 * shows a toast or a recharge dialog.
 */
package app.chatroom;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.ChatRoomBean;
import cn.lannenia.peanut.dialog.RechargeDialog;

import com.trello.rxlifecycle3.LifecycleProvider;

import http.HttpClient;
import http.JsonRequest;

import app.network.callback.ResponseCallback;
import callback.SimpleResponseCallback;

import exception.ApiException;

import java.util.Map;

import request.RequestParams;

import executor.RequestExecutor;

import org.json.JSONObject;

import app.util.JsonBuilder;

import app.toast2.ToastUtil;

/**
 * 房间相关请求类
 */
public class ChatRoomRequest extends RequestExecutor {

    public ChatRoomRequest(Context context, LifecycleProvider lifecycleProvider) {
        super(context, lifecycleProvider);
    }

    /**
     * The room id goes into the path through %1$d, so roomId 42 requests api/auth/chat_rooms/42.
     */
    public void getChatRoom(long roomId, ResponseCallback<ChatRoomBean> callback) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        execute(HttpClient.getInstance().get(String.format("api/auth/chat_rooms/%1$d", roomId), params, new JsonRequest<>(ChatRoomBean.class)), callback);
    }

    public void sendChatRoomEvent(long roomId, String type) {
        // An id of zero or below sends nothing and gives no feedback, because this method takes no
        // callback.
        if (roomId <= 0) return;
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        JSONObject jsonObject = JsonBuilder.create().put("chat_room_id", roomId).put("event_type", type).getJson();
        // The result goes to a plain SimpleResponseCallback, so this method does nothing with
        // success or failure.
        execute(HttpClient.getInstance().postJson(String.format("api/auth/chat_rooms/event", roomId), jsonObject.toString(), params, new JsonRequest<>(String.class)), new SimpleResponseCallback<>());
    }

    /**
     * The activity is used only to reach its fragment manager for the recharge dialog; the outcome
     * is shown to the user and not returned to the caller.
     */
    public void sendTopMessage(AppCompatActivity activity, long roomId, String messageText) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        String json = JsonBuilder.create().put("chat_room_id", roomId).put("msg_content", messageText).getJson().toString();
        execute(HttpClient.getInstance().postJson("api/auth/chat_rooms/msg/top", json, params, new JsonRequest<>(String.class)), new SimpleResponseCallback<String>() {
            @Override
            public void onError(ApiException exception) {
                // A null exception falls back to the generic server-error text.
                if (exception == null) {
                    ToastUtil.showResource(R.string.server_error);
                } else {
                    // Error code 102 opens the recharge dialog instead of showing the server
                    // message.
                    if (exception.getCode() == 102) {
                        RechargeDialog.Companion.show(activity.getSupportFragmentManager(), null);
                    } else {
                        ToastUtil.showTextApp(exception.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(String s) {
                ToastUtil.showResource(R.string.send_success);
            }
        });
    }
}
