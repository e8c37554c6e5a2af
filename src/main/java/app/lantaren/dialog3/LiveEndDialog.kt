/*
 * Non-cancelable, centered dialog shown when a live broadcast ends, offering up to four other
 * voice rooms. Once the activity is created, it wires the close button and requests the room flow
 * through VoiceRoomApi. A successful response either shows the empty view or fills the
 * RecyclerView. Picking a room dismisses the dialog and posts NewRoom on the default EventBus. The
 * close button dismisses the dialog and finishes the host activity.
 */
package app.lantaren.dialog3

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import app.autoclear.AutoClearValues

import base.BaseDialogFragment

import cn.lannenia.peanut.bean.NewRoom
import cn.lannenia.peanut.bean.VoiceRoomFlowBean
import cn.lannenia.peanut.bean.VoiceRoomListBean
import app.ui.binding.LiveEndDialogBinding
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.adapter.VoiceRoomListAdapter

import callback.ResponseCallback2

import exception.ApiException

import ui2.createListDecoration
import org.greenrobot.eventbus.EventBus

/**
 * 直播结束
 *
 */
class LiveEndDialog : BaseDialogFragment() {

    private val viewBindingDelegate = AutoClearValues.create { LiveEndDialogBinding.inflate(layoutInflater) }
    private val mViewBinding: LiveEndDialogBinding by viewBindingDelegate

    override fun getLayout(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so only the close button or a
        // room pick dismisses it.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBinding.setupListeners()
        loadPelriVex()
    }

    private fun LiveEndDialogBinding.setupListeners() {
        closeIv.setOnClickListener {
            dismiss()
            // After the dialog is dismissed, the host activity also finishes; when the fragment is
            // detached, activity is null and finish is skipped.
            activity?.finish()
        }
    }

    private fun loadPelriVex() {
        // Failures go only to the base onFail, and a null success body is ignored, so in both
        // cases the views keep their inflated state.
        VoiceRoomApi(requireContext()).getRoomFlow(1, 0, "ALL",
                object : ResponseCallback2<VoiceRoomFlowBean>() {
                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                    }

                    override fun onSuccess(t: VoiceRoomFlowBean?) {
                        t?.let { flowBean ->
                            // show at most four rooms
                            val list = if ((flowBean.flow?.size ?: 0) > 4)
                                flowBean.flow?.subList(0, 4) else flowBean.flow
                            // Example: a flow of 7 rooms gives subList(0, 4), the first four; 3
                            // rooms pass through as they are. A null or empty flow hides the tips
                            // text and shows the empty view.
                            if (list.isNullOrEmpty() || list.isEmpty()) {
                                mViewBinding.liveEndTipsTxt.visibility = View.GONE
                                mViewBinding.liveEndEmptyView.visibility = View.VISIBLE
                            } else {
                                showRooms(list)
                            }
                        }
                    }
                })
    }

    private fun showRooms(list: MutableList<VoiceRoomListBean>) {
        val adapter = VoiceRoomListAdapter(list, 0)
        // A child click on a room dismisses the dialog first, then passes NewRoom with that room's
        // id to EventBus.getDefault().post.
        adapter.setOnItemChildClickListener { baseAdapter, _, position ->
            (baseAdapter.data[position] as? VoiceRoomListBean)?.let { room ->
                val id = room.voice_room_id
                dismiss()
                EventBus.getDefault().post(NewRoom(id))
            }
        }
        // Visibility is set the opposite way from the empty case: the tips text is shown and the
        // empty view is hidden.
        mViewBinding.apply {
            otherLiveRv.adapter = adapter
            otherLiveRv.addItemDecoration(requireContext().createListDecoration(10))
            liveEndTipsTxt.visibility = View.VISIBLE
            liveEndEmptyView.visibility = View.GONE
        }
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        // Gravity is set after the base attributes, so the dialog stays centered whatever the base
        // assigns.
        params.gravity = Gravity.CENTER
    }

}
