/*
 * Runs the purchase page for one guard type, gold or silver, of the current voice room. On
 * creation it reads the type, asks FiveRoomGuardPresenter for page info, and fills in the room and
 * owner details from CurrentVoiceRoomManager. showGuardPageInfo then fills the pay button and the
 * hint and stores the pay type. Tapping the pay button shows loading and posts the order; the
 * presenter then calls showError or onGuardLoadFinished, and both stop the loading. After a
 * finished purchase the page closes related dialogs, shows a success dialog, marks the shared room
 * info, posts a chat tip and reloads the page info.
 */
package guard3

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.autoclear.AutoClearValues
import app.guard.view.GuardPageView
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.ui.binding.OpenRoomGuardChildBinding
import app.lantaren.dialog.RoomMemberListDialog
import cn.ixririo.dbeat.R
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.bean.guard.GuardPrivilegeBean
import cn.lannenia.peanut.bean.guard.OpenGuardPageInfoBean
import cn.lannenia.peanut.bean.guard.PostPayRoomGuardBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.mode.guard.adapter.GuardPrivilegeAdapter
import com.lannenia.base.fragment.PresenterFragment
import guard.FiveRoomGuardPresenter
import guard4.GuardOpenSuccessDialog
import guard4.OpenRoomGuardDialog
import ui2.defaultAvatarOptions
import ui2.showFragmentToast
import navigation.ActivityNavigator

class OpenRoomGuardChildFragment : PresenterFragment<FiveRoomGuardPresenter, GuardPageView>(), GuardPageView {

    private val mBinding by AutoClearValues.create { OpenRoomGuardChildBinding.inflate(layoutInflater) }

    /**
     * Read from "bundle_guard_type". "GOLD" selects gold texts and styles, and any other value,
     * including "", is treated as silver. getSeatLocation is the exception and falls back to gold.
     */
    private var guardType: String = ""
    /**
     * Holds five_room_pay_type from the latest page info. Until that arrives it is "", which
     * counts as renewal wherever it is compared with "OPEN".
     */
    private var payType: String? = ""

    override fun getViewClass(): Class<GuardPageView> = GuardPageView::class.java
    override fun getPresenterClass(): Class<FiveRoomGuardPresenter> = FiveRoomGuardPresenter::class.java

    override fun layoutId(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The info request is sent only when arguments exist, and only after guardType is set, so
        // it asks for the right type.
        arguments?.let {
            guardType = it.getString("bundle_guard_type") ?: ""
            requestGuardInfo()
        }

        // Views are filled after guardType is read, because the name text, the selected state and
        // the privilege flags all depend on it.
        initViews()
        bindClickListeners()
    }

    private fun initViews() {
        refreshRoomInfo()
        updateTabSelection()
        setupPrivilegeList()
    }

    private fun bindClickListeners() {
        mBinding.openGuardPayNowTxt.setOnClickListener { onRenewClick(it) }
    }

    private fun updateTabSelection() {
        mBinding.apply {
            // These three views are selected only for gold, so selected-state resources can style
            // the gold page differently.
            openGuardNameTxt.isSelected = isGoldType(guardType)
            openGuardPrivilegeLl.isSelected = isGoldType(guardType)
            openGuardPayNowTxt.isSelected = isGoldType(guardType)
        }
    }


    private fun setupPrivilegeList() {
        // Three fixed privileges, each flagged with whether the page is gold.
        val privilegeList = arrayListOf(
            GuardPrivilegeBean(
                getString(R.string.txt_guard_exclusive_seat),
                R.drawable.ic_guard_exclusive_seat,
                isGoldType(guardType)
            ),
            GuardPrivilegeBean(
                getString(R.string.txt_guard_exclusive_medal),
                R.drawable.ic_guard_exclusive_medal,
                isGoldType(guardType)
            ),
            GuardPrivilegeBean(
                getString(R.string.txt_guard_exclusive_effect),
                R.drawable.ic_guard_exclusive_effect,
                isGoldType(guardType)
            )
        )

        mBinding.openGuardPrivilegeRv.adapter = GuardPrivilegeAdapter(privilegeList)
    }

    private fun refreshRoomInfo() {
        val roomInfoBean = CurrentVoiceRoomManager.instance.roomInfo

        // The room id text is set only when the room and its flag are known; otherwise the
        // layout's text stays.
        roomInfoBean?.voice_room?.voice_room_flag?.let { roomFlag ->
            mBinding.openGuardRoomIdTxt.text = getString(R.string.txt_room_id, roomFlag)
        }

        roomInfoBean?.room_owner?.let { anchor ->
            ImageLoaderHolder.getInstance().loadWithOptions(
                context,
                mBinding.openGuardAnchorAvatar,
                anchor.avatar,
                defaultAvatarOptions()
            )

            // For example, with guardType "GOLD" the golden string is formatted with the owner's
            // nick name; any other type uses the silver string.
            mBinding.openGuardNameTxt.text = if (isGoldType(guardType)) {
                getString(R.string.txt_guard_mine_golden, anchor.nick_name)
            } else {
                getString(R.string.txt_guard_mine_silver, anchor.nick_name)
            }
        }
    }

    override fun showGuardPageInfo(bean: OpenGuardPageInfoBean?) {
        bean?.let { pageInfo ->
            if (TextUtils.equals(pageInfo.five_room_pay_type, "RENEW")) {
                ImageLoaderHolder.getInstance().loadWithOptions(
                    context,
                    mBinding.openGuardMineAvatar,
                    UserSession.getAvatar(),
                    defaultAvatarOptions()
                )
            } else {
                mBinding.openGuardMineAvatar.setImageResource(R.drawable.drawable_guard_sofa)
            }

            val guardTypeText = if (TextUtils.equals(pageInfo.five_room_guard_type, "GOLD")) {
                getString(R.string.txt_golden)
            } else {
                getString(R.string.txt_silver)
            }

            // The hint is rewritten only for a non-blank effective date, so a blank or null date
            // leaves the previous hint in place.
            pageInfo.effective_date?.let { effectiveDate ->
                if (!effectiveDate.isBlank()) {
                    mBinding.openGuardHintTxt.text = getString(
                        R.string.txt_guard_open_hint,
                        guardTypeText,
                        pageInfo.effective_date,
                    )
                }
            }

            val payTypeText = if (TextUtils.equals(pageInfo.five_room_pay_type, "OPEN")) {
                getString(R.string.txt_guard_mine_open)
            } else {
                getString(R.string.txt_guard_mine_renewal)
            }

            // The button text joins the open or renewal word with the diamond price and the day
            // count from the page info.
            mBinding.openGuardPayNowTxt.text = getString(
                R.string.txt_guard_pay_now, payTypeText, pageInfo.diamonds, pageInfo.day
            )
            // Stored for the success dialog and the chat tip shown after a purchase.
            payType = pageInfo.five_room_pay_type
        }
    }

    override fun showError(s: String?) {
        mBinding.loadingView.stopLoading()
        // A null or non-numeric message gives code 0, so only the loading view stops.
        val code = s?.let { it.toIntOrNull() } ?: 0
        // 1023: not enough diamonds to pay
        if (!TextUtils.isEmpty(s) && code == 1023) {
            showFragmentToast(this, R.string.diamond_not_enough_tip)
            ActivityNavigator.start(activity, RechargeDialog::class.java, null)
        }
    }

    override fun onGuardLoadFinished() {
        mBinding.loadingView.stopLoading()
        // Any member-list or open-guard dialog among the activity's fragments is dismissed before
        // the success dialog opens.
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it is RoomMemberListDialog) {
                it.dismiss()
            } else if (it is OpenRoomGuardDialog) {
                it.dismiss()
            }
        }
        // The success dialog and the chat tip both read payType, so they run before
        // requestGuardInfo, whose reply overwrites it.
        showOpenTypeDialog()
        val roomManager = CurrentVoiceRoomManager.instance
        // Updates the shared room info in place so it reflects the new guard; nothing changes when
        // the room info or its guard status is null.
        if (TextUtils.equals(guardType, "GOLD")) {
            roomManager.roomInfo?.guard_status_vo?.gold_type = "GOLD"
        } else {
            roomManager.roomInfo?.guard_status_vo?.silver_type = "SILVER"
        }

        sendGuardTipMessage()
        requestGuardInfo()
    }

    private fun getSeatLocation(): Pair<String, String> {
        // Returns the seat location text and the highlight color used in the chat tip; an unknown
        // type gets the gold pair.
        return when (guardType) {
            "GOLD" -> {
                Pair(getString(R.string.txt_golden_guardian_seat_location), "#e6e1bf88")
            }
            "SILVER" -> {
                Pair(getString(R.string.txt_silver_guardian_seat_location), "#cc96b1fe")
            }
            else -> Pair(getString(R.string.txt_golden_guardian_seat_location), "#e6e1bf88")

        }
    }

    private fun showOpenTypeDialog() {
        val openType = if (TextUtils.equals(payType, "OPEN")) {
            getString(R.string.txt_guard_mine_open)
        } else {
            getString(R.string.txt_guard_mine_renewal)
        }

        val supportFragmentManager = activity?.supportFragmentManager
        supportFragmentManager?.let { manager ->
            val dialog = GuardOpenSuccessDialog().apply {
                arguments = bundleOf(
                    Pair("bundle_guard_type", guardType),
                    Pair("bundle_open_type", openType)
                )
            }
            dialog.show(manager, GuardOpenSuccessDialog::class.java.simpleName)
        }
    }

    private fun sendGuardTipMessage() {
        // Both the nick name and the seat location are highlighted in the seat's color.
        val highLightBeans = ArrayList<HighLightBean>().apply {
            add(HighLightBean(UserSession.getNickName(), getSeatLocation().second))
            add(HighLightBean(getSeatLocation().first, getSeatLocation().second))
        }

        val openType = if (TextUtils.equals(payType, "OPEN")) {
            getString(R.string.txt_open_le)
        } else {
            getString(R.string.txt_renew_le)
        }

        val guardNameText = if (TextUtils.equals(guardType, "GOLD")) {
            getString(R.string.success_gold_end_msg)
        } else {
            getString(R.string.success_silver_end_msg)
        }

        // For example, a gold opening gives the nick name, then the open word, then the gold seat
        // location, then the gold ending, with no separators added here.
        val finalText = buildString {
            append(UserSession.getNickName())
            append(openType)
            append(getSeatLocation().first)
            append(guardNameText)
        }
        val message =
            ChatRoomMultiTipAttachment(finalText, highLightBeans)
        // The tip is sent through the room manager as a custom attachment.
        CurrentVoiceRoomManager.instance.sendAttachment(message)

    }

    fun onRenewClick(view: View) {
        submitOpenRoomGuard()
    }

    private fun submitOpenRoomGuard() {
        mBinding.loadingView.startLoading()
        // The room ids may be null when no room info is held; they are passed on unchanged.
        val roomInfoBean = CurrentVoiceRoomManager.instance.roomInfo
        val liveRecordId = roomInfoBean?.live_record?.live_record_id
        val lantaRenId = roomInfoBean?.voice_room?.voice_room_id
        presenter.postOpenRoomGuard(
            PostPayRoomGuardBean(
                guardType,
                liveRecordId,
                lantaRenId
            )
        )
    }

    /**
     * A null-safe comparison, so a null type simply counts as not gold.
     */
    private fun isGoldType(type: String?) =
        TextUtils.equals(type, "GOLD")

    private fun requestGuardInfo() {
        val roomInfoBean = CurrentVoiceRoomManager.instance.roomInfo
        // Nothing is requested when no room info is held.
        roomInfoBean?.let {
            presenter.getOpenRoomGuardInfo(
                it.voice_room?.voice_room_id,
                it.live_record?.live_record_id,
                guardType
            )
        }
    }
}
