/*
 * Shows the signed-in user's make-friends card, lets them play its voice intro, and opens the
 * screens for re-recording the voice or appealing tags. onCreate builds two bindings on one root,
 * wires the listeners and requests the data. showUserInfo fills the screen from the returned bean,
 * while showToast2 switches to the retry state. Playback runs through voicePlayer: the play button
 * starts the URL, and voiceListener flips the button state and drives a countdown timer from
 * onStart and onFinish. onPause stops playback and sets isPaused, so that onResume fetches the
 * data again.
 */
package cn.lannenia.peanut.module.home.makefriends.ui

import accompany.presenter.MakeFriendsInfoPresenter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.audio.player.AudioItem
import app.audio.player.AudioPlayerBase
import app.image.ImageLoaderHolder
import app.makefriends.view.UserInfoView
import app.notice.filter.UserSession
import app.timeutil.DateTimeUtils
import app.ui.binding.ActivityEditMakeFriendsInfoBinding
import app.ui.binding.CommunityVoiceCardBinding
import app.voiceplayer.AudioPathLoader
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.UserMakeFriendsInfoBean
import cn.lannenia.peanut.module.home.makefriends.adapter.LabelAdapter
import cn.lannenia.peanut.module.home.makefriends.adapter.MakeFriendsTagsAdapter
import cn.lannenia.peanut.view.EmptyView
import cn.lannenia.peanut.view.layoutmanager.FixMaxLineFlexBoxLayoutManager
import cn.lannenia.peanut.view.layoutmanager.HeaderSupportFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.lannenia.base.activity.MVPBaseActivity
import com.lannenia.work.bean.AccompanyTagVoListBean
import ui2.getAppColor

class EditMakeFriendsInfoActivity : MVPBaseActivity<MakeFriendsInfoPresenter, UserInfoView>(), UserInfoView,
    View.OnClickListener {

    override fun getPresenterClass(): Class<MakeFriendsInfoPresenter> {
        return MakeFriendsInfoPresenter::class.java
    }

    override fun getViewClass(): Class<UserInfoView> {
        return UserInfoView::class.java
    }

    /**
     * The message is ignored; every call shows the load-failure state.
     */
    override fun showToast2(msg: String?) {
        showLoadError()
    }

    /**
     * The loader stays visible until showUserInfo or showLoadError hides it.
     */
    private fun loadMakeFriendsInfo() {
        mBinding.loadView.show()
        mBinding.emptyView.hide()
        presenter.getMakeFriendsInfo(UserSession.getUid2())
    }

    private lateinit var mBinding: ActivityEditMakeFriendsInfoBinding
    /**
     * Bound to the same root view as mBinding, so its views sit inside this activity's layout.
     */
    private lateinit var mTagsVoiceBinding: CommunityVoiceCardBinding
    private var countDownTimer: CountDownTimer? = null
    /**
     * Held in milliseconds: showUserInfo multiplies the card's seconds by 1000, so 15 becomes
     * 15000.
     */
    private var voiceDuration = 0L
    /**
     * The last loaded card, read by openVoiceRecord; it is null before loading or when the bean
     * has no card.
     */
    private var card: UserMakeFriendsInfoBean.CardBean? = null
    /**
     * True only between onPause and the next onResume, so the first resume after onCreate does not
     * load a second time.
     */
    private var isPaused = false
    private var voiceUrl: String = ""
    companion object {
        /**
         * Intent extra key under which the tag list is passed to the appeal screen.
         */
        const val TAGS = "tags"
    }

    /**
     * Callbacks with a null item are ignored. onStart and onFinish keep the button, the animation
     * and the countdown in step with the player.
     */
    private val voiceListener: AudioPlayerBase.PlayCallback = object : AudioPlayerBase.PlayCallback {
        override fun onFinish(item: AudioItem?) {
            if (item == null) return
            setVoicePlayState(false)
            countDownTimer?.cancel()
        }

        override fun onProgress(item: AudioItem?, progress: Long) {
        }

        override fun onStart(item: AudioItem?) {
            if (item == null) return
            setVoicePlayState(true)
            startCountDown()
        }
    }

    /**
     * The player is created on first access; onPause reads voicePlayer too, so pausing creates it
     * even if nothing was played.
     */
    private val voicePlayerHolder = lazy {
        AudioPathLoader(this).apply {
            setInfo(voiceListener)
        }
    }

    private val voicePlayer get() = voicePlayerHolder.value

    private fun initView() {
        mBinding.includeTitleBar.backBtn.setButtonType(3)
        mBinding.includeTitleBar.titleTxt.setText(R.string.edit_make_friends_info)
        mBinding.includeTitleBar.titleTxt.setTextColor(getAppColor(R.color.white))
        mBinding.includeTitleBar.backBtn.setOnClickListener {
            finish()
        }
        // voiceUrl is read at click time, so the button plays whatever URL was loaded last.
        mBinding.voicePlayTv.setOnClickListener {
            playVoice(voiceUrl)
        }
        // A sex value of 1 picks the man background; any other value picks the girl background.
        if (UserSession.getSex() == 1) {
            mBinding.contentLayout.setBackgroundResource(R.drawable.make_friends_bg_man)
        } else {
            mBinding.contentLayout.setBackgroundResource(R.drawable.make_friends_bg_girl)
        }
        // Both the icon and the button retry the same request.
        mBinding.emptyView.setOnClickListener(object : EmptyView.EmptyClickListener {
            override fun onEmptyIconClick() {
                loadMakeFriendsInfo()
            }

            override fun onEmptyButtonClick() {
                loadMakeFriendsInfo()
            }
        })
        // These four views are dispatched by id in onClick.
        mBinding.tagsView.setOnClickListener(this)
        mBinding.voiceRerecordingTv.setOnClickListener(this)
        mBinding.noVoiceCl.setOnClickListener(this)
        mBinding.mineVoiceEditTv.setOnClickListener(this)
    }

    private fun playVoice(url: String) {
        voicePlayer.play(url, voiceListener)
    }

    /**
     * Keeps the button icon, the button text and the voice animation in agreement for one state.
     */
    private fun setVoicePlayState(isPlaying: Boolean) {
        mBinding.voicePlayTv.setCompoundDrawablesWithIntrinsicBounds(
            if (isPlaying) {
                R.drawable.icon_voice_stop
            } else {
                R.drawable.icon_voice_play
            }, 0, 0, 0
        )
        mBinding.voicePlayTv.text =
            getString(if (isPlaying) R.string.stop_text else R.string.play_text)
        updateVoiceAnimation(mBinding.iconVoiceBlackIv, isPlaying)
    }

    /**
     * Does nothing when the tags are null or empty, so an earlier adapter stays in place; vertical
     * scrolling is turned off so the wrapped rows do not scroll on their own.
     */
    private fun renderCardTags(cardInfo: UserMakeFriendsInfoBean.CardBean) {
        if (!cardInfo.card_tags.isNullOrEmpty()) {
            val labelFlexBoxLayoutManager = object : HeaderSupportFlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            mBinding.labelListRl.layoutManager = labelFlexBoxLayoutManager
            // toMutableList hands the adapter a new list rather than the card's own.
            cardInfo.card_tags?.let { mBinding.labelListRl.adapter = LabelAdapter(it.toMutableList()) }
        }
    }
    @SuppressLint("SetTextI18n")
    private fun renderCard(cardInfo: UserMakeFriendsInfoBean.CardBean) {
        mBinding.homeCardParentEl.operateImg.visibility = View.GONE
        mBinding.homeCardParentEl.onlineStateTxt.run {
            // Only the exact status "ONLINE" shows the label; anything else, null included, hides
            // it.
            if (TextUtils.equals("ONLINE", cardInfo.status)) {
                text = getString(R.string.on_line)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
        ImageLoaderHolder
            .getInstance()
            .load(this, mBinding.homeCardParentEl.avatarImg, cardInfo.avatar)
        mBinding.homeCardParentEl.strategyTypeImg.run {
            // The when both sets the badge image and yields the visibility; unknown or null
            // statuses hide the badge.
            setVisibility(
                when (cardInfo.card_verify_status) {
                    "VERIFYED" -> {
                        setImageResource(R.drawable.icon_yet_verifyed)
                        View.VISIBLE
                    }
                    "NOVERIFYED" -> {
                        setImageResource(R.drawable.icon_not_verifyed)
                        View.VISIBLE
                    }
                    "TO_VERIFYED" -> {
                        setImageResource(R.drawable.icon_stay_verifyed)
                        View.VISIBLE
                    }
                    else -> {
                        View.GONE
                    }
                }
            )
        }
        mBinding.homeCardParentEl.nickNameTxt.text = cardInfo.nick_name
        mTagsVoiceBinding.userInfoTxt.text = cardInfo.basic_info
        mTagsVoiceBinding.descContentTxt.visibility = View.GONE
        if (cardInfo.voice_url.isNullOrEmpty()) {
            mTagsVoiceBinding.voiceLayout.visibility = View.GONE
        }else {
            mTagsVoiceBinding.voiceLayout.visibility = View.VISIBLE
            // The seconds value is followed by the symbol_text string, for example 15 plus that
            // suffix.
            mTagsVoiceBinding.voiceTimeTxt.text = cardInfo.voice_duration.toString() + getString(R.string.symbol_text)
        }
        if (!cardInfo.card_tags.isNullOrEmpty()) {
            val flexboxLayoutManager = FixMaxLineFlexBoxLayoutManager(this)
            // Tags are cut to two lines in this preview card.
            flexboxLayoutManager.setMaxLine(2)
            mTagsVoiceBinding.tagsRecycler.layoutManager = flexboxLayoutManager
            cardInfo.card_tags?.let { tags ->
                mTagsVoiceBinding.tagsRecycler.adapter =
                    MakeFriendsTagsAdapter(
                        R.layout.layout_make_friends_tags_item,
                        tags
                    )
            }
        }
    }

    /**
     * Hides the content as well as the loader, so only the empty view with its styled retry button
     * stays visible.
     */
    private fun showLoadError() {
        mBinding.loadView.hide()
        mBinding.scrollNs.visibility = View.GONE
        mBinding.emptyView.showEmpty()
        mBinding.emptyView.setButtonBackGround(R.drawable.shape_black_30_r30)
    }

    private fun startCountDown() {
        // The timer is built again on every start, so its length is whatever voiceDuration holds
        // at that moment.
        countDownTimer?.cancel()
        // Ticks once per second and shows the remaining whole seconds; a tick with 14600 ms left
        // shows formatDuration(14). onFinish puts back the full length.
        countDownTimer = object : CountDownTimer(voiceDuration, 1000) {
            override fun onFinish() {
                mBinding.recordVoiceTv.text = DateTimeUtils.formatDuration((voiceDuration / 1000).toInt())
            }

            override fun onTick(millisUntilFinished: Long) {
                mBinding.recordVoiceTv.text = DateTimeUtils.formatDuration((millisUntilFinished / 1000).toInt())
            }
        }
        countDownTimer?.run {
            cancel()
            start()
        }
    }

    private fun openVoiceRecord() {
        // If card is null the intent carries no extras; voice_time is sent in milliseconds, so 15
        // seconds becomes 15000.
        startActivity(Intent(this, MakeFriendsVoiceActivity::class.java).apply {
            card?.run {
                putExtra("voice_url", voice_url)
                putExtra("voice_time", voice_duration.toLong() * 1000)
                putExtra("voice_MD5", content_md5)
                putExtra("voice_size", content_size)
            }
        })
    }

    /**
     * Replaced only when a loaded card has non-empty tags; otherwise it keeps its earlier
     * contents.
     */
    private val tags: ArrayList<AccompanyTagVoListBean> = ArrayList()

    private fun openAppeal() {
        startActivity(Intent(this, MakeFriendsAppealActivity::class.java).apply {
            // The extra is left out when no tags are held.
            if (tags.size > 0) {
                putExtra(TAGS, tags)
            }
        })
    }

    private fun updateVoiceAnimation(iconVoiceBlackIv: ImageView, isAni: Boolean) {
        if (isAni) {
            // The animation is loaded and started only when the view does not already hold one, so
            // repeated calls while playing do not restart it.
            if (iconVoiceBlackIv.drawable !is AnimationDrawable) {
                iconVoiceBlackIv.setImageResource(R.drawable.nim_voice_animation_left)
                (iconVoiceBlackIv.drawable as AnimationDrawable).run {
                    //非循环状态才会启动动画
                    if (!isRunning) start()
                }
            }
        } else {
            // Stops a running animation, then puts the static icon back.
            if (iconVoiceBlackIv.drawable is AnimationDrawable) {
                (iconVoiceBlackIv.drawable as AnimationDrawable).stop()
            }
            iconVoiceBlackIv.setImageResource(R.mipmap.icon_voice_black_3)
        }
    }

    /**
     * With a null bean or a null card the content still appears with its backgrounds, but card
     * becomes null and the other fields keep their previous values.
     */
    override fun showUserInfo(bean: UserMakeFriendsInfoBean?) {
        mBinding.loadView.hide()
        mBinding.emptyView.hide()
        mBinding.scrollNs.visibility = View.VISIBLE
        mBinding.homeCardParentEl.etadLayout.setBackgroundResource(R.drawable.shape_f2f4ff_r12)
        mBinding.homeCardParentEl.makeFriendContentLayout.setBackgroundResource(R.drawable.shape_white_r12)
        mBinding.homeCardParentEl.makeFriendMarkImg.setImageResource(R.drawable.img_make_friend_mark_f2f4ff)
        card = bean?.card
        bean?.card?.run {
            // The tag list is copied before rendering so that openAppeal can send it.
            if (!card_tags.isNullOrEmpty()) {
                tags.clear()
                tags.addAll(card_tags!!)
            }
            if (!voice_url.isNullOrEmpty()) {
                mBinding.voicePlayCl.visibility = View.VISIBLE
                mBinding.noVoiceCl.visibility = View.GONE
            } else {
                mBinding.noVoiceCl.visibility = View.VISIBLE
                mBinding.voicePlayCl.visibility = View.GONE
            }
            // A null URL is stored as an empty string, and the no-voice layout is shown for it.
            voiceUrl = voice_url ?: ""
            voiceDuration = voice_duration.toLong() * 1000
            // The label starts at the full length, for example 15000 ms gives formatDuration(15),
            // before any countdown runs.
            mBinding.recordVoiceTv.text = DateTimeUtils.formatDuration((voiceDuration / 1000).toInt())
            renderCard(this)
            renderCardTags(this)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tags_view) {
            openAppeal()
        } else if (v?.id == R.id.mine_voice_edit_tv || v?.id == R.id.no_voice_cl || v?.id == R.id.voice_rerecording_tv) {
            openVoiceRecord()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityEditMakeFriendsInfoBinding.inflate(layoutInflater)
        // Must run before initView and any rendering, which use both bindings.
        mTagsVoiceBinding = CommunityVoiceCardBinding.bind(mBinding.root)
        setContentView(mBinding.root)
        initView()
        loadMakeFriendsInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only drops the reference; onPause is where the timer is cancelled.
        countDownTimer = null
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        // Resets the button and animation, cancels the countdown and stops the player, since
        // playback callbacks may not arrive while paused.
        setVoicePlayState(false)
        countDownTimer?.cancel()
        voicePlayer.stopCurrent()
    }

    override fun onResume() {
        super.onResume()
        // Reloads after returning from another screen, for example the recording or appeal screen,
        // so the card reflects any changes made there.
        if (isPaused) {
            loadMakeFriendsInfo()
            isPaused = false
        }
    }
}
