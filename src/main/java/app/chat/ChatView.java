/*
 * Callbacks through which ChatPresenter hands finished chat-screen requests, or a quick-create
 * failure, to the UI.
 */
package app.chat;

import cn.lannenia.peanut.bean.QuickCreateGameVoiceRoom;
import cn.lannenia.peanut.bean.TrendDetailBean;
import cn.lannenia.peanut.bean.func.ChatInfo;

import exception.ApiException;

public interface ChatView {
    void showChatInfo(ChatInfo chatInfo, boolean clear);
    void showError(ApiException ex);
    void showTrendDetail(TrendDetailBean trendDetail);
    void showQuickCreateRoom(QuickCreateGameVoiceRoom roomInfo,String gameType);
}
