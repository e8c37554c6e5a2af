/*
 * Shows a bottom sheet where the user picks occupied seats of the current voice room and a 30, 60
 * or 90 second duration, then starts a countdown for those seats. It is built on a list fragment:
 * loadData fetches the seat queue from CurrentVoiceRoomManager, clears every select flag and fills
 * a four-column grid. Taps on a seat's avatar or state icon toggle its select flag, and the three
 * duration views act as a single choice. The start button collects the selected seats into a
 * CountDownBean, sends it through the room manager and closes. binding is set in onCreateView, so
 * click handling relies on the view already existing.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.toast2.ToastUtil
import app.ui.binding.VoiceRoomCountDownDialogBinding
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.CountDownBean
import cn.lannenia.im.bean.keep.CountDownInfo
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.adapter.VoiceRoomSeatSelectAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import android.view.View.OnClickListener

class SeatSelectDialog2 : BaseListFragment<VoiceRoomSeat, DefaultViewHolder>(), OnClickListener {

    /**
     * One adapter instance serves the fragment's whole life and is returned by both getAdapter and
     * seatAdapter.
     */
    private val selectAdapter by lazy { VoiceRoomSeatSelectAdapter(ArrayList()) }
    private lateinit var binding: VoiceRoomCountDownDialogBinding

    /**
     * The seat queue arrives in a single load, with no paging and no pull-to-refresh.
     */
    override fun canLoadMore(): Boolean {
        return false
    }

    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun getAdapter(): BaseQuickAdapter<VoiceRoomSeat, DefaultViewHolder> {
        return seatAdapter()
    }

    fun seatAdapter(): VoiceRoomSeatSelectAdapter {
        return selectAdapter
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        val layoutManager = GridLayoutManager(mContext, 4)
        // The first item spans the whole row
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 9 items, for example, item 0 fills the first row and the other 8 fill two
                // rows of 4.
                return if (position == 0) 4 else 1
            }
        })
        return layoutManager
    }

    override fun loadData(refresh: Boolean, page: Int, isMore: Boolean) {
        // Every fetched seat starts unselected so earlier picks don't carry over. A null list
        // leaves the grid as it was.
        CurrentVoiceRoomManager.getInstance().fetchSeatQueue { seatList: List<VoiceRoomSeat>? ->
            seatList?.forEach { it.select = false }
            if (seatList != null) {
                onDataSuccess(seatList, false, false)
            }
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // Each duration view selects itself and deselects the other two, so exactly one stays
        // chosen.
        if (id == R.id.tv_30) {
            binding.tv30.setSelected(true)
            binding.tv60.setSelected(false)
            binding.tv90.setSelected(false)
            return
        }

        if (id == R.id.tv_60) {
            binding.tv30.setSelected(false)
            binding.tv60.setSelected(true)
            binding.tv90.setSelected(false)
            return
        }

        if (id == R.id.tv_90) {
            binding.tv30.setSelected(false)
            binding.tv60.setSelected(false)
            binding.tv90.setSelected(true)
            return
        }

        if (id == R.id.tv_start) {
            // time defaults to 30 and changes only if 60 or 90 is the selected view. For example,
            // a selected tv60 gives 60, and with none selected it stays 30.
            var time = 30
            if (!binding.tv30.isSelected()) {
                if (binding.tv60.isSelected()) {
                    time = 60
                } else if (binding.tv90.isSelected()) {
                    time = 90
                }
            }
            val data = getData()
            val list = data.filter { it.select }
            val infoList = ArrayList<CountDownInfo>(list.size)
            for (item in list) {
                // A seat without a user is sent with uid 0 alongside its seat index.
                val uid = item.getUser()?.uid ?: 0L
                infoList.add(CountDownInfo(item.index, uid))
            }
            // With no seat selected, a hint toast is shown and nothing is sent or dismissed.
            if (infoList.isEmpty()) {
                ToastUtil.showTextApp(getString(R.string.txt_selector_time_seat_hint))
                return
            }
            val bean = CountDownBean(infoList, time)
            CurrentVoiceRoomManager.getInstance().sendCountdown(bean)
            dismiss()
            return
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME is combined with the bottom animation style. Being cancelable lets the
        // user close the sheet without starting a countdown.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_bottom_anim)
        setCancelable(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VoiceRoomCountDownDialogBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val item = getData().get(position)
        val id = view.id
        val hasId = id == R.id.iv_avatar
        // Tapping either the avatar or the seat state icon toggles the seat.
        if (hasId || id == R.id.iv_seat_state) {
            val isOn = item.isOn()
            // Seats for which isOn is false cannot be picked, and a hint is shown instead.
            if (!isOn) {
                ToastUtil.showTextApp(getString(R.string.txt_selector_null_seat_hint))
                return
            }
            val isSelected = item.select
            item.select = !isSelected
            // REFRESH_SELECT is passed as the change payload instead of signalling a full item
            // change.
            notifyItemChanged(position, "REFRESH_SELECT")
        }
    }

    override fun onResume() {
        super.onResume()
        val dialog = getDialog()
        if (dialog != null) {
            val window = dialog.getWindow()
            if (window != null) {
                val attributes = window.getAttributes()
                if (attributes != null) {
                    // -1 is MATCH_PARENT, -2 is WRAP_CONTENT and 80 is Gravity.BOTTOM, so the
                    // sheet fills the screen width at the bottom. This is applied on every resume,
                    // once the dialog window exists.
                    attributes.width = -1
                }
                if (attributes != null) {
                    attributes.height = -2
                }
                if (attributes != null) {
                    attributes.gravity = 80
                }
                window.setAttributes(attributes)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(true)
        // Loading starts as soon as the view exists, with 30 seconds as the preselected duration.
        startLoadData()
        binding.tv30.setSelected(true)
        binding.tv30.setOnClickListener(this)
        binding.tv60.setOnClickListener(this)
        binding.tv90.setOnClickListener(this)
        binding.tvStart.setOnClickListener(this)
    }

}
