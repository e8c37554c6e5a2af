/*
 * Bottom-anchored dialog that edits one text field of the current voice room, either the
 * announcement or the topic as picked by the "type" argument, and sends the change to the server.
 * Its arguments supply the starting text, title, button label and an optional character cap. A
 * text watcher trims input past the cap and keeps the counter current. On submit, unchanged
 * trimmed text just closes the dialog; otherwise an update request is built from the current
 * room's ids and sent, and a successful response is pushed into CurrentVoiceRoomManager as a new
 * room setting before closing.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EditTopicDialogBinding
import base.BaseDialogFragment
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.VoiceRoomInfoSetting
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.VRInfoUpdate
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import exception.ApiException
import ui2.showFragmentMessage
import ui2.showToast
import watcher.SimpleTextWatcher

class EditRoomInfoDialog : BaseDialogFragment() {

    /**
     * Inflated on first access with the fragment's own inflater; onCreateView returns its root, so
     * all later view access goes through this same instance.
     */
    val mBinding by lazy { EditTopicDialogBinding.inflate(layoutInflater) }

    /**
     * Fallback cap used when the "max_length" argument is absent.
     */
    private var maxLength = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.dialog_bottom_anim)
        this.isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = arguments?.getString("content")
        val title = arguments?.getString("title")
        val btnText = arguments?.getString("button_text")
        // getInt keeps the current value when the key is missing, and the elvis covers a null
        // arguments bundle.
        maxLength = arguments?.getInt("max_length", maxLength) ?: maxLength

        mBinding.confirmText.setOnClickListener { this.onSubmitClick(it) }
        mBinding.titleText.text = title
        mBinding.confirmText.text = btnText
        val layoutParams = mBinding.container.layoutParams as ConstraintLayout.LayoutParams
        // A width percentage of 1 makes the container span its full constraint width.
        layoutParams.matchConstraintPercentWidth = 1f

        // The character cap itself is enforced by the text watcher below.
        mBinding.contentEdit.maxEms = maxLength
        mBinding.contentEdit.hint = getString(R.string.room_tip_hint, maxLength)
        mBinding.contentEdit.setText(content)
        // Places the caret after the prefilled text.
        mBinding.contentEdit.setSelection(mBinding.contentEdit.text.length)
        mBinding.contentEdit.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val len = s.toString().length
                // Example with a cap of 100: pasting to 105 characters deletes range 100..105;
                // that edit fires this callback again at length 100, which takes the else branch
                // and refreshes the counter.
                if (len > maxLength) {
                    s?.delete(maxLength, len)
                } else {
                    mBinding.letterCountText.text = getString(R.string.letter_hint, s?.length ?: 0, maxLength)
                }
            }
        })
        // Set by hand because setText ran before the watcher was attached, so the watcher never
        // saw the initial content.
        mBinding.letterCountText.text = getString(R.string.letter_hint, content?.length ?: 0, maxLength)
    }

    private fun onSubmitClick(view: View) = submit(view)

    fun submit(view: View) {
        val oldText = arguments?.getString("content")
        val newText = mBinding.contentEdit.text.toString().trim()
        // The new text is trimmed but the original is not, so original "abc" edited to "abc  "
        // counts as unchanged and closes without a request.
        if (TextUtils.equals(oldText, newText)) dismiss()
        else updateRoomInfo(view, newText)
    }

    fun updateRoomInfo(view: View, content: String) {
        val roomInfo = CurrentVoiceRoomManager.instance.roomInfo
        // Both the voice room and the live record are needed for the request ids; without either
        // the dialog just closes.
        if (roomInfo?.voice_room != null && roomInfo.live_record != null) {
            // Blocks repeat taps while the request is pending; only the failure path turns it back
            // on, since success closes the dialog.
            view.isEnabled = false
            val data = VRInfoUpdate(roomInfo.live_record.live_record_id, roomInfo.voice_room!!.voice_room_id)
            // 6 edits the announcement and 5 the topic; any other value, including 0 from a
            // missing key, closes without sending.
            when (arguments?.getInt("type")) {
                6 -> data.room_announcement = content
                5 -> data.topic = content
                else -> {
                    this.dismiss()
                    return
                }
            }
            VoiceRoomApi(context).updateRoomInfoV2(data, object : ResponseCallback2<VRBaseInfo>() {
                override fun onFail(e: ApiException?) {
                    showToast(e?.message ?: getString(R.string.server_error))
                    view.isEnabled = true
                }

                override fun onSuccess(info: VRBaseInfo?) {
                    // A null body still counts as success, shows the message and closes, but
                    // leaves the manager's room setting untouched.
                    info?.let {
                        // Fields come from the server response, except the topic, which takes the
                        // locally edited text when the topic was edited.
                        val setting = VoiceRoomInfoSetting(
                            it.voice_room_id,
                            it.room_name,
                            it.room_announcement,
                            it.welcome_msg,
                            it.room_bg_img,
                            it.dynamic_bg_img,
                            it.serving_type,
                            it.authority_type,
                            it.password,
                            data.topic ?: it.topic,
                            it.game_type
                        )
                        CurrentVoiceRoomManager.instance.updateRoomSetting(setting)
                    }
                    showFragmentMessage(getString(R.string.txt_modify_success))
                    // Qualified because a bare this would refer to the callback object.
                    this@EditRoomInfoDialog.dismiss()
                }
            })
        } else {
            this.dismiss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
    }
}
