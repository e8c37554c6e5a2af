/*
 * Runs a share panel for the current voice room that combines tabs of ShareSelectFragment pages
 * with wx, pyq and qq buttons. Each channel's ShareBean is fetched from VoiceRoomApi on first use
 * and cached in its field, after which a click shares straight from the cache. A single sharing
 * flag lets only one fetch run at a time. Each channel's share step calls sendShareMessage, which
 * posts a highlighted tip into the chat room at most once per minute. In-app sharing goes through
 * ShareViewModel: openFlag triggers the fetch, and shareData plus closeFlag carry the result back.
 */
package app.lantaren.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.request.target.SimpleTarget
import app.analytics.EventTracker
import app.notice.filter.UserSession
import app.share.ShareSelectFragment
import app.ui.binding.ShareRoomBinding
import app.lantaren.mike.ShareViewModel
import base.BaseDialogFragment
import com.bumptech.glide.request.transition.Transition
import cn.ixririo.dbeat.R
import cn.lannenia.common.bean.HighLightBean
import cn.lannenia.common.view.indicator.IndicatorHelper
import cn.lannenia.im.custom.command.ChatRoomMultiTipAttachment
import cn.lannenia.peanut.bean.room.ShareBean
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.tencent.tauth.DefaultUiListener
import callback.ResponseCallback2
import exception.ApiException
import ui2.dpToPx
import ui2.showFragmentMessage
import pager.TabPagerAdapter
import pager.TabPagerConfig
import share.LoginManager
import share.QqShareHelper
import com.bumptech.glide.Glide

class ShareDialog: BaseDialogFragment() {

    companion object {
        fun show4(fragmentManager: FragmentManager) {
            ShareDialog().show(fragmentManager, ShareDialog::class.java.name)
        }
    }

    private lateinit var shareBinding: ShareRoomBinding

    /**
     * Null until the matching shareByType request succeeds; the click handlers use null to decide
     * whether to fetch first.
     */
    private var wxBean: ShareBean? = null
    private var pyqBean: ShareBean? = null
    private var qqBean: ShareBean? = null
    private var appBean: ShareBean? = null

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        shareBinding = ShareRoomBinding.inflate(inflater)
        return  shareBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.logView(requireContext(), -620L, 25)
        shareBinding.shareWeixinIv.setOnClickListener { onWxClick(it) }
        shareBinding.sharePyqIv.setOnClickListener { onPyqClick(it) }
        shareBinding.shareQqIv.setOnClickListener { onQqClick(it) }
        //tab选择
        val shareTabList = resources.getStringArray(R.array.share_titles).asList()
        // Indexed by tab position, so share_titles must not have more entries than this list; each
        // page gets its type in SHARE_LIST_TYPE.
        val shareTypeList =
            listOf("PRIVATE_CHAT", "FRIEND")
        IndicatorHelper.setup(
            requireContext(),
            shareBinding.indicator,
            shareBinding.viewPager,
            shareTabList,
            false,
            R.color.white,
            R.color.color_9ea0b1,
            R.color.color_white,
            5.dpToPx(),
            Typeface.DEFAULT_BOLD,
            R.dimen.dimen_15_dp,
            false
        )
        val pagerTabConfigBuilder = TabPagerConfig.TabPagerConfigBuilder(requireContext())
        shareTabList.forEachIndexed { index, s ->
            val bundle = Bundle()
            bundle.putString("SHARE_LIST_TYPE", shareTypeList[index])
            bundle.putInt("COME_FROM_TYPE",1)
            pagerTabConfigBuilder.add(s, ShareSelectFragment::class.java, bundle)
        }
        shareBinding.viewPager.adapter =
            TabPagerAdapter(childFragmentManager, pagerTabConfigBuilder.build())

        //分享项处理
        val shareViewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
        // Observed with the dialog as owner; each true value fetches a fresh APP bean, even when
        // appBean is already set, then runs appShareRunnable.
        shareViewModel.openFlag.observe(this, Observer {
            if (it) shareByType("APP", appShareRunnable)
        })
    }

    private val wxShareRunnable = WxShareRunnable()

    private inner class WxShareRunnable : Runnable {

        //微信好友
        @SuppressLint("CheckResult")
        override fun run() {
            // The null case is reached only if run is called directly, because the success
            // callback sets the bean before running this.
            if (wxBean == null) {
                return
            }
            // The icon is scaled to 100 by 100, and the share call happens in WxIconTarget once
            // the bitmap is ready; sendShareMessage below runs as soon as the load is started,
            // without waiting for it.
            Glide
                .with(this@ShareDialog)
                .asBitmap()
                .load(wxBean!!.share_icon)
                .override(100, 100)
                .into(WxIconTarget())
            sendShareMessage()
        }

        // As an inner class, it reads wxBean and requireContext from the dialog when the bitmap
        // arrives.
        private inner class WxIconTarget : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                LoginManager.getInstance()
                    .shareWeb(
                        requireContext(), "wx", wxBean!!.share_title, wxBean!!.share_desc,
                        wxBean!!.share_link, resource
                    )
            }
        }
    }

    private val pyqShareRunnable = PyqShareRunnable()

    private inner class PyqShareRunnable : Runnable {
        //朋友圈
        @SuppressLint("CheckResult")
        override fun run() {
            if (pyqBean == null) {
                return
            }
            // Follows the same flow as the wx runnable, but the shareWeb call uses the pyq channel
            // and pyqBean.
            Glide
                .with(this@ShareDialog)
                .asBitmap()
                .load(pyqBean!!.share_icon)
                .override(100, 100)
                .into(PyqIconTarget())
            sendShareMessage()
        }

        private inner class PyqIconTarget : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                LoginManager.getInstance()
                    .shareWeb(
                        requireContext(), "pyq", pyqBean!!.share_title, pyqBean!!.share_desc,
                        pyqBean!!.share_link, resource
                    )
            }
        }
    }

    private val qqShareRunnable = Runnable {
        //qq
        shareToQq()
    }

    /**
     * Hands the cached bean to observers of shareData and raises closeFlag; postValue delivers
     * both on the main thread later.
     */
    private val appShareRunnable = object : Runnable{
        //app
        override fun run() {
            if (appBean == null) {
                return
            }
            val shareViewModel = ViewModelProvider(this@ShareDialog).get(ShareViewModel::class.java)
            shareViewModel.shareData.postValue(appBean)
            shareViewModel.closeFlag.postValue(true)
            sendShareMessage()
        }
    }

    fun shareToQq() {
        // Does nothing when qqBean is null, so no chat message is sent in that case either.
        qqBean?.let {
            QqShareHelper.getInstance().share(
                requireActivity(), it.share_title, it.share_desc,
                it.share_link, it.share_icon, DefaultUiListener()
            )
            sendShareMessage()
        }
    }

    fun onWxClick(view: View) {
        EventTracker.logClick(requireContext(), -621L, 25)
        // The first click fetches the bean and runs the runnable from onSuccess; later clicks
        // reuse the cached bean without a network call.
        if (wxBean == null) {
            shareByType("WX", wxShareRunnable)
        } else {
            wxShareRunnable.run()
        }
    }

    fun onPyqClick(view: View) {
        EventTracker.logClick(requireContext(), -622L, 25)
        if (pyqBean == null) {
            shareByType("PYQ", pyqShareRunnable)
        } else {
            pyqShareRunnable.run()
        }
    }

    fun onQqClick(view: View) {
        EventTracker.logClick(requireContext(), -623L, 25)
        if (qqBean == null) {
            shareByType("QQ", qqShareRunnable)
        } else {
            qqShareRunnable.run()
        }
    }

    /**
     * Shared by all channels: while one fetch is pending, any other request, even for a different
     * type, only shows the in-progress message.
     */
    private var sharing: Boolean = false

    private fun shareByType(type: String, callback: Runnable?) {
        if (sharing) {
            showFragmentMessage(this, getString(R.string.txt_shareing))
            return
        }
        sharing = true
        VoiceRoomApi(null, this).shareRoom(type, object :
            ResponseCallback2<ShareBean>() {
            override fun onError(exception: ApiException) {
                super.onError(exception)
                // Cleared on error too, so a failed fetch can be retried by clicking again; the
                // callback is not run.
                sharing = false
            }

            override fun onSuccess(data: ShareBean) {
                super.onSuccess(data)
                sharing = false
                // Unknown types store nothing but still run the callback.
                when (type) {
                    "QQ" -> qqBean = data
                    "WX" -> wxBean = data
                    "PYQ" -> pyqBean = data
                    "APP" -> appBean = data
                }
                callback?.run()
            }
        })
    }

    // 上次分享时间
    private var lastShareTime = 0L

    //分享后发送到聊天室
    private fun sendShareMessage() {
        val time = SystemClock.elapsedRealtime()
        // Throttled by elapsed realtime: a share at 100,000 ms sends, one at 140,000 is skipped
        // (40,000 < 60,000), and one at 165,000 sends. Since lastShareTime starts at 0, the first
        // call is skipped only within a minute of boot.
        if (time - lastShareTime < 60 * 1000) {
            return
        }
        lastShareTime = time
        val msg = getString(R.string.share_room_msg_holder, UserSession.getNickName())
        val textList = ArrayList<HighLightBean>()
        // The nickname is the only highlighted span; it is coloured and linked to a dbeat schema
        // that carries the user's uid.
        val highLightBean = HighLightBean()
        highLightBean.text = UserSession.getNickName()
        highLightBean.color = "#7BC0FF"
        highLightBean.schema = "dbeat://trend/user?uid=${UserSession.getUid2()}"
        textList.add(highLightBean)
        val attachment =
            ChatRoomMultiTipAttachment(msg, textList)
        CurrentVoiceRoomManager.getInstance().sendAttachment(
            attachment, true
        )
    }

    //自定义动画
    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun setAttributes(params: WindowManager.LayoutParams) {
        super.setAttributes(params)
        // Sets the height to 78% of the display height; for example, 2,000 px gives 1,560 px.
        params.height = (resources.displayMetrics.heightPixels * 0.78).toInt()
    }
}
