/*
 * Centered, wrap-content dialog that reports a successful guard opening. After the view is created
 * it reads a guard type and an open type from its arguments, loads the room owner's avatar and the
 * session user's avatar, and fills a formatted hint. When the type is exactly "GOLD", it sets the
 * selected state on four views, and clears it otherwise. Both the close icon and the confirm text
 * only dismiss the dialog. The view comes from a binding created through AutoClearValues and
 * returned by onCreateView, not from getLayout.
 */
package guard4

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.ui.binding.GuardOpenSuccessBinding
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import ui2.defaultAvatarOptions

class GuardOpenSuccessDialog : BaseDialogFragment() {

    val mBinding by AutoClearValues.create { GuardOpenSuccessBinding.inflate(layoutInflater) }

    /**
     * Defaults to an empty string, so a missing argument, or any value other than "GOLD", is shown
     * as silver.
     */
    private var guardType = ""
    /**
     * Used as the first format argument of the hint text; a missing argument becomes an empty
     * string.
     */
    private var openType = ""

    override fun getLayout(): Int = 0

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read before populateInfo, because populateInfo branches on guardType
        // and formats openType.
        arguments?.let {
            guardType = it.getString("bundle_guard_type") ?: ""
            openType = it.getString("bundle_open_type") ?: ""
        }
        populateInfo()
        bindListeners()
    }

    @Override
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    fun bindListeners() {
        mBinding.closeIv.setOnClickListener { view ->
            onCloseClicked(view)
        }
        mBinding.confirmTxt.setOnClickListener { view ->
            onConfirmClicked(view)
        }
    }

    fun onCloseClicked(view: View) {
        dismiss()
    }

    fun onConfirmClicked(view: View) {
        dismiss()
    }

    fun populateInfo() {
        // TextUtils.equals is case-sensitive, so "gold" counts as silver here.
        val isGold = TextUtils.equals(guardType, "GOLD")

        // The safe calls yield a null avatar URL when the current room has no info or no owner.
        ImageLoaderHolder.getInstance().loadWithOptions(
            context,
            mBinding.guardAnchorAvatar,
            CurrentVoiceRoomManager.getInstance().roomInfo?.room_owner?.avatar,
            defaultAvatarOptions()
        )

        ImageLoaderHolder.getInstance().loadWithOptions(
            context,
            mBinding.guardMineAvatar,
            UserSession.getAvatar(),
            defaultAvatarOptions()
        )

        // The format arguments are, in order, the open type, the owner's nickname (null if there
        // is no room info) and the golden or silver label.
        mBinding.nameTxt.setText(
            getString(
                R.string.txt_open_guard_success_hint,
                this@GuardOpenSuccessDialog.openType,
                CurrentVoiceRoomManager.getInstance().roomInfo?.room_owner?.nick_name,
                if (isGold) getString(R.string.txt_golden) else getString(R.string.txt_silver)
            )
        )

        updateTabs(isGold)
    }

    /**
     * Always writes all four selected flags, so calling it again with the opposite value fully
     * switches the look.
     */
    fun updateTabs(select: Boolean) {
        mBinding.rootLayout.setSelected(select)
        mBinding.guardIv.setSelected(select)
        mBinding.nameTxt.setSelected(select)
        mBinding.confirmTxt.setSelected(select)
    }


}
