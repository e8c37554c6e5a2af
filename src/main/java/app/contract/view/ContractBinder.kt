/*
 * Fills a contract card and an oath view from a ContractDetailBean. It sets the level icons and
 * creation time at the top, then each side's avatar, name, frame, love name and SVGA ride, and
 * finally the centre relation icon. Both entry points check whether the logged-in uid matches
 * either side's uid. Only then, and only when readOnly is false, do the oath and the other party's
 * love name become tappable text with an edit icon. Each icon is rasterised, scaled to a square dp
 * size and put into the text as an ImageSpan.
 */
package app.contract.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.ui.binding.ContractCardBinding
import app.ui.binding.ContractOathBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ContractLevelBean
import cn.lannenia.peanut.module.user.contract.ContractDetailBean
import cn.lannenia.peanut.module.user.contract.ContractUserBean
import com.opensource.svgaplayer.SVGAImageView
import app.lantaren.dialog.DialogLauncher
import dialog.EditNoteDialog
import app.image.ImageLoaderHolder
import java.text.SimpleDateFormat
import java.util.Locale
import app.ui.picker.ModifyContentDialog
import app.notice.filter.UserSession
import app.timeutil.DateTimeUtils
import ui2.blankOptions
import ui2.defaultAvatarOptions
import ui2.dpToPx
import app.deeplink.AppRouter
import ui2.getString2

/**
 * Avatars use the default-avatar options and every other image uses blank options, so only avatars
 * get that avatar-specific styling.
 */
fun ImageView.loadImage(url: String?, isAvatar: Boolean = false) {
    ImageLoaderHolder.getInstance().loadWithOptions(
        context,
        this,
        url,
        if (isAvatar) defaultAvatarOptions() else blankOptions()
    )
}

/**
 * The bitmap takes the drawable's intrinsic size, and setBounds must cover the canvas because a
 * drawable paints only inside its bounds.
 */
fun Drawable.toBitmap(): Bitmap {
    val bitmap = Bitmap.createBitmap(
        intrinsicWidth,
        intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

/**
 * A null or blank url sets GONE rather than INVISIBLE, so the view also gives up its layout space.
 */
fun SVGAImageView.bindSvga(url: String?) {
    if (!url.isNullOrBlank()) {
        loadImage(url)
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}

fun bindContractDetail(
    binding: ContractCardBinding,
    childFragmentManager: FragmentManager,
    contractDetail: ContractDetailBean?,
    readOnly: Boolean = false,
) {
    // A null detail returns early and leaves every view with whatever it showed before.
    if (contractDetail == null) {
        return
    }
    //设置顶部的关系等级信息
    val contractLevelBean = contractDetail.level
    binding.contractTypeIconIv.loadImage(contractLevelBean?.card_name_icon)

    // A null create_time is treated as 0L, and an empty span string falls back to the zero-day
    // text.
    val createTimeDay = DateTimeUtils.formatTimeSpanFromNow(contractDetail.create_time ?: 0L, 1)
    binding.contractTimeTxt.text = if (TextUtils.isEmpty(createTimeDay)) {
        getString2(R.string.txt_zero_day)
    } else {
        createTimeDay
    }
    val createTimeDate = SimpleDateFormat(
        "yyyy.MM.dd",
        Locale.CHINA
    ).format(contractDetail.create_time ?: 0L)

    binding.contractTimeDateTxt.text = binding.root.context.getString(R.string.txt_contract_create_time, createTimeDate)

    val currentUid = UserSession.getUid2()
    val leftUser = contractDetail.left_user
    val leftUid = leftUser?.uid
    // A side whose uid is null never matches the viewer, so a missing user cannot make
    // selfInContract true.
    val isLeftUser = leftUid != null && currentUid == leftUid

    val rightUser = contractDetail.right_user
    val rightUid = rightUser?.uid
    val isRightUser = rightUid != null && currentUid == rightUid
    val selfInContract = isLeftUser || isRightUser

    // 绑定左侧用户信息
    binding.bindLeftUser(childFragmentManager, contractDetail.left_user, contractLevelBean, selfInContract, readOnly)
    //绑定右侧用户信息
    binding.bindRightUser(childFragmentManager, contractDetail.right_user, contractDetail.level, selfInContract, readOnly)
    // 绑定中间图标
    binding.centerContractLevelIv.loadImage(contractLevelBean?.card_relation_icon)
}

/**
 * Unlike bindContractDetail, a null detail is not rejected: selfInContract is then false and the
 * fallback hint is shown as plain text.
 */
fun bindOathText(binding: ContractOathBinding, childFragmentManager: FragmentManager, contractDetail: ContractDetailBean?, readOnly: Boolean = false) {

    binding.oathText.let { oathTv ->
        val currentUid = UserSession.getUid2()
        val leftUser = contractDetail?.left_user
        val leftUid = leftUser?.uid
        val isLeftUser = leftUid != null && currentUid == leftUid

        val rightUser = contractDetail?.right_user
        val rightUid = rightUser?.uid
        val isRightUser = rightUid != null && currentUid == rightUid
        val selfInContract = isLeftUser || isRightUser

        // A blank oath is replaced by the default hint when readOnly is true, or by the input
        // prompt when it is false; if getString2 returns null, an empty string is used.
        val oath = contractDetail?.oath?.takeIf {
            !it.isNullOrBlank()
        } ?: getString2(if (readOnly) R.string.txt_default_contract_hint else R.string.hint_please_input_oath) ?: ""
        if (selfInContract && !readOnly) {
            // The icon replaces the oath's last character. For "abcd" the span covers 3..4. For a
            // one-character oath start is 0, so setTextWithIcon instead puts the icon before the
            // text.
            oathTv.setTextWithIcon(oath, R.drawable.icon_edit_white, 14, oath.length - 1, oath.length)
            oathTv.setOnClickListener {
                // The dialog gets the stored oath, not the hint, so it opens empty when no oath
                // exists.
                showOathEditDialog(childFragmentManager, oathTv.context, contractDetail?.oath)
            }
        } else {
            oathTv.text = oath
        }
    }
}

private fun ContractCardBinding.bindLeftUser(
    childFragmentManager: FragmentManager,
    userBean: ContractUserBean?,
    contractLevelBean: ContractLevelBean?,
    selfInContract: Boolean,
    readOnly: Boolean,
): ContractCardBinding {
    // A null user leaves this side's views unchanged; the binding is returned either way.
    userBean?.let { user ->
        //设置头像
        leftAvatarIv.loadImage(user.avatar, true)
        //点击头像进入个人主页
        leftAvatarIv.setOnClickListener {
            // In readOnly mode tapping the avatar does nothing.
            openUserProfile(readOnly, user.uid)
        }
        leftNameTxt.text = user.nick_name
        //左侧头像背面用户等级框
        leftAvatarAddressIv.loadImage(contractLevelBean?.card_left_adorn)

        // Index 0 tells the love-name dialog which side is being edited.
        leftLoveNikeNameTxt.bindLoveName(
            childFragmentManager,
            user,
            readOnly,
            selfInContract,
            index = 0,
        )
        //左侧座驾
        leftContractSvga.bindSvga(user.icon)
    }
    return this
}

/**
 * Mirrors bindLeftUser for the right side, using card_right_adorn and index 1; each step writes
 * different views, so their order does not matter.
 */
private fun ContractCardBinding.bindRightUser(
    childFragmentManager: FragmentManager,
    userBean: ContractUserBean?,
    contractLevelBean: ContractLevelBean?,
    selfInContract: Boolean,
    readOnly: Boolean,
): ContractCardBinding {
    userBean?.let { user ->
        //右侧头像背面用户等级框
        rightAvatarAddressIv.loadImage(contractLevelBean?.card_right_adorn)
        rightLoveNikeNameTxt.bindLoveName(
            childFragmentManager,
            user,
            readOnly,
            selfInContract,
            index = 1,
        )
        //设置头像
        rightAvatarIv.loadImage(user.avatar, true)
        //进入个人主页
        rightAvatarIv.setOnClickListener {
            openUserProfile(readOnly, user.uid)
        }
        rightNameTxt.text = user.nick_name
        //右侧座驾
        rightContractSvga.bindSvga(user.icon)
    }

    return this
}

/**
 * Passing filter=false scales without bilinear filtering.
 */
private fun scaleBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap =
    Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false)

private fun showOathEditDialog(
    fragmentManager: FragmentManager,
    context: Context,
    oath: String?,
) {
    // The dialog is launched by class name, with type 8, the current oath or an empty string, and
    // a 70-character limit.
    val dialogName = EditNoteDialog::class.java.name
    DialogLauncher.showDialog(
        context,
        fragmentManager,
        dialogName,
        DialogLauncher.createArgs(
            type = 8,
            content = oath.takeIf {
                !it.isNullOrBlank()
            } ?: "",
            maxLength = 70
        )
    )
}

private fun showLoveNameDialog(
    fragmentManager: FragmentManager,
    userName: String?,
    index: Int,
) {
    val initContent = userName.takeIf {
        !it.isNullOrBlank()
    } ?: ""
    // The dialog receives type 9, the current love name or an empty string, and the side index.
    ModifyContentDialog.show(fragmentManager, 9, initContent, index)
}

private fun openUserProfile(readOnly: Boolean, uid: Long?) {
    if (readOnly) {
        return
    }
    // A null uid opens the profile for uid 0.
    AppRouter.openUserInfo(uid ?: 0L)
}

private fun TextView.bindLoveName(fragmentManager: FragmentManager, user: ContractUserBean, readOnly: Boolean, selfInContract: Boolean, index: Int) {
    // Visibility is first set from whether love_name has text; the edit branch below may turn the
    // view back on.
    if (!user.love_name.isNullOrBlank()) {
        this.text = user.love_name
        //亲密昵称
        this.isVisible = true
    } else {
        this.isVisible = false
    }

    if (selfInContract && !readOnly) {
        val isCurrentUser = UserSession.getUid2() == user.uid
        // The viewer's own side keeps its plain state, so only the other party's love name can be
        // edited.
        if (isCurrentUser) {
            return
        }
        // With no love name set, the edit prompt is shown instead, so an editable name is visible
        // even when empty.
        val loveName = if (user.love_name.isNullOrBlank()) {
            getString2(R.string.txt_edit_love_name)
        } else user.love_name

        setTextWithIcon(loveName, R.drawable.icon_edit_87431a, 12)
        setOnClickListener {
            // The click passes the real love_name, not the prompt, so the dialog starts empty.
            showLoveNameDialog(fragmentManager, user.love_name, index)
        }
        isVisible = true
    }
}

private fun TextView.setTextWithIcon(str: String?, @DrawableRes resId: Int, size: Int, start: Int = 0, end: Int = 1) {
    // The drawable is rasterised at its intrinsic size and then scaled to a size-by-size dp
    // square, for example 12 dp for love names and 14 dp for the oath.
    val drawable = context.resources.getDrawable(resId, null)
    val bitmap = drawable.toBitmap()
    val width: Int = dpToPx(size)
    val height: Int = dpToPx(size)
    val scaledBitmap = scaleBitmap(bitmap, width, height)
    val imageSpan = ImageSpan(context, scaledBitmap, DynamicDrawableSpan.ALIGN_BOTTOM)
    val result: CharSequence
    // With start != 0 the span covers the characters [start, end) of str itself. Otherwise a space
    // is prepended and the icon covers only that space, so all of str stays visible.
    if (start != 0) {
        val ssb = SpannableString(str)
        // INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join it, while text inserted
        // at its end does not.
        ssb.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        result = ssb
    } else {
        // 图标放在开头的空格处
        val ssb: SpannableStringBuilder = SpannableStringBuilder()
        ssb.append(" ")
        ssb.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(str)
        result = ssb
    }
    this.text = result
}
