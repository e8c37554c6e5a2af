/*
 * Shows a welfare offer passed in the "welfareInfo" argument as two SVGA animations loaded from
 * its URLs: a button and a main image. The button animation plays as soon as it loads. Tapping it
 * hides the button and plays the main animation. When the main animation finishes, the same info
 * is passed on to a WelfarePayDialog screen and this dialog closes. If either animation fails to
 * load, the dialog dismisses itself. View and click events are logged along the way.
 */
package app.lantaren.dialog

import app.analytics.EventTracker
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import anim.AnimationCallbackAdapter
import base.BaseDialogFragment
import app.ui.binding.WelfareInfoBinding
import bundle.BundleUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.WelfareInfoResponse
import navigation.ActivityNavigator
import ui2.markTurntableShown
import svga.GiftImageResult
import svga.SvgaDrawable
import svga.SvgaLoader
import java.net.URL

class WelfareInfoDialog : BaseDialogFragment() {

    /**
     * This is assigned in onCreateView, so it must not be read before the view exists.
     */
    lateinit var mBinding: WelfareInfoBinding

    override fun getLayout(): Int {
        return R.layout.dialog_welfare_info
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = WelfareInfoBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.logView(context, -13L, 30)
        // If the arguments or the key are missing, nothing is loaded and no finish callback is
        // set, but the button and close handlers below are still wired.
        val welfareInfo: WelfareInfoResponse? = arguments?.getParcelable("welfareInfo")
        if (welfareInfo != null) {
            // The URL constructor throws MalformedURLException for a malformed string before any
            // load starts.
            SvgaLoader.getInstance().load(
                URL(welfareInfo.button_image),
                object : SvgaLoader.SvgaLoadListener {
                    override fun onError() {
                        // The two loads run independently and may finish in either order; a
                        // failure of either one closes the dialog.
                        dismissAllowingStateLoss()
                    }

                    override fun onComplete(videoItem: GiftImageResult) {
                        val drawable = SvgaDrawable(videoItem)
                        mBinding.buttonSvga.setImageDrawable(drawable)
                        // The button plays as soon as its drawable is ready, before any tap.
                        mBinding.buttonSvga.startAnimation()
                    }
                }
            )
            SvgaLoader.getInstance().load(
                URL(welfareInfo.image),
                object : SvgaLoader.SvgaLoadListener {
                    override fun onError() {
                        dismissAllowingStateLoss()
                    }

                    override fun onComplete(videoItem: GiftImageResult) {
                        val drawable = SvgaDrawable(videoItem)
                        // The main animation is assigned here. Playback starts from the button
                        // click, or here if the button was already tapped before loading finished.
                        mBinding.imageSvga.setImageDrawable(drawable)
                        if (mBinding.buttonSvga.visibility == View.GONE) {
                            mBinding.imageSvga.startAnimation()
                        }
                    }
                }
            )
            // The callback is registered before any playback, so onFinished fires no matter which
            // path starts the main animation.
            mBinding.imageSvga.setCallback(object : AnimationCallbackAdapter() {
                override fun onRepeat() {

                }

                // Once the animation has played, move on to the next screen with the same info
                override fun onFinished() {
                    // The same parcel is forwarded under the same key, so the next screen reads it
                    // the same way this dialog does.
                    ActivityNavigator.startActivity(
                        activity,
                        WelfarePayDialog::class.java,
                        BundleUtils.bundleOf(Pair("welfareInfo", welfareInfo))
                    )
                    dismissAllowingStateLoss()
                }
            })
        }

        // Swap the button for the main animation and start playing it
        mBinding.buttonSvga.setOnClickListener {
            EventTracker.logClick(context, -711L, 25)
            markTurntableShown()
            mBinding.buttonSvga.visibility = View.GONE
            mBinding.imageSvga.visibility = View.VISIBLE
            // If the main drawable is not loaded yet, its onComplete starts playback later,
            // because the button is already GONE.
            mBinding.imageSvga.startAnimation()
        }

        mBinding.closeImg.setOnClickListener {
            // The close button is a user action while the dialog is visible, so a plain dismiss is
            // used here.
            dismiss()
        }
        EventTracker.logView(context, -711L, 25)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // This centers the dialog window on screen.
        attributes.gravity = Gravity.CENTER
    }
}
