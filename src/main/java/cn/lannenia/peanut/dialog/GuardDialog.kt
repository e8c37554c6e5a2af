/*
 * Centered, non-cancelable dialog presenting a room's guard information. bindGuard fills the guard
 * count, the avatar row, the tip, the avatar and dress images and the OK button, then shows the
 * dialog. Because the binding is inflated at construction, these views can be filled before
 * show(), and onCreate then attaches them. Tapping the guard list opens that room's guard list; OK
 * routes btn_url if set; both then dismiss.
 */
package cn.lannenia.peanut.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.Guard
import app.ui.binding.GuardDialogBinding
import ui2.blankOptions
import ui2.defaultAvatarOptions
import ui2.dpToPx
import ui2.getResizedUrl
import ui2.getSmallUrl
import ui2.getString2
import app.image.ImageLoaderHolder
import app.deeplink.AppRouter
import app.deeplink.DeepLinkRouter
import app.util.AppUtils

class GuardDialog(context: Context) : AbsBaseDialog(context) {

    init {
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setDialogGravity(Gravity.CENTER)
    }

    /**
     * Inflated in the property initializer, so bindGuard can set views before onCreate runs.
     */
    private var binding: GuardDialogBinding = GuardDialogBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    fun bindGuard(guard: Guard, roomId: Long) {
        val guardList = guard.avatar_list
        // A null or empty avatar list hides the whole list section.
        if (!guardList.isNullOrEmpty()) {
            binding.tvGuardCount.text =
                AppUtils.getFormattedString(
                    R.string.txt_number_of_people,
                    guard.count.toString()
                )
            binding.csGuardList.visibility = View.VISIBLE
            binding.csGuardList.setOnClickListener {
                AppRouter.openGuardList(roomId)
                dismiss()
            }
            // Avatars are filled starting from the last child view
            for ((index, url) in guardList.withIndex()) {
                // Index 0 fills the last child: with 3 children, index 0 goes to child 2 and index
                // 2 to child 0. Surplus URLs give a negative index, getChildAt returns null, and
                // the type check skips them.
                val view = binding.csAvatar.getChildAt(binding.csAvatar.childCount - index - 1)
                if (view is NetImageView) {
                    ImageLoaderHolder.getInstance().loadWithOptions(
                        context, view,
                        getResizedUrl(url, dpToPx(25)),
                        defaultAvatarOptions()
                    )
                    view.visibility = View.VISIBLE
                }
            }
        } else {
            binding.csGuardList.visibility = View.GONE
        }
        if (!guard.text.isNullOrBlank()) {
            binding.tvTip.text = guard.text
            binding.tvTip.visibility = View.VISIBLE
        } else {
            binding.tvTip.visibility = View.GONE
        }
        ImageLoaderHolder.getInstance().loadWithOptions(
            context, binding.ivGuardAvatar,
            getSmallUrl(guard.avatar),
            defaultAvatarOptions()
        )
        ImageLoaderHolder.getInstance()
            .loadWithOptions(context, binding.ivGuardDress, guard.avatar_dress, blankOptions())
        // Falls back to the i_know string when no button text is given.
        binding.tvOk.text = guard.btn_text ?: getString2(R.string.i_know)
        binding.tvOk.setOnClickListener {
            if (!guard.btn_url.isNullOrBlank()) {
                // Routing errors are only printed, so the dialog still dismisses.
                try {
                    DeepLinkRouter.handleUrl(guard.btn_url, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            dismiss()
        }
        // Shown last, after every view has been filled.
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(false)
        binding.ivClose.setOnClickListener { dismiss() }
    }

}
