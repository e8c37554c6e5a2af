// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx, not served): the members the app calls.
package com.effective.android.panel;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener;
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener;
import com.effective.android.panel.view.panel.IPanelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches a page between nothing open, the keyboard and one of its panels, telling the listeners of each change.
 * A tap on a panel's trigger view opens that panel (closing another), and a second tap closes it. No keyboard ever
 * opens (there is no soft keyboard), and the content never scrolls for a panel.
 */
public class PanelSwitchHelper {

    private final List<OnPanelChangeListener> panelListeners;
    private IPanelView openPanel;

    private PanelSwitchHelper(Builder builder) {
        panelListeners = builder.panelListeners;
        View root = builder.fragment.getView();
        if (root != null) {
            bindTriggers(root, root);
        }
    }

    /** Every panel in view (the page's own view is root) is opened and closed by its trigger view. */
    private void bindTriggers(View root, View view) {
        if (view instanceof IPanelView) {
            IPanelView panel = (IPanelView) view;
            View trigger = root.findViewById(panel.getBindingTriggerViewId());
            if (trigger != null) {
                trigger.setOnClickListener(v -> {
                    if (openPanel == panel) {
                        resetState();
                    } else {
                        openPanel(panel);
                    }
                });
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bindTriggers(root, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void openPanel(IPanelView panel) {
        if (openPanel != null) {
            ((View) openPanel).setVisibility(View.GONE);
        }
        openPanel = panel;
        ((View) panel).setVisibility(View.VISIBLE);
        for (OnPanelChangeListener listener : panelListeners) {
            listener.onPanel(panel);
        }
    }

    public boolean isPanelState() {
        return openPanel != null;
    }

    /** Back to nothing open: the open panel closes and the panel listeners hear onNone. */
    public void resetState() {
        if (openPanel != null) {
            ((View) openPanel).setVisibility(View.GONE);
            openPanel = null;
        }
        for (OnPanelChangeListener listener : panelListeners) {
            listener.onNone();
        }
    }

    public static class Builder {
        private final List<OnPanelChangeListener> panelListeners = new ArrayList<>();
        private final Fragment fragment;

        public Builder(Fragment fragment) {
            this.fragment = fragment;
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
