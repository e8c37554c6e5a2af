/*
 * Shows a centered pet level-up dialog built from a PetLevelUpMsgAttachment passed as the "object"
 * argument, closing at once if that argument is missing. The attachment supplies light and title
 * animations, a looping preview sequence, the description text and an unlock image. The preview
 * loop is driven by pageIndex, and the dialog itself is the preview view's PagAnimationListener,
 * so onAnimationEnd advances the sequence. onDestroyView clears the preview listeners before
 * releasing PagLoader so no late callback restarts playback.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import app.ui.binding.PetUpgradeBinding
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import base.BaseDialogFragment
import cn.lannenia.im.custom.command.PetLevelUpMsgAttachment
import org.libpag.PAGView
import pagloader.PagLoader
import paglistener.PagAnimationListener
import pagconfig.ScaleMode

class PetLevelUpDialog : BaseDialogFragment(), PagAnimationListener {
    /**
     * Inflated on first access from onCreateView, then reused by every later use of mBinding.
     */
    private val bindingLazy = lazy { PetUpgradeBinding.inflate(layoutInflater) }
    private val mBinding: PetUpgradeBinding
        get() = bindingLazy.value

    /**
     * Index into the attachment's images of the preview to load next.
     */
    var pageIndex: Int = 0;

    var attachment: PetLevelUpMsgAttachment? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onDestroyView() {
        // Clearing listeners first keeps an end callback from calling playImages during release.
        mBinding.petPreviewWpv.clearListeners()

        PagLoader.release(this)

        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        attachment = arguments?.getParcelable("object")
        // The let with ?: dismiss below covers the same case; past this check attachment is
        // non-null.
        if (null == attachment) {
            dismiss()
            return
        }
        attachment?.let {
            bindAttachment(it)
            bindCloseButton()
        } ?: dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }


    private fun bindCloseButton() {
        mBinding.petUpGradleCloseIv.setOnClickListener { v -> dismissAllowingStateLoss() }
    }

    private fun bindAttachment(attachment: PetLevelUpMsgAttachment) {
        PagLoader.load(attachment.light_ani)
            .attachTo(this)
            .into(mBinding.petUpGradleCenterWpv)

        PagLoader.load(attachment.text_ani)
            .attachTo(this)
            .into(mBinding.petUpGradleTitleWpv)

        val images = attachment.images

        playImages(images)

        mBinding.petDescTxt.text = attachment.content

        val imageView = mBinding.petGiftIv
        // Shows the unlock image fit-centered inside petGiftIv.
        ImageLoaderHolder.getInstance().loadWithOptions(imageView.context, imageView, attachment.unlock_image, ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
    }

    // Plays the images one after another and starts over after the last one
    private fun playImages(images: List<String>) {
        // Without this guard, an empty list would loop forever between the reset and the recursive
        // call.
        if(images.isEmpty())return
        // Worked case with 2 images: indexes 0 and 1 load previews, then index 2 resets to 0 and
        // loads the first one again.
        if (pageIndex <= images.size - 1) {
            PagLoader.load(images[pageIndex])
                .setAutoPlay(true)
                .attachTo(this)
                .setListener { intercepted ->
                    if (!intercepted) {
                        pageIndex++
                        playImages(images)
                    }
                }
                .setScaleMode(ScaleMode.NONE)
                .into(mBinding.petPreviewWpv)
            // Routes the preview view's animation events to this dialog's PagAnimationListener
            // overrides.
            mBinding.petPreviewWpv.setDorlaLinViewListener(this)
        } else {
            pageIndex = 0;
            playImages(images)
        }
    }

    override fun onAnimationCancel(view: PAGView) {
        super.onAnimationCancel(view)
    }

    /**
     * Moves to the next preview using the attachment's images; does nothing if attachment is null.
     */
    override fun onAnimationEnd(view: PAGView) {
        super.onAnimationEnd(view)
        pageIndex++
        attachment?.let {
            playImages(it.images)
        }
    }

    override fun onAnimationRepeat(view: PAGView) {
        super.onAnimationRepeat(view)
    }

    override fun onAnimationStart(view: PAGView) {
        super.onAnimationStart(view)
    }

    override fun onAnimationUpdate(view: PAGView) {
        super.onAnimationUpdate(view)
    }

}
