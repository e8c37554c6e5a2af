// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx, not served): the members the app calls.
package com.effective.android.panel;

import androidx.fragment.app.Fragment;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches a page between nothing open, the keyboard and one of its panels, telling the listeners of each change.
 * Here no keyboard or panel ever opens (there is no soft keyboard, and the app opens none through this helper), so
 * the page stays in the "nothing open" state and the content never needs to scroll for one.
 */
public class PanelSwitchHelper {

    private final List<OnPanelChangeListener> panelListeners;

    private PanelSwitchHelper(Builder builder) {
        panelListeners = builder.panelListeners;
    }

    public boolean isPanelState() {
        return false;
    }

    /** Back to nothing open: the panel listeners hear onNone. */
    public void resetState() {
        for (OnPanelChangeListener listener : panelListeners) {
            listener.onNone();
        }
    }

    public static class Builder {
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();

        public Builder(Fragment fragment) {
        }

        public Builder addContentScrollMeasurer(ContentScrollMeasurer measurer) {
            return this;
        }

        public Builder addKeyboardStateListener(OnKeyboardStateListener listener) {
            return this;
        }

        public Builder addPanelChangeListener(OnPanelChangeListener listener) {
            panelListeners.add(listener);
            return this;
        }

        public PanelSwitchHelper build() {
            return new PanelSwitchHelper(this);
        }
    }
}
