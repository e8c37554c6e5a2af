/*
 * Full-screen dialog that searches voice rooms by the typed number and shows the first hit. The
 * search callback stores the response in searchResult and leaves invitePk selected only when at
 * least one room came back. The invite click checks that flag, logs the first room's id wrapped in
 * RoomIdHolder and closes the dialog.
 */
package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VoiceRoomSearchResponse
import app.ui.binding.RoomPkSearchBinding
import app.image.ImageLoaderHolder
import request.RequestCallback2
import app.lantaren.search.SearchModel
import ui2.LogUtil
import ui2.showFragmentToast

class RoomSearchDialog : BaseDialogFragment() {

    private var searchResult: VoiceRoomSearchResponse? = null
    private val binding by lazy { RoomPkSearchBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.close.setOnClickListener { dismiss() }
        binding.search.setOnClickListener {
            val roomId = binding.roomNumEdit.text.toString()
            // Only empty text is rejected; the raw string, spaces included, goes to the search.
            if (TextUtils.isEmpty(roomId)) {
                showFragmentToast(R.string.hint_please_input_room_num)
            } else {
                SearchModel().search(roomId, RoomSearchCallback(this))
            }
        }
        binding.invitePk.setOnClickListener {
            // 只有搜到房间后才可邀请
            if (!binding.invitePk.isSelected) return@setOnClickListener
            // get(0) relies on the selected flag, which is set only for a non-empty list; the
            // first entry may still be null, which gives a null id.
            LogUtil.log(RoomIdHolder(searchResult?.rooms?.get(0)?.voice_room_id))
            dismiss()
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }


    /**
     * Holds the dialog directly; the isAdded check drops results that arrive after the dialog was
     * removed.
     */
    private class RoomSearchCallback(
        private val dialog: RoomSearchDialog,
    ) : RequestCallback2<VoiceRoomSearchResponse>() {
        override fun onSuccess(t: VoiceRoomSearchResponse?) {
            super.onSuccess(t)
            if (!dialog.isAdded) return
            dialog.searchResult = t
            val binding = dialog.binding
            // Selected first and then cleared in the empty branch, so a search with no result also
            // disables an invite left over from an earlier search.
            binding.invitePk.isSelected = true
            val rooms = t?.rooms
            if (t == null || rooms == null || rooms.isEmpty()) {
                binding.invitePk.isSelected = false
                binding.searchResult.visibility = View.GONE
                binding.searchResultEmpty.visibility = View.VISIBLE
            } else {
                // A null first entry leaves the previous avatar, name and id in place while the
                // result panel is still shown.
                rooms[0]?.let {
                    ImageLoaderHolder.getInstance().load(dialog.context, binding.roomAvatar, it.cover)
                    binding.roomName.text = it.name
                    binding.roomNum.text = dialog.getString(R.string.id_text, "${it.voice_room_id}")
                }
                binding.searchResult.visibility = View.VISIBLE
                binding.searchResultEmpty.visibility = View.GONE
            }
        }
    }
}
