/*
 * Bottom dialog with a tab strip over a pager. Each title gets one VoiceRoomWaitUserFragment page,
 * fed the current room's ids. onCreateView inflates the view binding, so the binding exists by the
 * time onViewCreated runs setupTabs. setupTabs both hooks the indicator to the pager and fills the
 * builder, and only after that is the builder built into the pager's adapter. The window is full
 * width and 510 dp tall.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import app.ui.binding.DialogVoiceRoomUserBinding
import pager.TabPagerAdapter
import pager.TabPagerConfig
import app.util.AppUtils
import app.util.DensityUtils
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.indicator.IndicatorHelper
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.VoiceRoomWaitUserFragment
import ui2.dpToPx

/**
 * 语音房间用户列表
 */
class VoiceRoomUserDialog : BaseDialogFragment() {
    private lateinit var binding: DialogVoiceRoomUserBinding
    /**
     * One title here means one tab, because setupTabs adds one pager page per title.
     */
    private val tabTitles = arrayListOf(AppUtils.getFormattedString(R.string.txt_online_list))
    private val tabUrls = arrayListOf("online")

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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val builder = TabPagerConfig.TabPagerConfigBuilder(activity)
        setupTabs(builder, tabTitles, tabUrls, R.dimen.dimen_25_dp)
        // The adapter is built from the builder after setupTabs returns, so it holds every page
        // that setupTabs added.
        binding.viewPager.adapter = TabPagerAdapter(childFragmentManager, builder.build())
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = 510.dpToPx()
        }
    }

    private fun setupTabs(
        builder: TabPagerConfig.TabPagerConfigBuilder,
        titles: ArrayList<String>,
        tabUrls: ArrayList<String>,
        padding: Int
    ) {
        // A padding of 0 takes the first call, with a zero-dp value where the padding would go.
        // onViewCreated passes a dimen resource id, and resource ids are never 0, so this dialog
        // takes the second branch.
        if (padding == 0) {
            IndicatorHelper.d(
                context,
                binding.magicIndicator,
                binding.viewPager,
                titles,
                false,
                R.color.color_191724,
                DensityUtils.dp2px(context, 0f)
            )
        } else {
            IndicatorHelper.c(
                context,
                binding.magicIndicator,
                binding.viewPager,
                titles,
                R.color.color_191724,
                padding
            )
        }
        // Every title gets the same arguments. The room ids are read from CurrentVoiceRoomManager when
        // the tabs are built and copied into the bundle, so later room changes do not reach an
        // open dialog. type is always sing_invite.
        titles.forEachIndexed { _, s ->
            val lantaRenManager = CurrentVoiceRoomManager.getInstance()
            val recordId = lantaRenManager.liveRecordId
            val roomId = lantaRenManager.lantaRenId
            val chatId = lantaRenManager.chatRoomId
            // "picker" comes from this dialog's own arguments and is passed through to each page.
            // With no arguments, or no such key, it is false.
            val picker = arguments?.getBoolean("picker") ?: false
            builder.add(
                s, VoiceRoomWaitUserFragment::class.java,
                bundleOf(
                    "recordId" to recordId, "roomId" to roomId, "chatId" to chatId,
                    "type" to "sing_invite", "showSetting" to true, "picker" to picker
                )
            )
        }
    }

}
