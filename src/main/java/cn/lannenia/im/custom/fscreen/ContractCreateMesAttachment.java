/*
 * Float-screen message of type CONTRACT_CREATE that serves up to two entries of its avatars list
 * through the TwinAvatar accessors.
 */
package cn.lannenia.im.custom.fscreen;

import cn.lannenia.im.custom.command.FloatScreenMsgAttachment;
import cn.lannenia.im.custom.command.TwinAvatar;

import java.util.List;

/**
 * 合约创建的飘屏消息
 */
public class ContractCreateMesAttachment extends FloatScreenMsgAttachment implements TwinAvatar {

    @Override
    public String getMsgType() {
        return "CONTRACT_CREATE";
    }

    public List<String> avatars;

    @Override
    public String getFirstAvatar() {
        // A null or empty list gives an empty string; a one-entry list gives that entry here and
        // an empty second avatar.
        return avatars != null && avatars.size() > 0 ? avatars.get(0) : "";
    }

    @Override
    public String getSecondAvatar() {
        return avatars != null && avatars.size() > 1 ? avatars.get(1) : "";
    }
}
