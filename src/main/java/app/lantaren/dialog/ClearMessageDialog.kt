/*
 * Lets the room user pick which chat message type to clear, asks the server to clear it, then
 * sends the server's reply into the chat room. A tap on the OK button goes to onClearClicked,
 * which builds a JSON body and calls sendClearRequest. That method disables the button and posts
 * the body, parsing the reply as a ChatRoomClearMsgAttachment. ClearMessageCallback turns the
 * button back on in both outcomes, and on success hands the attachment to handleClearMessage
 * before dismissing. Nothing happens when the current voice room info is null.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.im.ChatRoomManager
import app.ui.binding.MessageClearDialogBinding
import app.util.JsonBuilder
import base.BaseDialogFragment
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.command.ChatRoomClearMsgAttachment
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import exception.ApiException
import http.HttpClient
import http.JsonRequest
import executor.RequestExecutor
import request.RequestParams
import org.json.JSONArray
import ui2.showFragmentMessage
import ui2.showNetError

class ClearMessageDialog : BaseDialogFragment() {

    companion object {

        private fun onClearClicked(binding: MessageClearDialogBinding, dialog: ClearMessageDialog, view: View) {
            val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo
            if (roomInfo != null) {
                // The checked radio button decides which message types are cleared
                val types = when (binding.listRg.getCheckedRadioButtonId()) {
                    R.id.clear_all_rb -> arrayOf("ALL")
                    R.id.clear_gift_rb -> arrayOf("GIFT")
                    R.id.clear_text_rb -> arrayOf("CHAT")
                    else -> null
                }
                // With no radio button checked, types is null, so the user is told to pick a type
                // and no request is sent.
                if (types == null) {
                    showFragmentMessage(dialog, dialog.getString(R.string.txt_selector_delete_message_type))
                    return
                }
                // The body holds the room id and a one-element types array, e.g.
                // {"room_id":…,"types":["GIFT"]} for the gift option; the id falls back to 0 when
                // the voice room or its id is missing.
                val body = JsonBuilder.create()
                    .put("room_id", roomInfo.voice_room?.voice_room_id ?: 0L)
                    .put("types", JSONArray(types))
                    .json.toString()
                dialog.sendClearRequest(body, types[0], view)
            }
        }

        private fun dispatchClearMessage(dialog: ClearMessageDialog, attachment: ChatRoomClearMsgAttachment) {
            dialog.handleClearMessage(attachment)
        }
    }

    private val binding by lazy { MessageClearDialogBinding.inflate(layoutInflater) }

    /**
     * Sends the attachment as a custom message into the room's chat room, whose id may be null
     * when no chat room is known. It then passes the attachment's clean_message to
     * flushPendingMessages on the room manager.
     */
    fun handleClearMessage(attachment: ChatRoomClearMsgAttachment) {
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo
        val chatRoom = roomInfo?.chat_room
        val chatRoomId = chatRoom?.nim_chat_room_id
        ChatRoomManager.sendAttachmentMessage(chatRoomId, "", attachment, false, false, null, null)
        CurrentVoiceRoomManager.getInstance().flushPendingMessages(attachment.clean_message)
    }

    fun sendClearRequest(body: String, type: String, view: View) {
        // The button is disabled so repeated taps cannot start a second request while one is in
        // flight; ClearMessageCallback turns it back on.
        view.setEnabled(false)
        val params = RequestParams.Builder().build(getContext())
        RequestExecutor.execute(
            this,
            HttpClient.getInstance().postJson("api/auth/voice/rooms/message", body, params, JsonRequest(ChatRoomClearMsgAttachment::class.java)),
            ClearMessageCallback(view, this)
        )
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.okButton.setOnClickListener(View.OnClickListener { view2 -> ClearMessageDialog.onClearClicked(binding, this, view2) })
    }

    /**
     * Receives the parsed server reply; view is the OK button that sendClearRequest disabled.
     */
    inner class ClearMessageCallback(private val view: View, private val dialog: ClearMessageDialog) : ResponseCallback2<ChatRoomClearMsgAttachment>() {

        override fun onError(exception: ApiException?) {
            super.onError(exception)
            view.setEnabled(true)
            showNetError(exception)
        }

        override fun onSuccess(attachment: ChatRoomClearMsgAttachment?) {
            super.onSuccess(attachment)
            view.setEnabled(true)
            // A null reply skips the broadcast but still dismisses the dialog.
            attachment?.let { dispatchClearMessage(dialog, it) }
            dialog.dismiss()
        }

    }

}
