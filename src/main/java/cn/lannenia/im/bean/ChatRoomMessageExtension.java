package cn.lannenia.im.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天室消息附带的扩展字段，发送前合并进消息的 remoteExtension。
 */
public class ChatRoomMessageExtension {
    private final Map<String, Object> values = new HashMap<>();

    public ChatRoomMessageExtension(Map<String, Object> values) {
        if (values != null) {
            this.values.putAll(values);
        }
    }

    /**
     * Keys of this extension overwrite the same keys already in map; other keys of map stay.
     */
    public void putRemoteExtension(Map<String, Object> map) {
        if (map != null) {
            map.putAll(values);
        }
    }
}
