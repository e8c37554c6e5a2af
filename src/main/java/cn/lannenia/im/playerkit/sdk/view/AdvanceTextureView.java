/*
 * A BaseTextureView for pulled-stream playback that adds nothing to the base view or its release.
 */
package cn.lannenia.im.playerkit.sdk.view;

import android.content.Context;

import cn.lannenia.im.playerkit.core.view.BaseTextureView;

/**
 * 拉流播放的渲染视图。
 */
public class AdvanceTextureView extends BaseTextureView {

    public AdvanceTextureView(Context context) {
        super(context);
    }
}
