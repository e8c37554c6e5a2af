/*
 * Bottom-sheet dialog that lists interact gifts and sends the chosen one to chosen users on seats.
 * onViewCreated fills the seat picker with the online seats, leaving out the current user, and
 * starts loading. loadData asks InteractGiftPresenter for the gifts, and the result comes back
 * through showSendSuccess, which stores the rule text and fills the list. onItemClick keeps one
 * gift selected, and the send button runs onSendGiftClick, whose presenter call is answered in
 * showSendFailure for both success and error. The diamond count follows UserSession through an
 * observer that is added in onViewCreated and removed in onDestroyView.
 */
package gift

import app.analytics.EventTracker
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import exception.ApiException
import app.ui.binding.InteractGiftBinding
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.gift.InteractGift
import cn.lannenia.peanut.bean.gift.InteractGifts
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.gift.adapter.InteractGiftAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.PresenterListFragment
import app.config3.FuncConfigManager
import gardanor.GiftSendView
import navigation.ActivityNavigator
import org.json.JSONArray
import org.json.JSONObject
import app.gift.InteractGiftPresenter
import app.notice.filter.UserSession
import app.truth2.TruthMcDialog
import ui2.createListDecoration
import ui2.showFragmentMessage
import ui2.showFragmentToast
import ui2.showThrowableError
import app.util.JsonBuilder
import java.util.LinkedHashMap
import java.util.Observer

class InteractGiftDialog : PresenterListFragment<InteractGiftPresenter, GiftSendView, InteractGift, BaseViewHolder>(), GiftSendView {

    private lateinit var mBinding: InteractGiftBinding
    /**
     * Only one gift is marked at a time; onItemClick clears the previous gift's flag.
     */
    private var selectedGift: InteractGift? = null
    /**
     * Rule text from the last gift load; while it is null or empty the question icon does nothing.
     */
    private var activityRule: String? = null
    /**
     * Set when a send starts so the success event can report it; it falls back to 0 when the gift
     * has no gift_id.
     */
    private var giftId: Long = 0

    // 监听余额变化
    private val balanceObserver = Observer { _, _ ->
        mBinding.tvDiamondCount.text = UserSession.getDiamondCount().toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = InteractGiftBinding.inflate(inflater)
        return mBinding.root
    }

    /**
     * Pins the window to the bottom at 60% of screen height, e.g. 2400 px becomes 1440 px.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.height = (resources.displayMetrics.heightPixels * 0.6).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addObserver in onViewCreated so UserSession stops writing into this destroyed
        // view's binding.
        UserSession.removeObserver(balanceObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UserSession.addObserver(balanceObserver)
        mBinding.allSeatsView.isActivated = true
        // Shows the current balance right away; the observer only updates it on later
        // notifications.
        mBinding.tvDiamondCount.text = UserSession.getDiamondCount().toString()

        mBinding.llCharge.setOnClickListener {
            showInfoDialog()
        }

        // 发送礼物
        mBinding.tvSend.setOnClickListener {
            onSendGiftClick()
        }

        mBinding.iconQuestion.setOnClickListener {
            showActivityRule()
        }

        // Puts every online seat except the current user's into the picker, e.g. three seats with
        // one held by the user give two; a null seat list is passed on as null.
        val seats = CurrentVoiceRoomManager.getInstance().onlineSeats
        val list: ArrayList<VoiceRoomSeat>? = if (seats != null) {
            ArrayList<VoiceRoomSeat>().apply {
                seats.forEach { seat ->
                    if (seat.user?.uid != UserSession.getUid2()) {
                        add(seat)
                    }
                }
            }
        } else null
        mBinding.allSeatsView.setSeats(list, true, true)
        // The loaded gifts arrive later in showSendSuccess.
        startLoadData()
        EventTracker.logView(context, -3011L, 25)
    }

    private fun showInfoDialog() {
        RechargeDialog.showWithArguments(requireActivity().supportFragmentManager)
    }

    private fun showActivityRule() {
        if (activityRule.isNullOrEmpty()) return
        CommonDialog(requireActivity())
            .withTitleText(getString(R.string.txt_activity_rule))
            .withMessageText(activityRule)
            .withShowLeftButton(false)
            .withRightText(getString(R.string.i_know))
            .showDialog()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        // Ignores a missing item and re-taps on the gift already selected.
        val item = getItem(position) ?: return
        if (item == selectedGift) return
        selectedGift?.isSelected = false
        item.isSelected = true
        selectedGift = item
        // A full refresh so that both the old and the new selected rows redraw.
        adapter.notifyDataSetChanged()

        val config = FuncConfigManager.getOrLoadConfig()
        // An INTERACT gift with small_note switched on gets the btn_dmx image; any other case gets
        // the normal send image and is marked selected.
        if (config?.small_note == true && "INTERACT" == item.type) {
            mBinding.tvSend.setImageResource(R.drawable.btn_dmx)
        } else {
            mBinding.tvSend.setImageResource(R.drawable.disco_gift_send)
            mBinding.tvSend.isSelected = true
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The how-to-play icon posts the gift's text to the room as an @ message, with params
        // holding "hlts" (a one-entry array of highlight text and colour) and "tbg" (the
        // background colour), then closes the dialog.
        if (view.id == R.id.how_to_play_iv) {
            val item = getItem(position) ?: return
            val params: LinkedHashMap<String, Any> = LinkedHashMap<String, Any>()
            val array = JSONArray()
            val highlightText = JSONObject()
            highlightText.put("text", item.hl_text)
            highlightText.put("color", item.hl_color)
            array.put(highlightText)
            params["hlts"] = array
            params["tbg"] = item.bg_color
            CurrentVoiceRoomManager.getInstance().sendAtMessage(item.text, true, true, null, params)
            dismissAllowingStateLoss()
        }
    }

    private fun onSendGiftClick() {
        // Checks run in order: gift chosen, then recipients, then the truth-game redirect, and
        // only then the send.
        if (selectedGift == null) {
            showFragmentMessage(getString(R.string.txt_select_gift))
            return
        }
        val users = mBinding.allSeatsView.selectUsers
        if (users.isEmpty()) {
            showFragmentMessage(getString(R.string.txt_select_seat_up_user))
            return
        }
        // With game_truth switched on, an INTERACT gift opens TruthMcDialog and closes this dialog
        // instead of sending.
        if ("INTERACT" == selectedGift!!.type) {
            val config = FuncConfigManager.getOrLoadConfig()
            if (config?.game_truth == true) {
                TruthMcDialog.show(requireActivity().supportFragmentManager)
                dismissAllowingStateLoss()
                return
            }
        }
        // Stays disabled until showSendFailure re-enables it, so taps during a pending send are
        // ignored.
        mBinding.tvSend.isEnabled = false
        giftId = selectedGift?.gift_id ?: 0
        mPresenter.sendGift(selectedGift!!, users)
    }

    override fun getViewClass(): Class<GiftSendView> {
        return GiftSendView::class.java
    }

    override fun getPresenterClass(): Class<InteractGiftPresenter> {
        return InteractGiftPresenter::class.java
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        mPresenter.getInteractGifts()
    }

    override fun getAdapter(): BaseQuickAdapter<InteractGift, BaseViewHolder> {
        return InteractGiftAdapter()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return requireContext().createListDecoration(10, true)
    }

    /**
     * Receives the gift-list load: on success the desc becomes the rule text and interact_list
     * fills the list; on failure the list reports failure and the error is shown.
     */
    override fun showSendSuccess(result: Result<InteractGifts>) {
        if (result.isSuccess) {
            val gifts = result.getOrNull()
            activityRule = gifts?.desc
            onDataSuccess(gifts?.interact_list, false, false)
        } else {
            onDataFail()
            result.exceptionOrNull().showThrowableError()
        }
    }

    override fun showSendFailure(result: Result<Any>) {
        // The button comes back after every send result, so a failed send can be retried.
        mBinding.tvSend.isEnabled = true
        if (result.isSuccess) {
            // On success a click event records the gift id and room id, then the dialog closes.
            EventTracker.logClick(context, -3012L, 25,
                    JsonBuilder.create().put("giftId", giftId).put("roomId", CurrentVoiceRoomManager.getInstance().lantaRenId).getJson().toString())
            dismissAllowingStateLoss()
        } else {
            val throwable = result.exceptionOrNull()
            // An ApiException with code 6600 shows the not-enough-diamonds tip and opens
            // RechargeDialog; any other error is shown as is.
            if (throwable is ApiException && throwable.code == 6600) {
                showFragmentToast(R.string.diamond_not_enough_tip)
                ActivityNavigator.open(requireActivity(), RechargeDialog::class.java, null)
            } else {
                throwable.showThrowableError()
            }
        }
    }

}
