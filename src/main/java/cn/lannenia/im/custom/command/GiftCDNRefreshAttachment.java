/*
 * Carries one URL for a gift CDN refresh command in a private field with a getter and setter. Its
 * description is only its class name.
 */
package cn.lannenia.im.custom.command;

import cn.lannenia.im.custom.IAttachmentBean;

/**
 * 礼物CDN刷新
 */
public class GiftCDNRefreshAttachment implements IAttachmentBean {

    /**
     * 新的礼物资源 CDN 地址
     */
    private String url;

    /**
     * Null until setUrl is called.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getType() {
        return -1;//没有本地类型编号，同 ChatConstant.MESSAGE_TYPE_UNDEF
    }

    @Override
    public String getDesc(boolean isSender) {
        return "GiftCDNRefreshAttachment";
    }

    @Override
    public String getMsgType() {
        return "GIFT_CDN_REFRESH";
    }
}
