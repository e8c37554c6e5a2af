/*
 * Shows a centered popup recommending a user, read from the fragment arguments, with an option to
 * join their voice room. The join and close buttons both set actionTaken before dismissing.
 * onDismiss checks that flag, and if neither button was used, it tags the popup bean with the room
 * id and posts it as a PopupBeanHolder via LogUtil.logger.
 */
package app.lantaren.popup

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.analytics.EventTracker
import app.image.ImageLoaderHolder
import app.popup.PopupBeanHolder
import app.settings.FlagHolder
import app.ui.binding.ExclusiveRecommendDialogBinding
import app.util.JsonBuilder
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.BaseUser
import cn.lannenia.peanut.bean.PopupBean
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import ui2.LogUtil

class ExclusivePopupDialog : BaseDialogFragment() {

    private val binding by lazy { ExclusiveRecommendDialogBinding.inflate(layoutInflater) }

    var popupBean: PopupBean? = null
    /**
     * Must be set before dismissAllowingStateLoss, because onDismiss reads it during dismissal.
     * Any other way of dismissing leaves it false.
     */
    var actionTaken: Boolean = false

    var lantaRenId:Long? = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            popupBean = bundle.getParcelable("bundle_exclusive")
            // getLong yields 0 when the key is absent, so lantaRenId is non-null from here on
            // whenever arguments exist.
            lantaRenId = bundle.getLong("voice_room_id")
        }
        bindPopupData()
        bindClicks()
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        // Four fifths of the screen width, e.g. 1080 px gives 864 px.
        params.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only when the user neither joined nor closed the popup explicitly
        if (actionTaken == false){
            popupBean?.let { bean ->
                bean.lantaRenId = lantaRenId
                LogUtil.logger.post(PopupBeanHolder(bean))
            }
        }
        super.onDismiss(dialog)
    }

    private fun bindPopupData() {
        // Only sex 1 counts as male. Any other value, or a missing bean, selects the girl icon and
        // the unselected state.
        val isMale = popupBean?.sex == 1
        ImageLoaderHolder.getInstance().load(context, binding.exclusiveAvatar, popupBean?.avatar)
        binding.exclusiveName.text = popupBean?.name
        binding.exclusiveSex.run {
            text = popupBean?.age.toString()
            isSelected = isMale
            setCompoundDrawablesRelativeWithIntrinsicBounds(if (isMale) R.drawable.icon_profile_boy else R.drawable.icon_profile_girl, 0, 0, 0)
        }
        binding.exclusiveHint.isSelected = isMale
        EventTracker.logView(requireContext(), -3110L, 30)
    }

    private fun bindClicks() {
        binding.joinRoom.setOnClickListener(::onChatButtonClick)
        binding.exclusiveClose.setOnClickListener(::onCloseClick)
    }

    private fun onChatButtonClick(v: View) {
        FlagHolder.enabled = true
        // Without a bean there is no entry bundle, and a missing room id falls back to 0. The
        // click log carries lantaRenId as room_id.
        val entryBundle = popupBean?.let { VoiceRoomEntry.buildEnterBundle(followUser = BaseUser("", it.uid, it.name), enterType = "FLOW_REC") }
        VoiceRoomEntry.enterRoomById(context, lantaRenId ?: 0L, entryBundle)
        EventTracker.logClick(requireContext(), -3110L, 30, JsonBuilder.create().put("room_id", lantaRenId).getJson().toString())
        actionTaken = true
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(v: View) {
        EventTracker.logClick(requireContext(), -3111L, 30)
        actionTaken = true
        dismissAllowingStateLoss()
    }
}
