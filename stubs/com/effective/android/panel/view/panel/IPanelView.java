// Stand-in for PanelSwitchHelper (com.effective.android:panelSwitchHelper-androidx, not served): the members the app calls.
package com.effective.android.panel.view.panel;

/** A panel of the switch layout, opened by the view whose id it is bound to. */
public interface IPanelView {

    int getBindingTriggerViewId();
}
