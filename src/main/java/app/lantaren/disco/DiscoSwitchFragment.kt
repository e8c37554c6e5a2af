/*
 * Shows a bottom dialog that switches disco mode on or off for the current voice room. The
 * launcher replaces any shown copy and passes the room and live-record ids as arguments.
 * onViewCreated reads them and calls updateButton, which draws the seat grid and styles the toggle
 * from CurrentVoiceRoomManager's disco state. A click posts an open or close request through the
 * presenter. onSuccess and onFailed show a message and dismiss, while onSyncResult and
 * onUpdateResult only show a message. The shown code styles the button once, at view creation.
 */
package app.lantaren.disco

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.ui.binding.DiscoToggleDialogBinding
import app.lantaren.disco2.DiscoInfoPresenter
import app.lantaren.disco3.DiscoSeatPresenter
import app.cybeza.DiscoManager
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.VoiceRoomDiscoBody
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.lannenia.base.fragment.LifecyclePresenterFragment
import disco.view.DiscoActionView
import app.lantaren.mike.SeatClickListener
import ui2.showFragmentMessage

class DiscoSwitchFragment : LifecyclePresenterFragment<DiscoInfoPresenter, DiscoActionView>(),
    DiscoActionView, View.OnClickListener {

    private var roomId: Long = 0
    private var liveRecordId: Long = 0  // 直播房间直播记录id

    private val mBinding by lazy {
        DiscoToggleDialogBinding.inflate(layoutInflater)
    }

    override fun getLayout(): Int {
        return 0 // Use ViewBinding instead
    }

    override fun getPresenterClass(): Class<DiscoInfoPresenter> {
        return DiscoInfoPresenter::class.java
    }

    override fun getViewClass(): Class<DiscoActionView> {
        return DiscoActionView::class.java
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    companion object Launcher {

        /**
         * Works like the program list launcher but uses the keys room_id and live_record_id; a
         * null id is stored as 0L, and an exception while showing is printed and swallowed.
         */
        fun show(roomId: Long?, liveRecordId: Long?, mFragmentManager: FragmentManager) {
            // 先关闭已显示的弹窗
            val fragment = mFragmentManager.findFragmentByTag(DiscoSwitchFragment::class.java.name)
            (fragment as? DiscoSwitchFragment)?.dismissAllowingStateLoss()
            val dialog = DiscoSwitchFragment()
            try {
                val bundle = Bundle()
                bundle.putLong("room_id", roomId ?: 0L)
                bundle.putLong("live_record_id", liveRecordId ?: 0L)
                dialog.arguments = bundle
                dialog.show(mFragmentManager, DiscoSwitchFragment::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomId = arguments?.getLong("room_id") ?: 0
        // The ids are read before updateButton, so a click handled later uses this launch's
        // liveRecordId.
        liveRecordId = arguments?.getLong("live_record_id") ?: 0
        updateButton()
    }

    /**
     * WRAP_CONTENT height lets the bottom sheet size itself to the seat area and the toggle
     * button.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * The seat presenter is built only when the host activity is a VoiceRoomActivity; otherwise it
     * is null, bindSeats is skipped, and the cleared seat area stays empty.
     */
    private fun loadSeats() {
        // 创建麦位presenter
        val presenter = (activity as? VoiceRoomActivity)?.let { activity ->
            DiscoSeatPresenter(
                activity,
                mBinding.seatAreaFl,
                CurrentVoiceRoomManager.instance.roomInfo?.voice_room,
                true
            )
        }
        // 移除旧的麦位view
        mBinding.seatAreaFl.removeAllViews()

        // 获取麦位数据
        val seats = CurrentVoiceRoomManager.instance.seats
        // 空数据时创建9个空麦位用于展示
        val seatsList = if (seats.isNullOrEmpty()) {
            // Placeholder seats with indices 0 to 8, nine in all, used when the manager has no
            // seats. With twelve real seats, all twelve are passed unchanged.
            val s = mutableListOf<VoiceRoomSeat>()
            (0..8).forEach {
                s.add(VoiceRoomSeat(it))
            }
            s

        } else seats

        // Both callbacks are empty, so the seats in this dialog do nothing on tap or long press.
        presenter?.bindSeats(seatsList, object : SeatClickListener {
            override fun onSeatClick(seat: VoiceRoomSeat, position: Int) {
            }

            override fun onSeatLongClick(seat: VoiceRoomSeat, position: Int) {
            }

        })

    }

    override fun onClick(v: View?) {
        val id = v?.id ?: return
        // One button does both jobs. In a disco room it sends a close body carrying the current
        // game record id; otherwise it sends an open body with a null game record id.
        if (id == R.id.open_disco_txt) {
            if (CurrentVoiceRoomManager.instance.isDiscoDanceRoom()) {
                presenter.postCloseLantaRenDiscoInfo(
                    VoiceRoomDiscoBody(
                        liveRecordId,
                        DiscoManager.getGameRecordId()
                    )
                )
            } else {
                presenter.postLantaRenDiscoInfo(
                    VoiceRoomDiscoBody(
                        liveRecordId, null
                    )
                )
            }
        }

    }

    /**
     * Either request succeeding shows the open-success text and closes the dialog.
     */
    override fun onSuccess(result: Any?) {
        showFragmentMessage(this, getString(R.string.open_success_text))
        dismiss()
    }

    /**
     * Dismissing here too means the next show rebuilds the button from the manager's state at that
     * moment.
     */
    override fun onFailed(result: Any?) {
        showFragmentMessage(this, getString(R.string.close_success_text))
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The seats load first, then the style is chosen from isDiscoDanceRoom at call time, and the
     * click listener is attached last.
     */
    private fun updateButton() {
        loadSeats()
        if (CurrentVoiceRoomManager.instance.isDiscoDanceRoom()) {
            // 已打开
            mBinding.openDiscoTxt.setBackgroundResource(R.drawable.shape_e2fcff_a10_r25)
            mBinding.openDiscoTxt.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            mBinding.openDiscoTxt.text = getString(R.string.text_close_disco)

        } else {
            // 未打开
            mBinding.openDiscoTxt.setBackgroundResource(R.drawable.shape_gradient_button_r30)
            mBinding.openDiscoTxt.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            mBinding.openDiscoTxt.text = getString(R.string.text_open_disco)

        }
        mBinding.openDiscoTxt.setOnClickListener(this)
    }

    /**
     * The message is picked the same way as in onUpdateResult; unlike onSuccess and onFailed, the
     * dialog stays open.
     */
    override fun onSyncResult(errorMessage: String?, isError: Boolean) {
        val message = if (isError) {
            errorMessage ?: getString(R.string.server_error)
        } else {
            getString(R.string.check_net)
        }
        showFragmentMessage(this, message)
    }

    override fun onUpdateResult(errorMessage: String?, isError: Boolean) {
        val message = if (isError) {
            errorMessage ?: getString(R.string.server_error)
        } else {
            getString(R.string.check_net)
        }
        showFragmentMessage(this, message)
    }
}
