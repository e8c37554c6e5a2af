/*
 * Bottom dialog that shows a music upload guide link for the current voice room and lets the user
 * copy it. After the view is created, populateGuideText builds the text from a format template
 * plus the room's id and name, and then the back and copy controls are wired. Copying reads back
 * whatever the text view holds.
 */
package bgmusic2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.utils.ClipboardUtils
import web.H5Urls
import app.ui.binding.DialogWebUploadBinding
import ui2.showFragmentMessage

class WebUploadDialog : BaseDialogFragment() {

    private val binding: DialogWebUploadBinding by AutoClearValues.create {
        DialogWebUploadBinding.inflate(layoutInflater)
    }

    override fun getLayout(): Int {
        return 0
    }

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateGuideText()
        setupClickListeners()
    }

    /**
     * The window takes five sixths of the screen height, e.g. 1920 pixels become 1600.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val dm = resources.displayMetrics
        attributes.apply {
            height = dm.heightPixels * 5 / 6
            windowAnimations = R.style.windowNoAnimationStyle
        }
    }

    /**
     * Room id and name are null when no room or voice_room is current; they go into String.format
     * unchanged.
     */
    private fun populateGuideText() {
        val guideText = String.format(
            H5Urls.UPLOAD_MUSIC_GUIDE,
            CurrentVoiceRoomManager.getInstance().roomInfo?.voice_room?.voice_room_id,
            CurrentVoiceRoomManager.getInstance().roomInfo?.voice_room?.room_name
        )
        binding.urlText.text = guideText
    }

    private fun setupClickListeners() {
        binding.apply {
            backImage.setOnClickListener { onCloseClick(it) }
            copyText.setOnClickListener { onCopyClick(it) }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Copies the displayed text, so the clipboard holds exactly the formatted guide, and then
     * confirms with a message.
     */
    private fun onCopyClick(view: View) {
        ClipboardUtils.copyText(binding.urlText.text)
        showFragmentMessage(this, getString(R.string.copied))
    }
}
