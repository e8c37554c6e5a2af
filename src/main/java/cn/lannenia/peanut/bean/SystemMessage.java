/*
 * System message list item that picks its row type from interactive_type and lazily parses its
 * custom JSON into a type-specific object.
 */
package cn.lannenia.peanut.bean;

import android.text.TextUtils;

import json.JsonUtils;

import cn.lannenia.im.custom.command.ContractRemoveApplyAttachment;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 系统消息列表
 */
public class SystemMessage implements MultiItemEntity {
    public String content = "";
    public long create_time;
    public String title = "";
    public String interactive_type;//交互类型
    public String url = "";
    public String image = "";


    private String custom;//json对象实体，拿到该值可先尝试根据消息类型解析具体消息体
    private Object customObj;

    /**
     * Caches the parsed result. For an empty custom string or a type other than the two handled
     * here, it returns null and tries again on each call, since nothing is cached.
     */
    public Object getCustomObj() {
        if (customObj != null) {
            return customObj;
        }
        if (TextUtils.isEmpty(custom)) {
            return null;
        }
        //统一将对象进行处理
        if (TextUtils.equals("QCHAT_MEMBER_APPLY", interactive_type)) {
            customObj = JsonUtils.fromJson(custom, StarSystemMessageCustom.class);
        } else if (TextUtils.equals("REMOVE_CONTRACT", interactive_type)) {
            customObj = JsonUtils.fromJson(custom, ContractRemoveApplyAttachment.class);
        }
        return customObj;
    }

    @Override
    public int getItemType() {
        if (TextUtils.equals(interactive_type, "QCHAT_MEMBER_APPLY")) {
            return 2;
        }
        return 1;
    }
}
