/*
 * Drives a ChatView from ChatApi results: each load method sends one request and forwards a
 * successful response to the matching view method. Failures of the chat-info and newest-post
 * requests go only to SimpleResponseCallback's own onError, so the view is not told of them. Only
 * the quick-create request reports failures through view.showError. The API object is built here
 * with the lifecycle provider, and the view is held for the presenter's lifetime.
 */
package app.chat;

import android.content.Context;

import cn.lannenia.peanut.bean.QuickCreateGameVoiceRoom;
import cn.lannenia.peanut.bean.TrendDetailBean;
import cn.lannenia.peanut.bean.func.ChatInfo;

import com.trello.rxlifecycle3.LifecycleProvider;

import callback.SimpleResponseCallback;

import exception.ApiException;

public class ChatPresenter {
    public ChatApi api;
    public ChatView view;
    public boolean loading;

    public ChatPresenter(ChatView view, LifecycleProvider lifecycleProvider) {
        this.view = view;
        api = new ChatApi(lifecycleProvider);
        loading = false;
    }

    public void loadChatInfo(Context context, long target, String nimId, String sourceType) {
        api.requestChatInfo(context, target, nimId, sourceType, new SimpleResponseCallback<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo data) {
                // The clear flag is always false from this path.
                view.showChatInfo(data, false);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

    public void loadTrend(Context context,long target){
        api.requestNewestTrend(context,target,new SimpleResponseCallback<TrendDetailBean>(){
            @Override
            public void onSuccess(TrendDetailBean data) {
                view.showTrendDetail(data);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
        });
    }

    public void loadQuickCreateGame(Context context, String gameType, long target) {
        api.requestQuickCreateGame(context, gameType, target,
                new SimpleResponseCallback<QuickCreateGameVoiceRoom>() {
            @Override
            public void onSuccess(QuickCreateGameVoiceRoom quickCreateGameLantaRen) {
                // gameType is the method's own argument, captured by the callback, so the view
                // learns which game the room was created for.
                view.showQuickCreateRoom(quickCreateGameLantaRen,gameType);
            }

            @Override
            public void onError(ApiException e) {
                view.showError(e);
            }
        });
    }
}
