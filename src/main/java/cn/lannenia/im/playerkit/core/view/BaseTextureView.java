/*
 * A TextureView used for player rendering; release frees its current SurfaceTexture, and does
 * nothing when none exists.
 */
package cn.lannenia.im.playerkit.core.view;

import android.content.Context;
import android.view.TextureView;

/**
 * 播放器渲染用的 TextureView。
 */
public class BaseTextureView extends TextureView {

    public BaseTextureView(Context context) {
        super(context);
    }

    /** 释放渲染资源 */
    public void release() {
        if (getSurfaceTexture() != null) {
            getSurfaceTexture().release();
        }
    }
}
