/*
 * Bottom dialog with close and toggle actions. The toggle reads the room's current group heart
 * state from CurrentVoiceRoomManager and asks the server for the opposite, using the live record
 * id from the combine-info argument. Success dismisses the dialog, while failure shows a network
 * error and leaves it open. Callers open it through show, which stores the argument.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.VoiceRoomHeartBeatBinding
import base.BaseDialogFragment
import callback.ResponseCallback2
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.im.bean.keep.VoiceRoomUserEnterOrLeaveBean
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import exception.ApiException
import ui2.showNetError

/**
 * 心动值（麦位心率）开关：房主或房管从更多面板打开；tvClear 开始或结束本场直播的心动值统计。
 */
class SeatSelectDialog : BaseDialogFragment() {
    /**
     * Nullable and set in getView, so the listeners reach views through safe calls.
     */
    private var binding: VoiceRoomHeartBeatBinding? = null

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return VoiceRoomHeartBeatBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val combineInfo = arguments?.getParcelable<VoiceRoomCombineInfo>(KEY_COMBINE_INFO)
        // Falls back to 0 when the argument, its live record or the id is missing, and the request
        // is still sent with 0.
        val liveRecordId = combineInfo?.live_record?.live_record_id ?: 0L
        binding?.tvClose?.setOnClickListener { dismiss() }
        binding?.tvClear?.setOnClickListener {
            // The target state is read anew on each tap rather than captured when the view is
            // built.
            VoiceRoomApi(requireContext()).toggleSeatHeartRate(liveRecordId, !CurrentVoiceRoomManager.getInstance().isGroupHeartOpened(),
                object : ResponseCallback2<VoiceRoomUserEnterOrLeaveBean>() {
                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        showNetError(e)
                    }

                    override fun onSuccess(data: VoiceRoomUserEnterOrLeaveBean?) {
                        super.onSuccess(data)
                        // Allows state loss so the callback can still close the dialog if it
                        // arrives after the host's state is saved.
                        dismissAllowingStateLoss()
                    }
                })
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Anchors the window to the bottom edge.
        attributes.gravity = Gravity.BOTTOM
    }

    companion object {
        private const val KEY_COMBINE_INFO = "bundle_voice_room_combine_info"

        fun show(combineInfo: VoiceRoomCombineInfo?, fm: FragmentManager) {
            val dialog = SeatSelectDialog()
            // A null combineInfo is stored as is, which later gives liveRecordId 0.
            dialog.arguments = Bundle().apply { putParcelable(KEY_COMBINE_INFO, combineInfo) }
            dialog.show(fm, SeatSelectDialog::class.java.name)
        }
    }
}
