// Stands in for the NetEase IM SDK (com.netease.nimlib).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
