package app.lantaren.dialog

import android.animation.ValueAnimator
import android.app.AlertDialog
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.deeplink.AppRouter
import app.ui.binding.WebViewDialogBinding
import app.util.AppUtils
import app.util.DensityUtils
import app.util.JsonBuilder
import app.vip.EventBusHelper
import app.vip.VisibilityListener
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.WXUserInfoBean
import cn.lannenia.peanut.module.lantaren.VoiceRoomActivity
import cn.lannenia.peanut.view.webview.RoseWebView
import event.WxAuthEvent
import ui2.dpToPx
import kotlin.math.min
import wechat.WxAuthManager
import wechat.WxLoginPresenter
import callback.ResponseCallback2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import web.WebChromeClient2
import web.WebViewClient2

/**
 * Dialog fragment that shows one URL in a RoseWebView. Flags in that URL pick the back and close
 * buttons, the popup style and the window size. It listens for WxAuthEvent to report a login
 * result back to the page, and it reloads the page whenever onVisibilityChanged reports it
 * visible.
 */
class WebDialogFragment : BaseDialogFragment(),View.OnClickListener, VisibilityListener {

    /**
     * Inflated in onCreateView, so it can only be used from that point until the fragment is
     * destroyed.
     */
    private lateinit var binding: WebViewDialogBinding

    /**
     * Read from the arguments in onCreate and never changed afterwards. parseUrlFlags, initViews,
     * isPopupMode and setAttributes all derive their choices from it.
     */
    private var url = ""
    private var title = ""
    /**
     * Only ever set to true, by parseUrlFlags, when the URL contains "is_full_screen=1".
     */
    private var isFullScreen = false

    /**
     * Set by parseUrlFlags to whether the URL contains "color=1".
     */
    private var isColorMode =false
    // 加载url
    private var currentUrl = ""
    //记录屏幕原始高度
    private var previousHeight = 0

    /**
     * Holds the argument key and the single entry point for showing the dialog.
     */
    companion object{

        private const val URL = "WEB_URL"

        /**
         * Dismisses any instance already found under the class-name tag, then shows a new one. A
         * null or empty url only dismisses the old dialog and shows nothing.
         */
        fun show(url:String?,mFragmentManager : FragmentManager){
            val fragment = mFragmentManager.findFragmentByTag(WebDialogFragment::class.java.name)
            (fragment as? WebDialogFragment)?.dismiss()
            if (url.isNullOrEmpty()){
                return
            }
            val webDialog = WebDialogFragment()
            // The URL travels in the arguments bundle, so it is still there when the fragment is
            // recreated; onCreate reads it back.
            webDialog.arguments = bundleOf(URL to url)
            webDialog.show(mFragmentManager,WebDialogFragment::class.java.name)
        }
    }

    /**
     * Becomes true only after the reflective WebView onPause call succeeds. onResume resumes the
     * WebView only while this is set.
     */
    private var paused = false

    //软键盘弹出的监听
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every global layout of the dialog's decor view. It is registered in
        // onViewCreated and removed in onDestroyView, in both cases only when not in popup mode.
        adjustLayoutPadding()
    }
    /**
     * Runs from 0 to 1 over 3000 ms. initViews creates and starts it, onPageStarted restarts it
     * and onPageFinished cancels it.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Compares the height of the visible window frame with a baseline to detect the soft keyboard.
     * Example: the baseline is 2200 and the keyboard shrinks the frame to 1400, so 80dp of bottom
     * padding is added. When the frame returns to 2200 the padding is removed.
     */
    private fun adjustLayoutPadding() {
        val r = Rect()
        dialog?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        val newHeight = r.height()

        // The first measurement only records the baseline and changes no padding.
        if (previousHeight==0){
            previousHeight = newHeight
            return
        }
        // The baseline is never updated here, so any height other than the first one counts as
        // changed.
        if (previousHeight!=newHeight){
            binding.clWebView.setPadding(0,0,0,dpToPx(80))
        }else{
            binding.clWebView.setPadding(0,0,0,0)
        }
    }

    /**
     * 处理本地特殊url
     */
    private fun handleLocalUrl(url: String): Boolean {
        // Returns true when the URL was consumed here, so shouldOverrideUrlLoading stops routing
        // it. Only these two exact strings are recognised.
        if (TextUtils.equals(url, "dbeat://webview/pop")) {
            dismiss()
            return true
        }
        // 点击后退到上一页
        if (TextUtils.equals(url, "dbeat://webview/back")) {
            // Steps back in the WebView history, or closes the dialog if there is no history left.
            goBackOrDismiss()
            return  true
        }
        return false
    }

    /**
     * Asks the user about location access for the origin, with the origin as the message. OK
     * grants it, while Cancel or dismissing the dialog denies it. The retain argument is false, so
     * the answer is not remembered.
     */
    private fun showGeolocationPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        val ctx = context
        // With no context the prompt cannot be built, so access is denied at once.
        if (ctx == null) {
            callback.invoke(origin, false, false)
            return
        }
        AlertDialog.Builder(ctx)
            .setMessage(origin)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.invoke(origin, true, false) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
            .setOnCancelListener { callback.invoke(origin, false, false) }
            .show()
    }

    /**
     * Called from onViewCreated, after onCreateView has inflated the binding.
     */
    private fun initViews() {
        //兼容圆角
        AppUtils.setRoundedOutline(binding.webView,dpToPx(10),-1)

        binding.ivBack.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        // Plain substring checks anywhere in the URL. The back button shows only if "lb=1" occurs,
        // and the close button only if "rc=1" occurs.
        binding.ivBack.visibility= if (url.contains("lb=1")){
            View.VISIBLE
        }else{
            View.GONE
        }
        binding.ivClose.visibility= if (url.contains("rc=1")){
            View.VISIBLE
        }else{
            View.GONE
        }

        binding.llNodata.setOnClickListener(this)
        binding.webView.setIsNeedReceive(true)
        binding.webView.setActivity(activity)
        binding.webView.setETWebViewListener(object : RoseWebView.ETWebViewListener{
            override fun onNativeAction(title: String, desc: String, img: String, url: String) {
            }

            // Parses the message as JSON. If it has a "voice_room_rank" object and the host is a
            // VoiceRoomActivity, its "rank" string is passed on. Example:
            // {"voice_room_rank":{"rank":"3"}} becomes updateHeatViews(0f, "3", true). Parse
            // errors are caught and printed.
            override fun onNativeMessage(message: String?) {
                if (message.isNullOrEmpty()){
                    return
                }
                try {
                    val jsonObject =JSONObject(message)
                    if (jsonObject.has("voice_room_rank")){
                        val hlJson = jsonObject.optJSONObject("voice_room_rank")
                        if (activity is VoiceRoomActivity){
                            (activity as VoiceRoomActivity).updateHeatViews(0f,hlJson.optString("rank"),true)
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            // Starts a WxAuthManager request with state "WX_STATE_GET_AUTH_AND_USERINFO".
            // onEventAuthSuccess acts only on WxAuthEvents carrying that same state.
            override fun onNativeClose() {
                WxAuthManager.getInstance().requestWxAuth("WX_STATE_GET_AUTH_AND_USERINFO")
            }

            override fun onNativeState(state: Int) {
            }

        })
        binding.webView.setWebViewClient(object :WebViewClient2(){

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                progressAnimator!!.cancel()
            }

            // Restarts the animator from 0 on every page start, including redirects and retries.
            override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(view, url, bitmap)
                progressAnimator?.apply {
                    cancel()
                    start()
                }
            }

            // A failing URL is retried once; a second failure in a row for the same URL shows the
            // no-data view. Example: currentUrl is "" and A fails, so A is reloaded and stored. If
            // A fails again it now equals currentUrl, so llNodata is shown.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                if (currentUrl == failingUrl) {
                    binding.llNodata.visibility = View.VISIBLE
                } else {
                    binding.llNodata.visibility = View.GONE
                    loadPage(binding.webView,failingUrl)
                }
                // Kept both for that comparison and for the retry in onClick.
                currentUrl= failingUrl
            }

            // Routing order is: local dbeat URLs first, then URLs that AppRouter.isNumberValid
            // accepts (shown as a toast), then web URLs, which go to the superclass. Anything else
            // is handed to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if(!handleLocalUrl(url)){
                    if (AppRouter.isNumberValid(url)){
                        AppRouter.showToast(url)
                        return true
                    }
                    // Patterns.WEB_URL matches http(s) and domain-style URLs. Custom schemes fail
                    // the match and take the external intent path.
                    return if (Patterns.WEB_URL.matcher(url).matches()) {
                        super.shouldOverrideUrlLoading(view, url)
                    } else {
                        try{
                            // The intent is limited to browsable targets, with the explicit
                            // component and selector cleared. If nothing can handle it, the
                            // exception is printed and the URL still counts as handled.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        true
                    }
                }else{
                    return true
                }
            }
        })

        binding.webView.setWebChromeClient(object: WebChromeClient2(){
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissions.Callback
            ) {
                showGeolocationPrompt(origin, callback)
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            // Stores the page title in the fragment's title field.
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                this@WebDialogFragment.title = title
            }
        })

        loadPage(binding.webView,url)

        // Accelerate-decelerate timing over 3 seconds, started right after the first load request.
        progressAnimator = ValueAnimator.ofFloat(0f,1f).apply {
            duration = 3000
            interpolator = AccelerateDecelerateInterpolator()
        }
        progressAnimator?.start()
    }

    /**
     * 参数
     */
    private fun parseUrlFlags() {
        // Runs in onCreateView before inflation. An empty URL closes the dialog before any view is
        // built.
        if (TextUtils.isEmpty(url)) {
            dismiss()
            return
        }
        url?.let {
            if (!TextUtils.isEmpty(url )){
                if (url.contains("is_full_screen=1")) {
                    isFullScreen = true
                }
                isColorMode=url.contains("color=1")
            }
        }
    }

    private fun isPopupMode(): Boolean {
        val u = Uri.parse(url)
        var popup:String?=null
        if (!u.fragment.isNullOrEmpty()){
            val fragmentUri = Uri.parse(u.fragment)
            popup = fragmentUri.getQueryParameter("popup")
        }
        if (TextUtils.equals(popup.takeUnless { it.isNullOrEmpty() } ?: u.getQueryParameter("popup"), "2")) {
            return true
        }
        return false
    }
    @SuppressLint("DefaultLocale")
    fun loadPage(view: RoseWebView?,url:String?){
        val lastIndexOf = url?.indexOf("?")?:-1
        val tmp1 = if (lastIndexOf != -1) {
            url?.substring(0, lastIndexOf) ?: ""
        } else {
            url?:""
        }
        val lowerCase = tmp1.lowercase()
        if (!lowerCase.endsWith(".apk") && url!= null) {
            view?.loadUrl(url)
        }
    }

    /**
     * Each time the dialog becomes visible again, it reloads the original url, not currentUrl.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible){
            loadPage(binding.webView,url)
        }
    }

    private fun goBackOrDismiss(){
        if (binding.webView.canGoBack()){
            binding.webView.goBack()
        }else{
            dismiss()
        }
    }
    /**
     * Returns 0; the view comes from the binding inflated in onCreateView.
     */
    override fun getLayout(): Int {
        return 0
    }

    /**
     * Popup mode uses a style without a background; otherwise the dialog uses the bottom-animated
     * translucent style.
     */
    override fun getStyle(): Int {
        return if (isPopupMode()){
            R.style.no_background_dialog
        }else{
            R.style.trans_dialog_bottom_anim
        }
    }

    override fun onClick(v: View) {
       when(v.id){
           R.id.iv_back ->{
               goBackOrDismiss()
           }
           R.id.iv_close ->{
               dismiss()
           }
           // Hides the error view and retries currentUrl, the URL that last failed.
           R.id.ll_nodata ->{
               binding.llNodata.visibility= View.GONE
               loadPage(binding.webView,currentUrl)
           }
       }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the default EventBus here and unregistered in onDestroy, so
        // onEventAuthSuccess receives events across view recreation.
        EventBus.getDefault().register(this)
        // Missing arguments yield an empty string, which parseUrlFlags then treats as a reason to
        // dismiss.
        url = arguments?.getString(URL,"")?:""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        parseUrlFlags()
        binding = WebViewDialogBinding.inflate(inflater,container,false)
        return  binding.root
    }

    /**
     * The WebView is removed from its parent before stopLoading and destroy. Any exception during
     * teardown is printed so that super.onDestroy still runs.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        try{
            val wevViewPart = binding.webView.parent
            if (wevViewPart is ViewGroup){
                wevViewPart.removeView(binding.webView)
            }
            binding.webView.stopLoading()
            binding.webView.setWebChromeClient(null)
            binding.webView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Uses the same popup check as onViewCreated, so only a listener that was added gets
        // removed.
        if (!isPopupMode()) {
            dialog?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        // Pairs with the EventBusHelper registration in onViewCreated, so this registration lasts
        // only as long as the view.
        EventBusHelper.getInstance().unregister(this)
        super.onDestroyView()
    }


    /**
     * Runs on the main thread. Login starts only when the state matches, the access token is
     * present and the code is present. On success the page's successCallback receives an object
     * with openId, accessToken, nickName and avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAuthSuccess(customerNumberBuyEvent: WxAuthEvent?) {
        if (customerNumberBuyEvent==null){
            return
        }
        if ("WX_STATE_GET_AUTH_AND_USERINFO" ==customerNumberBuyEvent.state&&
            !TextUtils.isEmpty(customerNumberBuyEvent.accessToken)
        ){
            if (!TextUtils.isEmpty(customerNumberBuyEvent.code)){
                WxLoginPresenter(this)
                    .login(
                        context,
                        customerNumberBuyEvent.code,
                        customerNumberBuyEvent.accessToken,
                        object : ResponseCallback2<WXUserInfoBean>() {

                            override fun onSuccess(wxUserInfoBean: WXUserInfoBean) {
                                val json = JsonBuilder.create()
                                    .put("openId", wxUserInfoBean.openid)
                                    .put("accessToken", customerNumberBuyEvent.accessToken)
                                    .put("nickName", wxUserInfoBean.nickname)
                                    .put("avatar", wxUserInfoBean.headimgurl)
                                    .getJson()
                                    .toString()
                                // The JSON text is placed directly as a JavaScript object literal
                                // argument.
                                binding.webView.loadUrl("javascript:successCallback($json)")
                            }

                        })
            }
        }
    }
    override fun onPause() {
        super.onPause()
        try {
            // The WebView's public onPause is looked up by name and invoked reflectively. paused
            // is set only if that call succeeds.
            val mBasePauseMethod = binding.webView.javaClass.getMethod("onPause")
            mBasePauseMethod.invoke(binding.webView)
            paused = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        try {
            // The WebView is resumed only if an earlier pause succeeded. The keyboard is then
            // hidden on every resume.
            if (paused) {
                val mBaseResumeMethod = binding.webView.javaClass.getMethod("onResume")
                mBaseResumeMethod.invoke(binding.webView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppUtils.hideKeyboard(binding.webView)

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run after onCreateView because it uses the binding.
        initViews()
        EventBusHelper.getInstance().register(this)
        if (!isPopupMode()) {
            dialog?.window?.decorView?.viewTreeObserver
                ?.addOnGlobalLayoutListener(layoutListener)
        }

    }

    /**
     * Sizes the window from the URL. The height factor is "ratio" from the fragment query, falling
     * back to the main query, with a default of 0.6. The width fraction is "wp", looked up the
     * same way, with a default of 1. Example: a 1080x2340 screen at density 3 with wp=0.8 and
     * ratio=1.2 gives width min(864, 900) = 864 and height 1036.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val u = Uri.parse(url)
        var prio: String? = null
        var widthRatio: String? = null
        if (!u.fragment.isNullOrEmpty()) {
            val fragmentUri = Uri.parse(u.fragment)
            // At this point widthRatio holds the fragment's "ratio"; it is reassigned to the "wp"
            // value two lines below.
            widthRatio = fragmentUri.getQueryParameter("ratio")
            prio = fragmentUri.getQueryParameter("wp")
        }
        var heightRatio: String? = u.getQueryParameter("ratio")
        heightRatio = widthRatio.takeUnless { it.isNullOrEmpty() } ?: heightRatio
        widthRatio = prio.takeUnless { it.isNullOrEmpty() } ?: u.getQueryParameter("wp")
        // 0- 1
        var widthPercentFloat: Float = 1f
        if (!widthRatio.isNullOrEmpty()) {
            try {
                // Non-numeric values fall back to the defaults instead of failing.
                widthPercentFloat = widthRatio.toFloat()
            } catch (e: Exception) {
                widthPercentFloat = 1f
            }
        }
        var heightFloat: Float = 0.6f
        if (!heightRatio.isNullOrEmpty()) {
            try {
                heightFloat = heightRatio.toFloat()
            } catch (e: Exception) {
                heightFloat = 0.6f
            }
        }
        val width = DensityUtils.getScreenWidth(context)
        val height = DensityUtils.getScreenHeight(context)
        // Only exactly 1 gives the full screen width; any other fraction is capped at 300dp.
        val widthInt = if (widthPercentFloat == 1f) width
        else
            min((width * widthPercentFloat).toInt(), DensityUtils.getPxFromDp(context, 300f))

        // Height is a multiple of the chosen width, not of the screen height. With the defaults on
        // a 1080-wide screen that gives 648.
        val heightInt: Int = ((if (widthPercentFloat == 1f) width.toFloat() else widthInt.toFloat()
                ) * (heightFloat))
            .toInt()

        attributes.width = widthInt
        // The height is capped at the screen height. Popup mode centres the window; otherwise it
        // sits at the bottom.
        attributes.height = if (heightInt > height) height else heightInt
        attributes.gravity = if (isPopupMode()) {
            Gravity.CENTER
        } else Gravity.BOTTOM
    }
}
