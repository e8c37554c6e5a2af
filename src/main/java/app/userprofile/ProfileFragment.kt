package app.userprofile

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.request.target.CustomTarget

import app.ui.binding.FragmentUserProfileBinding
import app.ui.binding.GiftWallViewBinding
import app.ui.binding.HighlightTimeBinding2
import app.ui.binding.LayoutAuthDyOrWbBinding
import app.ui.binding.MedalWallItemBinding
import app.ui.binding.ProfileHonorLevelBinding
import app.ui.binding.UserProfileGiftWallViewBinding
import app.ui.binding.UserProfileGloryBinding

import app.analytics.EventTracker
import app.config2.AppConfigHolder as ConfigHolder
import app.config3.GiftManager
import app.deeplink.AppRouter
import app.deeplink.DeepLinkRouter
import app.event.AuthInfoEvent
import event.RealAuthChangedEvent
import event.UnFollowEvent
import app.gift6.GiftUtils
import app.gift6.HighlightTimeHelper
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import callback.ResponseCallback2
import exception.ApiException
import app.notice.filter.UserSession
import user.profile.UserProfileViewModel

import com.bumptech.glide.request.transition.Transition

import cn.ixririo.dbeat.R
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.common.view.flex.MaxLinesFlexBoxLayout
import cn.lannenia.peanut.bean.CertificationTag
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.GiftGroupWallBean
import cn.lannenia.peanut.bean.GiftItemBean
import cn.lannenia.peanut.bean.GiftWallWrapper
import cn.lannenia.peanut.bean.GloryBean
import cn.lannenia.peanut.bean.HighlightTimeRecordsBean
import cn.lannenia.peanut.bean.MedalWallWrapper
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.bean.medal.MedalWallBean
import cn.lannenia.peanut.module.user.contract.adapter.ValneVoAdapter
import cn.lannenia.peanut.module.user.gift.ui.adapter.BelsaFenAdapter
import cn.lannenia.peanut.module.user.medal.MedalWallActivity
import cn.lannenia.peanut.module.user.profile.adapter.CertificationTagsAdapter
import cn.lannenia.peanut.module.user.profile.bean.HighlightTimeBean
import cn.lannenia.utils.ClipboardUtils

import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.fragment.BaseFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

import ui2.MediaPlayerManager
import ui2.createGridDecoration
import ui2.createListDecoration
import ui2.dpToPx
import ui2.getAppColor
import ui2.getString2
import ui2.showFragmentMessage
import ui2.showFragmentToast

import cn.lannenia.peanut.module.user.profile.adapter.GloryActivityAdapter

import lantaren.ui.TextHighlighter

/**
 * Renders a user's profile page from the UserProfileBean held by the activity-scoped
 * UserProfileViewModel: honor levels, medal wall, gift walls, auth hints, highlight-time records
 * and the glory hall. Each render step clears its host frame and inflates a fresh child binding,
 * so bindProfile can run again on the same view (after an unfollow or an auth change) without
 * stacking duplicate views. Clicks on the highlight-time and glory views come back through
 * onClick, which forwards them to tracking and navigation helpers.
 */
@SuppressLint("InflateParams")
class ProfileFragment : BaseFragment(), View.OnClickListener {

    /**
     * Inflated only on the first onCreateView; later onCreateView calls return the same root.
     * onDestroyView does not clear it.
     */
    private var binding: FragmentUserProfileBinding? = null
    private var isFemale: Boolean = false
    private var userProfile: UserProfileBean? = null
    /**
     * Target user id read from the "uid" argument; 0 when the argument is missing.
     */
    private var uid: Long = 0
    /**
     * Starts as true, is set in onCreate by comparing uid with the session uid, and is recomputed
     * from user_info on every bindProfile. renderAuthHints reads it to show the detail hint, and
     * navigateJalveVel reads it to decide whether to navigate at all.
     */
    private var isSelf: Boolean = true
    /**
     * Set by renderAuthHints or onRefreshAuthInfo and read only when navigateJalveVel packs it
     * into the route bundle; this class never resets it to false.
     */
    private var isAuthDy: Boolean = false
    private var isAuthWb: Boolean = false
    /**
     * Points at the auth layout most recently inflated by renderAuthHints, so onRefreshAuthInfo
     * updates the copy on screen. It stays null until a profile with guild_user == 1 has been
     * rendered.
     */
    private var authBinding: LayoutAuthDyOrWbBinding? = null

    private val valneVoAdapter by lazy { ValneVoAdapter() }
    private val belsaFenAdapter by lazy { BelsaFenAdapter(ArrayList()) }
    private val gloryAdapter by lazy { GloryActivityAdapter() }

    /**
     * Scheme from the last rendered GloryBean; onClick passes it to trackGloryClick for the three
     * glory views.
     */
    private var gloryScheme = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        uid = arguments?.getLong("uid") ?: 0
        isSelf = uid == UserSession.getUid2()
        // The ViewModel is scoped to the host activity, so this profile object is shared with the
        // activity rather than owned by the fragment. It has to be read here because
        // onGetLayoutInflater, which the fragment calls after onCreate, chooses the theme from it.
        userProfile = ViewModelProvider(requireActivity()).get(UserProfileViewModel::class.java).getUserProfile()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reusing an existing binding means a recreated view gets the old root back, still holding
        // whatever the render steps added to it.
        if (binding == null) {
            binding = FragmentUserProfileBinding.inflate(inflater)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // Pairs with the register in onViewCreated. EventBus rejects registering a subscriber that
        // is already registered, so skipping this would make the next onViewCreated fail.
        // MediaPlayerManager is also released here, before the view goes away.
        EventBus.getDefault().unregister(this)
        MediaPlayerManager.release()
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEndRefreshUserInfo(event: RealAuthChangedEvent) {
        // Only the viewer's own profile reacts: the session's user info replaces user_info on the
        // shared bean, and the whole page is re-rendered through bindProfile.
        if (isSelf) {
            userProfile?.let {
                it.user_info = UserSession.getUserInfo()
                bindProfile(it)
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Every view inflated through this fragment's layoutInflater, including the main binding
        // and each child binding, picks up the theme chosen by createThemeContext.
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(createThemeContext())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAuthInfo(event: AuthInfoEvent) {
        // Writes the new auth text into the current authBinding and sets the matching flag, so a
        // later navigateJalveVel call passes it on. If renderAuthHints has not built authBinding
        // yet, only the flag changes.
        if (event.authType == "") {
            authBinding?.dyAuthHintText?.setText(event.authInfo)
            isAuthDy = true
        } else if (event.authType == "") {
            authBinding?.wbAuthHintText?.setText(event.authInfo)
            isAuthWb = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        // Re-renders from the cached userProfile object. Nothing is fetched again, so only fields
        // already changed on that object show up.
        refreshProfile()
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here rather than in onCreate so that the subscription lasts as long as the
        // view, matching the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        // If the ViewModel had no profile, bindProfile returns at once and the page stays empty
        // until an event triggers another render.
        refreshProfile()
        bindClickListeners()
    }

    override fun onClick(view: View?) {
        // Null views are ignored. Ids other than the five listed fall through the when and have no
        // effect.
        val id = view?.id ?: return
        when (id) {
            // The highlight views get this listener in renderHighlightTime, and the glory views
            // get it in renderGlory.
            R.id.highlightTimeLl, R.id.highlightDetailTxt -> trackDetailClick(id)
            R.id.gloryDetailTxt, R.id.gloryEnterIconIv, R.id.gloryWatchIv -> trackGloryClick(id, gloryScheme)
        }
    }


    private fun loadGloryIcon(imageView: ImageView, string: String?) {
        ImageLoaderHolder.instance
            .load(mContext, imageView, string)
    }

    private fun trackEvent(code: Pair<Long, Int>) {
        // The pair's first value is the event id and the second is passed as logClick's last
        // argument. Every caller in this class passes 24.
        EventTracker.logClick(mContext, code.first, code.second)
    }

    private fun createThemeContext(): ContextThemeWrapper {
        // A user_info.sex of 0 selects the girl theme. Any other value, or a null profile or
        // user_info, selects the base theme.
        val sex = if (userProfile?.user_info?.sex == 0) 1 else 0
        val theme = if (sex == 1) {
            R.style.Theme_Sex_Girl
        } else {
            R.style.App_Base_Theme
        }
        return ContextThemeWrapper(activity, theme)
    }

    /**
     * 点赞
     */
    private fun praiseHighlightTime() {
        // The request carries the displayed profile's uid, not the session uid. Either outcome is
        // shown as a message on this fragment; on failure that is the exception's message, which
        // may be null.
        HighlightTimeHelper.requestHighlightTime(
            this,
            mContext,
            userProfile?.user_info?.uid,
            object : ResponseCallback2<HighlightTimeBean>() {
                override fun onFailure(exception: ApiException?) {
                    super.onFailure(exception)
                    showFragmentMessage(this@ProfileFragment, exception?.message)
                }

                override fun onSuccess(data: HighlightTimeBean?) {
                    super.onSuccess(data)
                    showFragmentMessage(this@ProfileFragment, getString2(R.string.praise_success_hint))
                }
            })
    }

    /**
     * 点击复制文字
     *
     * @param textView 显示文字
     * @param text     需要复制的文字
     */
    private fun bindCopyable(textView: TextView, text: String?) {
        // Null or empty text leaves the view untouched, with no copy icon and no listener.
        // Otherwise the icon goes on the end edge, and a click copies the text captured here and
        // shows a toast.
        if (!TextUtils.isEmpty(text)) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.icon_copy, 0
            )
            textView.setOnClickListener {
                ClipboardUtils.copyText(text)
                showFragmentToast(this@ProfileFragment, R.string.copied)
            }
        }
    }

    /**
     * 显示礼物图片及进度
     *
     * @param gifts    礼物
     * @param parent   容器
     * @param id       礼物 Id
     * @param current  当前进度值
     * @param total    进度最大值
     * @param hint     显示文案
     * @param imageUrl 其他图标地址
     */
    private fun addGiftRow(
        gifts: ArrayList<GiftItemBean>?,
        parent: LinearLayout,
        id: Long,
        current: Int,
        total: Int,
        @StringRes hint: Int,
        imageUrl: String = ""
    ) {
        // Each call inflates and appends a new row, so the caller must clear the parent first or
        // rows pile up.
        val giftStat = GiftWallViewBinding.inflate(layoutInflater)
        // The gift icon is looked up by id in the combined gift map only when the list is
        // non-empty. With a null list and no imageUrl, the icon is left unset.
        if (!gifts.isNullOrEmpty()) {
            val bean = GiftManager.getOrLoadCombine()
            val giftBean = GiftUtils.findGiftInMap(bean?.gifts, id)
            giftBean?.let {
                ImageLoaderHolder.instance
                    .load(context, giftStat.prinoLiaViewGiftIv, it.icon)

            }
        }
        // A non-blank imageUrl starts another load into the same ImageView after any gift-icon
        // load.
        if (imageUrl.isNotBlank()) {
            ImageLoaderHolder.instance
                .load(context, giftStat.prinoLiaViewGiftIv, imageUrl)
        }
        // With current 3 and total 10 the text reads "3 /10", with "3 " in color_ff8476 and "/10"
        // in color_333333.
        giftStat.prinoLiaViewProgressTxt.text = SpanBuilder()
            .append("$current ")
            .setColor(getAppColor(R.color.color_ff8476))
            .append("/$total")
            .setColor(getAppColor(R.color.color_333333))
            .build()
        giftStat.prinoLiaViewHintTxt.text = getString(hint)
        (giftStat.root to LinearLayout.LayoutParams(0, MATCH_PARENT).apply {
            weight = 1.0f
        }).also { parent.addView(it.first, it.second) }
    }

    private fun createHighlightView(recordsBean: HighlightTimeRecordsBean): TextView {
        // Builds one single-line row for a record, truncated with an ellipsis at the end.
        // TextHighlighter fills in its content from the record's type and message, with 10dp
        // passed to it.
        return TextView(mContext)
            .apply {
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                textSize = 12f
                compoundDrawablePadding = dpToPx(3)
                isSingleLine = true
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(getAppColor(R.color.color_ffe4ba))
                TextHighlighter.highlightText(
                    recordsBean.type,
                    recordsBean.message,
                    this,
                    dpToPx(10)
                )
            }
    }

    private fun sizeMedalImage(
        imageView: ImageView,
        dorvoLiaBean: MedalWallBean
    ) {
        // Changes and reassigns the view's existing LayoutParams, so the view must already have
        // some; renderMedals sets them before calling this.
        val layoutParams = imageView.layoutParams

        // A null or empty width or height counts as 0.
        val width = if (TextUtils.isEmpty(dorvoLiaBean.width) || dorvoLiaBean.width == null) {
            0
        } else {
            dorvoLiaBean.width?.toInt() ?: 0
        }
        val height = if (TextUtils.isEmpty(dorvoLiaBean.height)) {
            0
        } else {
            dorvoLiaBean.height?.toInt() ?: 0
        }
        // Width changes only when positive, to a third of the value in dp: "90" becomes
        // dpToPx(30). Otherwise the current width is kept.
        if (width > 0) {
            layoutParams.width = dpToPx(width / 3)
        }
        // Height is a third of the value, capped at 20dp, and is 20dp when there is no height. For
        // example, "45" gives dpToPx(15), "60" gives dpToPx(20), and "90" gives 30, which is
        // capped to dpToPx(20).
        layoutParams.height = if (height > 0) {
            val h = height / 3
            if (h > 20f) dpToPx(20) else dpToPx(h)
        } else {
            dpToPx(20)
        }
        imageView.layoutParams = layoutParams
    }

    private fun renderHonorLevels(userProfileBean: UserProfileBean) {
        //避免重复添加
        if ((binding?.honorLevelLl?.childCount ?: 0) > 0) {
            binding?.honorLevelLl?.removeAllViews()
        }
        userProfileBean.levels?.forEachIndexed { index, it ->
            val honorLevelView = ProfileHonorLevelBinding.inflate(layoutInflater)
            // Only indexes 0 to 2 have their own background, and later levels reuse the index-0
            // drawable. The fallback icon below follows the same rule.
            val honorLevelBg = when (index) {
                0 -> R.drawable.profile_honor_level_0
                1 -> R.drawable.profile_honor_level_1
                2 -> R.drawable.profile_honor_level_2
                else -> R.drawable.profile_honor_level_0
            }

            honorLevelView.honorLevelBg.setImageResource(honorLevelBg)
            // A non-blank server icon takes priority; otherwise a local icon is chosen by index.
            if (!it.icon.isNullOrBlank()) {
                ImageLoaderHolder.instance.load(context, honorLevelView.honorLevelIconIv, it.icon)
            } else {
                val honorLevelIconIv = when (index) {
                    0 -> R.drawable.profile_honor_level_icon_0
                    1 -> R.drawable.profile_honor_level_icon_1
                    2 -> R.drawable.profile_honor_level_icon_2
                    else -> R.drawable.profile_honor_level_icon_0
                }
                honorLevelView.honorLevelIconIv.setImageResource(honorLevelIconIv)
            }
            honorLevelView.honorLevelTitleTxt.text = it.title
            honorLevelView.honorLevelDescTxt.text = it.level
            // A click does nothing when scheme_url is null or blank.
            honorLevelView.root.setOnClickListener { v ->
                if (!it.scheme_url.isNullOrBlank()) {
                    DeepLinkRouter.handleUrl(it.scheme_url, null)
                }
            }
            // Width 0 with weight 1 splits honorLevelLl equally among all levels.
            binding?.honorLevelLl?.addView(
                honorLevelView.root,
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
            )
        }
    }

    private fun renderMedals(medalWrapper: MedalWallWrapper?, flexLayout: MaxLinesFlexBoxLayout) {
        // Each medal gets its own padded container appended to flexLayout. Nothing is removed
        // here, so the caller has to pass a fresh layout. The padding values are raw pixels, not
        // dp.
        medalWrapper?.medals?.forEach {
            val container = LinearLayout(mContext)
            container.gravity = Gravity.CENTER_VERTICAL
            container.setPadding(13, 12, 13, 12)
            container.setBackgroundResource(R.drawable.shape_white_40_80_r10)
            val marLP = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            val medalIconIv = SVGAImageView(requireContext()).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = marLP
            }
            container.addView(medalIconIv, marLP)
            flexLayout.addView(container, marLP)
            // When both size strings are present, the view is sized first and the animated URL
            // from urlWithAnim is loaded. Otherwise Glide loads icon_url, and sizing waits for the
            // drawable in MedalImageTarget.
            if (!TextUtils.isEmpty(it.width) && !TextUtils.isEmpty(it.height)) {
                sizeMedalImage(medalIconIv, it)
                ImageLoaderHolder.instance.loadWithOptions(
                    requireContext(),
                    medalIconIv,
                    it.urlWithAnim(),
                    ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
                )
            } else {
                loadMedalIcon(it, medalIconIv)
            }
        }
    }

    /**
     * Glide target that fills in a missing medal size from the loaded drawable, shows the
     * drawable, and then sizes the view through sizeMedalImage.
     */
    private class MedalImageTarget(
        private val bean: MedalWallBean,
        private val view: ImageView,
        private val fragment: ProfileFragment
    ) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // If either value is missing, both are replaced with the drawable's intrinsic pixel
            // size and written back into the bean. Later renders of the same bean then take the
            // direct-sizing branch in renderMedals. For example, a 90x60 drawable gives width
            // dpToPx(30) and height dpToPx(20).
            if (TextUtils.isEmpty(bean.width) || TextUtils.isEmpty(bean.height)) {
                bean.width = resource.intrinsicWidth.toString()
                bean.height = resource.intrinsicHeight.toString()
            }
            this.view.setImageDrawable(resource)
            fragment.sizeMedalImage(this.view, this.bean)
        }

        /**
         * Left empty, so the view keeps its last drawable when Glide clears the target.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    private fun loadMedalIcon(bean: MedalWallBean, view: ImageView) {
        // A new target is created for each medal, holding that medal's bean, its view and this
        // fragment.
        Glide.with(requireContext()).load(bean.icon_url).into(MedalImageTarget(bean, view, this))
    }

    private fun bindClickListeners() {
        // Attached once per view in onViewCreated. The frame's children are replaced on each
        // render, but this listener stays.
        binding?.prinoLiaFl?.setOnClickListener {
            openProfileTab()
        }
    }

    private fun navigateJalveVel(dataList: List<CertificationTag>?) {
        // Only the viewer's own profile can open the auth page; on other profiles the click does
        // nothing.
        if (!isSelf) return
        val bundle = Bundle()
        bundle.putBoolean("IS_AUTH_DY", isAuthDy)
        bundle.putBoolean("IS_AUTH_WB", isAuthWb)
        bundle.putInt("SHOW_DY_ID", userProfile?.show_dy_id ?: 0)
        bundle.putString(
            "DISPLAY_DY_ID", userProfile?.user_info?.third_account?.get("") ?: ""
        )
        // The tag list is added only when non-empty, so the bundle has no "object" entry for null
        // or empty tags.
        if (dataList != null && !dataList.isEmpty())
            bundle.putParcelableArrayList("object", ArrayList(dataList))
        AppRouter.navigate("/me/ANCHOR_AUTH", bundle)
    }

    /**
     * 渲染下方的认证提示
     */
    private fun renderAuthHints(
        thirdAccounts: HashMap<String, String>?,
        guildUser: Int?,
        tags: List<CertificationTag>?
    ) {
        // not anchor, return
        if (guildUser != 1) return
        // On every call the frame is cleared and a new LayoutAuthDyOrWbBinding is inflated to
        // replace authBinding. Because tagList belongs to that new binding, the item decoration
        // added below is never stacked.
        binding?.run {
            jalveVelCl.visibility = View.VISIBLE
            if (isSelf) {
                tvJalveVelDetail.visibility = View.VISIBLE
            }
            val authFrame = jalveVelFl
            authFrame.visibility = View.VISIBLE
            if (authFrame.childCount > 0) {
                authFrame.removeAllViews()
            }
            authBinding = LayoutAuthDyOrWbBinding.inflate(layoutInflater)
            authBinding?.run {
                if (!thirdAccounts.isNullOrEmpty()) {
                    val tip_dy = thirdAccounts[""]
                    val dyCode = thirdAccounts[""]
                    // Three cases are checked for the first account. With both title and code, the
                    // title is shown and the code becomes the copyable hint. With the title alone,
                    // the title becomes the copyable hint. With the code alone, the code is
                    // copyable but isAuthDy is left unchanged. With neither, the layout keeps its
                    // inflated defaults.
                    if (!TextUtils.isEmpty(dyCode) && !TextUtils.isEmpty(tip_dy)) {
                        dyAuthTitleText.text = tip_dy
                        dyAuthHintText.text = dyCode
                        bindCopyable(dyAuthHintText, dyCode)
                        isAuthDy = true
                    }
                    if (!TextUtils.isEmpty(tip_dy) && TextUtils.isEmpty(dyCode)) {
                        dyAuthHintText.text = tip_dy
                        bindCopyable(dyAuthHintText, tip_dy)
                        isAuthDy = true
                    }
                    if (TextUtils.isEmpty(tip_dy) && !TextUtils.isEmpty(dyCode)) {
                        dyAuthHintText.text = dyCode
                        bindCopyable(dyAuthHintText, dyCode)
                    }
                    // The second account is shown and sets isAuthWb whenever its key is present,
                    // even when the value is empty; in that case bindCopyable adds no copy action.
                    if (thirdAccounts.containsKey("")) {
                        val display_id_wb = thirdAccounts[""]
                        wbAuthHintText.text = display_id_wb
                        bindCopyable(wbAuthHintText, display_id_wb)
                        isAuthWb = true
                    }
                }
                // Both auth rows and the whole card lead to navigateJalveVel, which does nothing
                // on other users' profiles.
                authFrame.addView(root)
                dyAuthLayout.setOnClickListener {
                    navigateJalveVel(tags)
                }
                wbAuthLayout.setOnClickListener {
                    navigateJalveVel(tags)
                }
                // The tag list stays at its inflated visibility when tags are null or empty.
                if (!tags.isNullOrEmpty()) {
                    tagList.visibility = View.VISIBLE
                    tagList.addItemDecoration(createListDecoration(requireContext(), 12, false))
                    tagList.adapter = CertificationTagsAdapter(R.layout.item_certification_profile, tags.toMutableList())
                }
            }
            jalveVelCl.setOnClickListener {
                navigateJalveVel(tags)
            }
        }
    }

    private fun openProfileTab() {
        // Opens tab 0 with the source "profile_user_tab"; openGloryCenter opens tab 1 with a
        // different event id.
        AppRouter.openPrinoLia(uid, 0, "profile_user_tab")
        EventTracker.logClick(requireContext(), -2020L, 24)
    }

    private fun openGloryCenter() {
        AppRouter.openPrinoLia(uid, 1, "")
        EventTracker.logClick(requireContext(), -2021L, 24)
    }

    private fun renderGiftGroupWall(giftGroupData: GiftGroupWallBean?) {
        if (giftGroupData == null) return
        binding?.run {
            // For 5 of 20 kinds, the text is the collected label followed by "5/20", all in
            // color_999999.
            giftGroupNumberTxt.text = SpanBuilder()
                .append("${getString2(R.string.txt_gift_collected)}")
                .setColor(getAppColor(R.color.color_999999))
                .append(giftGroupData.receive_gift_kind_cnt.toString())
                .setColor(getAppColor(R.color.color_999999))
                .append("/${giftGroupData.total_gift_kind_cnt}")
                .setColor(getAppColor(R.color.color_999999))
                .build()
            giftGroupNumberTxt.setOnClickListener {
                openGloryCenter()
            }
            // The decoration and item click listener are attached only the first time the shared
            // lazy adapter is set. Later calls only replace the data, so decorations don't
            // accumulate on this RecyclerView.
            if (giftGroupWallRv.adapter == null) {
                giftGroupWallRv.addItemDecoration(createListDecoration(requireContext(), 9, false))
                giftGroupWallRv.adapter = belsaFenAdapter.apply {
                    setNewData(giftGroupData.gift_groups)
                    setOnItemClickListener { _, _, _ -> openGloryCenter() }
                }
            } else {
                belsaFenAdapter.setNewData(giftGroupData.gift_groups)
            }
        }
    }

    private fun renderPrinoLia(profile: GiftWallWrapper?, giftGroupData: GiftGroupWallBean?) {
        // Both inputs are required, because the third gift row reads its counts from the group
        // data.
        if (profile == null) return
        if (giftGroupData == null) return
        binding?.run {
            // The frame is cleared before the new gift wall is inflated straight into it, so
            // repeated renders leave one gift wall.
            prinoLiaFl.let { giftFrame ->
                if (giftFrame.childCount > 0) {
                    giftFrame.removeAllViews()
                }
                val giftBind = UserProfileGiftWallViewBinding.inflate(layoutInflater, giftFrame, true)
                // With a null level, the level, investor and avatar views keep their inflated
                // defaults.
                profile.level?.let { level ->
                    ImageLoaderHolder.instance
                        .load(giftFrame.context, giftBind.giftLevelIv, level.img.orEmpty())
                    giftBind.giftLevelTxt.text = getString(
                        R.string.txt_level_display,
                        level.level
                    )
                    giftBind.giftLevelIconIv.text = level.name
                    giftBind.giftInvestorAvatar.apply {
                        if (!level.avatar.isNullOrBlank()) {
                            ImageLoaderHolder.instance.load(giftFrame.context, this, level.avatar)
                        } else {
                            setBackgroundResource(R.drawable.avatar_empty_yellow)
                        }
                    }
                    // The nickname is shown only when both avatar and nickname are non-blank;
                    // otherwise the no-user string is shown.
                    giftBind.giftInvestorTxt.text = if (level.avatar.isNullOrBlank()
                        || level.nick_name.isNullOrBlank()
                    ) {
                        getString2(R.string.txt_no_have_user)
                    } else {
                        level.nick_name
                    }
                }
                //收到
                addGiftRow(
                    gifts = profile.gifts,
                    parent = giftBind.giftInvestorPreviewLl,
                    id = profile.gifts?.getOrNull(0)?.id ?: 0,
                    current = profile.receive_gift_kind_cnt,
                    total = profile.total_gift_kind_cnt,
                    hint = R.string.txt_gift_up_light
                )
                //赠送
                addGiftRow(
                    gifts = profile.send_gifts,
                    parent = giftBind.giftInvestorPreviewLl,
                    id = profile.send_gifts?.getOrNull(0)?.id ?: 0,
                    current = profile.send_gift_kind_cnt,
                    total = profile.total_gift_kind_cnt,
                    hint = R.string.txt_gift_lighting
                )
                //"礼物收集"
                addGiftRow(
                    gifts = null,
                    parent = giftBind.giftInvestorPreviewLl,
                    id = 0,
                    current = giftGroupData.receive_gift_kind_cnt ?: 0,
                    total = giftGroupData.total_gift_kind_cnt ?: 0,
                    hint = R.string.txt_gift_collection_set,
                    imageUrl = ConfigHolder.giftCollectionSetUrl()
                )
            }
        }
    }

    private fun renderGlory(gloryData: GloryBean?) {
        // A null glory returns without clearing, so the previously rendered glory view, and
        // gloryScheme, stay as they were.
        if (gloryData == null) return
        binding?.run {
            gloryHallFl.let { gloryFrame ->
                if (gloryFrame.childCount > 0) {
                    gloryFrame.removeAllViews()
                }
                // The RecyclerView is inflated fresh on each call, so the grid decoration is added
                // once per list. The lazily created gloryAdapter is reused and moved onto the new
                // list each time.
                val gloryViewBind = UserProfileGloryBinding.inflate(layoutInflater)
                loadGloryIcon(gloryViewBind.gloryBgIv, ConfigHolder.gloryBgUrl())
                loadGloryIcon(gloryViewBind.gloryEnterIconIv, ConfigHolder.gloryEnterIconUrl())

                // A null scheme is stored as an empty string.
                gloryScheme = gloryData.scheme_url ?: ""
                gloryViewBind.glorySettleHintTxt.text =
                    getString(R.string.txt_glory_settled_in, gloryData.count)
                gloryViewBind.gloryActivityRv.let { rv ->
                    rv.addItemDecoration(
                        createGridDecoration(
                            requireContext(),
                            6
                        )
                    )
                    rv.adapter = gloryAdapter.apply { setNewData(gloryData.items) }
                }
                // These clicks go through onClick, which reads gloryScheme when the click happens.
                gloryViewBind.gloryDetailTxt.setOnClickListener(this@ProfileFragment)
                gloryViewBind.gloryEnterIconIv.setOnClickListener(this@ProfileFragment)
                gloryViewBind.gloryWatchIv.setOnClickListener(this@ProfileFragment)
                gloryFrame.addView(gloryViewBind.root)
            }
        }
    }

    private fun renderDorvoLia(medalOfUser: MedalWallWrapper?) {
        // With no binding nothing is rendered, including the detail listener.
        binding?.let {
            val medalFrame = it.dorvoLiaFl
            if (medalFrame.childCount > 0) {
                medalFrame.removeAllViews()
            }
            val viewBind = MedalWallItemBinding.inflate(layoutInflater)
            // The frame is shown only when there is at least one medal and is otherwise GONE.
            // tvDorvoLiaDetail gets its listener in both cases.
            if ((medalOfUser?.medals?.size ?: 0) > 0) {
                viewBind.dorvoLiaFlexLayout.let {
                    // Caps the flex layout at two lines of medals.
                    it.maxLines = 2
                    renderMedals(medalOfUser, flexLayout = it)
                }
                medalFrame.addView(viewBind.root)
                medalFrame.setOnClickListener {
                    openDorvoLia()
                }
                medalFrame.visibility = View.VISIBLE
            } else {
                medalFrame.visibility = View.GONE
            }
            this.binding?.tvDorvoLiaDetail?.setOnClickListener {
                openDorvoLia()
            }
        }
    }

    private fun openDorvoLia() {
        startActivity(Intent().also {
            it.setClass(requireContext(), MedalWallActivity::class.java)
            // The uid comes from user_info and may be null.
            it.putExtra("targetUid", userProfile?.user_info?.uid)
        })
    }

    private fun refreshProfile() {
        bindProfile(userProfile)
    }

    private fun bindProfile(profile: UserProfileBean?) {
        // A null profile renders nothing and clears nothing.
        profile ?: return
        renderHonorLevels(profile)
        profile.user_info?.let {
            // isSelf must be recomputed before renderAuthHints runs, since renderAuthHints reads
            // it. isFemale compares the shown user's sex with the session's.
            isSelf = it.uid == UserSession.getUid2()
            isFemale = it.sex == UserSession.getSex()
        }
        renderDorvoLia(profile.medal_wall)
        renderContract(profile.contract_info)

        // Both gift steps return without rendering when gift_group_wall is null.
        renderPrinoLia(profile.gift_wall, profile.gift_group_wall)
        renderGiftGroupWall(profile.gift_group_wall)

        renderAuthHints(
            profile.user_info?.third_account,
            profile.user_info?.guild_user,
            profile.certification_tags
        )

        //开播时间
        renderHighlightTime(profile.highlight_time_records)
        //荣耀大堂
        renderGlory(profile.glory)
    }

    private fun renderContract(contractInfo: List<ContractInfoWrapper>?) {
    }

    private fun renderHighlightTime(highlightTimeRecords: ArrayList<HighlightTimeRecordsBean>?) {
        // A new highlight-time view is inflated on every call and swapped into the frame at the
        // end.
        val viewBinding = HighlightTimeBinding2.inflate(layoutInflater)
        viewBinding.timeLayout.setOnClickListener(this)
        viewBinding.detail.setOnClickListener(this)
        // For null or empty records, a centered hint is added and the like button is hidden.
        // Otherwise there is one row per record, and the like button calls praiseHighlightTime.
        viewBinding.clickLike.visibility = if (highlightTimeRecords.isNullOrEmpty()) {
            val textView = TextView(mContext)
                .apply {
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    textSize = 12f
                    gravity = Gravity.CENTER
                    setTextColor(getAppColor(R.color.color_dcb68b))
                    text = getString2(R.string.hint_highlight_time_empty)
                }
            viewBinding.timeLayout.addView(textView)
            View.GONE
        } else {
            // The padding is set in dp on the record branch only; the empty hint keeps the
            // inflated padding.
            viewBinding.timeLayout.setPadding(dpToPx(15), dpToPx(15), dpToPx(52), dpToPx(15))
            highlightTimeRecords?.forEach {
                viewBinding.timeLayout.addView(createHighlightView(it))
            }

            viewBinding.clickLike.setOnClickListener {
                praiseHighlightTime()
            }
            View.VISIBLE
        }

        binding?.let { it ->
            val highlightTimeFrame = it.highlightTimeHallFl
            // Clearing first keeps exactly one highlight-time view in the frame across repeated
            // renders.
            if (highlightTimeFrame.childCount > 0) {
                highlightTimeFrame.removeAllViews()
            }
            highlightTimeFrame.addView(viewBinding.root)
        }
    }

    /**
     * 开播时间节点的点击事件
     */
    private fun trackDetailClick(id: Int) {
        // highlightTimeLl logs -2051 and the detail text logs -2050, both with 24, before
        // navigating with the target uid and nickname, either of which may be null.
        val event = if (id == R.id.highlightTimeLl) {
            -2051L

        } else {
            -2050L
        }
        trackEvent(event to 24)
        // 开播时间节点页 跳转入参：target_uid、 nick
        AppRouter.navigate(
            "/me/highlight/time", bundleOf(
                "target_uid" to userProfile?.user_info?.uid,
                "nick" to userProfile?.user_info?.nick_name
            )
        )
    }

    /**
     * 荣耀模块的点击事件
     */
    private fun trackGloryClick(id: Int, link: String) {
        //点击的 上报埋点
        trackEvent(
            if (id == R.id.gloryDetailTxt) -2060L to 24
            else -2061L to 24
        )
        // The glory detail text logs -2060 and the other two glory views log -2061. The link is
        // whatever gloryScheme held from the last renderGlory.
        DeepLinkRouter.handleUrl(link, null)
    }

    companion object
}
