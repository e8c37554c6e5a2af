/*
 * Room settings screen reached through the /chat/voice_room_set route. It reads a VRBaseInfo and a
 * live record id from the intent, fills the name, announcement, welcome and serving-type fields,
 * and lists the room's managers. Tapping a manager row asks the server to remove that manager, and
 * RemoveManagerCallback drops the row on success. The serving switch writes FREEDOM or
 * CONSENT_REQUIRED straight into the held roomInfo, and the save button checks that all three text
 * fields are non-blank.
 */
package cn.lannenia.peanut.module.lantaren

import android.os.Bundle
import app.ui.binding.VoiceRoomSetBinding
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.IMManagerInfo
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.module.lantaren.adapter.VoiceRoomManagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.BaseActivity
import exception.ApiException
import ui2.showToast

@Route(path = "/chat/voice_room_set")
class VoiceRoomSetActivity : BaseActivity() {

    private lateinit var binding: VoiceRoomSetBinding

    private val managerAdapter by lazy { VoiceRoomManagerAdapter(arrayListOf()) }

    private var roomInfo: VRBaseInfo? = null
    /**
     * Set to 0 when the extra is missing.
     */
    private var liveRecordId: Long? = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoiceRoomSetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        roomInfo = intent.getParcelableExtra("voice_room_info")
        liveRecordId = intent.getLongExtra("voice_room_LIVE_RECORD_ID", 0L)

        initViews()
    }


    private fun initViews() {
        binding.includeTitleBar.tvTitle.text = getString(R.string.txt_voice_room_set)
        binding.includeTitleBar.ivBack.setOnClickListener {
            finish()
        }

        // Without room info the activity finishes, and the let block below is skipped.
        if (roomInfo == null) {
            finish()
        }
        roomInfo?.let { roomInfo ->
            binding.etRoomName.setText(roomInfo.room_name)
            binding.etRoomAnnounce.setText(roomInfo.room_announcement)
            binding.etRoomWelcome.setText(roomInfo.welcome_msg)
            binding.switcher.isChecked = roomInfo.serving_type.equals("FREEDOM")

            binding.rvManager.adapter = managerAdapter
            // A row without a uid sends -1 as the manager id.
            managerAdapter.setOnItemChildClickListener { _, _, position ->
                VoiceRoomApi(this).setRoomManager(
                    false,
                    roomInfo.voice_room_id,
                    managerAdapter.data[position]?.uid ?: -1L,
                    RemoveManagerCallback(this, position)
                )
            }
            // An empty or missing manager list is replaced in roomInfo by one placeholder entry
            // showing the not-set text.
            if (roomInfo.manager_user_list.isNullOrEmpty()) {
                roomInfo.manager_user_list = arrayListOf()
                roomInfo.manager_user_list?.add(IMManagerInfo().apply {
                    nick = getString(R.string.txt_no_set)
                })
            }

            managerAdapter.setNewData(roomInfo.manager_user_list)

            binding.switcher.setOnCheckedChangeListener { _, isChecked ->
                roomInfo.serving_type = if (isChecked) {
                    "FREEDOM"
                } else {
                    "CONSENT_REQUIRED"
                }
            }

            binding.tvRoomSet.setOnClickListener {
                // Fields are checked in order (name, announcement, greeting) after trimming, and
                // checking stops at the first blank field with its own toast.
                if (binding.etRoomName.text.trim().toString().isBlank()) {
                    showToast(getString(R.string.toast_please_input_room_name))
                    return@setOnClickListener
                }
                if (binding.etRoomAnnounce.text.trim().toString().isBlank()) {
                    showToast(getString(R.string.txt_edit_voice_room_announcement))
                    return@setOnClickListener
                }
                if (binding.etRoomWelcome.text.trim().toString().isBlank()) {
                    showToast(getString(R.string.txt_edit_voice_room_greeting))
                    return@setOnClickListener
                }

            }
        }
    }

    private class RemoveManagerCallback(
        private val activity: VoiceRoomSetActivity,
        private val position: Int
    ) : ResponseCallback2<String?>() {
        override fun onFailure(exception: ApiException?) {
            super.onFailure(exception)
            showToast(exception?.message ?: activity.getString(R.string.net_error))
        }

        override fun onSuccess(data: String?) {
            super.onSuccess(data)
            // Skips the removal when the position captured at tap time is no longer inside the
            // list.
            if (activity.managerAdapter.data.size > position) {
                activity.managerAdapter.remove(position)
            }
        }
    }
}
