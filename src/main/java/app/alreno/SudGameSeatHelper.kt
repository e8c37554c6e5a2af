/*
 * Drives the SUD mini-game controls of a voice room from one shared object: an operator icon with
 * a drop-down popup (rules, exit, audio), a floating panel (end round, mic, rules), and the
 * animated switch between the full seat area and a strip of mini avatars. State lives in the
 * object's fields, so every caller sees the same popup, layout listener, audio flag and seat flag.
 * updateOperatorIcon(true) must run before the icon is tapped, since it creates the popup that
 * showGamePopup needs. Exit and end-round both go through onGameEntryClick, which may queue a
 * closeBattleGame request one second later on queueHandler; its callback clears that queue.
 */
package app.alreno

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.ui.binding.SudGameOperatorBinding
import app.ui.binding.SudGamePopupBinding
import app.ui.binding.VoiceRoomBinding
import app.ui.binding.VoiceRoomSudGameMiniSeatBinding
import app.util.ClickThrottle
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.game.sud.bean.SudGameInfoBean
import callback.ResponseCallback2
import exception.ApiException
import http.HttpClient
import http.JsonRequest
import executor.RequestExecutor
import request.RequestParams
import ui2.dpToPx
import ui2.getString2
import ui2.imageOptions
import ui2.showToast
import lantaren.sudgame.SudGameHelper

/**
 * 语音房 SUD 小游戏座位/迷你视图/操作悬浮控制 Helper
 *
 * 功能：
 * - 维护座位区域与迷你座位的切换动画
 * - 维护游戏操作图标与弹出面板（规则/退出/静音）
 * - 控制小游戏悬浮操作控件（结束本局/音效/规则）
 */
object SudGameSeatHelper {
    /** 游戏操作弹出窗口（“游戏规则/退出/静音”） */
    private var popupWindow: PopupWindow? = null
    /** 操作图标当前注册的布局监听 */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /** 游戏音效是否开启（弹窗中的音效开关状态） */
    private var operatorVisible: Boolean = true
    /** 座位区是否已收起到迷你视图 */
    private var seatExpanded: Boolean = false
    /** 操作弹窗自动关闭用的 Handler */
    private val uiHandler = Handler()

    /** 延时发起游戏请求的 Handler */
    private val queueHandler = Handler()

    /** 以当前游戏记录 id 发起请求，完成后清理延时任务 */
    private fun fetchGameRecord(context: Context) {
        // Sends the current queue-start record id, or null when no game is queued;
        // QueueStartCallback clears every pending queued task on success or failure.
        VoiceRoomApi(context).closeBattleGame(SudGameHelper.queueStart?.game_record_id, QueueStartCallback())
    }

    /**
     * 显示规则弹窗
     * - 请求游戏信息并以弹窗展示游戏规则
     */
    fun showGameRules(context: Context, activity: VoiceRoomActivity) {
        // The query carries the queued game record id plus the current room id and live record id.
        val service = RequestParams.RequestParamsBuilder()
            .put("game_record_id", SudGameHelper.queueStart?.game_record_id)
            .put("voice_room_id", CurrentVoiceRoomManager.getInstance().lantaRenId)
            .put("live_record_id", CurrentVoiceRoomManager.getInstance().liveRecordId)
            .build(context)
        // GET request whose JSON body is parsed into SudGameInfoBean.
        val request = HttpClient.getInstance().get("api/auth/rooms/battle/games/info", service, JsonRequest(
            SudGameInfoBean::class.java))

        // Bound to the activity; a failure only shows the error message as a toast.
        RequestExecutor.execute(activity, request, object : ResponseCallback2<SudGameInfoBean?>() {
            override fun onFail(error: ApiException?) {
                super.onFail(error)
                showToast(error?.message)
            }

            override fun onSuccess(bean: SudGameInfoBean?) {
                // The rules text goes into a non-cancelable dialog with a single confirm button; a
                // null bean gives a null message.
                CommonDialog(activity).withTitleText(
                    getString2(R.string.txt_game_rule)
                ).withMessageText(bean?.game_rules).withRightText(
                    getString2(R.string.confirm)
                ).withCancelable(false)
                    .show()
            }
        })
    }

    /**
     * 弹出“游戏操作”面板
     * - 提供“游戏规则/退出/静音”操作
     * - 根据是否为特殊房间切换退出按钮显隐
     */
    fun showGamePopup(
        context: Context,
        anchor: View,
        mPopupWindow: PopupWindow?,
        activity: VoiceRoomActivity
    ) {
        // Without the popup created by updateOperatorIcon(true), nothing is shown.
        if (mPopupWindow == null) return

        // The content is inflated fresh on every call, so labels reflect the current flags each
        // time.
        val popupBinding: SudGamePopupBinding = SudGamePopupBinding.inflate(LayoutInflater.from(anchor.context))
        // The exit entry appears only in special rooms.
        popupBinding.closeTxt.isVisible = CurrentVoiceRoomManager.getInstance().isSpecialRoom()
        val txt = popupBinding.operatorAudioTxt
        // While operatorVisible is true, the entry offers to turn audio off with the audio-on
        // icon; after toggleAudio flips it, the next popup offers to turn it back on.
        txt.text = getString2(
            if (operatorVisible) {
                R.string.txt_audio_close
            } else {
                R.string.txt_audio_open
            }
        )
        txt.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (operatorVisible) {
                R.drawable.sud_game_billiard_popup_ic_audio
            } else {
                R.drawable.sud_game_billiard_popup_ic_audio_close
            },
            0,
            0,
            0
        )
        popupBinding.closeTxt.setOnClickListener { _ ->
            onExitClick(context, mPopupWindow, popupBinding)
        }
        popupBinding.operatorAudioTxt.setOnClickListener { _ ->
            toggleAudio(mPopupWindow, popupBinding)
        }
        popupBinding.helperTxt.setOnClickListener {
            onRulesClick(context, activity, mPopupWindow, it)
        }

        // Auto-closes the popup after 4 seconds; the dismiss listener cancels this timer, so a
        // stale one cannot close a later popup.
        uiHandler.postDelayed({
            dismissPopup(mPopupWindow)
        }, 4000L)
        mPopupWindow.setOnDismissListener {
            onPopupDismissed(mPopupWindow)
        }
        mPopupWindow.contentView = popupBinding.root
        // A transparent background drawable together with focusability lets the popup take focus
        // and close on outside taps.
        mPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.trans))
        mPopupWindow.isFocusable = true
        // Placed 30dp right of and 33dp above the anchor's bottom-left corner.
        mPopupWindow.showAsDropDown(anchor, dpToPx(30), dpToPx(-33))
    }

    /**
     * Flips the shared audio flag and passes the new value to setMicEnabled, then closes the
     * popup; the binding is not used.
     */
    private fun toggleAudio(popupWindow: PopupWindow, binding: SudGamePopupBinding) {
        operatorVisible = !operatorVisible
        SudGameHelper.setMicEnabled(operatorVisible)
        popupWindow.dismiss()
    }

    private fun onRulesClick(
        context: Context,
        activity: VoiceRoomActivity,
        popupWindow: PopupWindow,
        view: View
    ) {
        // The rules request starts before the popup closes; the dialog appears when the response
        // arrives.
        showGameRules(context, activity)
        popupWindow.dismiss()
    }

    private fun onExitClick(context: Context, popupWindow: PopupWindow, binding: SudGamePopupBinding) {
        // Exit follows the same path as the panel's end-round button.
        onGameEntryClick(context)
        popupWindow.dismiss()
    }

    private fun dismissPopup(popupWindow: PopupWindow) {
        popupWindow.dismiss()
    }

    private fun onPopupDismissed(popupWindow: PopupWindow) {
        // Removes every pending uiHandler task, including the auto-dismiss timer.
        uiHandler.removeCallbacksAndMessages(null)
        popupWindow.dismiss()
    }

    fun positionRedViewLow(csRoot: ConstraintLayout, redView: View) {
        (redView.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
            lp.validate()
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToBottom = R.id.view_flipper
        }
        (redView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp2 ->
            lp2.marginStart = dpToPx(15)
            // Differs from positionRedView only in this 120dp top margin, against 100dp there;
            // csRoot is not used by either method.
            lp2.topMargin = dpToPx(120)
        }
    }

    fun positionRedView(csRoot: ConstraintLayout, redView: View) {
        (redView.layoutParams as? ConstraintLayout.LayoutParams)?.let { lp ->
            lp.validate()
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToBottom = R.id.view_flipper
        }
        (redView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp2 ->
            lp2.marginStart = dpToPx(15)
            lp2.topMargin = dpToPx(100)
        }
    }
    fun onGameEntryClick(context: Context) {
        val lantaRenInfo = CurrentVoiceRoomManager.getInstance().roomInfo?.voice_room
        // Without room info the type is empty, so the non-UNDERCOVER branch runs.
        val gameType: String = lantaRenInfo?.game_type.orEmpty()
        // For UNDERCOVER the button toggles: an active game is stopped, otherwise the close
        // request is queued. Other types always stop and then queue.
        if (gameType == "UNDERCOVER") {
            val instance = SudGameHelper
            if (instance.isGameActive()) {
                instance.stopGame()
            } else {
                scheduleGameStart(context)
            }
        } else {
            SudGameHelper.stopGame()
            scheduleGameStart(context)
        }
    }
    /**
     * 座位区域可见性与迷你座位展示
     * - 在“座位展开”和“收起”间进行动画
     * - 生成迷你座位头像列表
     * - 根据游戏类型调整操作区域边距
     */
    fun updateSeatArea(binding: VoiceRoomBinding, isForce: Boolean? = null) {
        // While disco matching info exists, the seat area is left untouched.
        if (CurrentVoiceRoomManager.getInstance().hasDiscoMatchingInfo()) {
            return
        }
        // isForce sets the state before the toggle below. For example, false plays the collapse
        // animation and leaves seatExpanded true; true plays the expand animation.
        if (isForce != null) {
            seatExpanded = isForce
        }
        val seatAreaFl = binding.seatAreaFl
        val sudGameShrinkMicIv = binding.sudGameShrinkMicIv
        val seatGroupMiniFl = binding.sudGameSeatGroupMiniFl
        // The mini strip is hidden and emptied on every call, then rebuilt from the current seats.
        seatGroupMiniFl.isGone = true
        seatGroupMiniFl.removeAllViews()
        val seatGroupMini: VoiceRoomSudGameMiniSeatBinding = VoiceRoomSudGameMiniSeatBinding.inflate(LayoutInflater.from(seatAreaFl.context))
        var seats = CurrentVoiceRoomManager.getInstance().seats
        // With no seats, nine null entries stand in, so every mini avatar shows the empty-seat
        // image.
        var seatList: Collection<VoiceRoomSeat?>? = if (seats.isNullOrEmpty()) {
            ArrayList<VoiceRoomSeat?>(9).apply {
                repeat(9) { add(null) }
            }
        } else {
            seats
        }
        // Only indices 0 to 4 get a 15dp circular avatar, so at most five appear; a null seat or
        // user loads the empty-seat placeholder.
        seatList?.forEachIndexed { index, seat ->
            if (index in 0..4) {
                val avatar: RoundedImageView = RoundedImageView(binding.rootContainer.context)
                avatar.setRoundAsCircle(true)
                avatar.layoutParams = LinearLayout.LayoutParams(dpToPx(15), dpToPx(15))
                ImageLoaderHolder.getInstance().loadWithOptions(avatar.context, avatar, seat?.user?.avatar,
                    imageOptions(
                        R.drawable.empty_seat_bg,
                        R.drawable.empty_seat_bg
                    )
                )
                seatGroupMini.seatAvatarLayout.addView(avatar)
            }
        }
        seatGroupMiniFl.addView(seatGroupMini.root)
        val animatorSet: AnimatorSet = AnimatorSet()
        if (!seatExpanded) {
            // Collapse slides the seat area 500 pixels right (not dp) while fading it and the
            // shrink icon out and the mini strip in.
            animatorSet.play(ObjectAnimator.ofFloat(seatAreaFl, "translationX", 0f, 500f))
                .with(ObjectAnimator.ofFloat(seatAreaFl, "alpha", 1f, 0f))
                .with(ObjectAnimator.ofFloat(sudGameShrinkMicIv, "alpha", 1f, 0f))
                .with(ObjectAnimator.ofFloat(seatGroupMiniFl, "alpha", 0f, 1f))
        } else {
            // The seat area is made visible first so the slide-in can be seen.
            seatAreaFl.visibility = View.VISIBLE
            animatorSet.play(ObjectAnimator.ofFloat(seatAreaFl, "translationX", 500f, 0f))
                .with(ObjectAnimator.ofFloat(seatAreaFl, "alpha", 0f, 1f))
                .with(ObjectAnimator.ofFloat(sudGameShrinkMicIv, "alpha", 0f, 1f))
                .with(ObjectAnimator.ofFloat(seatGroupMiniFl, "alpha", 1f, 0f))
        }
        // The flag flips before the animation runs, so the end listener and the margin below read
        // the new state: true means the seats are collapsed into the mini strip.
        seatExpanded = !seatExpanded
        animatorSet.setDuration(500)
        animatorSet.start()
        // Attached after start(); the end callback still arrives because the 500 ms run ends on a
        // later frame.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (seatExpanded) {
                    sudGameShrinkMicIv.setBackgroundResource(0)
                    sudGameShrinkMicIv.visibility = View.GONE
                    seatAreaFl.visibility = View.GONE
                    seatGroupMiniFl.visibility = View.VISIBLE
                } else {
                    // The pack-up background is set only while the view has no src drawable.
                    if (sudGameShrinkMicIv.getDrawable() == null) {
                        sudGameShrinkMicIv.setBackgroundResource(R.drawable.sud_game_seat_ic_pack_up)
                    }
                    // After expanding, the shrink icon stays visible only for supported games.
                    if (!CurrentVoiceRoomManager.getInstance().isSupportedGame()) {
                        sudGameShrinkMicIv.visibility = View.GONE
                    } else {
                        sudGameShrinkMicIv.visibility = View.VISIBLE
                    }
                    seatGroupMiniFl.visibility = View.GONE
                }
                // The animator set is local and new per call, so dropping its listeners here only
                // affects this run.
                animatorSet.removeAllListeners()
            }
        })
        // Supported games move the operator frame down 15dp when collapsed and 40dp when expanded.
        if (CurrentVoiceRoomManager.getInstance().isSupportedGame()) {
            (binding.sudGameGoBangOperatorFl.getLayoutParams() as ViewGroup.MarginLayoutParams).setMargins(
                0,
                if (seatExpanded) dpToPx(15) else dpToPx(40),
                0,
                0
            )
        }
    }

    /**
     * 根据是否支持小游戏来更新操作图标展示与点击行为
     * - 打开/隐藏操作图标
     * - 注册点击弹窗
     * - 处理布局监听以自动移除弹窗
     */
    fun updateOperatorIcon(show: Boolean, operatorImageView: ImageView, activity: VoiceRoomActivity) {
        // Hiding clears the icon and dismisses and drops the popup, so the next show creates a new
        // one.
        if (!show) {
            if (operatorImageView.visibility == View.VISIBLE) {
                operatorImageView.setBackgroundResource(0)
                operatorImageView.visibility = View.GONE
            }
            if (popupWindow != null) {
                popupWindow!!.dismiss()
                popupWindow = null
            }
            return
        } else {
            // The popup is created lazily and reused across calls, and each tap hands it to
            // showGamePopup.
            if (popupWindow == null) {
                popupWindow = PopupWindow(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        // The icon's background is restored only when it was not already visible.
        if (operatorImageView.visibility != View.VISIBLE) {
            operatorImageView.setBackgroundResource(R.drawable.sud_game_billiard_ic_operator)
            operatorImageView.visibility = View.VISIBLE
        }
        operatorImageView.setOnClickListener {
            showGamePopup(operatorImageView.getContext(), operatorImageView, popupWindow, activity)
        }

        // Each call replaces the previous listener. A listener removes itself once the icon is no
        // longer visible, closing a showing popup first.
        layoutListener?.let { operatorImageView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (operatorImageView.visibility != View.VISIBLE) {
                    // A popup that exists but is not showing is kept, so a later show reuses it.
                    if (popupWindow != null && popupWindow!!.isShowing()) {
                        popupWindow?.dismiss()
                        popupWindow = null
                    }
                    operatorImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The identity check keeps a newer listener registered by a later call from
                    // being cleared.
                    if (layoutListener === this) layoutListener = null
                }
            }
        }
        layoutListener = listener
        operatorImageView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    /**
     * 同步小游戏悬浮操作控件显示/隐藏与事件绑定
     * - 结束本局/音效/规则按钮点击事件
     */
    fun updateMiniGameView(show: Boolean, sudGameOperatorFl: FrameLayout?, activity: VoiceRoomActivity) {
        // A null container makes this a no-op.
        if (sudGameOperatorFl == null) return

        // The container is emptied on every call, so show=false leaves it empty and show=true
        // rebuilds a fresh panel.
        if (sudGameOperatorFl.getChildCount() > 0) {
            sudGameOperatorFl.removeAllViews()
        }
        if (!show) {
            return
        }
        val sudGameOperatorBinding: SudGameOperatorBinding = SudGameOperatorBinding.inflate(LayoutInflater.from(sudGameOperatorFl.getContext()))

        val sudGameAudioIv = sudGameOperatorBinding.sudGameAudioIv
        // The audio button starts selected on each rebuild, whatever the popup's audio flag holds.
        sudGameAudioIv.setSelected(true)
        val sudGameEndRoundIv = sudGameOperatorBinding.sudGameEndRoundIv
        // Example: a queue-start uid 1234 shows end-round only to user 1234 and hides it from
        // 5678; no queue start gives 0, and then only special rooms show it.
        val queueUid = SudGameHelper.queueStart?.uid ?: 0L
        sudGameEndRoundIv.setVisibility(
            if (queueUid > 0L) {
                if (SudGameHelper.queueStart?.uid == UserSession.getUid2()) View.VISIBLE else View.GONE
            } else if (CurrentVoiceRoomManager.getInstance().isSpecialRoom()) {
                View.VISIBLE
            } else {
                View.GONE
            })
        sudGameEndRoundIv.setOnClickListener { v ->
            if (ClickThrottle.isFastClickWithin(1000)) {
                return@setOnClickListener
            }
            onGameEntryClick(activity)
        }
        sudGameAudioIv.setOnClickListener { v ->
            SudGameHelper.toggleMic(sudGameAudioIv)
        }
        val sudGameQuestionIv = sudGameOperatorBinding.sudGameQuestionIv
        sudGameQuestionIv.setOnClickListener { v ->
            showGameRules(sudGameQuestionIv.getContext(), activity)
        }
        sudGameOperatorFl.addView(sudGameOperatorBinding.getRoot())
    }

    /**
     * Either outcome removes every pending queueHandler task; failures also show the message as a
     * toast.
     */
    private class QueueStartCallback : ResponseCallback2<Any>() {
        override fun onFail(error: ApiException?) {
            super.onFail(error)
            showToast(error?.message)
            queueHandler.removeCallbacksAndMessages(null)
        }

        override fun onSuccess(bean: Any?) {
            super.onSuccess(bean)
            queueHandler.removeCallbacksAndMessages(null)
        }
    }

    fun scheduleGameStart(context: Context) {
        // Each call posts another task one second out; whichever request completes first removes
        // every task still pending, so close taps may collapse into fewer requests.
        queueHandler.postDelayed({
            fetchGameRecord(context)
        }, 1000L)
    }
}
