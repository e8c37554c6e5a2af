/*
 * When SVGA playback finishes, passes the emoticon bean to showSpecIcon, which shows the static
 * icon briefly or closes the popup.
 */
package app.popup2;

import anim.AnimationCallbackAdapter;

public class SvgaPlayCallback extends AnimationCallbackAdapter {
    public final SvgaLoadCallback loadCallback;

    public SvgaPlayCallback(SvgaLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onFinished() {
        loadCallback.popup.showSpecIcon(loadCallback.bean);
    }

    @Override
    public void onRepeat() {
    }
}
