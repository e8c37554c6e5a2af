// Stands in for the NetEase IM SDK (com.netease.nimlib): a QChat server's members whose nick holds keyword.
package com.netease.nimlib.sdk.qchat.param;

public class QChatSearchServerMemberByPageParam {
    public final String keyword;
    public final long serverId;

    public QChatSearchServerMemberByPageParam(String keyword, long serverId) {
        this.keyword = keyword;
        this.serverId = serverId;
    }
}
