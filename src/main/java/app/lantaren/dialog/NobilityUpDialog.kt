/*
 * Shows a full-screen, non-cancelable nobility upgrade dialog built from a
 * NobilityUpMsgAttachment. It shows title text, a banner of privilege images whose selected page
 * fills in a name and a description, a level animation area with a matching sound, and a lottie
 * view that hides when it finishes. The attachment comes through the constructor, not the
 * arguments. setupViews runs from onActivityCreated and dismisses at once if the attachment is
 * null. The companion's show closes any dialog already under the class-name tag before showing a
 * new one.
 */
package app.lantaren.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.banner.ViewFactory
import app.config2.AppConfigHolder
import app.deeplink.AppRouter
import web.H5Urls
import app.image.ImageLoaderHolder
import app.ui.binding.NobilityUpBinding
import app.util.AppUtils
import app.util.DensityUtils
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.custom.command.NobilityUpMsgAttachment
import cn.lannenia.peanut.bean.BannerBean
import ui2.dpToPx

/**
 * The default null lets the framework re-create this fragment with no arguments, which yields a
 * dialog without an attachment.
 */
class NobilityUpDialog(private val attachment: NobilityUpMsgAttachment? = null) : BaseDialogFragment() {

    private val binding by lazy { NobilityUpBinding.inflate(layoutInflater) }

    /**
     * Banner page factory: each page gets a new image view with 9dp rounded corners and
     * centre-crop scaling. Its source is loaded as a URL string.
     */
    class BannerImageLoader : ViewFactory<NetImageView> {
        override fun createImageView(context: Context, bannerBean: Any): RoundedImageView {
            val imageView = RoundedImageView(context)
            imageView.setRadius(DensityUtils.dp(context, 9f))
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return imageView
        }

        override fun displayImage(
            context: Context,
            src: Any,
            imageWidthHints: Boolean,
            imageView: NetImageView
        ) {
            // Each source must be a String. An empty string shows the grey placeholder colour
            // instead of loading.
            val url = src as String
            if (url.isNotEmpty()) {
                ImageLoaderHolder.instance.load(context, imageView, url)
            } else {
                imageView.setImageResource(R.color.color_d8d8d8)
            }
        }
    }

    private fun setupViews() {
        // A copy the system re-creates (rotation, process restore) has no attachment and closes.
        if (attachment == null) return dismiss()
        // The toast shows the attachment's schema, or H5Urls.DEFAULT_SCHEMA when the schema is
        // empty.
        binding.lookPrivilegeIv.setOnClickListener {
            val schema = attachment!!.schema
            if (schema.isNotEmpty()) {
                AppRouter.showToast(schema)
            } else {
                AppRouter.showToast(H5Urls.DEFAULT_SCHEMA)
            }
        }
        binding.nobilityTitleTv.text = attachment?.text
        val privilegeList = attachment?.noble_privileges

        // isNullOrEmpty already rules out size 0, so the second test adds nothing.
        if (!privilegeList.isNullOrEmpty() && privilegeList.size > 0) {
            // Each privilege becomes one BannerBean whose image list holds only that privilege's
            // image_url, in list order.
            val bannerBeanList = ArrayList<BannerBean>()
            for (bean in privilegeList) {
                val strings = ArrayList<String>()
                strings.add(bean.image_url)
                val bannerBean = BannerBean().apply {
                    images = strings
                }
                bannerBeanList.add(bannerBean)
            }
            // Clips the banner to a 9dp rounded outline.
            AppUtils.setRoundedOutline(
                binding.banner,
                DensityUtils.dp(context, 9f), R.color.trans
            )
            // Centre the banner's page indicator at the bottom
            view?.let {
                (it.findViewById<View>(R.id.circleIndicator) as LinearLayout).layoutParams
            }?.run {
                // The indicator is moved only when its layout params are FrameLayout params:
                // centred horizontally, no end margin, 7dp above the bottom.
                if (this is FrameLayout.LayoutParams) {
                    gravity = Gravity.CENTER_HORIZONTAL
                    marginEnd = 0
                    bottomMargin = 7.dpToPx()
                }
            }
            // The images and the loader are set before start() so the banner has pages to show
            // when it begins.
            binding.banner.setImages(bannerBeanList)
            binding.banner.setImageLoader(BannerImageLoader())
            binding.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Position indexes the same noble_privileges list the pages were built from.
                    // For example, page 2 shows privilege 2's name and desc.
                    val bean = attachment!!.noble_privileges[position]
                    binding.nobilityTitleHintTv.text = bean.name
                    binding.nobilityContentTxt.text = bean.desc
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            binding.banner.start()
        }
        // A non-empty level shows the animation area and the icon background. The level is passed
        // through getUpLevelRes, which plays that level's sound as a side effect. An empty level
        // hides both views.
        if (attachment!!.level.isNotEmpty()) {
            binding.nobilitySvga.visibility = View.VISIBLE
            binding.iconBgIv.visibility = View.VISIBLE
            binding.nobilitySvga.loops = -1
            ImageLoaderHolder.instance.load(
                binding.nobilitySvga.context, binding.nobilitySvga, getUpLevelRes(attachment.level)
            )
        } else {
            binding.nobilitySvga.visibility = View.GONE
            binding.iconBgIv.visibility = View.GONE
        }
        // Once the lottie animation ends, the view becomes INVISIBLE, so it keeps its layout
        // space.
        binding.lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.lottie.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * Plays the sound for the eight known level names through AppConfigHolder. Any other name
     * plays nothing.
     */
    private fun getUpLevelRes(level: String): String {
        when (level) {
            "VISCOUNT" -> {
                AppConfigHolder.playViscountSound()
            }
            "EARL" -> {
                AppConfigHolder.playEarlSound()
            }
            "DUKE" -> {
                AppConfigHolder.playDukeSound()
            }
            "MARQUIS" -> {
                AppConfigHolder.playMarquisSound()
            }
            "KING" -> {
                AppConfigHolder.playKingSound()
            }
            "MONARCH" -> {
                AppConfigHolder.playMonarchSound()
            }
            "SUPER" -> {
                AppConfigHolder.playSuperSound()
            }
            "KNIGHT" -> {
                AppConfigHolder.playKnightSound()
            }
        }
        return ""
    }

    override fun getLayout(): Int {
        return 0
    }

    /**
     * Returns the root of the same lazily inflated binding that setupViews fills in.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses and outside touches do not close the dialog. closeIv, set below, is the
        // user's way out.
        isCancelable = false
        // Runs after the view exists, so the view?.findViewById lookup for the indicator finds it.
        setupViews()
        binding.closeIv.setOnClickListener { dismiss() }
    }

    override fun setAttributes(attrs: WindowManager.LayoutParams) {
        super.setAttributes(attrs)
        // Match-parent width and height make the window fill the screen.
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT
        attrs.gravity = Gravity.CENTER
    }

    companion object {
        fun show(
            attachment: NobilityUpMsgAttachment,
            fragmentManager: FragmentManager
        ) {
            // The class name is the tag used by show below, so this finds any upgrade dialog
            // already showing.
            val fragment: Fragment? = fragmentManager.findFragmentByTag(
                NobilityUpDialog::class.java.name
            )
            if (fragment is NobilityUpDialog) {
                // Allowing state loss lets the old dialog close even after the manager has saved
                // its state.
                fragment.dismissAllowingStateLoss()

            }
            val nobilityUpDialog: NobilityUpDialog = NobilityUpDialog(attachment)
            try {
                // show throws if the manager's state is already saved. The exception is printed
                // and the new dialog is dropped.
                nobilityUpDialog.show(fragmentManager, NobilityUpDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
