/*
 * Supplies empty bodies for the player callbacks listed here, so subclasses override only the ones
 * they react to.
 */
package livePlayer;

import player.PlayerListener;

/**
 * 播放器监听基类
 *
 */
public abstract class BaseLivePlayerObserver implements PlayerListener {

    @Override
    public void onFrameReady() {

    }

    /**
     * 播放器回调
     *
     * @param errCode 错误码
     */
    @Override
    public void onError(int errCode) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDecodeType(int di) {
    }
}
