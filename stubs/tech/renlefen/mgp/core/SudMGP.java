// Stand-in for the Sud mini-game SDK entry class (tech.renlefen.mgp.core.SudMGP, not served): version, and loading a game as an empty view with its run state (no game engine).
package tech.renlefen.mgp.core;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class SudMGP {
    public static String getVersion() {
        return "stand-in";
    }

    /**
     * Returns a handle whose view is an empty container; state messages are kept (last value per
     * state) and acknowledged, nothing is rendered.
     */
    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, long mgId) {
        return new LocalApp(activity);
    }

    private static final class LocalApp implements ISudFSTAPP {
        private final FrameLayout view;
        private final Map<String, String> states = new LinkedHashMap<>();
        private boolean started;
        private boolean playing;
        private boolean destroyed;

        LocalApp(Activity activity) {
            view = new FrameLayout(activity);
        }

        @Override
        public View getGameView() {
            return destroyed ? null : view;
        }

        @Override
        public boolean startMG() {
            if (destroyed) return false;
            started = true;
            playing = true;
            return true;
        }

        @Override
        public boolean playMG() {
            if (destroyed || !started) return false;
            playing = true;
            return true;
        }

        @Override
        public boolean pauseMG() {
            if (destroyed || !playing) return false;
            playing = false;
            return true;
        }

        @Override
        public boolean stopMG() {
            if (destroyed) return false;
            started = false;
            playing = false;
            return true;
        }

        @Override
        public boolean destroyMG() {
            if (destroyed) return false;
            stopMG();
            destroyed = true;
            states.clear();
            return true;
        }

        @Override
        public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            if (destroyed) {
                if (listener != null) listener.onFailure(-1, "game destroyed");
                return;
            }
            states.put(state, dataJson);
            if (listener != null) listener.onSuccess(dataJson);
        }
    }
}
