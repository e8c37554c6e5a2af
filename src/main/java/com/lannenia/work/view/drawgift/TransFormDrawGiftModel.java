/*
 * Holds three strings, set only through the three-argument constructor. The no-argument
 * constructor leaves all three null, and there are no setters.
 */
package com.lannenia.work.view.drawgift;

/**
 * 涂鸦礼物消息里的一个点：x、y 为相对视图宽高的比例，giftId 为礼物 id
 */
public class TransFormDrawGiftModel {
    private String x;
    private String y;
    private String giftId;

    public TransFormDrawGiftModel() {
    }

    public TransFormDrawGiftModel(String x, String y, String giftId) {
        this.x = x;
        this.y = y;
        this.giftId = giftId;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getgiftId() {
        return giftId;
    }
}
