/*
 * One point of a drawn gift for DrawGiftPlayView, which paints the bitmap centred on x and y in
 * pixels. A null bitmap is skipped there.
 */
package com.lannenia.work.view.drawgift;

import android.graphics.Bitmap;

/**
 * 涂鸦礼物中的一个点：在播放视图中的坐标（像素）和礼物图
 */
public class DrawGiftModel {
    private float x;
    private float y;
    private Bitmap giftBitmap;

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setGiftBitmap(Bitmap giftBitmap) {
        this.giftBitmap = giftBitmap;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Bitmap getGiftBitmap() {
        return giftBitmap;
    }
}
