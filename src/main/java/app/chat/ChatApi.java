/*
 * Issues the chat screen's server requests through the inherited execute method, each parsing the
 * response into a bean with JsonRequest and handing it to the caller's callback. Chat info and the
 * newest post are GET requests whose fields go in the query map built by RequestParamsBuilder. The
 * quick battle-game room is a POST whose fields go in a JSON body, while the built map carries
 * only what build(context) itself adds. The LifecycleProvider is passed to RequestExecutor for the
 * requests it runs.
 */
package app.chat;

import android.content.Context;
import android.text.TextUtils;

import cn.lannenia.peanut.bean.QuickCreateGameVoiceRoom;
import cn.lannenia.peanut.bean.TrendDetailBean;
import cn.lannenia.peanut.bean.func.ChatInfo;

import com.trello.rxlifecycle3.LifecycleProvider;

import http.HttpClient;
import http.JsonRequest;

import app.network.callback.ResponseCallback;

import app.util.JsonBuilder;

import java.util.Map;

import request.RequestParams;

import executor.RequestExecutor;

import org.json.JSONObject;

public class ChatApi extends RequestExecutor {
    public ChatApi(LifecycleProvider provider) {
        super(provider);
    }

    public void requestChatInfo(Context context, long target, String nimId, String sourceType, ResponseCallback<ChatInfo> callback) {
        RequestParams.RequestParamsBuilder builder = new RequestParams.RequestParamsBuilder()
                .put("target_uid", target)
                .put("target_nim_id", nimId);
        // TextUtils.isEmpty covers both null and "", so either one leaves the source parameter out
        // of the query entirely.
        if (!TextUtils.isEmpty(sourceType)) {
            builder.put("source", sourceType);
        }
        execute(HttpClient.getInstance().get("api/auth/chat/info",
                builder.build(context),
                new JsonRequest<>(ChatInfo.class)), callback);
    }

    public void requestNewestTrend(Context context, long target, ResponseCallback<TrendDetailBean> callback) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder()
                .put("target_uid", target)
                .build(context);
        execute(HttpClient.getInstance().get("api/auth/posts/newest", params, new JsonRequest<>(TrendDetailBean.class)), callback);
    }

    public void requestQuickCreateGame(Context context, String gameType, long target, ResponseCallback<QuickCreateGameVoiceRoom> callback) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        JSONObject jsonObject = JsonBuilder.create()
                .put("battle_game_type",gameType)
                .put("target_uid",target)
                .getJson();
        // For gameType "x" and target 42 the body is {"battle_game_type":"x","target_uid":42}.
        execute(HttpClient.getInstance().post("api/auth/voice/rooms/quick_create/battle_game",jsonObject.toString(),params,new JsonRequest<>(QuickCreateGameVoiceRoom.class)),callback);
    }
}
