/*
 * Shows a centered dialog about one gift: its icon, price, level styling, how often it was sent or
 * received, and its last and first giver, with an optional button to give it. show() packs the
 * gift, item, level configs, user and room ids and a sendGift flag into arguments, and
 * onViewCreated reads them back, fills the views, then wires the button. When sendGift is true,
 * the giver rows and the button are hidden. A successful give updates the item in place, posts it
 * as a GiftTarget, applies the new wallet balance and closes the dialog.
 */
package gift

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import base.BaseDialogFragment
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.peanut.bean.GiftLevelConfigBean
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.lannenia.work.bean.GiftBean
import app.ui.binding.GiftPreviewDialogBinding
import app.gift2.GiftTarget
import exception.ApiException
import ui2.LogUtil
import ui2.getString2
import ui2.prinoLiaPlaceholder
import ui2.showFragmentMessage
import ui2.showFragmentToast
import androidx.core.os.bundleOf
import gift2.GiftApi
import app.gift6.GiftUtils
import app.lantaren.gift.applyWalletUpdate
import app.lantaren.gift.createRoomKey
import app.image.ImageLoaderHolder
import navigation.ActivityNavigator
import app.notice.filter.UserSession
import app.util.AppUtils
import views.cancel

class GiftDetailDialog : BaseDialogFragment() {

    /**
     * Inflated on first access, which onCreateView triggers, so every later view lookup uses this
     * same binding.
     */
    private val bindingLazy = lazy { GiftPreviewDialogBinding.inflate(layoutInflater) }
    private val binding: GiftPreviewDialogBinding
        get() = bindingLazy.value

    private var gift: GiftBean? = null
    private var giftItem: GiftItemBean? = null
    private var levelConfigs: ArrayList<GiftLevelConfigBean>? = null
    /**
     * These zero defaults are overwritten in readArguments; getLong returns 0 when the key is
     * absent or holds null, so a null id passed to show becomes 0.
     */
    private var userId: Long? = 0L
    private var lantaRenId: Long? = 0L
    /**
     * True when the dialog describes gifts the user sent; setupViews then shows send counts and
     * hides the giver rows and the give button.
     */
    private var sendGift = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onDestroyView() {
        // The dynamic background is the only image here loaded with a result listener, and it is
        // cancelled before the base class tears the view down.
        binding.giftPreviewDynamicBgIv.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Arguments must be read before setupViews uses gift, giftItem and the flags;
        // bindListeners still runs when setupViews returns early, but the button is hidden then.
        readArguments()
        setupViews()
        bindListeners()
    }

    /**
     * Lets the base dialog size its window to full width and content height, centered on screen.
     */
    override fun setAttributes(lp: WindowManager.LayoutParams) {
        lp.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    private fun readArguments() {
        arguments?.run {
            userId = getLong(BUNDLE_USER_ID)
            lantaRenId = getLong(BUNDLE_VOICE_ROOM_ID)
            gift = getParcelable(BUNDLE_GIFT)
            giftItem = getParcelable(BUNDLE_GIFT_ITEM)
            levelConfigs = getParcelableArrayList(BUNDLE_GIFT_LEVEL_CONFIGS)
            sendGift = getBoolean(BUNDLE_SEND_GIFT)
        }
    }

    private fun bindListeners() {
        binding.apply {
            giftPreviewOperatorIv.setOnClickListener {
                // The selected state mirrors can_give, set in setupViews, so presses on a gift
                // that cannot be given never reach sendGift.
                if (!it.isSelected) return@setOnClickListener
                giftItem?.run(::sendGift)
            }
        }
    }

    private fun setupViews() {
        binding.apply {
            bindGiftLevel()
            ImageLoaderHolder.getInstance().loadWithOptions(context, giftPreviewIv, gift?.icon, prinoLiaPlaceholder())
            // Uses origin_price unless it is 0: origin_price 80 shows 80, while origin_price 0
            // with price 50 shows 50. A null gift yields null, since null is not 0.
            val price = if (gift?.origin_price != 0) gift?.origin_price else gift?.price
            giftShowPriceTxt.text = getString(R.string.gift_diamond_holder, price)
            giftShowLightNumTxt.text =
                getString(R.string.txt_second_rate, if (sendGift) giftItem?.send_gift_num else giftItem?.receive_gift_num)

            if (sendGift) {
                bigBotherInfoCl.visibility = View.GONE
                giftPreviewOperatorIv.visibility = View.GONE
                // Because apply is inline, this return exits setupViews itself, so in send mode
                // the sender and first-receiver rows are never bound.
                return
            }

            bindSender()
            bindFirstReceiver()

            // The button is hidden when no user id was given (0) or the id is the signed-in
            // user's; otherwise it shows, selected only when can_give is true.
            giftPreviewOperatorIv.visibility = if (userId == 0L
                || UserSession.getUid2() == userId
            ) View.GONE else {
                giftPreviewOperatorIv.isSelected = giftItem?.can_give == true
                View.VISIBLE
            }
        }
    }

    private fun bindGiftLevel() {
        // A level with no matching config gives null, and every level style below then receives
        // null values.
        val level = levelConfigs?.find { it.level == giftItem?.level }

        val giveLightNum = giftItem?.receive_gift_num ?: 0
        val giftLevelNum = level?.level_num ?: 0
        // The animated background appears only when receive_gift_num strictly exceeds level_num:
        // 10 against 10 shows nothing, 11 shows it. With no config, level_num counts as 0, so any
        // positive count qualifies.
        val showLevelBg = giveLightNum > giftLevelNum

        binding.apply {
            giftNameTxt.text = gift?.name
            giftNameTxt.setTextColor(AppUtils.parseColorSafe(level?.color))
            ImageLoaderHolder.getInstance().load(context, giftPreviewBgIv, level?.pop_bg)
            ImageLoaderHolder.getInstance().load(context, giftPreviewIconIv, level?.icon)

            if (showLevelBg) {
                ImageLoaderHolder.getInstance().loadWithResultListener(
                    context,
                    giftPreviewDynamicBgIv,
                    level?.level_bg, null, null
                )
            }
        }
    }

    private fun bindSender() {
        // Both avatar and name must be non-blank; otherwise the empty-state text shows and the
        // sender row is hidden.
        val showSendUser =
            !giftItem?.sender_avatar.isNullOrBlank() && !giftItem?.sender_name.isNullOrBlank()
        if (showSendUser) {
            ImageLoaderHolder.getInstance().load(
                context,
                binding.senderUserAvatarIv,
                giftItem?.sender_avatar
            )
            binding.senderUserNameTxt.text = giftItem?.sender_name
        } else {
            binding.giftSendUserEmptyTxt.visibility = View.VISIBLE
        }
        binding.senderUserLl.visibility = if (showSendUser) View.VISIBLE else View.GONE
    }

    private fun bindFirstReceiver() {
        // Same rule as bindSender, applied to the first giver's avatar and name.
        val showSendUser =
            !giftItem?.first_avatar.isNullOrBlank() && !giftItem?.first_name.isNullOrBlank()
        if (showSendUser) {
            ImageLoaderHolder.getInstance().load(
                context,
                binding.firstUserAvatarIv,
                giftItem?.first_avatar
            )
            binding.firstUserNameTxt.text = giftItem?.first_name
        } else {
            binding.giftFirstUserEmptyTxt.visibility = View.VISIBLE
        }
        binding.firstUserLl.visibility = if (showSendUser) View.VISIBLE else View.GONE
    }

    private fun sendGift(item: GiftItemBean) {
        val vrm = CurrentVoiceRoomManager.getInstance()
        // Whether lantaRenId is the room currently held by CurrentVoiceRoomManager is passed with
        // userId to createRoomKey, whose pair supplies the sender and target ids for the request.
        val isCurrLantaRen = vrm.isCurrentLantaRen(lantaRenId ?: 0L)
        val (senderUserId, targetUserId) = createRoomKey(isCurrLantaRen, userId ?: 0L)

        // The chat room and live record ids come from the current room manager, not from the
        // dialog's arguments.
        GiftApi.sendGift(
            requireContext(),
            this,
            vrm.chatRoomId,
            vrm.liveRecordId,
            senderUserId,
            item.id,
            targetUserId,
            object : ResponseCallback2<WalletBean>() {
                override fun onError(e: ApiException?) {
                    // A null exception gets a generic failure toast. Code 6600 shows the
                    // low-balance toast and opens the recharge dialog, and any other code shows
                    // the server message.
                    if (e == null) {
                        showFragmentToast(this@GiftDetailDialog, R.string.toast_giving_fail)
                    } else when (e.code) {
                        RESP_CODE_DIAMOND_NOT_ENOUGH ->{
                            showFragmentToast(this@GiftDetailDialog, R.string.diamond_not_enough_tip)
                            ActivityNavigator.showDialog(activity, RechargeDialog::class.java, null)
                        }
                        else -> showFragmentMessage(this@GiftDetailDialog, e.message)
                    }
                }

                override fun onResponse(t: WalletBean?) {
                    showFragmentMessage(this@GiftDetailDialog, getString2(R.string.send_succeed_text))

                    // 首次最后赠送用户
                    if (item.receive_gift_num == 0) {
                        // A count of 0 before this send makes the current user the first giver;
                        // this runs before the increment below, which would otherwise hide that
                        // case.
                        item.first_name = UserSession.getNickName() ?: ""
                        item.first_avatar = UserSession.getAvatar() ?: ""
                    }
                    // item is the dialog's own giftItem, passed in by the button handler, so these
                    // changes affect the object that is published next.
                    item.apply {
                        // 总的赠送数量
                        receive_gift_num++
                        // 最后赠送用户
                        sender_name = UserSession.getNickName() ?: ""
                        // A missing nickname or avatar is stored as an empty string rather than
                        // null.
                        sender_avatar = UserSession.getAvatar() ?: ""
                    }

                    // Publishes the updated item, wrapped in a GiftTarget with a null second
                    // argument, through LogUtil.post.
                    LogUtil.post(GiftTarget(item, null))

                    // The local diamond count changes only when the response carries one, while
                    // applyWalletUpdate still receives the whole, possibly null, response.
                    t?.diamond?.let { UserSession.setDiamondCount(it.toLong()) }
                    applyWalletUpdate(CurrentVoiceRoomManager.getInstance().chatRoomId, t)
                    // The dialog closes only on success; on any error it stays open.
                    dismiss()
                }
            }
        )
    }

    companion object {
        /**
         * These keys are shared by show, which writes the bundle, and readArguments, which reads
         * it.
         */
        private const val BUNDLE_GIFT = "bundle_gift"
        private const val BUNDLE_GIFT_ITEM = "bundle_gift_item"
        private const val BUNDLE_GIFT_LEVEL_CONFIGS = "bundle_gift_level_configs"
        private const val BUNDLE_USER_ID = "bundle_user_id"
        private const val BUNDLE_VOICE_ROOM_ID = "bundle_voice_room_id"
        private const val BUNDLE_SEND_GIFT = "bundle_send_gift"

        // Response code for an insufficient diamond balance
        private const val RESP_CODE_DIAMOND_NOT_ENOUGH = 6600

        /**
         * The GiftBean is looked up from the item id through GiftUtils.findGiftById, so gift can
         * be null when that lookup finds nothing.
         */
        fun show(
            activity: FragmentActivity?,
            giftItemBean: GiftItemBean,
            levelConfigs: ArrayList<GiftLevelConfigBean>?,
            userId: Long?,
            lantaRenId: Long?,
            sendGift: Boolean
        ) {
            ActivityNavigator.showDialog(
                activity,
                GiftDetailDialog::class.java,
                bundleOf(
                    BUNDLE_GIFT to GiftUtils.findGiftById(giftItemBean.id),
                    BUNDLE_GIFT_ITEM to giftItemBean,
                    BUNDLE_GIFT_LEVEL_CONFIGS to levelConfigs,
                    BUNDLE_USER_ID to userId,
                    BUNDLE_VOICE_ROOM_ID to lantaRenId,
                    BUNDLE_SEND_GIFT to sendGift
                )
            )
        }
    }
}
