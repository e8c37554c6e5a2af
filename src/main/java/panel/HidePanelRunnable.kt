/*
 * Runnable that calls k0(false) on the held PanelSwitchLayout when run.
 */
package panel

import com.effective.android.panel.view.PanelSwitchLayout

class HidePanelRunnable(@JvmField val panelLayout: PanelSwitchLayout) : Runnable {

    override fun run() {
        panelLayout.k0(false)
    }
}
