/*
 * Shows a floating welcome banner when a noble or contract user enters a room. The constructor
 * inflates an outer container. showPopup then inflates one inner layout, picked by whether bean.ea
 * is non-blank. The SVGA layout gets nickname text and avatar bitmaps injected on frame 0 and
 * dismisses when the animation finishes. The text layout is filled by bindNobleText and closes
 * after 3 seconds. All three bindings and the handler are shared state that dismiss clears, so
 * callbacks that read a binding after dismiss find null and skip their work.
 */
package app.popup2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import anim.AnimationCallbackAdapter
import app.image.ImageLoaderHolder
import app.ui.binding.EnterRoomPopupCommLeftFloatBinding
import app.ui.binding.EnterRoomPopupLeftFloatBinding
import app.ui.binding.EnterRoomPopupLeftFloatSvgaBinding
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.room.IMWelcomeNobleBean
import listener.ImageResultListener
import image.ImageLoaderHelper
import svga.GiftImageResult
import svga.SvgaDrawable
import svga.SvgaDynamicEntity
import ui2.FloatScreenManager
import ui2.blankOptions
import ui2.dpToPx
import ui2.getAppColor
import ui2.getSmallUrl
import ui2.getString2
import java.util.ArrayList

class NobleWelcomePopup(private val context: Context, private val bean: IMWelcomeNobleBean?) : PopupWindow(context) {

    private var welcomeBinding: EnterRoomPopupCommLeftFloatBinding?=null
    private var voiceBinding: EnterRoomPopupLeftFloatSvgaBinding?=null
    private var popupBinding: EnterRoomPopupLeftFloatBinding?= null
    /**
     * Runs on the main looper, and dismiss removes every pending callback on it, including the
     * 3-second auto-close.
     */
    private var handler = Handler(Looper.getMainLooper())

    init {
        // 设置弹窗背景
        setBackgroundDrawable(BitmapDrawable())
        animationStyle = R.style.popupAlphaGoneAnim
        // 初始化布局
        popupBinding = EnterRoomPopupLeftFloatBinding.inflate(LayoutInflater.from(context))
        contentView = popupBinding?.root
    }

    /**
     * Clearing the bindings and emptying the container means a second call (from the timer, the
     * SVGA finish or a failed load) touches no stale views. The null popupBinding is also how
     * showPopup's posted block knows to stop.
     */
    override fun dismiss() {
        // 释放资源
        welcomeBinding = null
        voiceBinding = null
        handler.removeCallbacksAndMessages(null)
        popupBinding?.root?.removeAllViews()
        popupBinding=null
        super.dismiss()
    }

    /**爵位图片*/
    fun getNobleIconRes(name: String): Int {
        // Maps a privilege name to its background drawable. Any name outside the eight listed,
        // including an empty one, returns -1, which bindNobleText treats as a reason to close the
        // popup.
        return when (name) {
            "\u4f2f\u7235" -> R.drawable.img_noble_earl
            "\u4faf\u7235" -> R.drawable.img_noble_marquis
            "\u516c\u7235" -> R.drawable.img_noble_duke
            "\u56fd\u738b" -> R.drawable.img_noble_king
            "\u5b50\u7235" -> R.drawable.img_noble_viscount
            "\u5e1d\u738b" -> R.drawable.img_noble_monarch
            "\u5e1d\u7687" -> R.drawable.img_noble_monarch_king
            "\u9a91\u58eb" -> R.drawable.img_noble_knight
            else -> -1
        }
    }

    /**绑定数据*/
    fun bindNobleText(bean: IMWelcomeNobleBean?) {
        // Runs only when the text layout was inflated. A non-blank contract_name selects the
        // contract text over income_bg: the contract user name, a connector string, the contract
        // name in 【】 in the highlight color, then the join-room string.
        welcomeBinding?.let { e ->
            if (bean?.contract_name != null && !bean?.contract_name.isNullOrBlank()) {
                // 契约房间的进房文案
                ImageLoaderHolder.getInstance().load(context,e.backgroundImage,bean?.income_bg)

                val spanBuilder = SpanBuilder()
                spanBuilder.append(bean?.contract_user_name.orEmpty())
                    .color(getAppColor(R.color.color_white))
                spanBuilder.append(getString2(R.string.txt_of)).color(getAppColor(R.color.color_white))
                spanBuilder.append("【"+bean?.contract_name+"】").color(getAppColor(R.color.color_ffff7b))
                spanBuilder.append(getString2(R.string.txt_join_room)).color(getAppColor(R.color.color_white))
                e.hintText.setText(spanBuilder.build())
            } else {
                // Outside the contract case, an unknown privilegeName dismisses and returns before
                // any text is set.
                val rel = getNobleIconRes(bean?.privilegeName.orEmpty())
                if (rel == -1) {
                    dismiss()
                    return
                }
                e.backgroundImage.setBackgroundResource(rel)
                val spanBuilder = SpanBuilder()
                spanBuilder.append(getString2(R.string.txt_welcome))
                    .color(getAppColor(R.color.color_white))
                // The bracketed privilege name is added only when non-empty, and the nickname only
                // when non-empty, formatted into the welcome string.
                if (!bean?.privilegeName.isNullOrEmpty()) {
                    spanBuilder.append("[" + bean?.privilegeName + "]")
                        .color(getAppColor(R.color.color_ffd47b))
                }
                if (!bean?.nickName.isNullOrEmpty()) {
                    spanBuilder.append(context.getString(R.string.txt_welcome_nike,bean?.nickName))
                        .color(getAppColor(R.color.color_white))
                }
                e.hintText.setText(spanBuilder.build())
            }
            // Selecting a TextView lets it marquee-scroll when its layout uses marquee ellipsize.
            e.hintText.isSelected = true
        }
    }

    /**svga动画和图片动画,二选一*/
    fun playSvgaAnimation() {
        // Loads ea into the SVGA view, and a failed load dismisses at once. On success, a callback
        // is attached: onStep forwards each frame number to onSvgaFrame, and onFinished clears the
        // bindings and dismisses. onRepeat does nothing.
        voiceBinding?.let { e ->
            ImageLoaderHolder.getInstance().loadWithResultListener(context,e.enterRoomSvga,bean?.ea,blankOptions(),
                object : ImageResultListener(){
                    override fun onLoadFailed() {
                        super.onLoadFailed()
                        dismiss();
                    }
                    override fun onLoadSuccess(result: GiftImageResult?) {
                        e.enterRoomSvga.setCallback(object : AnimationCallbackAdapter(){
                            override fun onFinished() {
                                super.onFinished()
                                voiceBinding=null
                                welcomeBinding?.rootView?.removeAllViews()
                                dismiss();
                            }
                            override fun onStep(frame: Int, progress: Double) {
                                super.onStep(frame, progress)
                                onSvgaFrame(frame)
                            }
                            override fun onRepeat() {

                            }
                        })
                    }
                })
        }
    }

    // 处理 SVGA 播放进度逻辑
    private fun onSvgaFrame(frame: Int) {
        // Only frame 0 does any work. It fills slots "01" to "04": the nickname with a leading
        // space, the welcome string, av and l_l. Any null bean field is replaced by an empty
        // string.
        if(frame == 0){
            val drawable = voiceBinding?.enterRoomSvga?.drawable
            if (drawable is SvgaDrawable) {
                val svgaDrawable = voiceBinding?.enterRoomSvga?.drawable as? SvgaDrawable
                val dynamicEntity = svgaDrawable?.dynamicEntity ?: return
                drawTextOnBitmap(dynamicEntity, " " + (bean?.nickName ?: ""), "01")//昵称
                drawTextOnBitmap(
                    dynamicEntity,
                    getString2(R.string.txt_welcome_enter_room),
                    "02"
                )
                loadAvatarImage(dynamicEntity, bean?.av ?: "", "03")//头像
                loadAvatarImage(dynamicEntity, bean?.l_l ?: "", "04")
            }
        }
    }

    //加载图片Bitmap
    private fun loadAvatarImage(dynamicEntity: SvgaDynamicEntity, avatarUrl: String,key:String){
        // Loads the small-size URL with the application context. A null bitmap or a failure adds
        // nothing under that key.
        ImageLoaderHelper.loadBitmap(MainApplication.getInstance(), getSmallUrl(avatarUrl), object : ImageLoaderHelper.ImageLoadCallback<Bitmap>{
            override fun onLoaded(resource: Bitmap?, t: View?) {
                if(resource == null){
                    return
                }
                dynamicEntity.addBitmap(resource,key)
            }
            override fun onFail() {
            }
        })
    }


    /**
     * Each call makes a new FloatScreenManager and draws the text at size 20f, with an empty list,
     * into the slot named by key.
     */
    private fun drawTextOnBitmap(dynamicEntity: SvgaDynamicEntity, svgaText: String,key:String) {
        val newFloatScreenManager = FloatScreenManager()
        newFloatScreenManager.drawText(dynamicEntity,svgaText,ArrayList(),key,20f)
    }

    // 显示 Popup 弹窗
    fun showPopup(anchor: View) {
        // A non-blank ea picks the SVGA layout at full width; otherwise the text layout is used at
        // wrap width. The show work is posted to the anchor's queue rather than run inline.
        val isSvg = !bean?.ea.isNullOrBlank()
        val rootLayout:ConstraintLayout=if(isSvg){
            this.voiceBinding = EnterRoomPopupLeftFloatSvgaBinding.inflate(LayoutInflater.from(context))
            voiceBinding!!.root
        } else{
            welcomeBinding = EnterRoomPopupCommLeftFloatBinding.inflate(LayoutInflater.from(context))
            welcomeBinding!!.rootView
        }
        val layoutParams = rootLayout?.layoutParams
        anchor.post {
            try {
                width = if(isSvg) ViewGroup.LayoutParams.MATCH_PARENT
                else ViewGroup.LayoutParams.WRAP_CONTENT

                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The child is added before bindNobleText runs. If binding dismisses, popupBinding
                // becomes null, and the check below stops before showAsDropDown.
                popupBinding?.rootLayout?.addView(rootLayout)
                if (welcomeBinding!=null)bindNobleText(bean)
                if (popupBinding==null) return@post
                // 显示在 anchor 的下方
                showAsDropDown(anchor,  dpToPx(15), 0)
                if (voiceBinding!=null)playSvgaAnimation()
                // 执行 3 秒后关闭
                if (welcomeBinding!=null)handler.postDelayed({ dismiss() }, 3000)
            }catch (e:Exception){
                // Any exception while showing closes the popup.
                dismiss()
            }
        }

    }
}
