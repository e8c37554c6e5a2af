/*
 * Shows the end-of-round result of a contest between the left and right seat groups of the current
 * voice room, then closes itself after five seconds. The companion's show passes the result bean
 * in the arguments; onViewCreated reads it and calls populateViews, which first sorts the occupied
 * seats into leftSeats and rightSeats and then, from mySide and leadingSide, chooses the status
 * image, the heart-rate texts and the order of the two horizontal seat lists. mySide scans the
 * seat lists, so those lists must be filled before any branch reads it. A CountDownTimer updates
 * the close button's text each second and dismisses the dialog at the end; onDestroyView cancels
 * it.
 */
package app.pk

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autoclear.AutoClearValues
import app.config2.AppConfigHolder
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.GroupHeartRatesBean
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import app.ui.binding.PkEndStateDialogBinding
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.adapter.PKEndStatusListAdapter

class PkEndDialog : BaseDialogFragment() {

    /**
     * Stays null when no bean was passed; leadingSide then returns 0, so the dialog takes a
     * neutral branch and leaves the heart-rate texts unset.
     */
    private var pkBean: GroupHeartRatesBean? = null
    /**
     * Only seats that have a user are added, in seat-index order; populateViews fills both lists
     * before mySide is read.
     */
    private val leftSeats = mutableListOf<VoiceRoomSeat>()
    private val rightSeats = mutableListOf<VoiceRoomSeat>()

    private val mBinding by AutoClearValues.autoCleared {
        PkEndStateDialogBinding.inflate(layoutInflater)
    }

    /**
     * Returns 0 because onCreateView supplies the view from the binding's root.
     */
    override fun getLayout() = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = mBinding.root

    override fun onDestroyView() {
        // The timer is cancelled here because onTick and onFinish reach into mBinding, which must
        // not be used once the view is gone.
        mBinding.pkDialogTitleSvga.clearAnimation()
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the bean that show put under KEY_PK_BEAN; it is null when the key is absent.
        pkBean = arguments?.getParcelable(KEY_PK_BEAN)
        populateViews()
    }

    /**
     * Centres the window across the full screen width and lets its height follow the content.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun dismissDialog() {
        // Allowing state loss lets the timer close the dialog even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun populateViews() {
        mBinding.closeIv.setOnClickListener { dismissDialog() }
        // A null seat list leaves both sides empty, so mySide is 0 and every seat list is empty.
        val seats = CurrentVoiceRoomManager.getInstance().seats
        // Seat 0 is skipped; seats 3, 4, 7 and 8 belong to the right side, the others to the left side.
        seats?.forEachIndexed { index, seat ->
            when (index) {
                0 -> return@forEachIndexed
                3, 4, 7, 8 -> {
                    if (seat?.user != null) rightSeats.add(seat)
                }
                else -> {
                    if (seat?.user != null) leftSeats.add(seat)
                }
            }
        }
        // A tie with the user seated shows the draw image; a tie with the user unseated shows the
        // neutral image. Both keep left-then-right order. Example: left_all 30, right_all 30, user
        // on the left gives mySide 1, leadingSide 0, so this branch runs.
        if (mySide != 0 && leadingSide == 0) {
            showNeutralState()
            loadStatusImage(drawStatusText)
        } else if (mySide == 0 && leadingSide == 0) {
            showNeutralState()
            loadStatusImage(neutralStatusText)
        } else {
            // The first list holds the user's own side, or the leading side if the user is not
            // seated. Position 1 marks the leading side's list and 2 the trailing one. Example:
            // user on the right while left leads gives the lose image, right seats first with 2,
            // left seats second with 1.
            setHeartRateTexts()
            if ((mySide == 2 && leadingSide == 2) || (mySide == 0 && leadingSide == 2)) {
                loadStatusImage(if (mySide == 2) winStatusText else neutralStatusText)
                setupSeatList(mBinding.pkListOneRv, rightSeats, 1)
                setupSeatList(mBinding.pkListTowRv, leftSeats, 2)
            } else if ((mySide == 1 && leadingSide == 1) || (mySide == 0 && leadingSide == 1)) {
                loadStatusImage(if (mySide == 1) winStatusText else neutralStatusText)
                setupSeatList(mBinding.pkListOneRv, leftSeats, 1)
                setupSeatList(mBinding.pkListTowRv, rightSeats, 2)
            } else if (mySide == 2 && leadingSide == 1) {
                loadStatusImage(loseStatusText)
                setupSeatList(mBinding.pkListOneRv, rightSeats, 2)
                setupSeatList(mBinding.pkListTowRv, leftSeats, 1)
            } else if (mySide == 1 && leadingSide == 2) {
                loadStatusImage(loseStatusText)
                setupSeatList(mBinding.pkListOneRv, leftSeats, 2)
                setupSeatList(mBinding.pkListTowRv, rightSeats, 1)
            }
        }
        // Starts the five-second auto-close, ticking once per second.
        startCloseCountDown(5000)
    }

    // 1 if the current user sits on the left side, 2 on the right side, 0 otherwise.
    private val mySide: Int
        get() {
            // Left is searched first, so a uid found on both sides counts as left. The value is
            // recomputed on every read.
            leftSeats.forEach { seat ->
                if (seat.user?.uid == UserSession.getUid2()) return 1
            }
            rightSeats.forEach { seat ->
                if (seat.user?.uid == UserSession.getUid2()) return 2
            }
            return 0
        }

    // 1 if the left side leads, 2 if the right side leads, 0 on a tie or without data.
    private val leadingSide: Int
        get() {
            // Example: left_all 120 and right_all 80 give 1; equal totals give 0.
            val bean = pkBean ?: return 0
            return when {
                bean.left_all > bean.right_all -> 1
                bean.left_all < bean.right_all -> 2
                else -> 0
            }
        }

    /**
     * Keeps left-then-right order. The left text is always highlighted, whatever the totals are;
     * the lists get positions 3 and 4.
     */
    private fun showNeutralState() {
        pkBean?.let { bean ->
            mBinding.heartRateTv.text = getString(R.string.text_pk_heart_rate, bean.left_all)
            mBinding.heartRateTowTv.text = getString(R.string.text_pk_heart_rate, bean.right_all)
            mBinding.heartRateTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fae18d))
            mBinding.heartRateTowTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_70))
        }
        setupSeatList(mBinding.pkListOneRv, leftSeats, 3)
        setupSeatList(mBinding.pkListTowRv, rightSeats, 4)
    }

    private fun setupSeatList(recyclerView: RecyclerView, seats: List<VoiceRoomSeat>, position: Int) {
        // Each call sets a new layout manager and adapter. The position argument is handed to
        // PKEndStatusListAdapter unchanged.
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = PKEndStatusListAdapter(seats, position)
    }

    private fun loadStatusImage(url: String) {
        // Loads the configured status resource into the title view through the shared image
        // loader.
        ImageLoaderHolder.getInstance().load(requireContext(), mBinding.pkDialogTitleSvga, url)
    }

    /**
     * Kept so a restarted countdown and onDestroyView can cancel the running timer.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Follows the same cases as populateViews, so the first text shows the same side as the first
     * list. The leading side's total gets color_fae18d and the trailing side's white_70.
     */
    private fun setHeartRateTexts() {
        val bean = pkBean ?: return
        when {
            (mySide == 2 && leadingSide == 2) || (mySide == 0 && leadingSide == 2) -> {
                mBinding.heartRateTv.text = getString(R.string.text_pk_heart_rate, bean.right_all)
                mBinding.heartRateTowTv.text = getString(R.string.text_pk_heart_rate, bean.left_all)
                mBinding.heartRateTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fae18d))
                mBinding.heartRateTowTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_70))
            }
            (mySide == 1 && leadingSide == 1) || (mySide == 0 && leadingSide == 1) -> {
                mBinding.heartRateTv.text = getString(R.string.text_pk_heart_rate, bean.left_all)
                mBinding.heartRateTowTv.text = getString(R.string.text_pk_heart_rate, bean.right_all)
                mBinding.heartRateTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fae18d))
                mBinding.heartRateTowTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_70))
            }
            mySide == 2 && leadingSide == 1 -> {
                mBinding.heartRateTv.text = getString(R.string.text_pk_heart_rate, bean.right_all)
                mBinding.heartRateTowTv.text = getString(R.string.text_pk_heart_rate, bean.left_all)
                mBinding.heartRateTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_70))
                mBinding.heartRateTowTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fae18d))
            }
            mySide == 1 && leadingSide == 2 -> {
                mBinding.heartRateTv.text = getString(R.string.text_pk_heart_rate, bean.left_all)
                mBinding.heartRateTowTv.text = getString(R.string.text_pk_heart_rate, bean.right_all)
                mBinding.heartRateTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_70))
                mBinding.heartRateTowTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_fae18d))
            }
        }
    }

    private fun startCloseCountDown(millisInFuture: Long) {
        // Cancels any earlier timer first, so only one countdown runs at a time.
        countDownTimer?.cancel()
        countDownTimer = CloseCountDownTimer(millisInFuture, this).apply { start() }
    }

    /**
     * Holds a reference to the dialog so that each tick can write to its close button.
     */
    class CloseCountDownTimer(
        millisInFuture: Long,
        private val dialog: PkEndDialog
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            dialog.dismissDialog()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the remaining time, so 4300 ms shows as 4.
            dialog.mBinding.closeIv.text =
                dialog.getString(R.string.text_close_count_down, (millisUntilFinished / 1000).toInt())
        }
    }

    companion object {
        const val KEY_PK_BEAN = "KEY_PK_BEAN"
        /**
         * These texts are fetched once, when the companion object is first initialised, and every
         * dialog reuses them.
         */
        private val winStatusText = AppConfigHolder.PkTextConfigCompanion.winStatusText()
        private val loseStatusText = AppConfigHolder.PkTextConfigCompanion.loseStatusText()
        private val drawStatusText = AppConfigHolder.PkTextConfigCompanion.drawStatusText()
        private val neutralStatusText = AppConfigHolder.PkTextConfigCompanion.neutralStatusText()

        fun show(bean: GroupHeartRatesBean?, mFragmentManager: FragmentManager) {
            // Any dialog already shown under the same tag is dismissed before a new one is added,
            // so only one result dialog is requested at a time.
            val existing = mFragmentManager.findFragmentByTag(PkEndDialog::class.java.name)
            if (existing is PkEndDialog) existing.dismissAllowingStateLoss()
            // Exceptions from show, such as an IllegalStateException thrown by a FragmentManager
            // that has already saved its state, are caught and printed, and the dialog is not
            // shown.
            try {
                PkEndDialog().apply {
                    arguments = Bundle().apply { putParcelable(KEY_PK_BEAN, bean) }
                }.show(mFragmentManager, PkEndDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
