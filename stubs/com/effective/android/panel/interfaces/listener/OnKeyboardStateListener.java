// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx, not served): the members the app calls.
package com.effective.android.panel.interfaces.listener;

public interface OnKeyboardStateListener {

    void onKeyboardChange(boolean visible, int height);
}
