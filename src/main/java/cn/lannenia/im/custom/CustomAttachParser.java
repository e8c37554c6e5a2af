package cn.lannenia.im.custom;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONObject;

/**
 * 自定义消息解析器：attach 的格式为 {"type": 类型字符串, "ver": 最低版本号, "data": {...}}。
 */
public class CustomAttachParser implements MsgAttachmentParser {
    private static final String KEY_TYPE = "type";
    private static final String KEY_VER = "ver";
    private static final String KEY_DATA = "data";

    /**
     * The type string picks the bean class inside CommandAttachment.parseData; an unknown type
     * becomes UnSupportAttachmentBean there. Content that is not a JSON object, or has no type,
     * gives null, so callers drop it.
     */
    @Override
    public MsgAttachment parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            String type = object.optString(KEY_TYPE, null);
            if (TextUtils.isEmpty(type)) {
                return null;
            }
            CommandAttachment attachment = new CommandAttachment(type, object.optInt(KEY_VER, 0));
            JSONObject data = object.optJSONObject(KEY_DATA);
            // Some senders put the data in as a string holding the JSON object.
            String dataText = object.optString(KEY_DATA);
            if (data == null && dataText.startsWith("{")) {
                data = new JSONObject(dataText);
            }
            attachment.fromJson(data);
            return attachment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 打包成 attach 字符串。A null data leaves the "data" key out.
     */
    public static String packData(String type, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_TYPE, type);
            if (data != null) {
                object.put(KEY_DATA, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
