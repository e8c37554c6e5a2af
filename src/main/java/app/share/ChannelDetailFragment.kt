/*
 * Runs one channel's chat screen. onViewCreated reads the star, channel and category ids from the
 * arguments, builds a SessionInfo around messageSource, and hands that session to the input and
 * list panels. It then registers messageSource with ImObserverHelper, and onDestroyView
 * unregisters it. messageSource is the hub: its overrides route typed text to sendText, ready
 * files to sendImage, and the image action to a permission request, and it appends received
 * messages to listPanel. Mention state (atAllSelected, atUserIds) is filled by
 * MemberSelectCallback, then consumed and reset by the next sendText, so it applies to one message
 * only.
 */
package app.share

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.chat2.ChatInputPanel
import app.chat2.ChatListenerAdapter
import app.chat2.QChatListPanel
import app.chat2.SessionInfo
import app.im.QChatMessageSender
import app.notice.filter.UserSession
import app.ui.binding.QChatChannelBinding
import app.util.Callback
import app.util.ExtendedCallback
import app.util.ImagePicker
import app.util.PermissionUtils
import fenreria.AddAtUserDialog
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.IMessageWrapper
import cn.lannenia.im.bean.QChatMessageWrapper
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.qchat.model.QChatServerMember
import im.ImObserverHelper
import permission.PermissionCallback
import java.io.File

/**
 * 子区聊天: the channel's messages (QChatListPanel, 20 at a time, older ones as the list reaches its top) and the
 * input row (ChatInputPanel "Q_CHAT"). Text, images and @mentions go out through QChatMessageSender and show at
 * once; others' messages reach the list live (ImObserverHelper, session = the channel id). Typing "@" opens
 * AddAtUserDialog.
 */
class ChannelDetailFragment : Fragment() {

    /**
     * Set when "all" is picked in the mention dialog; goes out with the next text message and is
     * then cleared.
     */
    private var atAllSelected = false

    /**
     * Account ids picked as mentions since the last sent text. Picking the same member twice adds
     * the id twice.
     */
    private val atUserIds: MutableList<String> = ArrayList()

    @JvmField
    var inputPanel: ChatInputPanel? = null

    @JvmField
    var listPanel: QChatListPanel? = null

    /**
     * Inflated on first access, which is onCreateView, once the fragment has a layoutInflater.
     */
    private val binding by lazy { QChatChannelBinding.inflate(layoutInflater) }

    private var starId = 0L

    private var channelId = 0L

    private var categoryId = 0L

    /**
     * getSessionId reads channelId at call time, so it gives the real channel only after
     * onViewCreated stores it, and registration happens after that. The empty onQChatMessage and
     * onMessagesReceived overrides drop those events; only onReceiveMessage feeds the list.
     */
    private val messageSource = object : ChatListenerAdapter("", null) {
        override fun getSessionId(): String = channelId.toString()

        override fun canSend() = true

        override fun onQChatMessage(type: String, wrapper: QChatMessageWrapper) {
        }

        override fun onMessagesReceived(list: List<IMMessage>) {
        }

        override fun onFileReady(file: File, forced: Boolean) {
            sendImage(file)
        }

        override fun onTextSent(text: String, hasExtra: Boolean) {
            sendText(text)
        }

        override fun onActionClicked(options: String) {
            // Only "action_image" is handled: it asks for storage read permission, and
            // ResultCallback opens the picker if granted. Any other option does nothing.
            if (options == "action_image") {
                PermissionUtils.requestPermissions(this@ChannelDetailFragment, ResultCallback(this@ChannelDetailFragment),
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            }
        }

        override fun onReceiveMessage(message: IMessageWrapper) {
            listPanel?.addMessage(message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or keys leave the id at 0.
        starId = arguments?.getLong("star_id") ?: 0L
        channelId = arguments?.getLong("channel_id") ?: 0L
        categoryId = arguments?.getLong("STAR_CATEGORY_ID") ?: 0L
        val session = SessionInfo(messageSource, channelId.toString(), SessionTypeEnum.None)
        session.serverId = starId
        session.channelId = channelId
        // The lambda sees the text as it changes; only text ending in "@" opens the member dialog,
        // whose picks come back through MemberSelectCallback.
        inputPanel = ChatInputPanel(session, view, this, "Q_CHAT") { text ->
            if (text.endsWith("@")) AddAtUserDialog.showDialog(starId, categoryId, childFragmentManager, MemberSelectCallback(this))
        }
        inputPanel?.setMaxLength(MAX_LENGTH)
        // Results are ignored; onDone only hides the input panel.
        listPanel = QChatListPanel(session, view, object : ExtendedCallback {
            override fun onResult(result: String?) {
            }

            override fun onDone() {
                inputPanel?.hidePanel()
            }
        })
        // Done before registering, so messageSource is tied to listPanel before any observed event
        // can arrive.
        messageSource.setPresenter(listPanel)
        ImObserverHelper.register(context, messageSource)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register in onViewCreated, so no events reach the panels once the view is
        // gone.
        ImObserverHelper.unregister(context, messageSource)
    }

    private fun sendText(text: String) {
        // A copy of atUserIds is passed because the list is cleared right after. For example,
        // after picking two members and "all", this message carries both ids with atAll true, and
        // the next message carries none.
        val message = QChatMessageSender.sendTextMessage(starId, channelId, text, atAllSelected, ArrayList(atUserIds),
            UserSession.buildImExtension(false), null)
        atAllSelected = false
        atUserIds.clear()
        // The returned message is shown at once, without waiting for delivery.
        listPanel?.insertMessage(message)
    }

    private fun sendImage(file: File) {
        listPanel?.insertMessage(QChatMessageSender.sendImageMessage(starId, channelId, file,
            UserSession.buildImExtension(false), null, null))
    }

    private fun onPermissionGranted() {
        // Asks for one image under request code 100, the code onActivityResult checks.
        ImagePicker.pickImages(this, 1, 100)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK) return
        // Each compressed file is sent as its own image message.
        ImagePicker.compressImages(requireContext(), ImagePicker.getSelectedPaths(data), Callback<File> { sendImage(it) })
    }

    class EmptyRequestCallback : RequestCallback<Void> {
        override fun onSuccess(result: Void?) {

        }

        override fun onFailed(code: Int) {

        }

        override fun onException(exception: Throwable) {

        }

    }


    class MemberSelectCallback(private val fragment: ChannelDetailFragment)
        : AddAtUserDialog.SelectionListener {
        /**
         * Either argument may be null. A non-null members list means "all" was chosen, and a
         * non-null member adds one person; both can apply in one call.
         */
        override fun onSelected(members: List<QChatServerMember>?, member: QChatServerMember?) {
            members?.let {
                fragment.atAllSelected = true
                // Id 0 marks the "all" mention in the input.
                fragment.inputPanel?.addMention(0, fragment.getString(R.string.all_person), false)
            }
            member?.let {

                fragment.atUserIds.add(it.accid)
                // The account id is parsed to a number for the mention id, and the nick is the
                // shown name.
                fragment.inputPanel?.addMention(it.accid.toLong(), member.nick, false)
            }
        }

    }

    class ResultCallback(private val fragment: ChannelDetailFragment) : PermissionCallback() {
        override fun onResult(granted: Boolean) {
            // The parent handler runs first; on denial nothing more happens here.
            super.onResult(granted)
            if (granted) {
                fragment.onPermissionGranted()
            }
        }


    }

    companion object {
        /** The longest text a channel message takes (chat_input_max_length beyond it). */
        const val MAX_LENGTH = 500
    }
}
