/*
 * Adjusts the gift-send dialog in two ways. Two functions rewire constraints among the hint text,
 * gift icon, progress container and background image. The other two swap the normal send layout
 * for an inflated truth button, or swap it back. Each constraint function clones the root's
 * current constraints, edits a few links and applies them back, so all other links stay as they
 * are. handleSendGiftTruthBtn calls resetSendBasicGiftBtn whenever it does not show the truth
 * button, so calling it again for a new gift restores the normal button.
 */
@file:JvmName("GiftSkinHelper")

package app.lantaren.gift

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import cn.ixririo.dbeat.R
import com.lannenia.work.bean.GiftBean
import ui2.getString2
import app.config3.FuncConfigManager
import app.ui.binding.GiftSendDialogBinding
import app.ui.binding.GiftSendTruthDialogBinding
import app.deeplink.DeepLinkRouter

/*
 * 发送礼物面板礼物包皮肤视图辅助方法，统一约束布局与真心话按钮逻辑.
 */

/**
 * 设置提示文案、礼物图标与进度条之间的约束.
 */
fun applyHintConstraints(csRoot: ConstraintLayout) {
    // Cloning first copies every existing link, so applyTo changes only the links edited below.
    val cs = ConstraintSet()
    cs.clone(csRoot)
    // The hint's end and both of the icon's horizontal sides are cleared, leaving the icon tied
    // only to the start of the progress container.
    cs.clear(R.id.giftSkinHintTxt, ConstraintSet.END)
    cs.clear(R.id.giftIv, ConstraintSet.START)
    cs.clear(R.id.giftIv, ConstraintSet.END)
    cs.connect(R.id.giftIv, ConstraintSet.END, R.id.giftSkinProgressLl, ConstraintSet.START)
    cs.applyTo(csRoot)
}

/**
 * 设置提示文案、礼物图标与背景图片之间的约束.
 */
fun applyBgConstraints(csRoot: ConstraintLayout) {
    val cs = ConstraintSet()
    cs.clone(csRoot)
    // These two links point at each other, which makes a horizontal chain from hint to icon; the
    // icon's end then closes the chain on the background's end.
    cs.connect(R.id.giftSkinHintTxt, ConstraintSet.END, R.id.giftIv, ConstraintSet.START)
    cs.connect(R.id.giftIv, ConstraintSet.START, R.id.giftSkinHintTxt, ConstraintSet.END)
    cs.connect(R.id.giftIv, ConstraintSet.END, R.id.giftSkinBgIv, ConstraintSet.END)
    // Style 2 is ConstraintSet.CHAIN_PACKED, so the hint and the icon are packed together inside
    // the chain.
    cs.setHorizontalChainStyle(R.id.giftSkinHintTxt, 2)
    cs.applyTo(csRoot)
}

/**
 * 开启真心话且礼物为互动类型时显示真心话按钮，否则恢复普通发送按钮.
 */
fun handleSendGiftTruthBtn(binding: GiftSendDialogBinding, giftBean: GiftBean) {
    // A null config counts as "off" because `?.` yields null, which is not equal to true.
    val funcConfigBean = FuncConfigManager.getOrLoadConfig()
    if (funcConfigBean?.game_truth == true &&
        TextUtils.equals("INTERACT", giftBean.type)
    ) {
        // A new truth layout is inflated on every call; stale copies are removed below before the
        // new one is added.
        val contentBinding =
            GiftSendTruthDialogBinding.inflate(LayoutInflater.from(binding.sendTruthGiftFl.context))
        contentBinding.sendTruthGiftText.text =
            giftBean.send_button_txt ?: getString2(R.string.txt_truth)
        // INVISIBLE hides the send layout but keeps its space, so nearby views do not shift.
        if (binding.sendLl.isVisible) {
            binding.sendLl.visibility = View.INVISIBLE
        }
        val frameLayout = binding.sendTruthGiftFl
        // Removing old children first stops repeated calls from stacking several truth buttons in
        // the frame.
        if (frameLayout.childCount > 0) {
            frameLayout.removeAllViews()
        }
        frameLayout.addView(contentBinding.rootLayout)
        // The whole frame is the click target, and it routes send_button_url through
        // DeepLinkRouter.
        frameLayout.setOnClickListener { DeepLinkRouter.handleUrl(giftBean.send_button_url, null) }
        frameLayout.isVisible = true
        // Returning here skips the reset below, which would otherwise remove the button that was
        // just added.
        return
    }

    resetSendBasicGiftBtn(binding)
}

/**
 * The frame is hidden only when it has children, so a frame that is already empty keeps its
 * current visibility; the send layout is always made visible again.
 */
fun resetSendBasicGiftBtn(binding: GiftSendDialogBinding) {
    val frameLayout = binding.sendTruthGiftFl
    if (frameLayout.childCount > 0) {
        frameLayout.removeAllViews()
        frameLayout.visibility = View.GONE
    }
    if (!binding.sendLl.isVisible) {
        binding.sendLl.visibility = View.VISIBLE
    }
}
