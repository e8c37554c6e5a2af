/*
 * Shows a bottom-sheet style dialog with a star server's details, switching between an owner
 * layout with editable fields and a guest layout. When the view is created it wires the click
 * handlers, then asks QChatStarPresenter for the details. The presenter answers through the
 * QChatStarUserView callbacks here, and showStarUser fills the views through bindStarInfo. An edit
 * starts with a click, passes through the text editor or photo picker into updateStar and
 * putUpdateStar, and a successful update rebinds the views and posts change events through
 * LogUtil.logger. Dissolving or leaving goes through a confirmation dialog and, on success, posts
 * the server id and closes.
 */
package cn.lannenia.peanut.module.qchat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixririo.dbeat.R
import app.ui.binding.StarDetailsInfoDialogBinding
import app.qchat.presenter.QChatStarPresenter
import app.deeplink.AppRouter
import app.deeplink.DeepLinkRouter
import app.lantaren.dialog.DefaultActionListener
import app.notice.filter.QChatStarState
import app.notice.filter.UserSession
import app.image.ImageLoaderHolder
import app.util.DensityUtils
import ui2.LogUtil
import ui2.dpToPx
import app.util.AppUtils.getStringRes
import ui2.showFragmentMessage
import ui.createSpaceDecoration
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.peanut.bean.UserTabItem
import cn.lannenia.peanut.bean.qchat.LeaveQChatStarBody
import cn.lannenia.peanut.bean.qchat.QChatStarInfoBean
import cn.lannenia.peanut.bean.qchat.QChatStarUpdateBody
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.my.adapter.MoreFuncAdapter
import cn.lannenia.utils.ClipboardUtils
import com.lannenia.base.fragment.LifecyclePresenterFragment
import qchat.QChatStarUserView
import qchat.model.LongValueHolder
import qchat.model.StarAvatarInfo
import qchat.model.StarInfoHolder
import ui.photoalbum.PhotoAlbumDialog
import album.PhotoAlbumCallback
import androidx.core.content.ContextCompat

class StarDetailsInfoDialog(val serverId: Long = 0L, private val shareUrl: String = "", val isOwner: Boolean = false, listener: Listener? = null) :
        LifecyclePresenterFragment<QChatStarPresenter, QChatStarUserView>(), View.OnClickListener, QChatStarUserView {

    /**
     * Inflated on first access, which is getView, so every later use refers to the same view tree.
     */
    private val binding by lazy { StarDetailsInfoDialogBinding.inflate(layoutInflater) }
    /**
     * These hold the values from the most recent bind; name and introduction prefill the edit
     * dialog when the user taps those fields.
     */
    private var name: String = ""
    private var introduction: String = ""
    private var icon: String = ""
    private var ownerNick: String = ""

    companion object {
        /**
         * Dismisses any instance already shown under the same tag first, so at most one is opened
         * through this method. An exception thrown by show is printed and swallowed, and in that
         * case the dialog simply does not appear.
         */
        fun show(serverId: Long, shareUrl: String, isOwner: Boolean, mFragmentManager: FragmentManager, listener: Listener?) {
            val fragment = mFragmentManager.findFragmentByTag(StarDetailsInfoDialog::class.java.name)
            if (fragment is StarDetailsInfoDialog) {
                fragment.dismissAllowingStateLoss()
            }
            val newFragment = StarDetailsInfoDialog(serverId, shareUrl, isOwner, listener)
            try {
                newFragment.show(mFragmentManager, StarDetailsInfoDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Picks the owner or guest header and labels the bottom action as dissolve or exit. Tapping
     * the top area, the dismiss view or the field views routes to dismiss() or onClick.
     */
    private fun bindViews() {
        if (isOwner) {
            // 是星主
            binding.starDetailsInfoTop.ownerInfoLayout.visibility = View.VISIBLE
            binding.starDetailsInfoTopGuest.guestInfoLayout.visibility = View.GONE
            binding.starDetailsInfoBottom.starDissolveTv.text = getString(R.string.txt_dissolve_star)
        } else {
            binding.starDetailsInfoTop.ownerInfoLayout.visibility = View.GONE
            binding.starDetailsInfoTopGuest.guestInfoLayout.visibility = View.VISIBLE
            binding.starDetailsInfoBottom.starDissolveTv.text = getString(R.string.txt_exit_star)
        }
        binding.topView.setOnClickListener {
            dismiss()
        }
        binding.dismissViewCl.setOnClickListener(this)
        binding.starDetailsInfoTop.starAvatarTv.setOnClickListener(this)
        binding.starDetailsInfoTop.starAvatarIv.setOnClickListener(this)
        binding.starDetailsInfoTop.starAvatarMoreIv.setOnClickListener(this)
        binding.starDetailsInfoTop.starNameHintTv.setOnClickListener(this)
        binding.starDetailsInfoTop.starNameTv.setOnClickListener(this)
        binding.starDetailsInfoTop.starNameMoreIv.setOnClickListener(this)
        binding.starDetailsInfoTop.starDescHintTv.setOnClickListener(this)
        binding.starDetailsInfoTop.starDescTv.setOnClickListener(this)
        binding.starDetailsInfoTop.starDescMoreIv.setOnClickListener(this)
        binding.starDetailsInfoTop.editStarCoverIv.setOnClickListener(this)
        binding.starDetailsInfoBottom.starDissolveTv.setOnClickListener(this)
        binding.starDetailsInfoBottom.starMemberCl.setOnClickListener(this)
        binding.starDetailsInfoBottom.starNoticeCl.setOnClickListener(this)
        binding.starDetailsInfoBottom.starInvitationCl.setOnClickListener(this)
    }

    /**
     * Confirming deletes the star when isOwner is true, and otherwise sends a leave request with
     * this serverId and the current uid from getUid2. The outcome arrives later through the
     * presenter callbacks; onAction itself does not close the confirmation dialog.
     */
    private fun showConfirmDialog(msg: String) {
        val confirmDialog = CommonDialog(requireContext())
        confirmDialog.withTitleText(msg)
            .withTitleSize(16)
            .withTitleBold(true)
            .withTitleCentered(true)
            .withLeftText(getString(R.string.cancel))
            .withRightText(getString(R.string.txt_confirm))
            .withListener(object : DefaultActionListener() {
                override fun onCancel() {
                    confirmDialog.dismiss()
                }

                override fun onAction() {
                    if (isOwner) {
                        presenter.deleteQChatStar(serverId)
                    } else {
                        val body = LeaveQChatStarBody()
                        body.server_id = serverId
                        body.uid = UserSession.getUid2()
                        presenter.postLeaveQChatStar(body)
                    }
                }
            }).showDialog()
    }

    /**
     * Can run more than once, first from showStarUser and again from showStarUserName after each
     * edit. For that reason the steps below take care not to stack duplicates.
     */
    private fun bindStarInfo(data: QChatStarInfoBean) {
        name = data.name
        introduction = data.introduction
        icon = data.icon
        ownerNick = data.owner?.nick_name ?: ""
        // 封面
        ImageLoaderHolder.getInstance().load(context, binding.starDetailsInfoTop.starCoverIv, data.cover)
        if (isOwner) {
            // 是星主
            ImageLoaderHolder.getInstance().load(context, binding.starDetailsInfoTop.starAvatarIv, if (TextUtils.isEmpty(data.icon)) data.cover else data.icon)
            binding.starDetailsInfoTop.starIdTv.text = data.server_id.toString()
            binding.starDetailsInfoTop.starNameTv.text = data.name
            binding.starDetailsInfoTop.starDescTv.text = data.introduction
            // For an owner, the dissolve action shows only when type is "OPEN". A guest keeps the
            // exit action visible.
            binding.starDetailsInfoBottom.starDissolveTv.visibility = if (data.type == "OPEN") View.VISIBLE else View.GONE
        } else {
            ImageLoaderHolder.getInstance().load(context, binding.starDetailsInfoTopGuest.starAvatarIv, if (TextUtils.isEmpty(data.icon)) data.cover else data.icon)
            binding.starDetailsInfoTopGuest.starIdTv.text = getString(R.string.txt_planet_id_desc, data.server_id.toString())
            binding.starDetailsInfoTopGuest.starNameTv.text = data.name
            binding.starDetailsInfoTopGuest.starDescTv.text = data.introduction
        }
        // Copies the numeric server id and confirms with a toast. The listener is set on the owner
        // header's ID view.
        binding.starDetailsInfoTop.starIdTv.setOnClickListener {
            // 点击复制ID
            ClipboardUtils.copyText(data.server_id.toString())
            showFragmentMessage(this, getStringRes(R.string.toast_copy_success))
        }
        binding.starDetailsInfoBottom.starMemberTv.text = getString(R.string.text_star_member, data.member_number)
        if (!data.function_items.isNullOrEmpty()) {
            binding.starDetailsInfoBottom.starFuncCl.visibility = View.VISIBLE
            // The layout manager and the space decoration are added only on the first bind,
            // because each rebind would otherwise add one more decoration and widen the gaps. The
            // adapter, in contrast, is replaced on every bind.
            if (binding.starDetailsInfoBottom.starFuncRv.layoutManager == null) {
                // 创建布局管理
                binding.starDetailsInfoBottom.starFuncRv.layoutManager = object : GridLayoutManager(context, 2) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
                binding.starDetailsInfoBottom.starFuncRv.addItemDecoration(requireContext().createSpaceDecoration(15, true))
            }
            val adapter = MoreFuncAdapter(R.layout.layout_qchat_more_func, data.function_items)
            binding.starDetailsInfoBottom.starFuncRv.adapter = adapter
            adapter.setOnItemClickListener { adapter, _, position ->
                if (adapter == null) return@setOnItemClickListener
                val item = adapter.getItem(position)
                // Each function item opens its own url through DeepLinkRouter.
                if (item is UserTabItem) {
                    DeepLinkRouter.handleUrl(item.url, null)
                }
            }
        } else {
            binding.starDetailsInfoBottom.starFuncCl.visibility = View.GONE
        }
        // 成员
        if (data.member_avatars != null) {
            // The avatars are cleared first so that a rebind does not append a second row of them.
            binding.starDetailsInfoBottom.starMemberAvatarLl.removeAllViews()
            data.member_avatars.forEachIndexed { index, url ->
                val iv = RoundedImageView(requireContext())
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                // 设置圆角大小
                iv.radius = DensityUtils.dp2px(context, 10f)
                // 设置边框宽度
                iv.borderWidth = dpToPx(1)
                iv.borderColor = ContextCompat.getColor(requireContext(), R.color.white)
                val lp = LinearLayoutCompat.LayoutParams(DensityUtils.dp2px(context, 20f), DensityUtils.dp2px(context, 20f))
                // Each avatar is 20dp wide with a -5dp right margin, so the next avatar overlaps
                // it by 5dp; the last one gets +5dp instead. With three avatars they start at 0,
                // 15 and 30dp, and the row is 20+15+15+5 = 55dp wide.
                if (index == data.member_avatars.size - 1) {
                    // 最后一个头像右边距为正
                    lp.setMargins(0, 0, DensityUtils.dp2px(context, 5f), 0)
                } else {
                    lp.setMargins(0, 0, DensityUtils.dp2px(context, -5f), 0)
                }
                binding.starDetailsInfoBottom.starMemberAvatarLl.addView(iv, lp)
                ImageLoaderHolder.getInstance().load(context, iv, url)
            }
        }
        // Posted so that it runs after the rebind's layout pass, which returns the content to the
        // top.
        binding.scrollContent.post { binding.scrollContent.fullScroll(View.FOCUS_UP) }
    }

    /**
     * A null result is ignored. Otherwise the views are filled and the data is stored through
     * QChatStarState.setPrimaryStar.
     */
    override fun showStarUser(data: QChatStarInfoBean?) {
        if (data == null) {
            return
        }
        bindStarInfo(data)
        QChatStarState.setPrimaryStar(data)
    }

    /**
     * When isNetError is true the message is shown, with server_error when it is empty. When it is
     * false a check-network message is shown. The other error callbacks below follow the same
     * pattern.
     */
    override fun onStarUserLoadError(msg: String?, isNetError: Boolean) {
        if (isNetError) {
            showFragmentMessage(this, if (TextUtils.isEmpty(msg)) {
                getString(R.string.server_error)
            } else {
                msg
            })
        } else {
            showFragmentMessage(this, getString(R.string.check_net))
        }
    }

    /**
     * Shows the dissolve-success text, posts a LongValueHolder with this serverId through
     * LogUtil.logger, then closes.
     */
    override fun onStarUserResult(data: Any?) {
        showFragmentMessage(this, getString(R.string.txt_dissolve_success))
        LogUtil.logger.post(LongValueHolder(serverId))
        dismiss()
    }

    override fun onStarUserError(msg: String?, isNetError: Boolean) {
        if (isNetError) {
            showFragmentMessage(this, if (TextUtils.isEmpty(msg)) {
                getString(R.string.server_error)
            } else {
                msg
            })
        } else {
            showFragmentMessage(this, getString(R.string.check_net))
        }
    }

    /**
     * Shows the exit-success text, posts the same server id holder, then closes.
     */
    override fun onStarUserUpdate(data: Any?) {
        showFragmentMessage(this, getString(R.string.txt_exit_success))
        LogUtil.logger.post(LongValueHolder(serverId))
        dismiss()
    }

    override fun onStarUserActionError(msg: String?, isNetError: Boolean) {
        if (isNetError) {
            showFragmentMessage(this, if (TextUtils.isEmpty(msg)) {
                getString(R.string.server_error)
            } else {
                msg
            })
        } else {
            showFragmentMessage(this, getString(R.string.check_net))
        }
    }

    private fun showEditDialog(oldContent: String, type: String) {
        // The editor opens prefilled with the current text, and only a confirmed value is sent on
        // to updateStar.
        EditContentDialog.show(serverId, oldContent, type, childFragmentManager, object : EditContentDialog.OnConfirmListener {
            override fun onConfirm(updateContent: String) {
                updateStar(type, updateContent)
            }
        })
    }

    private fun showImagePicker(type: String) {
        val dialog = PhotoAlbumDialog()
        dialog.setPhotoAlbumCallback(object : PhotoAlbumCallback() {
            override fun onUploaded(result: String?) {
                super.onUploaded(result)
                // A null upload result ends the flow without sending any update; a non-null result
                // becomes the new icon or cover value.
                result ?: return
                // 更新图片
                updateStar(type, result)
            }
        })
        dialog.show(childFragmentManager, PhotoAlbumDialog::class.java.simpleName)
    }

    /**
     * Only the field named by type is set. An unrecognised type sends a body that carries only
     * server_id. The type is also passed to putUpdateStar alongside the body.
     */
    private fun updateStar(type: String, value: String) {
        val body = QChatStarUpdateBody()
        when(type) {
            "NAME" -> body.name = value
            "DESC" -> body.introduction = value
            "ICON" -> body.icon = value
            "COVER" -> body.cover = value
        }
        body.server_id = serverId
        presenter.putUpdateStar(body, type)
    }

    /**
     * Shows a success toast and rebinds the views. After an ICON change it also posts a
     * StarAvatarInfo with the new icon, and after every successful update it posts a
     * StarInfoHolder with the fresh data.
     */
    override fun showStarUserName(data: QChatStarInfoBean?, type: String?) {
        if (data == null) {
            return
        }
        showFragmentMessage(this, getString(R.string.txt_update_success))
        bindStarInfo(data)
        if ("ICON" == type) {
            LogUtil.logger.post(StarAvatarInfo(data.server_id, data.icon))
        }
        LogUtil.logger.post(StarInfoHolder(data))
    }

    override fun getViewClass(): Class<QChatStarUserView> {
        return QChatStarUserView::class.java
    }

    override fun getPresenterClass(): Class<QChatStarPresenter> {
        return QChatStarPresenter::class.java
    }

    /**
     * The content view is supplied by getView from the view binding instead of through this value.
     */
    override fun getLayout(): Int {
        return 0
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return binding.root
    }

    /**
     * Set after super, so this no-animation window style replaces any window animation assigned
     * there.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.windowAnimations = R.style.windowNoAnimationStyle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Listeners and the owner or guest visibility are set before the request is made, so the
        // layout is already correct when the details arrive.
        bindViews()
        loadDetails()
    }

    private fun loadDetails() {
        presenter.getQChatStarDetails(serverId)
    }

    /**
     * The edit targets all live in the owner header, and each field accepts taps on its hint, its
     * value or its arrow. The member and notice pages receive this serverId as "star_id"; the
     * invitation page is opened with no bundle.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dismiss_view_cl -> {
                dismiss()
            }
            R.id.star_member_cl -> {
                val bundle = Bundle()
                bundle.putLong("star_id", serverId)
                AppRouter.navigate("/main/STAR_USER_LIST", bundle)
            }
            R.id.star_notice_cl -> {
                val bundle = Bundle()
                bundle.putLong("star_id", serverId)
                AppRouter.navigate("/main/Q_CHAT_STAR_CHANNEL_NOTICE", bundle)
            }
            R.id.star_invitation_cl -> {
                AppRouter.navigate("/main/SHARE_USER_LIST", null)
            }
            R.id.edit_star_cover_iv -> {
                // 修改封面
                showImagePicker("COVER")
            }
            R.id.star_avatar_tv, R.id.star_avatar_iv, R.id.star_avatar_more_iv -> {
                // 星球头像
                showImagePicker("ICON")
            }
            R.id.star_name_hint_tv, R.id.star_name_tv, R.id.star_name_more_iv -> {
                // 星球名称
                showEditDialog(name, "NAME")
            }
            R.id.star_desc_hint_tv, R.id.star_desc_tv, R.id.star_desc_more_iv -> {
                // 星球简介
                showEditDialog(introduction, "DESC")
            }
            // For both the owner and the guest the flow runs through showConfirmDialog, which
            // picks the request based on isOwner.
            R.id.star_dissolve_tv -> {
                if (isOwner) {
                    // 星主
                    val msg = getString(R.string.txt_confirm_dissolve_star)
                    showConfirmDialog(msg)
                } else {
                    // 退出
                    val msg = getString(R.string.txt_confirm_exit_star)
                    showConfirmDialog(msg)
                }
            }
        }
    }

    override fun onStarUserSaveError(msg: String?, isNetError: Boolean) {
        if (isNetError) {
            showFragmentMessage(this, if (TextUtils.isEmpty(msg)) {
                getString(R.string.server_error)
            } else {
                msg
            })
        } else {
            showFragmentMessage(this, getString(R.string.check_net))
        }
    }

    interface Listener {

    }
}
