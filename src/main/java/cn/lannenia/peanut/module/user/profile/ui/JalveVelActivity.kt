/*
 * Shows a list of third-party account verifications (Douyin, an optional Douyin ID row, Weibo) and
 * runs the authorization flow for whichever unverified item is tapped. onCreate reads the current
 * verification state from intent extras and builds the list from it. Douyin authorization goes
 * through a chain of presenter calls: a RefreshDYCodeEvent code becomes an access-token request,
 * the token becomes a user-info request, and the nickname is submitted with putUserInfoThird.
 * Weibo submits its screen name directly when its callback completes. showAuthResult then updates
 * the flags, rebuilds the list and broadcasts a ThirdAuthEvent.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import jalvevel.JalveVelPresenter
import app.anchor.view.JalveVelView
import rxbus.annotation.RxProduce
import rxthread.ThreadMode2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.CertificationTag
import cn.lannenia.peanut.bean.ChangedInfo
import cn.lannenia.peanut.bean.JalveVelBean
import cn.lannenia.peanut.bean.JalveVelBody
import cn.lannenia.peanut.bean.JalveVelDYUserBody
import cn.lannenia.peanut.bean.JalveVelDYUserInfoBean
import cn.lannenia.peanut.bean.JalveVelInfoBean
import cn.lannenia.peanut.module.user.profile.adapter.JalveVelListAdapter
import cn.lannenia.peanut.module.user.profile.adapter.CertificationTagsAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.lannenia.base.activity.MVPBaseActivity
import app.config2.AppConfigHolder as ConfigHolder
import app.ui.picker.ModifyContentDialog
import douyin.DouyinApiFactory
import event.RefreshDYCodeEvent
import event.ThirdAuthEvent
import eventbus.EventBusHelper
import app.image.ImageLoaderHolder
import app.util.ScreenUtils
import ui2.LogUtil
import ui2.createListDecoration
import ui.createSpaceDecoration
import ui2.getString2
import ui2.showToast
import unnamed.ModifyDYIdEvent
import app.ui.binding.JalveVelBinding

/**
 * @Description: 主播认证
 */
@Route(path = "/me/ANCHOR_AUTH")
class JalveVelActivity : MVPBaseActivity<JalveVelPresenter, JalveVelView>(),
    JalveVelView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Assigned in onCreate before setupTitleBar and setupAuthList run, so touching it any earlier
     * throws.
     */
    private lateinit var binding: JalveVelBinding

    /**
     * Non-null only while a Weibo authorization is pending, so onActivityResult forwards results
     * to the SDK only during that window.
     */
    private var weiboApi: IWBAPI? = null

    /**
     * Start from intent extras and are set true in showAuthResult; buildAuthItems copies them into
     * each row's status.
     */
    private var isAuthDy = false
    private var isAuthWb = false
    private var listAdapter: JalveVelListAdapter? = null
    /**
     * Only the value 1 adds the Douyin ID row to the list.
     */
    private var showDyId: Int = 0
    /**
     * A non-empty value marks the ID row as verified and stops taps on it from opening the edit
     * dialog.
     */
    private var displayDyId: String? = ""

    override fun isImmersionEnabled(): Boolean {
        return false
    }

    //请求授权code
    private fun startDouyinAuth() {
        val authApi = DouyinApiFactory.create(this)
        val request = Authorization.Request()
        request.scope = "user_info"//授权用户信息
        // Fully qualified name of the activity that receives the authorization response.
        request.callerLocalEntry = "cn.lannenia.peanut.dy.DouYinEntryActivity"
        authApi.authorize(request)
    }

    private fun startWeiboAuth() {
        // 微博授权，使用默认的 OAuth2 回调页
        val mAuthInfo = AuthInfo(this,
            "",
            "https://api.weibo.com/oauth2/default.html",
            "")
        // SdkInitListener ignores the init result, so authorize is called right after registerApp
        // whether or not init succeeded.
        val iwbapi = WBAPIFactory.createWBAPI(application)
        iwbapi.registerApp(this, mAuthInfo, SdkInitListener())
        iwbapi.authorize(this, object : WbAuthListener {
            override fun onComplete(token: Oauth2AccessToken?) {
                // Each callback clears weiboApi, so later activity results are no longer passed to
                // the SDK.
                weiboApi = null
                // A null token or screen name is submitted as an empty string.
                presenter.putUserInfoThird(token?.screenName ?: "", "")
            }

            override fun onError(uiError: UiError?) {
                weiboApi = null
                showToast(getString(R.string.wb_error))
            }

            override fun onCancel() {
                weiboApi = null
                showToast(getString(R.string.wb_cancel))
            }
        })
        // Stored after authorize starts, because the result arrives later through
        // onActivityResult.
        weiboApi = iwbapi
    }

    private fun setupTitleBar() {
        // Pushes the custom title bar below the status bar. This is skipped if the placeholder has
        // no layout params.
        binding.includeTitleBar.topPlaceholder.layoutParams?.apply {
            this.height = ScreenUtils.getStatusBarHeight(this@JalveVelActivity)
        }
        binding.includeTitleBar.backButton.apply {
            this.setButtonType(3)
        }

        ImageLoaderHolder.getInstance().load(this, binding.bgImage, ConfigHolder.instance.getJalveVelBackground())

        binding.includeTitleBar.backButton.setOnClickListener {
            finish()
        }
    }

    private fun setupAuthList() {
        // These are the tags already obtained. If the extra is missing or empty, the section's
        // views keep their layout visibility and no adapter is set.
        intent.getParcelableArrayListExtra<CertificationTag>("object")?.apply {
            if (this.isNullOrEmpty()) return@apply
            binding.alreadyAuthText.visibility = View.VISIBLE
            binding.jalveVelList.visibility = View.VISIBLE
            binding.otherAuthText.visibility = View.VISIBLE
            binding.jalveVelList.adapter =
                CertificationTagsAdapter(layoutResId = R.layout.item_certification_activity, this)
            binding.jalveVelList.addItemDecoration(createListDecoration(this@JalveVelActivity,
                15))
        }

        val authListData = buildAuthItems()

        // Decorations accumulate on every call, so this setup relies on running once from
        // onCreate.
        binding.otherAuthList.addItemDecoration(createSpaceDecoration(this@JalveVelActivity,
            15,
            startVertical = false))
        // Kept so showAuthResult can swap in rebuilt rows.
        listAdapter = JalveVelListAdapter(authListData)
        binding.otherAuthList.adapter = listAdapter
        listAdapter?.setOnItemClickListener(this)
    }

    /**
     * Rebuilds the rows from the current fields, so calling it again reflects updated flags. The
     * order is Douyin, then the optional ID row, then Weibo. Example: showDyId=1 and
     * displayDyId="abc" give three rows, with the middle one verified and showing "abc". With
     * showDyId=0 there are two rows.
     */
    private fun buildAuthItems(): ArrayList<JalveVelBean> {
        val items = arrayListOf<JalveVelBean>()
        items.add(
            JalveVelBean(R.drawable.icon_logo_dy,
                getString(R.string.txt_dy),
                getString(R.string.txt_anchor_auth_desc_hint),
                isAuthDy,
                ""
            )
        )
        if (showDyId == 1) {
            items.add(
                JalveVelBean(
                    R.drawable.icon_logo_dy,
                    getString2(R.string.txt_dy_id),
                    getString2(R.string.hint_dy_id),
                    !displayDyId.isNullOrEmpty(),
                    "",
                    displayDyId
                )
            )
        }
        items.add(
            JalveVelBean(
                R.drawable.icon_logo_wb, getString(R.string.txt_wb),
                getString(R.string.txt_anchor_auth_desc_hint),
                isAuthWb,
                ""
            )
        )
        return items
    }

    /**
     * Both init callbacks are empty, so an SDK init failure is not reported.
     */
    class SdkInitListener : SdkListener {
        override fun onInitSuccess() {}

        override fun onInitFailure(e: Exception) {}
    }

    /**
     * A null message falls back to the generic server error text.
     */
    override fun showAuthMessage(message: String?) {
        showToast(message ?: getString(R.string.server_error))
    }

    override fun showAuthCode(code: String?) {
        showToast(code ?: getString(R.string.server_error))
    }

    /**
     * 请求抖音accessToken成功
     */
    override fun showJalveVelInfo(tokenData: JalveVelInfoBean?) {
        // A null token ends the Douyin chain with no message to the user.
        tokenData ?: return
        // A missing token or open_id is sent as an empty string rather than aborting the request.
        val dyUserBody =
            JalveVelDYUserBody(tokenData.access_token ?: "", tokenData.open_id ?: "")
        presenter.postDYUserInfo(dyUserBody)
    }

    override fun showAuthError(errorMsg: String?) {
        showToast(errorMsg?:getString(R.string.server_error))
    }

    /**
     * 请求抖音用户信息成功
     */
    override fun showDouyinUserInfo(userData: JalveVelDYUserInfoBean?) {
        // A null user stops the chain before anything is submitted.
        userData ?: return
        presenter.putUserInfoThird(userData.nickname ?: "", "")
    }


    /**
     * One type only shows the review toast and changes nothing else. Any other type updates the
     * matching flag, rebuilds the rows and notifies other listeners before the success toast.
     */
    override fun showAuthResult(body: Any?, account: String?, type: String?) {
        val tip = if (TextUtils.equals("", type)) {
            getString2(R.string.toast_submit_review)
        } else {
            when (type) {
                "" -> {
                    isAuthDy = true
                }

                "" -> {
                    isAuthWb = true
                }
            }
            // Rows are rebuilt after the flag change so their verified state matches.
            listAdapter?.setNewData(buildAuthItems())

            EventBusHelper.post(ThirdAuthEvent(account, type))

            getString(R.string.txt_real_auth_success)

        }
        showToast(tip)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null adapter or item ends the tap silently.
        val item = adapter?.getItem(position) ?: return
        if (item is JalveVelBean) {
            // The ID row opens an edit dialog, prefilled with the row's content, only while no
            // Douyin ID is known.
            if (TextUtils.equals("", item.type) && TextUtils.isEmpty(displayDyId)) {
                ModifyContentDialog.show(
                    supportFragmentManager,
                    ChangedInfo.TYPE_DY_ID,
                    item.showContent
                )
            } else {
                // Tapping an item that is already verified does nothing.
                if (!item.status) {
                    when (item.type) {
                        "" -> {
                            startDouyinAuth()
                        }

                        "" -> {
                            startWeiboAuth()
                        }
                    }
                }
            }
        }
    }

    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onModifyDYIdEvent(event: ModifyDYIdEvent?) {
        // A null, empty or whitespace-only ID is ignored.
        if (event?.dyId.isNullOrBlank()) return
        presenter.putUserInfoThird(event?.dyId ?: "", "")
    }

    override fun getPresenterClass(): Class<JalveVelPresenter>? {
        return JalveVelPresenter::class.java
    }

    override fun getViewClass(): Class<JalveVelView>? {
        return JalveVelView::class.java
    }

    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshDYCodeEvent(event: RefreshDYCodeEvent?) {
        event ?: return
        // Skips the token request once the activity is closing.
        if (isFinishing) return
        // The code is exchanged with grant type authorization_code. showJalveVelInfo then carries
        // the chain on to the user-info step.
        val dyAccessTokenBody = JalveVelBody("", event.code, "authorization_code", "")
        presenter.postDYAccessToken(dyAccessTokenBody)
    }

    fun isBaseOptionEnabled(): Boolean {
        return false
    }

    /**
     * Results reach the Weibo SDK only while an authorization started by startWeiboAuth is still
     * pending.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //回调来自第三方微博登录
        weiboApi?.authorizeCallback(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These must be read before setupAuthList, because buildAuthItems builds the rows from
        // them. Missing extras give false, 0 and null.
        isAuthDy = intent.getBooleanExtra("IS_AUTH_DY", false)
        isAuthWb = intent.getBooleanExtra("IS_AUTH_WB", false)
        showDyId = intent.getIntExtra("SHOW_DY_ID", 0)
        displayDyId = intent.getStringExtra("DISPLAY_DY_ID")

        binding = JalveVelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTitleBar()
        setupAuthList()
        // Paired with unregister in onDestroy, so the registration lasts only as long as the
        // activity.
        LogUtil.logger.register(this)
    }

    override fun onDestroy() {
        LogUtil.logger.unregister(this)
        super.onDestroy()
    }
}
