/*
 * Full-height bottom dialog that previews one PackageBean, passed under the "object" argument by
 * the companion show. onViewCreated fills the two buttons, description, name, amount and expiry
 * text, then asks createPreviewView for a preview chosen by data_type and adds it to previewView.
 * Each button tap calls the GiftActionListener set through setDialogListener, if there is one, and
 * then dismisses. The SVGA player is created on the first preview tap, reused afterwards and
 * released in onDestroyView. getView must run before onViewCreated, since getView assigns
 * mViewBinding.
 */
package app.lantaren.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.ui.binding.AvatarBinding
import app.ui.binding.ClickPreviewBinding
import app.ui.binding.GiftPropsItemBinding
import app.ui.binding.ItemAvatarNickBinding
import app.ui.binding.MikeViewBinding
import app.ui.binding.PreviewPackageBinding
import app.util.DensityUtils
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.SpanHelper
import cn.lannenia.peanut.bean.PackageBean
import com.lannenia.work.bean.SVGADialogBean
import svga.ExtraFeatureHelper

class PackagePreviewDialog : BaseDialogFragment() {
    private lateinit var mViewBinding: PreviewPackageBinding
    /**
     * Optional, and when it is unset the buttons only dismiss.
     */
    private var listener : GiftActionListener?=null
    /**
     * Created by ensureSvgaController on the first tap of an SVGA preview and attached to
     * svgaParent.
     */
    private var svgaController : ExtraFeatureHelper?= null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bean = arguments?.getParcelable<PackageBean>("object")
        // With no bean in the arguments, no text is filled, no click handlers are set and no
        // preview is added.
        bean?.run {
            mViewBinding.topSpace.setOnClickListener {
                dismiss()
            }
            mViewBinding.noTv.text = operate_btn_tip_left
            mViewBinding.yesTv.text = operate_btn_tip
            if (!desc.isNullOrEmpty()) {
                mViewBinding.subContentTv.visibility = View.VISIBLE
                mViewBinding.subContentTv.text = bean.desc
            } else {
                mViewBinding.subContentTv.visibility = View.GONE
            }
            mViewBinding.noTv.setOnClickListener {
                listener?.onCancel()
                dismiss()
            }
            mViewBinding.yesTv.setOnClickListener {
                listener?.onConfirm(null)
                dismiss()
            }

            mViewBinding.nameTv.text = name
            mViewBinding.countTv.text = getString(R.string.count_holder, amount)
            mViewBinding.outDateTv.text = expire_tip
            // An expire_color that Color.parseColor rejects is ignored, and the text keeps its
            // existing color.
            if (!bean.expire_color.isNullOrEmpty()) {
                try {
                    mViewBinding.outDateTv.setTextColor(Color.parseColor(bean.expire_color))
                } catch (e: Exception) {
                }

            }
            mViewBinding.previewView.addView(createPreviewView(bean))
        }
    }

    /**
     * Maps data_type to a builder. INCOME_ANIMATION and HOME_PLUS share the SVGA preview, and any
     * other or null type gets the default icon view.
     */
    fun createPreviewView(bean:PackageBean):View{
        var mResView:View?=null
        when(bean.data_type){
            "MIKE_HALO" ->{
                mResView = createMikeHaloView(bean)
            }
            "AVATAR_DRESS" ->{
                mResView = createAvatarDressView(bean)
            }
            "INCOME_ANIMATION","HOME_PLUS" ->{
                mResView = createSvgaView(bean)
            }
            "TAIL_LIGHT" ->{
                mResView = createTailLightView(bean)
            }
            else ->{
                mResView = createDefaultView(bean)
            }
        }
        return mResView
    }
    fun createMikeHaloView(bean: PackageBean):View{
        // Shows the user's avatar, with the image from svga_anim_url loaded into mikeView.
        val binding = MikeViewBinding.bind(layoutInflater.inflate(R.layout.layout_preview_mike_halo,null))
        binding.avatarView.loadAvatarWithFallback(UserSession.getAvatar())
        ImageLoaderHolder.getInstance().load(requireContext(),binding.mikeView,bean.svga_anim_url)
        return binding.rootView
    }
    fun createAvatarDressView(bean: PackageBean):View{
        val binding = AvatarBinding.bind(
            layoutInflater.inflate(
                R.layout.layout_preview_avatar_dress,
                null
            )
        )
        // svga_anim_url is used as the dress, and icon_url is used only when that is null or
        // empty.
        binding.avatarView.loadAvatarWithFallback(
            UserSession.getAvatar(),
            if (bean.svga_anim_url.isNullOrEmpty()) bean.icon_url else bean.svga_anim_url)

        return binding.root
    }
    fun createTailLightView(bean: PackageBean):View{
        val binding = ItemAvatarNickBinding.bind(
            layoutInflater.inflate(
                R.layout.layout_preview_tl,
                null
            )
        )
        ImageLoaderHolder.getInstance().load(requireContext(),binding.avatarView,UserSession.getAvatar())
        binding.nickTv.text = UserSession.getNickName()
        // The text is the default preview string followed by "[" + svga_anim_url + "]", and this
        // whole string is what SpanHelper receives.
        val builder = StringBuilder(getString(R.string.txt_pre_default))
            .append("[${bean.svga_anim_url}]")
        val spannableString = SpannableString(builder)
        // icon size in dp, 16 when missing or unparsable
        val w1 = try {
            if(bean.width != null) bean.width.toFloat() else 16.0f
        } catch (e:Exception){
            16.0f
        }
        val w2 = try {
            if(bean.height != null) bean.height.toFloat() else 16.0f
        } catch (e:Exception){
            16.0f
        }
        // Sizes are converted from dp to pixels. A width of "24" gives dpToPx(24f), while null or
        // "abc" falls back to 16f.
        SpanHelper.loadImageSpans(requireContext(),binding.contentTv,spannableString,DensityUtils.dpToPx(requireContext(),w1),DensityUtils.dpToPx(requireContext(),w2))
        binding.contentTv.text = spannableString

        return binding.root
    }
    fun createDefaultView(bean: PackageBean):View{
        val binding = GiftPropsItemBinding.bind(
            layoutInflater.inflate(
                R.layout.layout_preview_default,
                null
            )
        )
        val options = ImageLoader.LoadOptions.defaultOptions()
        options.withScaleType(ImageView.ScaleType.FIT_XY)
        // Without bg_icon, icon_url goes into iconIv. With bg_icon, iconIv takes the background
        // and iconGifPropsIv takes the icon.
        if (bean.bg_icon.isNullOrEmpty()){
            ImageLoaderHolder.getInstance().loadWithOptions(context,binding.iconIv,bean.icon_url,options)
        }else {
            ImageLoaderHolder.getInstance().loadWithOptions(context,binding.iconIv,bean.bg_icon,options)
            ImageLoaderHolder.getInstance().loadWithOptions(context,binding.iconGifPropsIv,bean.icon_url,options)
        }
        // The status tag is loaded only when price is not 0, and it uses FIT_CENTER instead of the
        // FIT_XY used above.
        if(bean.price != 0){
            ImageLoaderHolder.getInstance().loadWithOptions(requireContext(),binding.topTagIv,bean.status_tag,ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER))
        }
        return binding.root
    }
    fun createSvgaView(bean: PackageBean):View{
        val binding = ClickPreviewBinding.bind(
            layoutInflater.inflate(
                R.layout.layout_preview_svga,
                null
            )
        )
        ImageLoaderHolder.getInstance().load(requireContext(),binding.iconImage,bean.icon_url)
        // Each tap plays svga_anim_url with the "NORMAL" type in the shared controller. The !!
        // holds because ensureSvgaController assigns it just before.
        binding.clickPreviewImage.setOnClickListener {
            ensureSvgaController()
            svgaController!!.show(
                SVGADialogBean(
                    "NORMAL",
                    bean.svga_anim_url, ImageView.ScaleType.FIT_CENTER
            ))
        }
        return binding.root
    }

    /**
     * Reads mViewBinding, so it can only run after getView.
     */
    fun ensureSvgaController(){
        if (svgaController == null){
            svgaController = ExtraFeatureHelper(requireContext(),mViewBinding.svgaParent,false)
        }
    }

    fun setDialogListener(dialogListener: GiftActionListener){
        this.listener = dialogListener
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = PreviewPackageBinding.inflate(inflater)
        return mViewBinding.rootView
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Full height so the dialog covers the screen, and taps on topSpace dismiss it.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the SVGA player together with the view that hosts it.
        svgaController?.release()
    }

    open class PreviewFragmentStub: DefaultActionListener()
    companion object{
        /**
         * Stores the bean under "object", the key onViewCreated reads. It then shows the dialog
         * tagged with the class name and returns it so the caller can set a listener.
         */
        fun show(fragmentManager: FragmentManager,packageBean:PackageBean):PackagePreviewDialog{
            val dialog =  PackagePreviewDialog()
            val bundle = Bundle()
            bundle.putParcelable("object",packageBean)
            dialog.arguments = bundle
            dialog.show(fragmentManager,PackagePreviewDialog::class.java.name)
            return dialog
        }
    }

}
