/*
 * Base for custom message attachments: it stores a type and version code, sends non-null incoming
 * JSON to parseData, and builds outgoing text from the type and packData() via
 * CustomAttachParser.packData.
 */
package cn.lannenia.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

/**
 * 自定义Attachment基类.
 */

public abstract class CustomAttachment implements MsgAttachment {
    String type;
    int verCode;

    public CustomAttachment(String type, int verCode) {
        this.type = type;
        this.verCode = verCode;
    }

    /**
     * 生成Attachment中Data部分的内容.
     */
    public abstract JSONObject packData();

    /**
     * 解析attachment中data的内容.
     */
    public abstract void parseData(JSONObject data);

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }


    @Override
    public String toJson(boolean send) {
        // The send flag is ignored.
        return CustomAttachParser.packData(type, packData());
    }
}
