/*
 * Shows a centered promotional dialog that requests a guide record from the presenter as soon as
 * its view exists, then fills a gift preview and a reward line from that record in onResult. The
 * gift id from the result is kept in a field. Tapping the give button then opens GiftSendDialog
 * for the current voice room, with that gift preselected and the other seated users as recipients.
 * Both buttons dismiss the dialog, and views and clicks are logged through EventTracker.
 */
package app.lantaren.popup

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.analytics.EventTracker
import app.callback.ResultView
import app.config3.GiftManager
import app.gift6.GiftUtils
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.ui.binding.TimeLimitGiftBenefitDialogBinding
import cn.lannenia.peanut.module.newcomer.bean.FlowRoomGuideBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftSendDialog
import com.trello.rxlifecycle3.LifecycleProvider
import com.lannenia.base.fragment.LifecyclePresenterFragment
import guide.FlowRoomGuidePresenter
import ui2.showThrowableError

class AutoRoomDialog : LifecyclePresenterFragment<FlowRoomGuidePresenter, ResultView>(), ResultView {

    private val binding by lazy { TimeLimitGiftBenefitDialogBinding.inflate(layoutInflater) }

    /**
     * Gift from the latest successful result. It stays 0 until onResult runs, or when the result
     * has no gift_id, and is passed as the preselected gift when the send dialog opens.
     */
    private var giftId = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the request whose outcome comes back through onResult. The binding already exists
        // here because onCreateView returned its root.
        mPresenter.fetchAutoRoom(2)
        reportShown()
        bindClicks()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        // Three quarters of the screen width, e.g. a 1080 px wide screen gives 810 px; the height
        // follows the content.
        params.width = (resources.displayMetrics.widthPixels * 0.75).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
    }

    private fun bindClicks() {
        binding.closeImage.setOnClickListener(::onCloseClick)
        binding.giveImage.setOnClickListener(::onSendGiftClick)
    }

    private fun onCloseClick(v: View?) {
        dismissAllowingStateLoss()
    }

    private fun onSendGiftClick(v: View?) {
        openGiftSend()
        EventTracker.logClick(requireContext(), -4030L, 25)
    }

    private fun openGiftSend() {
        // Room ids fall back to 0 when the room info or its parts are missing, and the NIM chat
        // room id is passed on even when null. If the seat list is null, recipients is null too.
        val roomInfo = CurrentVoiceRoomManager.getInstance().roomInfo
        // Occupied seats other than the current user
        val recipients = CurrentVoiceRoomManager.getInstance().seats?.filterTo(arrayListOf()) {
            it.user != null && it.isOn && it.user?.uid != UserSession.getUid()
        }
        val sendDialog = GiftSendDialog(
            activity = requireActivity(),
            life = (requireActivity() as LifecycleProvider<*>),
            liveRecordId = roomInfo?.live_record?.live_record_id ?: 0L,
            lantaRenId = roomInfo?.voice_room?.voice_room_id ?: 0L,
            chatRoomId = roomInfo?.chat_room?.chat_room_id ?: 0L,
            nimChatRoomId = roomInfo?.chat_room?.nim_chat_room_id)
        sendDialog.showSeatsForSeries(recipients, isShowRangeTab = true, isShowCountTab = true, preSelectGiftId = giftId)
        EventTracker.logView(requireContext(), -4031L, 25)
        // Closes this popup once the send dialog has been shown, so only the send dialog stays on
        // screen.
        dismissAllowingStateLoss()
    }

    private fun reportShown() {
        EventTracker.logView(requireContext(), -4030L, 25)
    }

    override fun onResult(result: Result<FlowRoomGuideBean?>) {
        if (result.isFailure) {
            showThrowableError(result.exceptionOrNull())
        } else if (result.isSuccess) {
            val data = result.getOrNull()
            giftId = data?.gift_id ?: 0
            val giftInfo = GiftUtils.findGiftInMap(GiftManager.getOrLoadCombine()?.gifts, giftId)
            ImageLoaderHolder.getInstance().load(context, binding.giftPreviewImage, giftInfo?.icon)

            // The reward name is split on single spaces. Token 0 goes to the name label, and token
            // 1, with every '*' removed, goes to the count label; further tokens are ignored. E.g.
            // "Badge *3" shows "Badge" and "3". With only one token, the count label is left as
            // laid out.
            data?.reward_name?.split(" ")?.let {
                it.forEachIndexed { index, string ->
                    when (index) {
                        0 -> binding.furNameText.text = string.trim()
                        1 -> binding.haveNumText.run {
                            text = string.replace("*", "").trim()
                            setTextOrHide(this, text.toString())
                        }
                    }
                }
            }
            ImageLoaderHolder.getInstance().load(context, binding.haveGiftPreviewImage, data?.reward_icon)
            binding.giftNameText.text = giftInfo?.name
            binding.giftTimeText.run {
                // Shows the gift count with an x prefix, e.g. gift_num 5 gives "x5".
                text = "x" + data?.gift_num.toString()
                setTextOrHide(this, text.toString())
            }
        }
    }

    /**
     * Only toggles visibility: empty or null text hides the view, anything else shows it. Callers
     * set the text themselves.
     */
    private fun setTextOrHide(view: TextView, text: String?) {
        view.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    override fun getPresenterClass(): Class<FlowRoomGuidePresenter> {
        return FlowRoomGuidePresenter::class.java
    }

    override fun getViewClass(): Class<ResultView> {
        return ResultView::class.java
    }

    companion object {
        fun show2(fm: FragmentManager) {
            AutoRoomDialog().show(fm, AutoRoomDialog::class.java.name)
        }
    }
}
