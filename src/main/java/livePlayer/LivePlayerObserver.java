/*
 * Logs the decode type the player reports, and when a frame is ready it pushes the room's
 * hard-decode flag into the attached audio player. The flag is read at onFrameReady time, so
 * setHardDecode and setListener take effect on the next ready frame; with no listener set, the
 * flag is not passed on.
 */
package livePlayer;

import ui2.LogUtil;
import player.AudioPlayer2;

/**
 * 播放器监听
 *
 */
public class LivePlayerObserver extends BaseLivePlayerObserver {

    /**
     * 音频播放器
     */
    public AudioPlayer2 listener;
    /**
     * 当前直播间是否采纳硬解
     */
    public boolean hardDecode;

    public void setHardDecode(boolean hardDecode) {
        this.hardDecode = hardDecode;
    }

    @Override
    public void onHttpResponseInfo(int code, String info) {
    }

    @Override
    public void onDecodeType(int di) {
        super.onDecodeType(di);
        //1.是硬解，其他为软解
        LogUtil.debug("PeanutLivePlayerObserve",
                "Decoding type" + (di == 1 ? "Hard decodin" : "Soft decoding"));
    }

    @Override
    public void onFrameReady() {
        super.onFrameReady();
        //将直播间的是否硬解传给播放器
        if (null != listener) {
            listener.setHardDecode(hardDecode);
        }
    }

    public void setListener(AudioPlayer2 listener) {
        this.listener = listener;
    }

}
