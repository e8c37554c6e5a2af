/*
 * Hosts a bottom sheet for the current voice room with two tabs of background-music pages and an
 * upload button. onViewCreated builds the tabs first and then wires the upload button. initContent
 * creates one fragment config per tab name, passing the room id and the user's role as arguments,
 * then sets up the indicator and the pager adapter. The upload button is shown only when
 * UserSession.isWhiteUser() is true. Tapping it opens a popup whose local and web choices each
 * post a MusicSelectEvent and open the matching upload dialog.
 */
package bgmusic2

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import app.autoclear.AutoClearValues
import app.bgmusic.BgMusicPlayListFragment
import app.torlevio.UploadMusicPopup
import app.notice.filter.UserSession
import base.BaseDialogFragment
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.indicator.CommonIndicatorTitleView
import cn.lannenia.common.view.indicator.IndicatorHelper
import app.ui.binding.RoomBgMusicDialogBinding
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import music.MusicSelectEvent
import pager.TabPagerAdapter
import pager.TabPagerConfig
import ui2.LogUtil
import ui2.dpToPx

class BgMusicDialog : BaseDialogFragment() {

    /**
     * The binding is created through AutoClearValues, and onCreateView returns its root, so the
     * dialog's view comes from this binding rather than from a layout id.
     */
    private val mBinding by AutoClearValues.create { RoomBgMusicDialogBinding.inflate(layoutInflater) }

    /**
     * Built on the first tap of the upload button and reused after that; its context comes from
     * that button, so it must not be read before the binding exists.
     */
    private val uploader: Lazy<UploadMusicPopup> = lazy {
        UploadMusicPopup(mBinding.bgmusicUpload.context)
    }

    private val localUploadListener = object : UploadMusicPopup.OnLocalUploadMusicListener {
        override fun onBgMusicSelected() {
            LogUtil.post(MusicSelectEvent())
            UploadMusicDialog().show(
                activity?.supportFragmentManager!!,
                UploadMusicDialog::class.simpleName
            )
        }
    }

    private val webUploadListener = object : UploadMusicPopup.OnWebUploadMusicListener {
        override fun onWebMusicSelected() {
            LogUtil.post(MusicSelectEvent())
            // Returns without opening anything when the dialog is no longer attached to an
            // activity.
            val fragmentManager = activity?.supportFragmentManager ?: return
            WebUploadDialog().show(fragmentManager, WebUploadDialog::class.simpleName)
        }
    }

    override fun getStyle() = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = mBinding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindViews()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // For example, a 2400px-tall display gives 2400 * 5 / 6 = 2000px; the integer math
        // truncates any remainder.
        attributes.height = resources.displayMetrics.heightPixels * 5 / 6
    }


    override fun getLayout(): Int {
        return 0
    }


    private fun bindViews() {
        mBinding.bgmusicUpload.visibility = if (UserSession.isWhiteUser()) View.VISIBLE else View.GONE
        mBinding.bgmusicUpload.setOnClickListener {
            // Both listeners are reattached on every tap before the popup is anchored to the
            // tapped view.
            uploader.value.apply {
                setOnLocalUploadMusicListener(localUploadListener)
                setOnWebUploadMusicListener(webUploadListener)
            }.showAtAnchorTopRight(it)
        }
    }

    // Spaces the indicator titles 12dp apart
    private fun adjustTabMargins() {
        // Reads the title row that IndicatorHelper.setup creates, so this must run after setup;
        // the loop replaces each title's layout params with wrap-content ones.
        val indicatorContainer: ViewGroup =
            mBinding.bgmusicIndicator.getChildAt(0).findViewById<LinearLayout>(R.id.title_container)
        var i = 0
        do {
            val indicatorView =
                indicatorContainer.getChildAt(i) as CommonIndicatorTitleView
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 12.dpToPx(), 0)
            indicatorView.layoutParams = layoutParams
            i++
        } while (i < indicatorContainer.childCount)
    }

    private fun initView() {
        initContent()
    }

    private fun initContent() {
        val tabNames = arrayListOf<String>(
            getString(R.string.txt_bgmusic_play_list),
            getString(R.string.txt_bgmusic_mine_song)
        )
        val tabPageConfigBuilder = TabPagerConfig.TabPagerConfigBuilder(activity)
        tabNames.forEachIndexed { index, tabName ->
            val musicArgument = Bundle().apply {
                // room_id is put only when the room info has a voice room; otherwise the key is
                // left out.
                CurrentVoiceRoomManager.getInstance().roomInfo?.voice_room?.let {
                    putLong("room_id", it.voice_room_id)
                }
                putInt(
                    "user_type",
                    when {
                        // Anchor is checked before manager, so a user who is both gets 2.
                        CurrentVoiceRoomManager.getInstance().isAnchor -> 2
                        CurrentVoiceRoomManager.getInstance().isManager -> 1
                        else -> 0
                    }
                )
            }
            tabPageConfigBuilder.add(
                tabName,
                when (index) {
                    0 -> BgMusicPlayListFragment::class.java
                    1 -> MusicStockDialog::class.java
                    else -> BgMusicPlayListFragment::class.java
                },
                musicArgument
            )
        }

        IndicatorHelper.setup(
            mBinding.bgmusicIndicator.context,
            mBinding.bgmusicIndicator,
            mBinding.bgmusicViewpager,
            tabNames,
            false,
            R.color.color_D3D3D3,
            R.color.white_30,
            R.color.color_D3D3D3,
            0,
            Typeface.DEFAULT_BOLD,
            R.dimen.dimen_7_5_dp,
            false
        )

        // Runs between indicator setup and adapter assignment; the pager then opens on the first
        // tab without animation.
        adjustTabMargins()
        mBinding.apply {
            bgmusicViewpager.setAdapter(
                TabPagerAdapter(
                    childFragmentManager,
                    tabPageConfigBuilder.build()
                )
            )
            bgmusicViewpager.setCurrentItem(0, false)
        }
    }

}
