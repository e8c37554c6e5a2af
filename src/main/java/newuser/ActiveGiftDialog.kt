/*
 * Shows a centered gift popup that loads a reward image from a configured URL and logs a view
 * event when it opens. The get button logs a click, asks to join a voice room tagged as coming
 * from this popup, marks the stay-task popup as shown in StayTaskManager, and closes. The close
 * icon only dismisses.
 */
package newuser

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.analytics.EventTracker
import app.config2.AppConfigHolder as ConfigHolder
import app.image.ImageLoaderHolder
import app.ui.binding.NewUserGuideFragmentBinding
import base.BaseDialogFragment
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry

class ActiveGiftDialog : BaseDialogFragment() {

    lateinit var binding: NewUserGuideFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewUserGuideFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon.setOnClickListener {
            dismissAllowingStateLoss()
        }
        val context = requireContext()
        ImageLoaderHolder.getInstance().load(context, binding.reward, ConfigHolder.rewardUrl)
        EventTracker.logView(this.context, ID_BUTTON_GET, PAGE_ACTIVITY)
        binding.buttonGet.setOnClickListener {
            EventTracker.logClick(this.context, ID_BUTTON_GET, PAGE_ACTIVITY)
            VoiceRoomEntry.requestJoinRoom(fromPage = "ACTIVE_POPUP")
            // Records in StayTaskManager that this popup was acted on, so callers can read it back
            // with isShown.
            StayTaskManager.setShown(true)
            dismissAllowingStateLoss()
        }

    }


    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Only the gravity changes here; the base class fills in the other window attributes
        // first.
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        private const val ID_BUTTON_GET = -6210L
        private const val PAGE_ACTIVITY = 30

    }
}
