/*
 * Abstracts whatever holds a video Surface. Callers fetch the current Surface and register a
 * SurfaceCallback for create, change and destroy events. They pass view size, video size and scale
 * mode to configure, and call release when done.
 */
package cn.lannenia.im.playerkit.core.view;

import android.view.Surface;

import app.player.model.ScaleMode;

/**
 * Surface 承载器。
 */
public interface SurfaceHost {

    /** 返回当前的 Surface */
    Surface getSurface();

    /** 注册 Surface 相关回调 */
    void setCallback(SurfaceCallback callback);

    /** 设置尺寸与缩放模式 */
    void configure(int viewWidth, int viewHeight, int videoWidth, int videoHeight, ScaleMode mode);

    /** 释放 Surface 承载器资源 */
    void release();

    interface SurfaceCallback {
        void onSurfaceCreated(Surface surface);
        void onSurfaceChanged(Surface surface, int format, int width, int height);
        void onSurfaceDestroyed(Surface surface);
    }
}
