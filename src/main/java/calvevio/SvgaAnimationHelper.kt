/*
 * Plays a single SVGA animation over a parent ViewGroup and removes it once it has run.
 * addAnimationView adds a new full-size SVGAImageView to the parent. It then loads the animation
 * from the URL in AppConfigHolder.instance.pkStart and attaches a callback that removes the view
 * when playback finishes.
 */
package calvevio

import android.content.Context
import android.view.ViewGroup
import anim.AnimationCallbackAdapter
import com.opensource.svgaplayer.SVGAImageView
import app.config2.AppConfigHolder
import app.image.ImageLoaderHolder

internal class SvgaAnimationHelper(
    val parentView: ViewGroup
) {

    fun addAnimationView() {
        val context = parentView.context
        val svgaImageView = SVGAImageView(context).apply {
            // One loop only, so onFinished fires once and the view is removed after a single play;
            // clearing on stop or detach frees the frames.
            loops = 1
            clearsAfterDetached = true
            clearsAfterStop = true
        }
        parentView.addView(svgaImageView, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        loadAnimation(context, svgaImageView)
    }

    private fun loadAnimation(context: Context, svgaImageView: SVGAImageView) {
        ImageLoaderHolder.getInstance()
            .loadWithResultListener(
                context,
                svgaImageView,
                AppConfigHolder.instance.pkStart,
                null,
                null
            )
        svgaImageView.callback = object : AnimationCallbackAdapter() {
            override fun onFinished() {
                super.onFinished()
                // Removes the view added by addAnimationView, so repeated calls do not pile up
                // finished views.
                parentView.removeView(svgaImageView)
            }

            override fun onStep(frame: Int, percentage: Double) {
                super.onStep(frame, percentage)
            }

            override fun onRepeat() {
            }
        }
    }
}
