/*
 * Refreshes the face SVGA on every occupied seat, but defers the refresh until resume() has been
 * called. Before resume, requestUpdate() only sets a pending flag. resume() clears that flag and
 * turns it into a single task posted on the seat view; after resume, requestUpdate() runs the task
 * synchronously. The task restarts SVGAs that are already animating and otherwise loads the
 * configured face SVGA URL into them.
 */
package app.lantaren.mike

import android.view.View
import androidx.fragment.app.FragmentActivity
import cn.ixririo.dbeat.R
import com.opensource.svgaplayer.SVGAImageView
import app.config2.AppConfigHolder
import app.image.ImageLoaderHolder

class SeatFaceHelper(
    val activity: FragmentActivity,
    private val seatView: View,
    val seatLayout: SeatLayout
) {
    private var resumed = false
    /**
     * Set when an update is requested before resume; several early requests collapse into one
     * posted run.
     */
    private var pendingUpdate = false

    private var updateTask: Runnable = object : Runnable {
        override fun run() {
            if (activity.isFinishing) return

            val seats = seatLayout.getSeats() ?: return
            for (seat in seats) {
                // Empty seats and seats that are not on are skipped, as are seats whose view or
                // face SVGA view cannot be found.
                if (seat == null || !seat.isOn) continue
                val seatItem = seatLayout.getSeatView(seat.index) ?: continue
                val svga = seatItem.findViewById<View>(R.id.face_user_svga) ?: continue
                if (svga is SVGAImageView) {
                    if (svga.isAnimating) {
                        svga.startAnimation()
                    } else {
                        ImageLoaderHolder.getInstance().loadWithResultListener(
                            activity,
                            svga,
                            AppConfigHolder.Companion.getFaceSvgaUrl(),
                            null,
                            null
                        )
                    }
                }
            }
        }
    }

    fun requestUpdate() {
        if (resumed) {
            updateTask.run()
        } else {
            pendingUpdate = true
        }
    }

    fun resume() {
        resumed = true
        if (pendingUpdate) {
            pendingUpdate = false
            seatView.post(updateTask)
        }
    }
}
