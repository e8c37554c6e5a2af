/*
 * Shows a full-width, 510dp-tall dialog with a tabbed pager of room member lists, and picks the
 * set of tabs from the viewer's role. onViewCreated first sets bundleType, either from the
 * arguments or from CurrentVoiceRoomManager. setupPager then picks matching title and key lists,
 * and setupTabs wires the indicator and adds one fragment page per tab to a TabPagerConfig
 * builder. Each page receives the room ids, its tab key and a showSetting flag.
 */
package app.lantaren.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.binding.DialogVoiceRoomUserBinding
import pager.TabPagerAdapter
import pager.TabPagerConfig
import app.util.AppUtils
import app.util.DensityUtils
import guard3.FiveRoomGuardParentFragment
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.indicator.IndicatorHelper
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.VoiceRoomWaitUserFragment
import ui2.dpToPx

/**
 * 语音房间用户列表
 */
class RoomMemberListDialog(
    private val recordId: Long,
    private val roomId: Long,
    private val chatId: Long,
    private val type: Int = 0
) :
    BaseDialogFragment() {
    companion object {
        /**
         * Argument key for the tab set. With 1 the dialog shows blacklist and online tabs, with 2
         * the administrator tab is added in front, and any other value gives the online tab and
         * possibly a guard tab. When the key is absent, the tab set comes from the user's role.
         */
        const val BUNDLE_TYPE = "BUNDLE_TYPE"
    }

    /**
     * Titles are paired by index with the key list of the same length below, so any change in
     * order or count must be made in both lists.
     */
    private val administratorTabs =
        arrayListOf(
            AppUtils.getFormattedString(R.string.txt_administrator),
            AppUtils.getFormattedString(R.string.black),
            AppUtils.getFormattedString(R.string.txt_online_list)
        )

    private val blacklistTabs =
            arrayListOf(
                AppUtils.getFormattedString(R.string.black),
                AppUtils.getFormattedString(R.string.txt_online_list)
            )

    private val guardTabs =
        arrayListOf(
            AppUtils.getFormattedString(R.string.txt_online_list)
        )
    /**
     * Each page gets its key as its "type" argument, and the key "guard" also selects the guard
     * fragment.
     */
    private val managerTabKeys = arrayListOf("manager", "blacklist", "online")

    private val blacklistTabKeys = arrayListOf("blacklist", "online")

    private val onlineTabKeys = arrayListOf("online")

    /**
     * Only the default branch of setupPager reads this, once, so enableShowSetting must be called
     * before onViewCreated. Roles 1 and 2 always pass true.
     */
    var showSetting = false

    private var bundleType: Int = 0

    lateinit var binding: DialogVoiceRoomUserBinding

    override fun getLayout(): Int {
        return R.layout.dialog_voice_room_user
    }

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogVoiceRoomUserBinding.inflate(inflater)
        return binding.root
    }

    /**
     * readBundleType must run before setupPager, which branches on bundleType.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val builder = TabPagerConfig.TabPagerConfigBuilder(activity)
        readBundleType()
        setupPager(builder)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = 510.dpToPx()
        }
    }

    private fun readBundleType() {
        // getInt returns -1 when the key is absent, and the elvis covers missing arguments, so
        // both cases fall back to role detection. The anchor check comes first. For example, a
        // manager who is not the anchor gets 1.
        bundleType = arguments?.getInt(BUNDLE_TYPE, -1) ?: -1
        if (bundleType == -1) {
            bundleType = if (CurrentVoiceRoomManager.getInstance().isAnchor) {
                2
            } else if (CurrentVoiceRoomManager.getInstance().isManager) {
                1
            } else {
                0
            }
        }
    }

    private fun setupPager(builder: TabPagerConfig.TabPagerConfigBuilder) {
        when (bundleType) {
            1 -> {//房管列表
                setupTabs(builder, blacklistTabs, blacklistTabKeys, true, R.dimen.dimen_8_dp)
            }
            2 -> {//房间列表
                setupTabs(builder, administratorTabs, managerTabKeys, true, R.dimen.dimen_8_dp)
            }
            else -> {//房间列表
                //五连房判断房间类型,普通房间没有守护tab标签
                if (CurrentVoiceRoomManager.getInstance().isFiveSeatRoom() && !onlineTabKeys.contains("guard")) {
                    // Title and key are appended together to keep the pairing. The lists are
                    // fields, so the guard tab is appended only once per instance.
                    guardTabs.add(getString(R.string.txt_room_guard))
                    onlineTabKeys.add("guard")
                }
                setupTabs(builder, guardTabs, onlineTabKeys, showSetting, R.dimen.dimen_25_dp)
            }
        }
        // The adapter is built only after setupTabs has added every page to the builder.
        binding.viewPager.adapter = TabPagerAdapter(childFragmentManager, builder.build())
    }

    private fun setupTabs(
        builder: TabPagerConfig.TabPagerConfigBuilder,
        titles: ArrayList<String>,
        tabUrls: ArrayList<String>,
        isRoot: Boolean,
        padding: Int,
    ) {
        // The setupPager calls pass dimension resource ids, so they take the second branch, which
        // hands padding on to IndicatorHelper.setup.
        if (padding == 0) {
            IndicatorHelper.d(
                context,
                binding.magicIndicator,
                binding.viewPager,
                titles,
                false,
                R.color.trans,
                DensityUtils.dp2px(
                    context,
                    0f
                )
            )
        } else {
            IndicatorHelper.setup(
                context,
                binding.magicIndicator,
                binding.viewPager,
                titles,
                false,
                R.color.trans,
                R.color.color_999999,
                R.color.color_222222,
                0,
                Typeface.DEFAULT_BOLD,
                padding,
                true
            )
        }
        // tabUrls[index] is read for each title, so tabUrls must be at least as long as titles.
        // Example: with bundleType 2, index 1 adds the blacklist title with
        // VoiceRoomWaitUserFragment, type "blacklist" and showSetting true.
        titles.forEachIndexed { index, s ->
            val clazz: Class<out Fragment> = if (TextUtils.equals(tabUrls[index], "guard")) {
                FiveRoomGuardParentFragment::class.java
            } else {
                VoiceRoomWaitUserFragment::class.java
            }
            builder.add(
                s, clazz,
                bundleOf(
                    "recordId" to recordId, "roomId" to roomId, "chatId" to chatId,
                    "type" to tabUrls[index], "showSetting" to isRoot
                )
            )
        }
    }

    fun enableShowSetting() {
        showSetting = true
    }
}
