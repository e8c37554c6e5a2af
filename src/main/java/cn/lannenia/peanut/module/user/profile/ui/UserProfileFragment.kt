/*
 * Builds a user's profile page from a UserProfileBean taken from the activity-scoped
 * UserProfileViewModel. onCreate reads the target uid and that profile. onViewCreated registers
 * with EventBus and calls refreshProfile, which makes bindProfile hand each part of the bean to
 * its own bind method. Most bind methods clear their container and inflate a fresh layout, so
 * binding again replaces content instead of appending to it. EventBus handlers bind again after a
 * user-info refresh or an unfollow, and they patch auth-account text in place through the saved
 * authBinding. Clicks open other screens through RouterHelper, SchemeRouter or an Intent, and many
 * are reported to StatisticsManager.
 */
package cn.lannenia.peanut.module.user.profile.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import account.AccountManager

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
import cn.lannenia.peanut.bean.UserMedalHallBean
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.bean.medal.MedalWallBean
import cn.lannenia.peanut.module.user.contract.adapter.ValneVoAdapter
import cn.lannenia.peanut.module.user.gift.ui.adapter.BelsaFenAdapter
import cn.lannenia.peanut.module.user.medal.MedalWallActivity
import cn.lannenia.peanut.module.user.profile.adapter.CertificationTagsAdapter
import cn.lannenia.peanut.module.user.profile.adapter.GloryActivityAdapter
import cn.lannenia.peanut.module.user.profile.adapter.UserMedalVenueAdapter
import cn.lannenia.peanut.module.user.profile.bean.HighlightTimeBean
import cn.lannenia.utils.ClipboardUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGAImageView
import com.lannenia.base.fragment.BaseFragment

import config.ResourceUrls

import databinding.FragmentUserProfileBinding
import databinding.ItemGiftStatBinding
import databinding.ItemHonorLevelBinding
import databinding.LayoutAuthDyOrWbBinding
import databinding.LayoutGiftWallBinding
import databinding.LayoutGloryBinding
import databinding.LayoutHighlightTimeBinding
import databinding.LayoutMedalVenueBinding
import databinding.LayoutMedalWallBinding

import event.EndRefreshUserInfoEvent
import event.RefreshAuthInfoEvent
import event.UnFollowEvent

import exception.ApiException

import gift.GiftDataManager

import helper.GiftHelper
import helper.HighlightPraiseHelper

import highlight.HighlightMessageHelper

import app.image.ImageLoader
import app.image.ImageLoaderHolder

import callback.ResponseCallback2 as SimpleCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import router.RouterHelper
import router.SchemeRouter

import track.StatisticsManager

import util.CommonUtils
import util.ResourceReleaseManager

import viewmodel.UserProfileViewModel

/**
 * Fragment that renders one user's profile sections; it also acts as the shared click listener for
 * the highlight and glory views.
 */
@SuppressLint("InflateParams")
class UserProfileFragment : BaseFragment(), View.OnClickListener {
    private var binding: FragmentUserProfileBinding? = null
    /**
     * Binding of the auth-account layout inflated by the latest bindAuthInfo; onRefreshAuthInfo
     * writes into it, and it stays null if that layout was never inflated.
     */
    private var authBinding: LayoutAuthDyOrWbBinding? = null
    private var profile: UserProfileBean? = null
    /**
     * Once set to true, neither flag is reset anywhere in this class; openJalveVel sends both in
     * its bundle.
     */
    private var dyAuthShown: Boolean = false
    private var wbAuthShown: Boolean = false
    private var targetUid: Long = 0
    /**
     * Starts as true, is recomputed in onCreate from the argument uid, and is computed again in
     * bindProfile from user_info.uid.
     */
    private var isSelf: Boolean = true
    private var isFemale = false

    companion object {
        /**
         * Second argument of every StatisticsManager call made in this class, including the pairs
         * passed to reportTrack.
         */
        private const val PV_PROFILE_HONOR_ICON: Int = 24
    }

    private val valneVoAdapter: Lazy<ValneVoAdapter> =
        lazy { ValneVoAdapter() }
    private val gloryAdapter: Lazy<GloryActivityAdapter> =
        lazy { GloryActivityAdapter() }

    private val belsaFenAdapter: Lazy<BelsaFenAdapter> = lazy { BelsaFenAdapter(ArrayList()) }
    /**
     * Scheme of the bound glory section; onClick passes it to onGloryDetailClick and stays empty
     * until bindGlory runs with data.
     */
    private var gloryUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "uid" argument gives 0, so isSelf is true only if the account uid also equals
        // 0.
        targetUid = arguments?.getLong("uid") ?: 0
        isSelf = (targetUid == AccountManager.getUid())
        // The profile must be read here, before the view exists, because onGetLayoutInflater uses
        // its sex field to choose the theme.
        profile = ViewModelProvider(requireActivity()).get(UserProfileViewModel::class.java).getProfile()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses an existing binding, so a view rebuilt from the back stack keeps the same root
        // and its children.
        if (binding == null) {
            binding = FragmentUserProfileBinding.inflate(inflater)
        }
        return binding?.root
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration must come before the first bind so that no event that arrives during
        // binding is missed; onDestroyView undoes it.
        EventBus.getDefault().register(this)
        refreshProfile()
        bindPrinoLiaClick()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Every layout inflated through layoutInflater in this fragment takes the theme picked by
        // createThemedContext.
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(createThemedContext())
    }

    override fun onDestroyView() {
        // Unregisters in onDestroyView, pairing with onViewCreated, so no event handler touches
        // views after they are gone.
        EventBus.getDefault().unregister(this)
        ResourceReleaseManager.release()
        super.onDestroyView()
    }

    private fun bindPrinoLiaClick() {
        binding?.prinoLiaContainer?.setOnClickListener {
            openProfileUserTab()
        }
    }

    /**
     * A null bean leaves every section as it was. Sections whose own data is null or empty keep
     * earlier content, except the medal-wall and highlight containers, which are always rebuilt.
     */
    private fun bindProfile(bean: UserProfileBean?) {
        if (bean == null) {
            return
        }
        bindHonorLevels(bean)
        bean.user_info?.run {
            // Overrides the isSelf value from onCreate with the uid carried in the bean, so the
            // self-only auth hint and openJalveVel use the bean's owner.
            isSelf = (uid == AccountManager.getUid())
            isFemale = (sex == AccountManager.getSex())
        }
        bindDorvoLia(bean.medal_wall)
        bindContractInfo(bean.contract_info)
        bindPrinoLia(bean.gift_wall, bean.gift_group_wall)
        bindGiftCollection(bean.gift_group_wall)
        bindAuthInfo(bean.user_info?.third_account, bean.user_info?.guild_user, bean.certification_tags)
        bindHighlightTimes(bean.highlight_time_records)
        bindGlory(bean.glory)
        bindUserMedalHall(bean.user_medal_hall)
    }

    private fun bindHonorLevels(bean: UserProfileBean) {
        // Clears previous entries so that binding again after an event does not duplicate the
        // level row.
        val levelCount = binding?.honorLevelContainer?.childCount ?: 0
        if (levelCount > 0) binding?.honorLevelContainer?.removeAllViews()
        bean.levels?.forEachIndexed { index, element ->
            val entryBinding = ItemHonorLevelBinding.inflate(layoutInflater).apply {
                // 背景图片
                levelBgIv.setImageResource(
                    when (index) {
                        // Indexes 0 to 2 get their own background; any later index falls back to
                        // the index-0 drawable, for example the fourth entry shows
                        // profile_honor_level_0.
                        0 -> R.drawable.profile_honor_level_0
                        1 -> R.drawable.profile_honor_level_1
                        2 -> R.drawable.profile_honor_level_2
                        else -> R.drawable.profile_honor_level_0
                    }
                )
                // 图标
                if (element.icon.isNullOrBlank()) {
                    // Local icons follow the same index mapping and are used only when the bean
                    // has no icon text.
                    levelIconIv.setImageResource(
                        when (index) {
                            0 -> R.drawable.profile_honor_level_icon_0
                            1 -> R.drawable.profile_honor_level_icon_1
                            2 -> R.drawable.profile_honor_level_icon_2
                            else -> R.drawable.profile_honor_level_icon_0
                        }
                    )
                } else {
                    ImageLoaderHolder.getInstance().load(context, levelIconIv, element.icon)
                }
                // 标题
                levelTitleTv.text = element.title
                // 明细等级
                levelValueTv.text = element.level
            }.root
            // A blank scheme_url makes the entry do nothing on click.
            entryBinding.setOnClickListener {
                if (!element.scheme_url.isNullOrBlank()) {
                    SchemeRouter.open(element.scheme_url, null)
                }
            }
            // Width 0 with weight 1 gives each entry an equal share, for example a third each for
            // three levels.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            binding?.honorLevelContainer?.addView(entryBinding, params)
        }
    }

    private fun bindDorvoLia(wrapper: MedalWallWrapper?) {
        // Whether or not there are medals, the container is emptied first; with no medals it is
        // hidden, otherwise one medal-wall layout is added.
        binding?.dorvoLiaContainer?.run {
            if (childCount > 0) {
                removeAllViews()
            }
            val itemBinding = LayoutMedalWallBinding.inflate(layoutInflater)
            var next = View.VISIBLE
            if (wrapper != null && (wrapper.medals?.size ?: 0) > 0) {
                // Medals beyond what fits in two flex rows are limited by MaxLinesFlexBoxLayout.
                itemBinding.dorvoLiaImgFbl.maxLines = 2
                addMedalViews(wrapper, itemBinding.dorvoLiaImgFbl)
                addView(itemBinding.root)
                setOnClickListener {
                    // 进入勋章墙
                    openDorvoLia()
                }
            } else {
                next = View.GONE
            }
            visibility = next
        }
        // This listener is set even when the container is hidden, so the "more" view still opens
        // the medal wall.
        binding?.dorvoLiaMore?.setOnClickListener {
            // 进入勋章墙
            openDorvoLia()
        }
    }

    private fun bindContractInfo(contractList: List<ContractInfoWrapper>?) {}

    private fun bindPrinoLia(prinoLia: GiftWallWrapper?, giftGroupWall: GiftGroupWallBean?) {
        // Both wrappers are required; if either is null the container keeps any layout bound
        // before.
        prinoLia ?: return
        giftGroupWall ?: return
        binding?.prinoLiaContainer?.run {
            if (childCount > 0) {
                removeAllViews()
            }
            // 直接挂载到容器上
            LayoutGiftWallBinding.inflate(layoutInflater, this, true).apply {
                val level = prinoLia.level
                if (level != null) {
                    // A null img is passed on as an empty URL instead of skipping the load.
                    ImageLoaderHolder.getInstance().load(context, levelImgIv, level.img ?: "")
                    levelTv.text = getString(R.string.txt_level_display, level.level)
                    levelNameTv.text = level.name
                    if (level.avatar.isNullOrBlank()) {
                        investorAvatarIv.setBackgroundResource(R.drawable.avatar_empty_yellow)
                    } else {
                        ImageLoaderHolder.getInstance().load(context, investorAvatarIv, level.avatar)
                    }
                    // The fallback text is shown when either the avatar or the nickname is blank,
                    // even if the other one is present.
                    investorNickTv.text = if (level.avatar.isNullOrBlank() || level.nick_name.isNullOrBlank()) {
                        CommonUtils.getString(R.string.txt_no_have_user)
                    } else {
                        level.nick_name
                    }
                }
                // 收到的礼物
                addGiftStatView(
                    prinoLia.gifts, giftInvestorPreviewLl,
                    prinoLia.gifts?.firstOrNull()?.id ?: 0,
                    prinoLia.receive_gift_kind_cnt, prinoLia.total_gift_kind_cnt,
                    R.string.txt_gift_up_light
                )
                // 送出的礼物
                addGiftStatView(
                    prinoLia.send_gifts, giftInvestorPreviewLl,
                    prinoLia.send_gifts?.firstOrNull()?.id ?: 0,
                    prinoLia.send_gift_kind_cnt, prinoLia.total_gift_kind_cnt,
                    R.string.txt_gift_lighting
                )
                // Third stat cell: it passes no gift list, so only the fixed collection icon URL
                // is loaded, and null counts are shown as 0.
                addGiftStatView(
                    null, giftInvestorPreviewLl, 0, giftGroupWall.receive_gift_kind_cnt ?: 0,
                    giftGroupWall.total_gift_kind_cnt ?: 0, R.string.txt_gift_collection_set,
                    iconUrl = ResourceUrls.giftCollectionIconUrl()
                )
            }
        }
    }

    /**
     *  bind 礼物套装
     *
     * @param bean 套装数据
     */
    private fun bindGiftCollection(bean: GiftGroupWallBean?) {
        // With a null bean, the collected text and the list keep their earlier content.
        bean ?: return
        binding?.run {
            // All three spans use the same grey, so the text reads as label, received count and
            // "/total", for example the label then "12/40".
            giftCollectedTv.text = SpanBuilder().append("${CommonUtils.getString(R.string.txt_gift_collected)}").setColor(
                CommonUtils.getColor(R.color.color_999999)
            ).append("${bean.receive_gift_kind_cnt}").setColor(
                CommonUtils.getColor(R.color.color_999999)
            ).append("/${bean.total_gift_kind_cnt}").setColor(
                CommonUtils.getColor(R.color.color_999999)
            ).build()
            giftCollectedTv.setOnClickListener {
                openGiftCollection()
            }
            // Decoration and adapter are set only on the first bind; later binds just swap the
            // data, so spacing is not added twice.
            if (belsaFenRv.adapter == null) {
                belsaFenRv.apply {
                    addItemDecoration(
                        CommonUtils.linearSpaceDecoration(
                            requireContext(),
                            9,
                            false,
                            false
                        )
                    )
                    adapter = belsaFenAdapter.value.apply {
                        setNewData(bean.gift_groups)
                        setOnItemClickListener { _, _, _ ->
                            openGiftCollection()
                        }
                    }
                }
            } else {
                belsaFenAdapter.value.setNewData(bean.gift_groups)
            }
        }
    }

    private fun bindAuthInfo(
        authInfo: HashMap<String, String>?,
        isGuild: Int?,
        certificationList: List<CertificationTag>?
    ) {
        // Only a guild_user value of 1 shows the auth block; null or any other value returns and
        // leaves the layout's visibility as it was.
        if (isGuild != 1) return
        binding?.run {
            jalveVelLayout.visibility = View.VISIBLE
            if (isSelf) {
                // The edit hint is only switched on here and is never hidden when isSelf later
                // becomes false.
                jalveVelEditHint.visibility = View.VISIBLE
            }
            jalveVelContainer.run {
                visibility = View.VISIBLE
                if (childCount > 0) {
                    removeAllViews()
                }
                val bind = LayoutAuthDyOrWbBinding.inflate(layoutInflater)
                // Kept so that onRefreshAuthInfo can update this layout's text fields after the
                // view is bound.
                authBinding = bind
                authInfo?.run {
                    if (isNotEmpty()) {
                        val weiboAuth = this[""]
                        val dyAuth = this[""]
                        // Of the three branches, only the first two set dyAuthShown. When both
                        // values are present the nick view shows weiboAuth and the hint shows
                        // dyAuth; when only one is present the hint shows that value.
                        if (!TextUtils.isEmpty(dyAuth) && !TextUtils.isEmpty(weiboAuth)) {
                            bind.dyAuthNickTv.text = weiboAuth
                            bind.dyAuthHintTv.run {
                                text = dyAuth
                                bindCopyableText(this, dyAuth)
                            }
                            dyAuthShown = true
                        }
                        if (!TextUtils.isEmpty(weiboAuth) && TextUtils.isEmpty(dyAuth)) {
                            bind.dyAuthHintTv.run {
                                text = weiboAuth
                                bindCopyableText(this, weiboAuth)
                            }
                            dyAuthShown = true
                        }
                        if (!TextUtils.isEmpty(dyAuth) && TextUtils.isEmpty(weiboAuth)) {
                            bind.dyAuthHintTv.run {
                                text = dyAuth
                                bindCopyableText(this, dyAuth)
                            }
                        }
                        // The wb text and its flag are set whenever the key exists, even if its
                        // value is empty; bindCopyableText then adds no copy icon.
                        if (containsKey("")) {
                            val wbId = authInfo[""]
                            bind.wbAuthHintTv.run {
                                text = wbId
                                bindCopyableText(this, wbId)
                                wbAuthShown = true
                            }
                        }
                    }
                }
                addView(bind.root)
                // The dy layout, the wb layout and the whole auth layout all open the same auth
                // screen, which acts only for the profile owner.
                bind.dyAuthLayout.setOnClickListener {
                    // 进入主播认证详情
                    openJalveVel(certificationList)
                }
                bind.wbAuthLayout.setOnClickListener {
                    // 进入主播认证详情
                    openJalveVel(certificationList)
                }
                // The tag list is shown only when there are tags; otherwise it keeps the
                // visibility set in the layout.
                if (!certificationList.isNullOrEmpty()) {
                    bind.certificationTagsRv.visibility = View.VISIBLE
                    bind.certificationTagsRv.apply {
                        addItemDecoration(
                            CommonUtils.linearSpaceDecoration(
                                requireContext(),
                                12,
                                true,
                                false
                            )
                        )
                        adapter = CertificationTagsAdapter(
                            R.layout.item_certification_profile,
                            certificationList
                        )
                    }
                }
            }
            jalveVelLayout.setOnClickListener {
                // 进入主播认证详情
                openJalveVel(certificationList)
            }
        }
    }


    private fun bindCopyableText(tv: TextView, text: String?) {
        // An empty or null text gets neither the copy icon nor a click listener, so the view is
        // plain text.
        if (!TextUtils.isEmpty(text)) {
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_copy, 0)
            tv.setOnClickListener {
                ClipboardUtils.copy(text)
                CommonUtils.toastRes(this, R.string.copied)
            }
        }
    }

    /**
     * Routes clicks from views that were given this fragment as listener in bindHighlightTimes and
     * bindGlory; any other id is ignored.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.highlightTimeLl, R.id.highlightDetailTxt -> {
                // 进入收获记录
                v?.let { onHighlightTimeClick(it.id) }
            }
            R.id.gloryDetailTxt, R.id.gloryEnterIconIv, R.id.gloryWatchIv -> {
                // 进入荣誉详情
                v?.let { onGloryDetailClick(it.id, gloryUrl) }
            }
        }
    }

    /**
     * One single-line record row, cut off with an ellipsis at the end; its content comes from
     * HighlightMessageHelper using the record's type and message.
     */
    private fun createHighlightTimeView(bean: HighlightTimeRecordsBean): TextView {
        return TextView(mContext).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            textSize = 12f
            compoundDrawablePadding = CommonUtils.dp2px(3)
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(CommonUtils.getColor(R.color.color_ffe4ba))
            HighlightMessageHelper.bindMessage(
                bean.type, bean.message,
                this, CommonUtils.dp2px(10)
            )
        }
    }

    /**
     * A new layout is inflated on every call and replaces the container's children, so this
     * section is rebuilt even when the list is null.
     */
    private fun bindHighlightTimes(arr: ArrayList<HighlightTimeRecordsBean>?) {
        val timeBinding = LayoutHighlightTimeBinding.inflate(layoutInflater).apply {
            highlightTimeLl.setOnClickListener(this@UserProfileFragment)
            highlightDetailTxt.setOnClickListener(this@UserProfileFragment)

            val host = praiseIv
            // With no records, a centred empty hint is shown and the praise button is hidden.
            if (arr.isNullOrEmpty()) {
                val itemView = TextView(mContext).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    textSize = 12f
                    gravity = Gravity.CENTER
                    setTextColor(CommonUtils.getColor(R.color.color_dcb68b))
                    text = CommonUtils.getString(R.string.hint_highlight_time_empty)
                }
                highlightTimeLl.addView(itemView)
                host.visibility = View.GONE
            } else {
                // Padding is set only when there are records; the right side gets 52dp against
                // 15dp on the other sides.
                highlightTimeLl.setPadding(
                    CommonUtils.dp2px(15), CommonUtils.dp2px(15),
                    CommonUtils.dp2px(52), CommonUtils.dp2px(15)
                )
                arr.forEach {
                    highlightTimeLl.addView(createHighlightTimeView(it))
                }
                host.visibility = View.VISIBLE
                host.setOnClickListener {
                    praiseUser()
                }
            }
        }

        binding?.highlightTimeContainer?.run {
            if (childCount > 0) removeAllViews()
            addView(timeBinding.root)
        }
    }

    private fun onHighlightTimeClick(id: Int) {
        // The list area reports -2051 and the detail text reports -2050; both use the same page
        // value.
        val (pvId, page) = if (id == R.id.highlightTimeLl) {
            Pair(-2051L, PV_PROFILE_HONOR_ICON)
        } else {
            Pair(-2050L, PV_PROFILE_HONOR_ICON)
        }
        reportTrack(pvId to page)
        // The uid and nick come from the profile's user_info and are null if it has none.
        RouterHelper.navigate(
            "/me/highlight/time",
            bundleOf("target_uid" to profile?.user_info?.uid, "nick" to profile?.user_info?.nick_name)
        )
    }

    private fun onGloryDetailClick(id: Int, url: String) {
        // The detail text reports -2060; the enter icon and the watch icon both report -2061.
        val (pvId, page) = if (id == R.id.gloryDetailTxt) {
            Pair(
                -2060L,
                PV_PROFILE_HONOR_ICON
            )
        } else {
            Pair(
                -2061L,
                PV_PROFILE_HONOR_ICON
            )
        }
        reportTrack(pvId to page)
        SchemeRouter.open(url, null)
    }

    private fun praiseUser() {
        // The server result only shows a toast: the error message on failure, a fixed success
        // string on success.
        HighlightPraiseHelper.praise(
            this,
            mContext,
            profile?.user_info?.uid,
            object : SimpleCallback<HighlightTimeBean>() {
                override fun onFailure(error: ApiException?) {
                    super.onFailure(error)
                    CommonUtils.toast(this@UserProfileFragment, error?.message)
                }

                override fun onSuccess(bean: HighlightTimeBean?) {
                    super.onSuccess(bean)
                    CommonUtils.toast(this@UserProfileFragment, CommonUtils.getString(R.string.praise_success_hint))
                }
            }
        )
    }

    /**
     * Binds the profile object read in onCreate again; it fetches nothing new.
     */
    fun refreshProfile() {
        bindProfile(profile)
    }

    private fun openProfileUserTab() {
        // Uses targetUid from the arguments with tab index 0; openGiftCollection uses index 1 for
        // the same uid.
        RouterHelper.openPrinoLia(targetUid, 0, "profile_user_tab")
        StatisticsManager.click(requireContext(), -2020L, PV_PROFILE_HONOR_ICON)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEndRefreshUserInfo(event: EndRefreshUserInfoEvent) {
        // Only the user's own profile reacts: its user_info is replaced with the account's current
        // info, and the bean is bound again, which also recomputes isSelf.
        if (isSelf) {
            profile?.run {
                user_info = AccountManager.getUserInfo()
                bindProfile(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollow(unFollow: UnFollowEvent) {
        // Binds the same cached profile again; the event content is not read.
        refreshProfile()
    }

    /**
     * 刷新认证账号的显示内容
     *
     * @param event 认证信息刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshAuthInfo(event: RefreshAuthInfoEvent) {
        // Text goes to the layout saved in authBinding; if it is null the text is dropped, but the
        // matching flag is still set and later sent by openJalveVel.
        val type = event.type()
        if (type == "") {
            authBinding?.dyAuthHintTv?.text = event.content()
            dyAuthShown = true
        } else if (type == "") {
            authBinding?.wbAuthHintTv?.text = event.content()
            wbAuthShown = true
        }
    }

    private fun openGiftCollection() {
        RouterHelper.openPrinoLia(targetUid, 1, "")
        StatisticsManager.click(requireContext(), -2021L, PV_PROFILE_HONOR_ICON)
    }

    private fun openJalveVel(certificationList: List<CertificationTag>?) {
        // Does nothing when viewing someone else's profile.
        if (isSelf) {
            RouterHelper.navigate(
                "/me/ANCHOR_AUTH",
                bundleOf(
                    "IS_AUTH_DY" to dyAuthShown, "IS_AUTH_WB" to wbAuthShown,
                    "SHOW_DY_ID" to (profile?.show_dy_id ?: 0),
                    "DISPLAY_DY_ID" to (profile?.user_info?.third_account?.get("") ?: ""),
                ).apply {
                    // The list is copied into an ArrayList for the Bundle and added only when
                    // non-empty.
                    if (!certificationList.isNullOrEmpty()) {
                        putParcelableArrayList("object", ArrayList(certificationList))
                    }
                }
            )
        }
    }

    private fun openDorvoLia() {
        Intent().apply {
            setClass(requireContext(), MedalWallActivity::class.java)
            // Uses the uid in the bound profile's user_info, not targetUid from the arguments.
            putExtra("targetUid", profile?.user_info?.uid)
            startActivity(this)
        }
    }

    private fun openMedalDetails() {
        RouterHelper.navigate(
            "/me/medal_details",
            bundleOf(
                "uid" to (profile?.user_info?.uid ?: 0L),
                "nick" to profile?.user_info?.nick_name,
                "avatar" to profile?.user_info?.avatar
            )
        )
        // Reports the same id, -3221, that bindUserMedalHall reports as an exposure.
        StatisticsManager.click(context, -3221L, PV_PROFILE_HONOR_ICON)
    }

    private fun createThemedContext(): ContextThemeWrapper {
        // Only sex == 0 picks the girl theme; a null profile, null user_info or any other value
        // uses the base theme.
        val sex = if (profile?.user_info?.sex == 0) {
            R.style.Theme_Sex_Girl
        } else {
            R.style.App_Base_Theme
        }
        return ContextThemeWrapper(activity, sex)
    }

    private fun loadIcon(view: ImageView, url: String?) {
        ImageLoaderHolder.getInstance().load(mContext, view, url)
    }

    /**
     *  我的荣誉
     *  荣誉集合
     * @param data 集合数据
     */
    private fun bindGlory(data: GloryBean?) {
        // With null data the container keeps any glory layout bound before.
        data ?: return
        binding?.gloryContainer?.run {
            if (childCount > 0) removeAllViews()

            // This local val is the inflated root view and shadows the binding field inside this
            // block.
            val binding = LayoutGloryBinding.inflate(layoutInflater).apply {
                loadIcon(gloryIconIv, ResourceUrls.gloryIconUrl())
                loadIcon(gloryEnterIconIv, ResourceUrls.gloryEnterIconUrl())

                data.also { gloryBean ->
                    gloryUrl = gloryBean.scheme_url ?: ""
                    glorySettledTv.text = getString(R.string.txt_glory_settled_in, gloryBean.count)
                    gloryActivityRv.run {
                        addItemDecoration(CommonUtils.gridSpaceDecoration(requireContext(), 6))
                        // The lazily created adapter is shared across binds and moves to each
                        // newly inflated list.
                        adapter = getGloryAdapter().apply {
                            setNewData(gloryBean.items)
                        }
                    }
                }

                // 查看详情
                gloryDetailTxt.setOnClickListener(this@UserProfileFragment)
                // 进入我的荣誉
                gloryEnterIconIv.setOnClickListener(this@UserProfileFragment)
                gloryWatchIv.setOnClickListener(this@UserProfileFragment)
            }.root

            addView(binding)
        }
    }

    private fun getGloryAdapter(): GloryActivityAdapter = gloryAdapter.value

    private fun addMedalViews(wrapper: MedalWallWrapper, flex: MaxLinesFlexBoxLayout) {
        // Each medal becomes an SVGAImageView inside a padded, rounded LinearLayout that is added
        // to the flex box; a null medal list adds nothing.
        for (bean in wrapper.medals ?: listOf()) {
            val linearLayout = LinearLayout(mContext).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(13, 12, 13, 12)
                setBackgroundResource(R.drawable.shape_white_40_80_r10)
            }
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val imageView = SVGAImageView(requireContext()).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = params
            }
            linearLayout.addView(imageView, params)
            flex.addView(linearLayout, params)

            // 宽高为空时加载静态图片并测量尺寸, 否则按宽高限制加载
            if (TextUtils.isEmpty(bean.width) || TextUtils.isEmpty(bean.height)) {
                loadMedalIcon(bean, imageView)
            } else {
                // Size is applied before loading so that the animated image is laid out in its
                // final box.
                sizeMedalImage(imageView, bean)
                ImageLoaderHolder.getInstance().loadWithOptions(
                    requireContext(), imageView, bean.urlWithAnim(), ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER),
                )
            }
        }
    }

    /**
     * 加载静态图片
     *
     * @param bean 勋章信息
     * @param imageView imageView
     */
    private fun loadMedalIcon(bean: MedalWallBean, imageView: ImageView) {
        // 加载静态图片
        Glide.with(requireContext())
            .load(bean.icon_url)
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    // Writes the size back only if it is still missing; the values are pixel
                    // counts stored as strings.
                    if (TextUtils.isEmpty(bean.width) || TextUtils.isEmpty(bean.height)) {
                        // 测量图片尺寸
                        bean.width = resource.intrinsicWidth.toString()
                        bean.height = resource.intrinsicHeight.toString()
                    }
                    imageView.setImageDrawable(resource)
                    sizeMedalImage(imageView, bean)
                }

                // The callback does not clear the drawable, so it stays on the image view.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    private fun sizeMedalImage(imageView: ImageView, bean: MedalWallBean) {
        val lp =imageView.layoutParams
        // Empty or null strings give 0; non-empty text is parsed with toInt and is expected to be
        // an integer.
        val widthPx : Int = if (!TextUtils.isEmpty(bean.width) && bean.width != null){
            bean.width!!.toInt()
        } else {
            0
        }
        val heightPx: Int = if (!TextUtils.isEmpty(bean.height) && bean.height != null) {
            bean.height!!.toInt()
        } else {
            0
        }
        // Width is a third of the stored value in dp, with integer division: for width "60" it
        // becomes dp2px(20), and for width "2" it becomes dp2px(0).
        if (widthPx > 0) {
            lp.width = CommonUtils.dp2px(widthPx / 3)
        }
        // Height is a third of the stored value, capped at 20dp, and is 20dp when missing: "45"
        // gives dp2px(15), and "90" gives 30, which is capped to dp2px(20).
        lp.height = when {
            heightPx > 0 -> {
                val dp = heightPx / 3
                if (dp > 20f) {
                    CommonUtils.dp2px(20)
                } else {
                    CommonUtils.dp2px(dp)
                }
            }
            else -> CommonUtils.dp2px(20)
        }
        imageView.layoutParams = lp
    }

    /**
     *  用户勋章厅
     * @param medalList 勋章
     */
    private fun bindUserMedalHall(medalList: ArrayList<UserMedalHallBean>?) {
        // A null or empty list returns early, so the title and container keep their earlier state.
        if (medalList.isNullOrEmpty()) {
            return
        }
        binding?.medalHallTitle?.visibility = View.VISIBLE
        binding?.medalHallContainer?.run {
            if (childCount > 0) removeAllViews()

            val binding = LayoutMedalVenueBinding.inflate(layoutInflater).apply {
                medalVenueRv.run {
                    addItemDecoration(
                        CommonUtils.gridSpaceDecoration(
                            context,
                            12,
                            false
                        )
                    )
                    // Five columns with vertical scrolling turned off, so the grid shows every
                    // item inside the page instead of scrolling on its own.
                    layoutManager = object : GridLayoutManager(context, 5) {
                        override fun canScrollVertically(): Boolean = false
                    }
                    adapter = UserMedalVenueAdapter(medalList).apply {
                        setOnItemClickListener { _, _, _ ->
                            // 进入勋章仓
                            openMedalDetails()
                        }
                    }
                }
            }.root
            addView(binding)
        }
        // Set on every non-empty bind; the "more" view and any grid item both open the medal
        // details screen.
        binding?.medalHallMore?.setOnClickListener {
            // 进入勋章仓
            openMedalDetails()
        }

        // Reported on every non-empty bind, including binds triggered by events.
        StatisticsManager.exposure(context, -3221L, PV_PROFILE_HONOR_ICON)
    }

    fun reportTrack(data: Pair<Long, Int>) {
        // The pair's first value is the event id and its second is the page value.
        StatisticsManager.click(mContext, data.first, data.second)
    }

    /**
     * 添加一项礼物统计
     *
     * @param giftList 礼物列表
     * @param mLabelLayout 标签布局
     * @param id 用于取图标的礼物id
     * @param mHaveCount 拥有的礼物数
     * @param mTotalCount 全部礼物数
     * @param mResTextId 描述
     * @param iconUrl 图标地址
     */
    private fun addGiftStatView(
        giftList: ArrayList<GiftItemBean>?, mLabelLayout: LinearLayout,
        id: Long, mHaveCount: Int, mTotalCount: Int, mResTextId: Int, iconUrl: String = ""
    ) {
        ItemGiftStatBinding.inflate(layoutInflater).apply {
            // Looks up the icon of the gift with the given id in GiftDataManager's combined list,
            // only when giftList is non-empty; if no gift matches, no icon is loaded.
            if (!giftList.isNullOrEmpty()) {
                val allGifts = GiftDataManager.getGiftCombine()
                val gift = GiftHelper.findById(allGifts?.gifts, id)
                gift?.run {
                    ImageLoaderHolder.getInstance().load(context, giftIconIv, icon)
                }
            }
            // A non-blank iconUrl is loaded after the gift lookup, so it replaces any gift icon.
            if (iconUrl.isNotBlank()) ImageLoaderHolder.getInstance().load(context, giftIconIv, iconUrl)
            // The space sits after the owned count, so 3 of 10 reads "3 /10", with the first part
            // in the accent colour and the rest in dark grey.
            giftCountTv.text = SpanBuilder().append("$mHaveCount ").setColor(
                CommonUtils.getColor(R.color.color_ff8476)
            ).append("/${mTotalCount}").setColor(
                CommonUtils.getColor(R.color.color_333333)
            ).build()
            giftDescTv.text = getString(mResTextId)
        }.run {
            // Weight 1 with zero width gives each stat cell an equal share of the row, for example
            // three equal cells from bindPrinoLia.
            mLabelLayout.addView(root, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            })
        }
    }

}
