/*
 * Runs the seat area of a voice room in a matching mode whose progress status cycles 0, 1, 2 and
 * back to 0. It inflates one seat layout and hands per-seat binding to BlindHeartSeatManager.
 * Progress and per-seat choices arrive through onAvatarsChanged as key/value pairs:
 * "blind_progress" holds BlindProgressBean JSON, and "blind_seat_N" keys hold SeatQueueBean JSON
 * that is mirrored into SeatQueueCache. The seat at index 0 advances the status through the
 * operator button, while other seats get BlindChooseHeartDialog during status 1. bindSeats must
 * run first, since it stores the click listener and attaches the layout.
 */
package app.lantaren.blindseat

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import app.config2.AppConfigHolder
import app.deeplink.DeepLinkRouter
import app.image.ImageLoaderHolder
import app.blind.SeatQueueCache
import app.notice.filter.UserSession
import app.ui.binding.BlindModeSeatBinding
import app.lantaren.mike.SeatClickListener
import vellenex.BlindChooseHeartDialog
import vellenex.BlindConfirmDialog
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.blind.BlindProgressBean
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.room.blind.SeatQueueBean
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import bundle.BundleUtils
import json.JsonUtils
import web.H5Urls
import ui2.getString2
import ui2.showToast

/**
 * 相亲模式座位控制器
 */
class BlindSeatController(
    private val activity: VoiceRoomActivity,
    private val parent: ViewGroup,
    private val isHostMode: Boolean = false,
) : BlindHatAvatarView {

    /**
     * Inflated on first access and then reused, so bindSeats, updateSeats and every view update
     * work on the same root.
     */
    private val seatBinding by lazy {
        BlindModeSeatBinding.inflate(activity.layoutInflater)
    }

    private val seatHelper = BlindHeartSeatManager()
    private var seatAction: SeatClickListener? = null
    /**
     * Written only by handleBlindProgress; while null, every status check below falls to its else
     * branch, which acts like status 0.
     */
    var blindProgress: BlindProgressBean? = null
        private set

    override fun bindSeats(list: List<VoiceRoomSeat>?, seatAction: SeatClickListener): View? {
        this.seatAction = seatAction
        seatHelper.bindSeats(activity, list, seatBinding.root, seatAction, isHostMode)
        // The root is added to parent on every call, and Android rejects a view that already has a
        // parent, so later seat lists go through updateSeats instead.
        parent.addView(seatBinding.root, ViewGroup.LayoutParams(-1, -2))
        ImageLoaderHolder.getInstance().loadWithResultListener(
            seatBinding.blindRuleIv.context,
            seatBinding.blindRuleIv,
            AppConfigHolder.instance.svgUrl,
            null,
            null
        )

        seatBinding.blindRuleIv.setOnClickListener {
            DeepLinkRouter.handleUrl(H5Urls.BLIND_RULE_URL, null)
        }

        seatBinding.blindOperatorTxt.setOnClickListener {
            onSeatClick(it)
        }
        return seatBinding.root
    }

    /**
     * Only the "REFRESH_VOLUME" payload rebinds the seat at cursorPosition; any other payload is
     * ignored.
     */
    override fun setSeatTitle(cursorPosition: Int, payload: String) {
        if (payload != "REFRESH_VOLUME") {
            return
        }
        seatHelper.bindSeatAt(activity, cursorPosition)
    }

    override fun getSeatView(index: Int) = seatHelper.getItemViewAt(index)

    override fun getSeatUser(index: Int) = seatHelper.getUserAt(index)

    /**
     * Reuses the listener stored by bindSeats; before that it passes null.
     */
    override fun updateSeats(seats: List<VoiceRoomSeat>?) {
        seatHelper.bindSeats(activity, seats, seatBinding.root, seatAction, isHostMode)
    }

    override fun refreshLayout() {
        seatHelper.refreshAllSeats()
    }

    override fun showSeatFrames() {}

    override fun clear() {}

    override fun recycleSeats() {
        seatHelper.refreshSeatViews()
    }

    override fun getSeats(): List<VoiceRoomSeat?> = seatHelper.seats

    /**
     * Shows the operator button to the index-0 seat with a label for the next step: status 1 gives
     * the publish-results text, 2 gives start-next, and anything else, including no progress yet,
     * gives enable-mutual-selection.
     */
    private fun updateOperatorButton() {
        val operatorTxt = seatBinding.blindOperatorTxt
        val status = blindProgress?.status
        operatorTxt.text = when (status) {
            1 -> getString2(R.string.txt_public_results)
            2 -> getString2(R.string.txt_start_next_blind)
            else -> getString2(R.string.txt_enable_mutual_selection)
        }
        if (operatorTxt.visibility != View.VISIBLE) {
            operatorTxt.visibility = View.VISIBLE
        }
    }

    /**
     * 操作按钮点击事件
     */
    fun onSeatClick(view: View) {
        // Clicks on a hidden or invisible button are ignored.
        if (view.visibility != View.VISIBLE) return

        val manager = CurrentVoiceRoomManager.getInstance()
        val isHost = manager.hasSeats
        val mySeat = manager.mySeat

        // 如果是主持人且在 index == 0 的位置
        if (isHost && mySeat != null && mySeat.index == 0) {
            // Steps the cycle: 1 gives 2, 2 gives 0, and 0, null or any other value gives 1.
            val nextStatus = when {
                blindProgress?.status == 1 -> 2
                blindProgress?.status == 2 -> 0
                else -> 1
            }
            // Only the step from status 2 stamps the current time; otherwise the current version
            // is carried forward, or 0 when there is no progress. For example, status 1 with
            // version 42 yields BlindProgressBean(2, 42) in the publish dialog.
            val timestamp = if (blindProgress?.status == 2) {
                System.currentTimeMillis()
            } else {
                blindProgress?.version ?: 0L
            }

            when {
                blindProgress?.status == 1 -> {
                    // 公布结果
                    showProgressDialog("TYPE_PUBLIC", nextStatus, timestamp)
                }
                blindProgress?.status == 2 -> {
                    // 重新选择
                    showProgressDialog("TYPE_RESET", nextStatus, timestamp)
                }
                else -> {
                    // 更新进度状态
                    val progress = BlindProgressBean(nextStatus, timestamp)
                    // Writes straight to the "blind_progress" key without a confirm dialog, the
                    // same key that onAvatarsChanged routes to handleBlindProgress.
                    manager.updateQueueValue("blind_progress", JsonUtils.objToJsonString(progress))
                }
            }
        }

        // 不在 0 号座位时
        if (mySeat != null && mySeat.index > 0) {
            // For any seat above 0, the click can only open the choose dialog, and only during
            // status 1.
            if (blindProgress?.status == 1) {
                showVelleNex(isHost, mySeat)
            }
        }
    }

    /**
     * Runs when progress reaches status 2: it closes any open choose dialogs and redraws each
     * seat's chosen-target badge from the cache.
     */
    private fun refreshSeatTargets() {
        // 关闭所有选心 Dialog
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            activity.supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is BlindChooseHeartDialog) {
                    showToast(getString2(R.string.toast_author_is_publish))
                    fragment.dismiss()
                }
            }
        }

        // 遍历缓存中的所有选心数据
        for ((_, value) in SeatQueueCache.cache) {
            val seatView = getSeatView(value.index) ?: continue
            // A select_index of 0 means no choice yet, so the nickname stays visible and the badge
            // is hidden.
            val hasTarget = value.select_index > 0

            seatView.findViewById<TextView>(R.id.tv_nick)?.visibility = if (hasTarget) View.GONE else View.VISIBLE

            val targetGroup = seatView.findViewById<Group>(R.id.blind_seat_target_group) ?: continue
            if (hasTarget) {
                val targetIcon = seatView.findViewById<TextView>(R.id.blind_seat_target_txt)
                targetIcon?.let {
                    it.text = value.select_index.toString()
                    val targetSeat = getSeatUser(value.select_index)
                    // The badge is drawn selected when the chosen seat's user has sex 1.
                    it.isSelected = targetSeat?.sex == 1
                }
                targetGroup.visibility = View.VISIBLE
            } else {
                targetGroup.visibility = View.GONE
            }
        }
    }

    private fun updateSeatButton(seat: VoiceRoomSeat?) {
        // The key has the form blind_seat_ plus the seat index, for example blind_seat_3, matching
        // the keys handleSeatQueue stores.
        val seatQueueBean = SeatQueueCache.get("blind_seat_${seat?.index}")
        val operatorTxt = seatBinding.blindOperatorTxt

        // The choose-heart label appears only during status 1, on a seat other than 0 that has not
        // chosen yet, and only when hasSeats is true. Otherwise a visible button becomes
        // INVISIBLE, so it keeps its layout space.
        if (blindProgress?.status == 1 && (seat == null || seat.index != 0) && (seatQueueBean?.select_index ?: 0) == 0
            && CurrentVoiceRoomManager.getInstance().hasSeats
        ) {
            operatorTxt.text = getString2(R.string.txt_choose_heart)
            operatorTxt.visibility = View.VISIBLE
        } else if (operatorTxt.visibility == View.VISIBLE) {
            operatorTxt.visibility = View.INVISIBLE
        }
    }

    private fun showVelleNex(isHost: Boolean, seat: VoiceRoomSeat?) {
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            val key = "blind_seat_${seat?.index}"
            val seatQueueBean = SeatQueueCache.get(key)

            // Opens the dialog only for a seat other than 0 whose cached entry exists and still
            // has select_index 0, and only during status 1. Both the resumed check and the status
            // check are repeated here, because handleBlindProgress and replaceSeat call this
            // directly.
            if (isHost && (seat == null || seat.index != 0) && seatQueueBean != null && seatQueueBean.select_index == 0) {
                if (blindProgress?.status == 1) {
                    BlindChooseHeartDialog()
                        .show(activity.supportFragmentManager, BlindChooseHeartDialog::class.java.simpleName)
                }
            }
        }
    }

    override fun replaceSeat(seat: VoiceRoomSeat, done: Boolean, previous: VoiceRoomSeat?) {
        val manager = CurrentVoiceRoomManager.getInstance()
        val mySeat = manager.mySeat
        val isHost = manager.hasSeats
        // A missing user on mySeat compares as uid 0L.
        val isMe = isHost && (mySeat?.user?.uid ?: 0L) == UserSession.getUid2()
        val isLocked = mySeat?.status == VoiceRoomSeat.STATUS_LOCKED
        // False when mySeat is null; true only for reason 0, 1 or 2.
        val isRemoved = mySeat?.reason == 0 || mySeat?.reason == 1 || mySeat?.reason == 2

        val status = seat.status != previous?.status
        // A seat counts as newly changed when a previous state exists, the change is not done, the
        // previous seat was not on, and the status differs.
        val isNewStatus = previous != null && !done && !previous.isOn && status
        // Also true when previous is null, since previous?.user is then null.
        val isDonePrevious = done && previous?.user == null

        // 重置自己座位的选心状态
        if (isMe && (done || isNewStatus)) {
            // The reset writes select_index 0 both through the room manager and into the local
            // cache, so updateSeatButton and showVelleNex see a cleared choice.
            if (mySeat?.index == seat.index) {
                val key = "blind_seat_${mySeat?.index}"
                manager.updateSeatStatus(key, mySeat?.index ?: 0)
                SeatQueueCache.put(key, SeatQueueBean(mySeat?.index ?: 0, 0))
            }
        }

        // 弹出选心弹窗
        if (isMe && isLocked && isRemoved && (isNewStatus || isDonePrevious) && mySeat?.index == seat.index) {
            showVelleNex(isMe, mySeat)
        }

        // Index 0 gets the progress-step label; every other case re-evaluates the choose-heart
        // label for mySeat.
        if (isMe && mySeat?.index == 0) {
            updateOperatorButton()
        } else {
            updateSeatButton(mySeat)
        }

        // The seat view is rebound last, whatever the checks above decided.
        seatHelper.updateSeat(activity, seat)
    }

    override fun onAvatarsChanged(entry: MutableMap.MutableEntry<String, String>) {
        val manager = CurrentVoiceRoomManager.getInstance()
        val mySeat = manager.mySeat
        val isHost = manager.hasSeats

        // Any other key goes to handleSeatQueue, which drops keys that lack the blind_seat_
        // prefix.
        when (entry.key) {
            "blind_progress" -> handleBlindProgress(entry, isHost, mySeat)
            else -> handleSeatQueue(entry, mySeat, isHost)
        }
    }

    /**
     * Each branch clears only the tab of the previous stage, so exactly one tab stays selected
     * only while statuses arrive in order 0, 1, 2, 0.
     */
    private fun updateProgressTab(status: Int) {
        when (status) {
            1 -> {
                seatBinding.blindGuestExchangeTxt.isSelected = false
                seatBinding.blindChooseHeartTxt.isSelected = true
            }
            2 -> {
                seatBinding.blindChooseHeartTxt.isSelected = false
                seatBinding.blindAnnounceResultsTxt.isSelected = true
            }
            else -> {
                seatBinding.blindAnnounceResultsTxt.isSelected = false
                seatBinding.blindGuestExchangeTxt.isSelected = true
            }
        }
    }

    private fun handleBlindProgress(param: Map.Entry<String, String>?, isHost: Boolean, mySeat: VoiceRoomSeat?) {
        // JSON that fails to parse leaves blindProgress null, and the tab falls back to status 0.
        blindProgress = JsonUtils.fromJson(param?.value, BlindProgressBean::class.java)
        updateProgressTab(blindProgress?.status ?: 0)

        if (isHost) {
            if (mySeat?.index == 0) {
                updateOperatorButton()
            } else {
                updateSeatButton(mySeat)
            }
        }

        // Status 1 may open the choose dialog for this seat; status 2 reveals every seat's chosen
        // target.
        when (blindProgress?.status) {
            1 -> showVelleNex(isHost, mySeat)
            2 -> refreshSeatTargets()
        }
    }

    private fun handleSeatQueue(param: Map.Entry<String, String>?, mySeat: VoiceRoomSeat?, isHost: Boolean) {
        if (param?.key?.startsWith("blind_seat_") != true) return

        val bean = JsonUtils.fromJson(param.value, SeatQueueBean::class.java) ?: return

        // Stores a new bean holding only the index and select_index.
        SeatQueueCache.put(param.key, SeatQueueBean(bean.index, bean.select_index))

        val disMain = bean.select_index > 0
        // select_index is used directly as a position in the seat list; a position outside it
        // yields null, so the badge is drawn unselected.
        val mainSeat = if (disMain) getSeats().getOrNull(bean.select_index) else null

        if (disMain && mySeat != null && mySeat.index != 0) {
            updateSeatButton(mySeat)
        }

        // With hasSeats true, seat 0 sees every seat's target, and other seats see only their own;
        // everyone else has the target cleared.
        if (isHost && (mySeat?.index == 0 || mySeat?.index == bean.index)) {
            showSeatTarget(bean, disMain, mainSeat)
        } else {
            resetSeatTarget(bean)
        }
    }

    /**
     * Same badge drawing as refreshSeatTargets, but for a single bean, with the sex taken from the
     * given seat's user.
     */
    private fun showSeatTarget(bean: SeatQueueBean, disMain: Boolean, mainSeat: VoiceRoomSeat?) {
        val seatView = getSeatView(bean.index) ?: return

        seatView.findViewById<TextView>(R.id.tv_nick)?.visibility = if (disMain) View.GONE else View.VISIBLE

        val targetGroup = seatView.findViewById<Group>(R.id.blind_seat_target_group) ?: return
        if (disMain) {
            val targetTxt = seatView.findViewById<TextView>(R.id.blind_seat_target_txt)
            targetTxt?.let {
                it.text = bean.select_index.toString()
                it.isSelected = mainSeat?.user?.sex == 1
            }
            targetGroup.visibility = View.VISIBLE
        } else {
            targetGroup.visibility = View.GONE
        }
    }

    private fun resetSeatTarget(bean: SeatQueueBean) {
        val seatView = getSeatView(bean.index) ?: return
        seatView.findViewById<TextView>(R.id.tv_nick)?.visibility = View.VISIBLE
        seatView.findViewById<Group>(R.id.blind_seat_target_group)?.visibility = View.GONE
    }

    /**
     * Passes the dialog type and the JSON of the proposed BlindProgressBean as arguments.
     */
    private fun showProgressDialog(type: String, proStatus: Int, timestamp: Long) {
        BlindConfirmDialog().apply {
            arguments = Bundle(
                BundleUtils.bundleOf(
                    "TYPE_DIALOG" to type,
                    "BUNDLE_BLIND_PROGRESS_CHANGE" to JsonUtils.objToJsonString(BlindProgressBean(proStatus, timestamp))
                )
            )
        }.show(activity.supportFragmentManager, BlindConfirmDialog::class.java.simpleName)
    }
}
