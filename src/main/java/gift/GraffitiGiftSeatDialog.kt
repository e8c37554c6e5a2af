/*
 * Lets the user pick recipients for a graffiti gift from the current voice room's seats, then
 * hands the choice on to GraffitiFragment. initSeats builds a wrapping grid from each seat passed
 * through AppUtils.deepCopySerializable, with every seat unselected and the current user's seat
 * emptied. Taps on occupied seats toggle their select flag. The send button gathers the flagged
 * seats, sends them as JSON under "object" with the incoming arguments, and hides this fragment.
 */
package gift

import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.GraffitiChooseMcBinding
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.gift.adapter.GraffitiMCAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lannenia.base.fragment.BaseFragment
import json.JsonUtils
import app.notice.filter.UserSession
import ui2.showFragmentMessage
import app.util.AppUtils

class GraffitiGiftSeatDialog : BaseFragment() {

    companion object

    /**
     * Assigned in onCreateView; being lateinit, any use before that throws.
     */
    private lateinit var mBinding: GraffitiChooseMcBinding

    /**
     * Stays null until initSeats runs in onViewCreated, which is why the send button checks it.
     */
    private var adapter: GraffitiMCAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = GraffitiChooseMcBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSeats()
        // Closes the enclosing dialog; if the parent fragment is not a DialogFragment, the cast
        // yields null and nothing happens.
        mBinding.topView.setOnClickListener {
            (requireParentFragment() as? DialogFragment)?.dismissAllowingStateLoss()
        }
        mBinding.toGraffitiBt.setOnClickListener {
            if (adapter != null) {
                // Keeps adapter order, e.g. eight seats with positions 2 and 5 toggled give a
                // two-element list.
                val selectList: ArrayList<VoiceRoomSeat> = arrayListOf()
                adapter!!.data.forEach {
                    if (it.select) {
                        selectList.add(it)
                    }
                }

                // With nothing chosen a message is shown and this screen stays open.
                if (selectList.isEmpty()) {
                    showFragmentMessage("\u8bf7\u9009\u62e9\u9001\u793c\u4eba")
                    return@setOnClickListener
                }

                val fragmentTransaction = parentFragmentManager.beginTransaction()
                // Starts from the incoming arguments, so GraffitiFragment receives them plus the
                // "object" entry.
                val bundle = Bundle(arguments)
                bundle.putString("object", JsonUtils.toJson(selectList))
                // Hiding instead of replacing keeps this fragment and its toggled seats in
                // parentFragmentManager under GraffitiFragment.
                fragmentTransaction.hide(this@GraffitiGiftSeatDialog).add(R.id.container, GraffitiFragment::class.java, bundle, "GraffitiGiftDialog").commit()
            }
        }
    }

    private fun initSeats() {
        // Lays seats out left to right, wrapping into new rows, each row centred.
        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.setFlexDirection(FlexDirection.ROW)
        layoutManager.setFlexWrap(FlexWrap.WRAP)
        layoutManager.setJustifyContent(JustifyContent.CENTER)
        mBinding.seatsRv.setLayoutManager(layoutManager)
        val itemDecoration = FlexboxItemDecoration(requireContext())
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_10))
        mBinding.seatsRv.addItemDecoration(itemDecoration)
        adapter = GraffitiMCAdapter()
        adapter!!.setOnItemClickListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignores items that are not seats.
                val seat = adapter.getItem(position) as? VoiceRoomSeat ?: return
                // Empty seats cannot be chosen; this includes the current user's seat, whose user
                // is cleared below.
                if (seat.user == null) {
                    return
                }
                seat.select = !seat.select
                // Redraws only this row, passing "SELECT" as the change payload.
                adapter.notifyItemChanged(position, "SELECT")
            }
        })
        mBinding.seatsRv.setAdapter(adapter)

        val seats: ArrayList<VoiceRoomSeat> = ArrayList()
        // If the room has no seat list, the grid is left empty.
        CurrentVoiceRoomManager.getInstance().seats?.forEach { seat ->
            val copySeat = AppUtils.deepCopySerializable(seat)
            if (copySeat != null) {
                // Every opening of this screen starts with no seat chosen.
                copySeat.select = false
                // The current user's seat stays in the grid but loses its user, so the click
                // handler will not let the user pick themselves.
                if (copySeat.user?.uid == UserSession.getUid2()) {
                    copySeat.user = null
                }
                seats.add(copySeat)
            }
        }
        adapter!!.setNewData(seats)
    }
}
