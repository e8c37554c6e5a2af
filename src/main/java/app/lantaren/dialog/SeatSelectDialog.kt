package app.lantaren.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.LantaRenHeartBeatBinding
import base.BaseDialogFragment
import callback.ResponseCallback2
import cn.lannenia.peanut.bean.LantaRenCombineInfo
import cn.lannenia.im.bean.keep.LantaRenUserEnterOrLeaveBean
import cn.lannenia.peanut.module.lantaren.LantaRenApi
import cn.lannenia.peanut.module.lantaren.LantaRenManager
import exception.ApiException
import ui2.showNetError

/**
 * 心动值（麦位心率）开关：房主或房管从更多面板打开；tvClear 开始或结束本场直播的心动值统计。
 */
class SeatSelectDialog : BaseDialogFragment() {
    private var binding: LantaRenHeartBeatBinding? = null

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return LantaRenHeartBeatBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val combineInfo = arguments?.getParcelable<LantaRenCombineInfo>(KEY_COMBINE_INFO)
        val liveRecordId = combineInfo?.live_record?.live_record_id ?: 0L
        binding?.tvClose?.setOnClickListener { dismiss() }
        binding?.tvClear?.setOnClickListener {
            LantaRenApi(requireContext()).toggleSeatHeartRate(liveRecordId, !LantaRenManager.getInstance().isGroupHeartOpened(),
                object : ResponseCallback2<LantaRenUserEnterOrLeaveBean>() {
                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        showNetError(e)
                    }

                    override fun onSuccess(data: LantaRenUserEnterOrLeaveBean?) {
                        super.onSuccess(data)
                        dismissAllowingStateLoss()
                    }
                })
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
    }

    companion object {
        private const val KEY_COMBINE_INFO = "bundle_voice_room_combine_info"

        fun show(combineInfo: LantaRenCombineInfo?, fm: FragmentManager) {
            val dialog = SeatSelectDialog()
            dialog.arguments = Bundle().apply { putParcelable(KEY_COMBINE_INFO, combineInfo) }
            dialog.show(fm, SeatSelectDialog::class.java.name)
        }
    }
}
