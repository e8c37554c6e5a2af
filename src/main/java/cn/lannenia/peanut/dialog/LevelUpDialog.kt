/*
 * Shows a full-screen level-up notice built from a LevelUpMsgAttachment. showBean fills the icon,
 * title, content and an optional unlock row, then calls show, which runs onCreate to attach the
 * layout and the close button. The binding is inflated when the object is built, so showBean can
 * fill views before onCreate has run. Back and outside touches do not cancel it; only the close
 * icon, or the privilege link after it opens a web page, dismisses it.
 */
package cn.lannenia.peanut.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import cn.lannenia.im.custom.command.LevelUpMsgAttachment
import app.ui.binding.LevelUpDialogBinding
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.deeplink.AppRouter
import bundles.ChatBundles

class LevelUpDialog(context: Context) : AbsBaseDialog(context) {

    init {
        setSize(-1, -1)
        setDialogGravity(Gravity.CENTER)
    }

    private val binding: LevelUpDialogBinding = LevelUpDialogBinding.inflate(layoutInflater)

    fun showBean(bean: LevelUpMsgAttachment) {
        // With any of these three missing, nothing is filled and the dialog is dismissed without
        // being shown.
        if (bean.title.isNullOrBlank() || bean.content.isNullOrBlank() || bean.text.isNullOrBlank()) {
            dismiss()
            return
        }
        ImageLoaderHolder.getInstance().load(context, binding.iconImage, bean.icon)
        // Title and text are joined with no separator, e.g. "Level " and "5" give "Level 5".
        binding.titleText.text = bean.title + bean.text
        binding.contentText.text = bean.content
        binding.privilegeText.setOnClickListener {
            AppRouter.navigate("/web/activity", ChatBundles.webBundle(bean.scheme_url))
            dismiss()
        }
        // A new listener is added on each showBean call; it hides the animation view once playback
        // ends.
        binding.lottieAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.lottieAnimation.visibility = View.INVISIBLE
            }
        })
        // The unlock row needs both its text and its image; if either is null or empty, the whole
        // row is removed with GONE.
        if (bean.unlockContent.isNullOrEmpty() || bean.unlockImage.isNullOrEmpty()) {
            binding.areaUnlockLayout.visibility = View.GONE
        } else {
            binding.areaUnlockLayout.visibility = View.VISIBLE
            binding.unlockText.text = bean.unlockContent
            ImageLoaderHolder.getInstance().loadWithOptions(
                context,
                binding.unlockIconImage,
                bean.unlockImage,
                ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
        this.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        this.setCancelable(false)
        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }
}
