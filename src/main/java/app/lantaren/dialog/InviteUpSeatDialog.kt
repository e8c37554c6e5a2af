/*
 * Presents a centred, non-cancellable prompt that shows a voice room user's avatar and nickname
 * and lets the current user accept or decline. Accepting posts a VoiceRoomSeatResetEvent on the
 * default EventBus and closes the prompt, but only once a phone number is on record. Without one,
 * a BindPhoneDialog is opened as a child, and its result callback performs the same
 * post-and-dismiss step. Declining only dismisses.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.dialog4.BindPhoneDialog
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.ui.binding.VoiceRoomSeatInviteBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomUser
import event.VoiceRoomSeatResetEvent
import org.greenrobot.eventbus.EventBus
import ui2.defaultAvatarOptions
import ui2.getResizedUrl

class InviteUpSeatDialog(var lantaRenUser: VoiceRoomUser) : BaseDialogFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists; initViews relies on
     * that order.
     */
    lateinit var binding: VoiceRoomSeatInviteBinding

    override fun getLayout(): Int {
        return R.layout.dialog_voice_room_seat_invite
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VoiceRoomSeatInviteBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With this false, back presses and outside touches do not close the prompt, so only the
        // two buttons can.
        isCancelable = false
        initViews()
    }

    private fun initViews() {
        ImageLoaderHolder.getInstance().loadWithOptions(context, binding.avatarImage, lantaRenUser.avatar.getResizedUrl(100), defaultAvatarOptions())
        binding.messageText.setText(getString(R.string.txt_invite_up_seat,lantaRenUser.nick))
        binding.acceptText.setOnClickListener(this::onInviteClick)
        binding.denyText.setOnClickListener(this::onCancelClick)
    }

    fun onInviteClick(view: View) {
        // An empty or null phone counts as missing, which routes acceptance through phone binding
        // first.
        if(TextUtils.isEmpty(UserSession.getPhone())){
            val dialog = BindPhoneDialog("agreemic")
            dialog.setResultCallback{
                onAgreeResult(it)
            }
            dialog.show(childFragmentManager, BindPhoneDialog::class.java.name)
        }else{
            EventBus.getDefault().post(VoiceRoomSeatResetEvent())
            dismiss()
        }
    }

    /**
     * Runs for whatever string the bind dialog reports; the value is not inspected.
     */
    private fun onAgreeResult(result: String) {
        EventBus.getDefault().post(VoiceRoomSeatResetEvent())
        dismiss()
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.CENTER
    }

}
