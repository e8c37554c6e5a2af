/*
 * A non-cancelable dialog that lets the user pick one other seated user as the "heart" target. It
 * then hands the choice to BlindConfirmDialog. The seat list is read once from
 * CurrentVoiceRoomManager when the view is created. A tap marks one seat as selected and records
 * that seat's own index. Confirm opens the confirmation dialog only when a seat has been chosen;
 * otherwise it shows a toast. The confirmation dialog closes this picker once the choice is
 * confirmed.
 */
package vellenex

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import app.notice.filter.UserSession
import app.ui.binding.ChooseHeartDialogBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.mode.blind.adapter.ChooseHeartTaAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import bundle.BundleUtils

class BlindChooseHeartDialog : BaseDialogFragment() {

    /**
     * The binding comes from the AutoClearValues.create lambda; getView returns its root, so
     * getLayout returning 0 is not used for inflation.
     */
    private val mBinding by AutoClearValues.create { ChooseHeartDialogBinding.inflate(layoutInflater) }
    /**
     * Starts with an empty list; setupRecyclerView fills it with buildSeatList.
     */
    private val mSeatAdapter by AutoClearValues.create { ChooseHeartTaAdapter(arrayListOf<VoiceRoomSeat>()) }

    /**
     * Seat index of the chosen seat (VoiceRoomSeat.index, not the adapter position); 0 means
     * nothing chosen yet, which confirmSelection checks with > 0.
     */
    private var selectedSeatIndex: Int = 0
    /**
     * Adapter position of the last highlighted row. It starts at 0, so the first selection at
     * another position clears row 0's select flag.
     */
    private var previousSelectedPosition: Int = 0

    override fun getLayout(): Int = 0

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps do not close the picker; only the give-up button or
        // BlindConfirmDialog's confirm path dismisses it.
        isCancelable = false
        setupRecyclerView()
        bindClickListeners()
    }

    override fun setAttributes(layoutParams: WindowManager.LayoutParams) {
        super.setAttributes(layoutParams)

        // Five sixths of the screen width, e.g. 1080 px wide gives 900 px.
        layoutParams.width = resources.displayMetrics.widthPixels * 5 / 6
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        confirmSelection()
    }

    /**
     * Taps on empty seats (no user) and on the current user's own seat (uid equal to
     * UserSession.getUid2()) are ignored; only seats held by another user become selected.
     */
    fun onSeatItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mSeatAdapter.data[position] as VoiceRoomSeat?
        var chooseSelf = false
        if (item != null) {
            val user = item.user
            if (user != null && UserSession.getUid2() == user.uid) {
                chooseSelf = true
            }
        }
        if (!chooseSelf && item?.user != null) {
            selectSeat(position)
            selectedSeatIndex = (mSeatAdapter.data[position] as VoiceRoomSeat).index
        }
    }

    fun confirmSelection() {
        // Seat indexes used here start at 1, so 0 still means the user has not picked anyone.
        if (selectedSeatIndex > 0) {
            showConfirmDialog()
        } else {
            ui2.showFragmentMessage(this, ui2.getString2(R.string.toast_choose_heart_ta))
        }
    }

    fun bindClickListeners() {
        mBinding.chooseHeartGiveUpTxt.setOnClickListener { view -> onCancelClick(view) }
        mBinding.chooseConfirmSelectTxt.setOnClickListener { view -> onConfirmClick(view) }
    }

    fun setupRecyclerView() {
        mBinding.chooseHeartSeatRv.adapter = mSeatAdapter
        mBinding.chooseHeartSeatRv.addItemDecoration(ui2.createListDecoration(mBinding.chooseHeartSeatRv.context, 10))
        // The listener is attached before the data is set, so every row is clickable from the
        // first display.
        mSeatAdapter.setOnItemClickListener { adapter, view, position -> onSeatItemClick(adapter, view, position) }
        mSeatAdapter.setNewData(buildSeatList())
    }

    // Seats 1-2 and 5-6 come first, followed by seats 3-4 and 7-8
    fun buildSeatList(): ArrayList<VoiceRoomSeat> {
        val leftSeats = arrayListOf<VoiceRoomSeat>()
        val rightSeats = mutableListOf<VoiceRoomSeat>()
        // The index is the position in the manager's seats list. Position 0 and positions above 8
        // are never added, and null seats are skipped. A null list gives an empty result. For a
        // full nine-entry list the order is positions 1, 2, 5, 6, 3, 4, 7, 8.
        CurrentVoiceRoomManager.instance.seats?.forEachIndexed { index, seat ->
            if ((index in 1..2) || (index in 5..6)) {
                seat?.let { leftSeats.add(it) }
            }
            if ((index in 3..4) || (index in 7..8)) {
                seat?.let { rightSeats.add(it) }
            }
        }
        leftSeats.addAll(rightSeats)
        return leftSeats
    }

    /**
     * Marks the new row, then unmarks the previous one if it differs. The payload lets the adapter
     * rebind just the selection state of the two changed rows.
     */
    fun selectSeat(position: Int) {
        val adapter = mSeatAdapter
        (adapter.data[position] as VoiceRoomSeat).select = true
        adapter.notifyItemChanged(position, "PAYLOAD_CHOOSE_HEART_SEAT")
        if (previousSelectedPosition != position) {
            (adapter.data[previousSelectedPosition] as VoiceRoomSeat).select = false
            adapter.notifyItemChanged(previousSelectedPosition, "PAYLOAD_CHOOSE_HEART_SEAT")
        }
        previousSelectedPosition = position
    }

    fun showConfirmDialog() {
        // Without an attached activity there is no fragment manager, so nothing is shown.
        val fragmentManager = activity?.supportFragmentManager ?: return
        val dialog = BlindConfirmDialog()
        val args = BundleUtils.bundleOf(
            Pair("TYPE_DIALOG", "TYPE_CHOOSE_HE"),
            Pair("BUNDLE_CHOOSE_SEAT_INDEX", selectedSeatIndex)
        )
        // The bundle from BundleUtils is copied into a new Bundle through the copy constructor;
        // BlindConfirmDialog reads TYPE_DIALOG and BUNDLE_CHOOSE_SEAT_INDEX from it.
        dialog.arguments = Bundle(args)
        dialog.show(fragmentManager, BlindConfirmDialog::class.java.simpleName)
    }
}
