/*
 * Bottom-sheet dialog that lists song picks for the current voice room, loaded page by page with
 * the last pick id as a cursor. Presenter callbacks update the list and `singPick`, which tracks
 * the pick with status 1. When a loaded page carries auth 1, rows use the operate layout and a
 * button appears that switches the room's song mode. A local broadcast with action "sing"
 * refreshes that button. The broadcast receiver is registered in `onViewCreated` and unregistered
 * in `onDestroyView`. Starting or ending a pick, or toggling the mode, goes through the presenter;
 * ending a pick or toggling the mode closes the dialog.
 */
package cn.lannenia.peanut.module.lantaren.sing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.sing.PickBasePageBean
import cn.lannenia.peanut.bean.sing.SingPickBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.sing.adapter.SingPickItemOperateAdapter
import cn.lannenia.peanut.view.EmptyStateView
import cn.lannenia.peanut.view.EmptyView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.PresenterListFragment
import contract.SingPickView
import app.ui.binding.DialogSingPickListBinding
import widget.EmptyView2
import app.lantaren.dialog.DefaultActionListener
import app.sing.edit.SingPickPresenter2
import result.ResultUtils
import app.lantaren.sing.SingSelectDialog
import ui2.showFragmentToast
import ui2.showThrowableError

class SingPickListDialogFragment :
    PresenterListFragment<SingPickPresenter2, SingPickView, SingPickBean, BaseViewHolder>(),
    SingPickView {

    private lateinit var binding: DialogSingPickListBinding
    /**
     * Read once in `onViewCreated`; its index goes to the list request, or -1 when the user holds
     * no seat.
     */
    private var mySeat: VoiceRoomSeat? = null
    /**
     * Keeps the `pick_id` of the last row of the most recent non-empty page.
     */
    private var lastPickId: Long = 0L //上一首歌曲的ID，用于加载下一页
    /**
     * Set from rows with status 1 and cleared by end, remove and delete results.
     */
    private var singPick: SingPickBean? = null//正在播放中的点歌

    /**
     * Only refreshes the mode button; it does not reload the list.
     */
    private val singReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(intent.action, "sing")) {
                updateModeButton()
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<SingPickBean, BaseViewHolder> {
        val adapter = SingPickItemOperateAdapter(R.layout.item_sing_pick_operate)

        return adapter
    }

    /**
     * The empty state's button opens `SingSelectDialog` on the activity's fragment manager and
     * then closes this dialog.
     */
    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView(
            requireContext(), getString(R.string.sing_pick_empty),
            R.drawable.default_img_no_message_dark
        ).apply {
            showEmpty().run {
                setButtonVisibility(true)
                setButtonText(getString(R.string.sing_pick_go))
                setOnClickListener(object : EmptyView.EmptyClickListener {
                    override fun onEmptyIconClick() {
                    }

                    override fun onEmptyButtonClick() {
                        val dialog = SingSelectDialog()
                        dialog.show(
                            requireActivity().supportFragmentManager,
                            SingSelectDialog::class.java.name
                        )
                        dismissAllowingStateLoss()
                    }
                })
            }
        }
    }

    override fun getPresenterClass(): Class<SingPickPresenter2> {
        return SingPickPresenter2::class.java
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getViewClass(): Class<SingPickView> {
        return SingPickView::class.java
    }

    /**
     * Page 1 sends cursor 0. Page 2 sends the `pick_id` of page 1's last row, and so on.
     */
    override fun loadData(refresh: Boolean, index: Int, canceled: Boolean) {
        mPresenter.singPickList(
            index, CurrentVoiceRoomManager.getInstance().lantaRenId,
            if (index == 1) 0L else lastPickId,
            mySeat?.index ?: -1, refresh
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DialogSingPickListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(singReceiver)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val data = getItem(position) ?: return
        when (view.id) {
            // Deletion waits for confirmation; the presenter's answer arrives in `onPickDeleted`.
            R.id.music_del_iv -> {//删除点歌
                requireActivity().run {
                    CommonDialog(this)
                        .withTitleText(getString(R.string.hint))
                        .withMessageText(getString(R.string.del_sing_pick_tip))
                        .withListener(object : DefaultActionListener() {
                            override fun onAction() {
                                super.onAction()
                                mPresenter.singPickDel(
                                    data,
                                    CurrentVoiceRoomManager.getInstance().lantaRenId
                                )
                            }
                        })
                        .showDialog()
                }
            }

            R.id.music_operate -> {//开始|结束点歌
                val rm = CurrentVoiceRoomManager.getInstance()
                val rid = rm.lantaRenId
                // A pick with status 1 gets an end request. Any other status may start only if its
                // singer is seated.
                if (data.status == 1) {
                    mPresenter.singPickEnd(data, rid)
                } else {
                    val seats = rm.seats
                    if (seats.isNullOrEmpty()) {
                        showFragmentToast(this, R.string.singer_not_mike)
                        return
                    }

                    // Null seats and empty seats are skipped. The first seat whose user uid equals
                    // the singer's uid sends the start request and returns.
                    for (seat in seats) {
                        if (seat?.user != null && seat.user?.uid == data.singer?.uid) {
                            mPresenter.singPickStart(data, rid)
                            return
                        }
                    }

                    // No seat matched the singer, so the same toast is shown as when the room has
                    // no seats.
                    showFragmentToast(this, R.string.singer_not_mike)
                }
            }
        }
    }

    /**
     * The layout is chosen before `onDataSuccess`, so the new rows bind with the operate or plain
     * item layout according to auth.
     */
    override fun onPickListLoaded(result: Any?, refresh: Boolean) {
        if (ResultUtils.isSuccess(result)) {
            (ResultUtils.getValue(result) as PickBasePageBean).run {
                //设置状态
                ((mAdapter as? SingPickItemOperateAdapter)
                    ?: null)?.setLayoutResId(
                    if (auth == 1)
                        R.layout.item_sing_pick_operate
                    else
                        R.layout.item_sing_pick
                )

                if (auth == 1) {
                    binding.toggleSingMode.visibility = View.VISIBLE
                    updateModeButton()
                }

                onDataSuccess(content, refresh, has_next)

                if (!content.isNullOrEmpty()) {
                    // An empty page leaves the cursor where it was.
                    lastPickId = content[content.size - 1].pick_id
                }

                // If several rows have status 1, the last one wins. A page with none keeps the
                // earlier `singPick`.
                content?.forEach {
                    if (it.status == 1) {
                        singPick = it
                    }
                }
            }
        } else {
            onDataFail()
            showThrowableError(ResultUtils.getThrowable(result))
        }
    }

    override fun onPickStarted(result: Any?) {
        if (ResultUtils.isSuccess(result)) {
            (ResultUtils.getValue(result) as SingPickBean).run {
                // Asking to start the pick that is already playing changes nothing. Otherwise the
                // old playing row is removed from the list, not just unmarked.
                if (singPick != null) {
                    if (singPick?.pick_id == pick_id) return

                    //将已经在播放中的取消播放
                    val index = getData().indexOf(singPick)
                    if (index != -1) {
                        mAdapter?.remove(index)
                    }
                }

                // The returned bean replaces the matching row, found by equality, so the row shows
                // the server's new state.
                val index = getData().indexOf(this)
                if (index != -1) {
                    mAdapter?.setData(index, this)
                }

                singPick = this//将这首歌设置为主播播放中的状态
            }
        } else {
            showThrowableError(ResultUtils.getThrowable(result))
        }
    }

    override fun onPickRemoved(result: Any?) {
        if (ResultUtils.isSuccess(result)) {
            (ResultUtils.getValue(result) as SingPickBean).run {
                // The row is removed whether or not it was the playing pick.
                if (this == singPick) {
                    singPick = null//将播放列表中的歌曲删除，这首歌将不会再执行播放
                }

                val index = getData().indexOf(this)
                if (index != -1) {
                    mAdapter?.remove(index)
                }
            }
        } else {
            showThrowableError(ResultUtils.getThrowable(result))
        }
    }

    override fun onPickDeleted(result: Any?) {
        if (ResultUtils.isSuccess(result)) {
            (ResultUtils.getValue(result) as SingPickBean).apply {
                // After a successful delete, `singPick` is cleared no matter which pick was
                // deleted.
                val index = getData().indexOf(this)
                if (index != -1) {
                    mAdapter?.remove(index)
                }

                singPick = null//删除的是播放中的歌曲ID
            }
        } else {
            showThrowableError(ResultUtils.getThrowable(result))
        }
    }

    /**
     * After a successful end, the dialog closes instead of updating the list.
     */
    override fun onSingEnded(result: Any?) {
        if (ResultUtils.isSuccess(result)) {
            singPick = null
            dismissAllowingStateLoss()
        } else {
            showThrowableError(ResultUtils.getThrowable(result))
        }
    }

    /**
     * The button is not redrawn here; the dialog closes on success.
     */
    override fun onSingModeToggled(result: Any?) {
        if (ResultUtils.isSuccess(result)) {
            dismissAllowingStateLoss()
        } else {
            showThrowableError(ResultUtils.getThrowable(result))
        }
    }

    // Updates the sing mode button for the room's current song mode
    private fun updateModeButton() {
        // This is false when `roomInfo` or `song` is null, so the button then offers to turn the
        // mode on.
        val customMode = CurrentVoiceRoomManager.getInstance().roomInfo?.song?.isCustom == true

        binding.toggleSingMode.run {
            text = if (customMode) getString(R.string.close_sing_mode) else getString(R.string.open_sing_mode)
            setOnClickListener(modeToggleListener)
            setBackgroundResource(if (customMode) R.drawable.shape_white50_r16 else R.drawable.shape_gradient_button_r16)
        }
    }

    /**
     * Turning the mode off is sent right away; turning it on first needs a confirmation dialog.
     * The answer arrives in `onSingModeToggled`.
     */
    private val modeToggleListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val rm = CurrentVoiceRoomManager.getInstance()
            val customMode = rm.roomInfo?.song?.isCustom == true
            if (customMode) {
                mPresenter.singHostModeToggle(
                    false,
                    rm.lantaRenId
                )
            } else {
                CommonDialog(requireContext())
                    .withTitleText(getString(R.string.open_sing_mode_title))
                    .withMessageText(getString(R.string.open_sing_mode_content))
                    .withRightText(getString(R.string.open_sing_mode_button))
                    .withListener(object : DefaultActionListener() {
                        override fun onAction() {
                            super.onAction()
                            mPresenter.singHostModeToggle(
                                true,
                                CurrentVoiceRoomManager.getInstance().lantaRenId
                            )
                        }
                    })
                    .showDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before loading starts, so a broadcast during the first load can already
        // update the button.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(singReceiver, IntentFilter("sing"))

        mySeat = CurrentVoiceRoomManager.getInstance().mySeat

        //开始数据加载
        startLoadData()
        showLoadingAnim()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        params.gravity = Gravity.BOTTOM
        // On a screen 2000 px tall, the dialog is 920 px high.
        params.height = (requireContext().resources.displayMetrics.heightPixels * 0.46).toInt()
    }
}
