/*
 * Shows a bottom-sheet dialog with a room's seat wait queue as a paged list, plus one action
 * button whose role comes from an integer state: 0 applies for a seat, 1 cancels the application
 * and 2 hides the button. The companion show() packs every input into the argument bundle, closes
 * any open instance found by the class-name tag and shows a new one. The first load starts in
 * onViewCreated, and each page's request goes through loadData to WaitListCallback. For page 1
 * only, updateWaitList then refreshes the header, the empty view and the button. If the current
 * user is found in the queue, the state switches from 0 to 1.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.im.ChatRoomManager
import callback.SimpleResponseCallback
import exception.ApiException
import app.notice.filter.UserSession
import app.ui.binding.WaitSeatListBinding
import ui2.dpToPx
import app.lantaren.mike.MikeRequest
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.VoiceSeatWaitUser
import cn.lannenia.im.custom.command.VoiceRoomApplySeatAttachment
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.VoiceSeatWaitListWrapper
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.VoiceRoomUserListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment

/**
 * 显示当前房间等麦和麦序列表
 */
class VoiceSeatApplyDialog : BaseListFragment<VoiceSeatWaitUser, DefaultViewHolder>() {

    // Read from the arguments, so the fragment manager can rebuild the dialog after a restore.
    private val roomId by lazy { requireArguments().getLong("room_id") }
    /**
     * Holds the value show() received as seatIndex and is passed as the second argument of
     * addUsersToRoom.
     */
    private val mLiveId by lazy { requireArguments().getLong("live_id") }
    /**
     * May be null; the apply branch sends no chat message when it is null or empty.
     */
    private val mImId by lazy { requireArguments().getString("im_id") }
    /**
     * Null when show() got no seat; a click in state 0 then only dismisses the dialog.
     */
    private val mLantaRenSeat by lazy { requireArguments().getSerializable("seat") as VoiceRoomSeat? }
    /**
     * Seeded from the arguments in onCreate and set to 1 by updateWaitList when the current user
     * appears in the first page.
     */
    private var mButtonState = 0 // 0 申请排麦 1 取消排麦 2 没有按钮

    /**
     * Assigned in onCreateView, so updateApplyButton and updateWaitList must not run before the
     * view exists.
     */
    private lateinit var mBinding : WaitSeatListBinding

    /**
     * Lazy, so getAdapter hands the base class the same instance every time.
     */
    private val userListAdapter: VoiceRoomUserListAdapter by lazy { VoiceRoomUserListAdapter().apply { setType("apply") } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again after a restore and resets this to the argument value; the reloaded
        // first page can switch it to 1 again.
        mButtonState = requireArguments().getInt("button_state")
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_bottom_anim)
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = WaitSeatListBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * The window is sized here rather than in onCreate: full width, 340dp high, pinned to the
     * bottom.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            val params = attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = dpToPx(340)
            params?.gravity = Gravity.BOTTOM
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Styles the button from the initial state before any data arrive.
        updateApplyButton()
        mBinding.tvAction.setOnClickListener {
            onApplyButtonClick(it)
        }

        startLoadData()
    }



    /**
     * State 0 asks the manager to seat the user and, on success, posts an apply attachment with
     * empty text to the chat room. State 1 unbinds the user from the room's seat. dismiss() runs
     * after every branch, including the case where the seat is null.
     */
    private fun onApplyButtonClick(view: View) {
        if (mButtonState == 0) {
            if (mLantaRenSeat != null) {
                CurrentVoiceRoomManager.getInstance().upSeatWithCallback(mLantaRenSeat!!) { success ->
                    if (success) {
                        // The chat notice goes out only when the seat request reports success.
                        if (!mImId.isNullOrEmpty()) {
                            val attachment = VoiceRoomApplySeatAttachment()
                            ChatRoomManager.sendAttachmentMessage(
                                mImId,
                                "",
                                attachment,
                                false,
                                false,
                                null,
                                null
                            )
                        }
                    }
                }
            }
        } else if (mButtonState == 1) {
            CurrentVoiceRoomManager.getInstance().unbindSeatUser(roomId)
        }
        dismiss()
    }

    private fun updateApplyButton() {
        // The when has no else branch, so any value other than 0, 1 or 2 leaves the button as
        // inflated.
        when (mButtonState) {
            0 -> {
                mBinding.tvAction.setBackgroundResource(R.drawable.shape_gradient_button_r30)
                mBinding.tvAction.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                mBinding.tvAction.text = getString(R.string.txt_apply_row_seat)
            }

            1 -> {
                mBinding.tvAction.setBackgroundResource(R.drawable.shape_51515a_r30)
                mBinding.tvAction.setTextColor(ContextCompat.getColor(mContext, R.color.color_828282))
                mBinding.tvAction.text = getString(R.string.txt_cancel_row_seat)
            }

            2 -> {
                mBinding.tvAction.visibility = View.GONE
            }
        }
    }

    override fun getAdapter() = userListAdapter

    /**
     * With pull-to-refresh off, the list fills only from the first load and the later pages.
     */
    override fun canPullRefresh() = false

    override fun loadData(isPullRefresh: Boolean, page: Int, isRefresh: Boolean) {
        // The page number goes to both the request and the callback, so the callback can tell the
        // first page apart.
        MikeRequest(mContext, this).fetchWaitList(
            page,
            roomId,
            WaitListCallback(page, this, isPullRefresh)
        )
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val item = data[position] as VoiceSeatWaitUser
        when (view.id) {
            R.id.tv_apply -> {
                //抱上麦
                CurrentVoiceRoomManager.getInstance().addUsersToRoom(roomId,mLiveId,listOf(item.uid))
                dismiss()
            }
        }
    }

    /**
     * Holds a strong reference to the dialog until the request completes.
     */
    private class WaitListCallback(
        private val page: Int,
        private val dialog: VoiceSeatApplyDialog,
        private val refresh: Boolean
    ) :
        SimpleResponseCallback<VoiceSeatWaitListWrapper>() {
        override fun onSuccess(t: VoiceSeatWaitListWrapper) {
            super.onSuccess(t)
            // Only page 1 carries the header data used by updateWaitList; later pages just append
            // rows via onDataSuccess.
            if (page == 1) {
                dialog.updateWaitList(t)
            }
            // has_next tells the base list whether to offer another page.
            dialog.onDataSuccess(t.content, refresh, t.has_next)
        }

        override fun onFail(e: ApiException?) {
            super.onFail(e)
            dialog.onDataFail()
            // Resets the header and empty view with an empty wrapper after the base class has
            // handled the failure.
            dialog.updateWaitList(VoiceSeatWaitListWrapper(false, 0, "", mutableListOf()))
        }
    }

    /**
     * Example: in state 0, if the content list includes the current user's uid, the state becomes
     * 1 and the button turns into a cancel button. If content is null, neither showEmpty nor hide
     * runs, so the empty view keeps its previous state.
     */
    private fun updateWaitList(value: VoiceSeatWaitListWrapper) {
        //用户在等待列表中，设置UI为取消等待
        if (value.content?.isNotEmpty() == true) {
            value.content?.forEach {
                    if (it.uid == UserSession.getUid2()) {
                        mButtonState = 1
                        updateApplyButton()
                    }
            }
        }
        // States 0 and 1 share the queue title; state 2 uses the apply-list title and empty text.
        if (mButtonState == 0 || mButtonState == 1) {
            mBinding.tvTitle.text = getString(R.string.txt_at_present_row_seat)
            mBinding.emptyView.setEmptyText(getString(R.string.txt_at_present_no_row_seat))
        } else if(mButtonState == 2) {
            mBinding.tvTitle.text = getString(R.string.txt_up_seat_apply)
            mBinding.emptyView.setEmptyText(getString(R.string.txt_at_present_no_apply))
        }
        // Shows queue_size from the server, not the size of the loaded page.
        mBinding.tvWaitCount.text = getString(R.string.txt_number_people, value.queue_size)
        if (value.content?.isEmpty() == true) {
            mBinding.emptyView.showEmpty()
        } else {
            mBinding.emptyView.hide()
        }
    }

    companion object {
        fun show( roomId: Long,seatIndex: Long,imId: String?, lantaRenSeat: VoiceRoomSeat?,buttonState: Int,
            mFragmentManager: FragmentManager,
        ) {
            // Any instance already under this tag is closed first, so at most one stays on screen.
            val current: Fragment? = mFragmentManager.findFragmentByTag(
                VoiceSeatApplyDialog::class.java.name
            )
            if (current is VoiceSeatApplyDialog) {
                current.dismissAllowingStateLoss()
            }

            val dialog = VoiceSeatApplyDialog().apply {
                // The seat is read back with getSerializable, so it has to be stored as a
                // Serializable.
                arguments = bundleOf("room_id" to roomId, "live_id" to seatIndex, "im_id" to imId,
                    "seat" to lantaRenSeat, "button_state" to buttonState)
            }
            // Any exception from show() is printed and swallowed; the caller gets no signal that
            // nothing appeared.
            try {
               dialog.show(
                    mFragmentManager,
                    VoiceSeatApplyDialog::class.java.name
                )
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }
}
