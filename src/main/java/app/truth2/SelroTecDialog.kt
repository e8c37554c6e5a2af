/*
 * Shows a centred confirmation dialog for sending one gift to one user during a truth game, then
 * starts the game notification once the gift has gone through. The companion show packs the gift,
 * target uid and truth attachment into the fragment arguments. onViewCreated reads them back,
 * fills the views from the current voice room seat and the gift, and binds the two buttons.
 * Confirming first checks the diamond balance, then calls GiftApi with the current room ids and a
 * RoomKeyHolder built from the attachment's game_id. On success it updates the wallet, hands the
 * attachment to CurrentVoiceRoomManager and dismisses every dialog fragment.
 */
package app.truth2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import base.BaseDialogFragment
import app.ui.binding.TruthSendGiftDialogBinding
import bundle.BundleUtils
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.truth.TruthNotificationAttachment
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.lannenia.work.bean.GiftBean
import exception.ApiException
import gift2.GiftApi
import app.image.ImageLoaderHolder
import roomkey.RoomKeyHolder
import app.notice.filter.UserSession
import ui2.defaultAvatarOptions
import ui2.getString2
import ui2.showFragmentMessage
import app.lantaren.gift.applyWalletUpdate

class SelroTecDialog : BaseDialogFragment() {
    private val binding by lazy { TruthSendGiftDialogBinding.inflate(layoutInflater) }
    private var gift: GiftBean? = null
    /**
     * Starts at 0 and is replaced by getLong, which also yields 0 when the key is absent; every
     * later read still falls back to 0 through ?: 0.
     */
    private var targetUid: Long? = 0
    private var truthAttachment: TruthNotificationAttachment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the dialog, so only the back text or a
        // successful send removes it.
        isCancelable = false
        // Must run before populateViews, which reads gift and targetUid.
        readArguments()
        populateViews()
        bindListeners()
    }

    private fun readArguments() {
        arguments?.let {
            gift = it.getParcelable(BUNDLE_TRUTH_GIFT)
            targetUid = it.getLong(BUNDLE_TRUTH_TARGET_UID)
            truthAttachment = it.getParcelable(BUNDLE_TRUTH_NOTIFICATION_ATTACHMENT)
        }
    }

    private fun populateViews() {
        // If the target uid has no seat in the current room, the nickname and avatar views keep
        // their layout defaults.
        val seat: VoiceRoomSeat? = CurrentVoiceRoomManager.getInstance().findSeatByUid(targetUid ?: 0)
        seat?.user?.let {
            binding.nicknameText.text = it.nick ?: ""
            ImageLoaderHolder.getInstance().loadWithOptions(requireContext(), binding.avatarImage, it.avatar, defaultAvatarOptions())
        }
        ImageLoaderHolder.getInstance().loadWithOptions(requireContext(), binding.giftIcon, gift?.icon, defaultAvatarOptions())
        binding.giftNameText.text = gift?.name ?: ""
        binding.giftDiamondText.text = gift?.price.toString()
    }

    private fun bindListeners() {
        binding.backText.setOnClickListener(::onCloseClick)
        binding.confirmSendText.setOnClickListener(::onSendClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSendClick(view: View) {
        // A missing gift is checked as price 0; when the check returns false nothing is sent.
        if (!UserSession.checkDiamondEnough(requireActivity() as AppCompatActivity, gift?.price ?: 0, "")) {
            return
        }
        sendGift()
    }

    private fun sendGift() {
        // Room ids are read from the singleton at tap time, so the gift goes to whichever room is
        // current when the user confirms.
        GiftApi.sendGiftWithMiraRio(
            requireContext(),
            this,
            CurrentVoiceRoomManager.getInstance().chatRoomId,
            CurrentVoiceRoomManager.getInstance().liveRecordId,
            "VOICE_ROOM",
            gift?.id ?: 0,
            targetUid ?: 0,
            RoomKeyHolder(truthAttachment?.game_id),
            object : ResponseCallback2<WalletBean>() {
                override fun onError(e: ApiException) {
                    // Uses the API error text, or the server_error string when the exception has
                    // no message.
                    showFragmentMessage(this@SelroTecDialog, e.message ?: getString2(R.string.server_error))
                }

                // Order matters: the wallet is updated and the notification opened before
                // dismissAllDialogs tears this fragment down.
                override fun onSuccess(t: WalletBean) {
                    showFragmentMessage(this@SelroTecDialog, getString2(R.string.toast_truth_game_wait))
                    applyWallet(t)
                    openGameNotification()

                    // Also dismisses this dialog, since it is one of the activity's
                    // DialogFragments.
                    dismissAllDialogs()
                }
            }
        )
    }

    private fun openGameNotification() {
        truthAttachment?.also {
            CurrentVoiceRoomManager.getInstance().handleTruthNotification(it)
        }
    }

    private fun applyWallet(bean: WalletBean?) {
        // A null wallet leaves both the stored diamond count and the room wallet state untouched.
        if (bean == null) {
            return
        }

        bean.diamond?.also {
            UserSession.setDiamondCount(it.toLong())
        }

        applyWalletUpdate(CurrentVoiceRoomManager.getInstance().chatRoomId, bean)
    }

    private fun dismissAllDialogs(){
        // Fragments that are not DialogFragment map to null and are skipped by the safe call.
        requireActivity().supportFragmentManager.fragments.map { it as? DialogFragment }.forEach { it?.dismiss() }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Applied after the base attributes so the dialog sits in the middle of the window.
        attributes.gravity = Gravity.CENTER
    }

    companion object {
        private const val BUNDLE_TRUTH_GIFT = "bundle_truth_gift"
        private const val BUNDLE_TRUTH_TARGET_UID = "bundle_truth_target_uid"
        private const val BUNDLE_TRUTH_NOTIFICATION_ATTACHMENT = "bundle_truth_notification_attachment"

        /**
         * Every argument is nullable. The dialog is tagged with its simple class name in the given
         * FragmentManager.
         */
        fun show(fragmentManager: FragmentManager, gift: GiftBean?, targetUid: Long?, truthNotificationAttachment: TruthNotificationAttachment?) {
            SelroTecDialog().apply {
                arguments = BundleUtils.bundleOf(
                    BUNDLE_TRUTH_GIFT to gift,
                    BUNDLE_TRUTH_TARGET_UID to targetUid,
                    BUNDLE_TRUTH_NOTIFICATION_ATTACHMENT to truthNotificationAttachment,
                )
            }.show(fragmentManager, SelroTecDialog::class.java.simpleName)
        }
    }
}
