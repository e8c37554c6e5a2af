/*
 * Shows a read-only preview card for the CpGuideBean passed in the fragment arguments and plays
 * its voice clip on tap. onViewCreated themes the views by sex through setSex, then fills the
 * avatar, name, percentage, tag rows and card text. It wires the voice controls only when a voice
 * URL exists. onClick toggles playback through MediaPlayerManager, whose callbacks reset the play
 * icon and Lottie animation. Leaving the page stops playback and logs the page end, and
 * onDestroyView releases the player; voiceUrl is the only state carried from binding to click
 * handling.
 */
package app.cp

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.EventTracker
import app.autoclear.AutoClearValues
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import app.ui.binding.CpSpeedDatingPreviewBinding
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.RoundedImageView
import cn.lannenia.im.bean.keep.CpGuideBean
import cn.lannenia.im.ui.item.cp.CPMakeFriendsTagsAdapter
import cn.lannenia.peanut.view.layoutmanager.FixMaxLineFlexBoxLayoutManager
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.work.bean.MakeFriendsTagBean
import ui2.MediaPlayerManager
import ui2.PlayerEventAdapter
import ui2.addMakeFriendsTags
import ui2.blankOptions
import ui2.defaultAvatarOptions
import ui2.getFragmentColor

class CpSpeedDatingPreviewFragment : BaseFragment(), View.OnClickListener {

    private val girlBgUrl = "https://assets.example/client/normalImg/common/cp_girl_info_bg.png"
    private val boyBgUrl = "https://assets.example/client/normalImg/common/cp_boy_info_bg.png"
    private var voiceUrl = ""
    /**
     * The layout comes from this binding rather than from layoutId; onCreateView returns its root.
     */
    private val mBinding: CpSpeedDatingPreviewBinding by AutoClearValues.create { CpSpeedDatingPreviewBinding.inflate(layoutInflater) }

    override fun layoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (arguments?.getParcelable<Parcelable>("gift_suit_item_info") as? CpGuideBean)?.let {
            // Runs first so the voice row is already themed before the voice branch below makes it
            // visible.
            setSex(it.sex)
            loadImage(mBinding.avatarIv, it.avatar, defaultAvatarOptions())
            mBinding.nameTv.text = it.nick_name
            // Luck is shown with a percent sign, e.g. 87 becomes "87%".
            mBinding.fateTv.text = "${it.luck}%"
            // contains uses the bean's equals, so this tag is inserted at index 0 only when an
            // equal one is not already there, and a second pass over the same list does not add it
            // twice.
            val bean = MakeFriendsTagBean("", null, "", "", "", "sex", null, null, null, 0, 0, null, null)
            // With null user_tags, isSex is false and the safe-call add below does nothing.
            val isSex = it.user_tags?.contains(bean) ?: false
            if (!isSex) {
                it.user_tags?.add(0, bean)
            }
            addMakeFriendsTags(mContext, mBinding.llTags, it.user_tags, it.sex, it.age)
            // The sound-ray icon is GONE rather than hidden when there is no sound_ray, so it
            // takes no space.
            if (it.sound_ray != null) {
                mBinding.soundRayIv.visibility = View.VISIBLE
                ImageLoaderHolder.getInstance().load(mContext, mBinding.soundRayIv, it.sound_ray?.thumb_icon)
            } else {
                mBinding.soundRayIv.visibility = View.GONE
            }
            // There is no else branch, so without a voice URL voiceCl keeps whatever visibility
            // the layout gives it and no click listener is set.
            if (!it.voice_url.isNullOrEmpty()) {
                // The elvis only satisfies the type; isNullOrEmpty above already ruled out null.
                voiceUrl = it.voice_url ?: ""
                mBinding.voiceCl.visibility = View.VISIBLE
                mBinding.timeTv.text = getString(R.string.txt_cp_video_time, it.voice_duration)
                mBinding.voicePlayIv.setOnClickListener(this)
                mBinding.voiceCl.setOnClickListener(this)
            }
            mBinding.soldeVanContentTv.text = it.card_content
            // Tags are attached only when the list is non-empty. The FlexBox manager caps them at
            // two lines, and toMutableList hands the adapter its own copy.
            it.card_tags?.let { tags ->
                if (tags.isNotEmpty()) {
                    mBinding.soldeVanTagsRv.layoutManager = FixMaxLineFlexBoxLayoutManager(mContext).apply { setMaxLine(2) }
                    mBinding.soldeVanTagsRv.adapter = CPMakeFriendsTagsAdapter(R.layout.layout_cp_tags_item, tags.toMutableList())
                }
            }
        }
    }

    /**
     * Sex 0 picks the girl theme; every other value, including unexpected ones, picks the boy
     * theme.
     */
    private fun setSex(sex: Int) {
        if (sex == 0) {
            loadImage(mBinding.cpTelriNexListIv, girlBgUrl, blankOptions())
            mBinding.voiceCl.setBackgroundResource(R.drawable.bg_cp_video_girl)
            mBinding.voicePlayIv.setImageResource(R.drawable.selector_audio_play_girl)
            mBinding.voicePlayLott.setAnimation("lottie_video_girl.json")
            mBinding.timeTv.setTextColor(getFragmentColor(this, R.color.color_fc94db))
        } else {
            loadImage(mBinding.cpTelriNexListIv, boyBgUrl, blankOptions())
            mBinding.voiceCl.setBackgroundResource(R.drawable.bg_cp_video_boy)
            mBinding.voicePlayIv.setImageResource(R.drawable.selector_audio_play)
            mBinding.voicePlayLott.setAnimation("lottie_video_nor.json")
            mBinding.timeTv.setTextColor(getFragmentColor(this, R.color.color_93bdff))
        }
    }

    /**
     * Both the voice row and its play icon route here, and both toggle the same playback.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.voice_cl, R.id.voice_play_iv -> {
                // A prepared player is treated as playing, so this tap stops it.
                if (MediaPlayerManager.isPrepared()) {
                    MediaPlayerManager.stop()
                    mBinding.voicePlayIv.isSelected = false
                } else {
                    // Stops any earlier clip on the statically accessed manager before starting
                    // this one.
                    MediaPlayerManager.stop()
                    MediaPlayerManager.play(voiceUrl, object : PlayerEventAdapter() {

                        override fun onPlayEnded() {
                            super.onPlayEnded()
                            resetVoicePlayer()
                        }

                        override fun onPlayStarted() {
                            super.onPlayStarted()
                            // The Lottie animation starts only when the player reports a start,
                            // not at the moment of the tap.
                            mBinding.voicePlayLott.playAnimation()
                        }

                        override fun onPlayError() {
                            super.onPlayError()
                            resetVoicePlayer()
                        }
                    })
                    // Selection is set as soon as play is requested, before onPlayStarted fires.
                    mBinding.voicePlayIv.isSelected = true
                }
            }
        }
    }

    /**
     * Shared by the end and error callbacks. It cancels the animation, parks it at progress 0.5
     * and deselects the icon.
     */
    private fun resetVoicePlayer() {
        mBinding.voicePlayLott.cancelAnimation()
        mBinding.voicePlayLott.setProgress(0.5f)
        mBinding.voicePlayIv.isSelected = false
    }

    fun loadImage(imageView: RoundedImageView, url: String?, loadOptions: ImageLoader.LoadOptions?) {
        // A null url is skipped silently; the load uses the image view's own context.
        url?.let { ImageLoaderHolder.getInstance().loadWithOptions(imageView.context, imageView, it, loadOptions) }
    }

    override fun onPageVisible() {
        super.onPageVisible()
        EventTracker.logFragmentPageStart(this, -3011, 26)
    }

    override fun onPageInVisible() {
        super.onPageInVisible()
        // Leaving the page both closes the page-timing pair opened in onPageVisible and stops any
        // playing clip.
        EventTracker.logFragmentPageEnd(this, -3011, 26)
        MediaPlayerManager.stop()
    }

    override fun onDestroyView() {
        // The player is released before the base view teardown runs.
        MediaPlayerManager.release()
        super.onDestroyView()
    }

}
