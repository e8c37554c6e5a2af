/*
 * Shows a full-screen waiting dialog that the user cannot cancel while a voice room's settings are
 * updated, and dismisses it when the work ends. The arguments choose the path. With LOAD set, it
 * only plays a progress animation to 100. Otherwise it sends the VRInfoUpdate from OBJECT through
 * VoiceRoomApi, showing a spinner for most game types and a progress bar for the turtle type. On
 * success, the returned room info is pushed into CurrentVoiceRoomManager and any progress bar is
 * completed to 100, which dismisses; an error shows a network message and dismisses.
 */
package app.lantaren.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import app.autoclear.AutoClearValues
import app.autoclear.Clearable
import callback.ResponseCallback2
import exception.ApiException
import app.ui.binding.DialogCreateRoomBinding
import app.ui.binding.ProgressDescBinding
import app.ui.binding.SwitchRoomBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.VoiceRoomInfoSetting
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.VRInfoUpdate
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.gyf.immersionbar.ImmersionBar
import ui2.showNetError

class SwitchRoomDialog : BaseDialogFragment() {
    companion object {
        const val OBJECT = "object"
        const val SWITCH_TYPE = "type"
        const val LOAD = "load"
        const val GAME_TYPE_TURTLE = "TURTLE"
    }

    private val binding by lazy { SwitchRoomBinding.inflate(layoutInflater) }
    /**
     * The lambda reads loaded when it runs, which is why onViewCreated sets loaded before
     * showProgress first uses the animator.
     */
    private val progressAnimator: ProgressAnimator by AutoClearValues.create {
        ProgressAnimator().apply {
            // Without a pending room update the progress runs to 100, otherwise it waits at 99
            setIntValues(0, if (loaded) 100 else 99)
            duration = 1500
            addUpdateListener {
                setProgress(it.animatedValue as Int)
            }
        }
    }

    /**
     * Set only once gameModeStub inflates. The rest of the class treats non-null as progress mode
     * and null as spinner mode.
     */
    private var progressBinding: ProgressDescBinding? = null
    private var loadingBinding: DialogCreateRoomBinding? = null
    private var loaded = false

    override fun getLayout(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancelling off, the dialog closes only through the dismiss calls in this class.
        isCancelable = false
        ImmersionBar.with(this).init()
        val updateInfo = arguments?.getParcelable<VRInfoUpdate>(OBJECT)
        // getBoolean yields false for an absent key, so type is null only when there are no
        // arguments, and its value is not otherwise used.
        val type = arguments?.getBoolean(SWITCH_TYPE)
        // This path sends no request. The animator runs to 100, and the update listener's call to
        // setProgress(100) dismisses the dialog.
        if (arguments?.getBoolean(LOAD, false) == true) {
            loaded = true
            showProgress()
            return
        }
        if (updateInfo != null && type != null) {
            if (!TextUtils.equals(updateInfo.game_type, GAME_TYPE_TURTLE)) {
                binding.normalModeStub.setOnInflateListener(this::onLoadingInflated)
                binding.normalModeStub.visibility = View.VISIBLE
            } else {
                showProgress()
            }
            // The spinner or progress view is shown before the request starts, so it covers the
            // whole wait.
            VoiceRoomApi().updateRoomInfoV2(updateInfo, object : ResponseCallback2<VRBaseInfo>() {
                override fun onError(exception: ApiException) {
                    super.onError(exception)
                    exception.showNetError()
                    dismissAllowingStateLoss()
                }

                override fun onSuccess(t: VRBaseInfo?) {
                    super.onSuccess(t)
                    t?.let {
                        val newSetting = VoiceRoomInfoSetting(
                            it.voice_room_id,
                            it.room_name,
                            it.room_announcement,
                            it.welcome_msg,
                            it.room_bg_img,
                            it.dynamic_bg_img,
                            it.serving_type,
                            it.authority_type,
                            it.password,
                            it.topic,
                            it.game_type
                        )
                        CurrentVoiceRoomManager.getInstance().updateRoomSetting(newSetting)
                    }
                    // In progress mode, a running animation is allowed to reach 99 first. For
                    // example, a reply at 800ms leaves the bar climbing until 1500ms, after which
                    // it jumps to 100 and dismisses. A reply after the animation has ended
                    // completes at once. Spinner mode has no progress binding, so the dialog
                    // dismisses directly.
                    progressBinding?.let {
                        if (progressAnimator.isRunning) {
                            progressAnimator.addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    setProgress(100)
                                }

                            })
                        } else {
                            setProgress(100)
                        }
                    } ?: dismissAllowingStateLoss()
                }
            })
        } else {
            dismissAllowingStateLoss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.gravity = Gravity.CENTER
    }

    private fun onLoadingInflated(stub: ViewStub?, inflated: View) {
        loadingBinding = DialogCreateRoomBinding.bind(inflated)
        loadingBinding?.loadView?.show()
    }

    private fun onProgressInflated(stub: ViewStub?, inflated: View) {
        progressBinding = ProgressDescBinding.bind(inflated)
    }

    private fun showProgress() {
        // The listener must be set before the stub becomes visible, because making a ViewStub
        // visible inflates it and fires the listener during that call. That is why progressBinding
        // is already set at the check below.
        binding.gameModeStub.setOnInflateListener(this::onProgressInflated)
        binding.gameModeStub.visibility = View.VISIBLE
        if (progressBinding != null) {
            progressAnimator.start()
        }
    }

    private fun setProgress(progress: Int) {
        if (progressBinding != null) {
            progressBinding?.progressBar?.progress = progress
            // The label comes from the progress_holder string formatted with the current value.
            progressBinding?.descText?.text = getString(R.string.progress_holder, progress)
        }
        // Reaching 100 dismisses even when there is no progress binding.
        if (progress == 100) {
            dismissAllowingStateLoss()
        }
    }

    @SuppressLint("Recycle")
    private inner class ProgressAnimator : ValueAnimator(), Clearable {
        /**
         * Listeners are removed before cancel, because cancel would otherwise notify
         * onAnimationEnd, and the listener added in onSuccess would then call setProgress(100) and
         * dismiss.
         */
        override fun clear() {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
    }
}
