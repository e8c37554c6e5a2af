/*
 * Lets the user build a greeting strategy of three slots, each holding one text, voice or image
 * message, then submit it for review and switch it on or off once it is approved. On create the
 * presenter is asked for the saved strategy, and onStrategyListLoaded and onStrategyPosted rebuild
 * the slots through restoreMessage and the add*Message methods, which both fill a slot's views and
 * write into the shared messages list. Input from the text dialog, voice dialog or photo picker
 * reaches the same add*Message methods. resetSlot clears a slot and its list entry, and
 * submitStrategy posts the list only when it holds exactly three messages. The verify status
 * decides which of the switch, status icon and save button are shown, and voice playback shares
 * playingSort and playProgress with the player callbacks.
 */
package cn.lannenia.peanut.module.user.sollatix.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.selvoza.GreetingStrategyPresenter
import app.audio.player.AudioItem
import app.audio.player.AudioPlayerBase
import app.deeplink.AppRouter
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.timeutil.DateTimeUtils
import app.ui.binding.ActivityGreetingMessageBinding
import app.voiceplayer.AudioPathLoader
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GreetingMessageBean
import cn.lannenia.peanut.bean.GreetingStrategyBean
import cn.lannenia.peanut.bean.GreetingStrategyListBean
import cn.lannenia.peanut.bean.PostGreetingBody
import cn.lannenia.peanut.dialog.AddTextDialog
import cn.lannenia.peanut.dialog.AddVoiceDialog
import cn.lannenia.peanut.module.user.PhotoPicker
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import contract.GreetingView
import java.io.File
import image.ImageUtil
import ui2.dpToPx
import ui2.showToast

/**
 * Screen reached through the router path below; it acts both as the MVP view handed to
 * GreetingStrategyPresenter and as the owner of all slot UI state.
 */
@Route(path = "/me/sollatix_message")
class GreetingMessageActivity : MVPBaseActivity<GreetingStrategyPresenter, GreetingView>(), GreetingView {

    /**
     * Assigned first thing in onCreate; every other method reaches the views through it, so none
     * of them may run before onCreate.
     */
    lateinit var mBinding: ActivityGreetingMessageBinding

    override fun getPresenterClass(): Class<GreetingStrategyPresenter> {
        return GreetingStrategyPresenter::class.java
    }

    override fun getViewClass(): Class<GreetingView> {
        return GreetingView::class.java
    }

    /**
     * Replaced by a new picker on each image tap; onActivityResult forwards results to whichever
     * picker was created last.
     */
    private var mediaPicker: PhotoPicker? = null
    /**
     * Slot whose voice was last started, 1 to 3, or 0 before any playback; the player callbacks
     * use it to choose which slot's views to refresh.
     */
    private var playingSort: Int = 0
    /**
     * Current playback position in milliseconds, as shown by the slot's time label during
     * playback.
     */
    private var playProgress: Long = 0
    /**
     * Recorded length of each slot's voice in milliseconds, kept so onFinish can put the full
     * length back on the label when playback ends.
     */
    private var voiceOneDuration: Long = 0
    private var voiceTwoDuration: Long = 0
    private var voiceThreeDuration: Long = 0
    /**
     * Type strings written into and compared against GreetingMessageBean.type; restoreMessage
     * ignores any message whose type is none of these three.
     */
    private val textType = "TEXT"
    private val imageType = "IMAGE"
    private val voiceType = "VOICE"
    /**
     * Slot numbers, which are also the sort values carried by each message.
     */
    private val sortOne = 1
    private val sortTwo = 2
    private val sortThree = 3
    /**
     * Id of the saved strategy, or 0 until one is loaded or posted; submitStrategy sends an id
     * only when it is above 0, so a first save is posted without one.
     */
    private var strategyId = 0
    /**
     * Set to true by restoreMessage once any message comes back from the server and never cleared;
     * it only picks which toast submitStrategy shows.
     */
    private var hasMessages: Boolean = false
    /**
     * Messages to submit, at most one per slot. Entries are appended in the order slots are
     * filled, while the replacing path in the add*Message methods writes to index sort - 1, so
     * that path expects the entry for slot N to sit at position N - 1.
     */
    private val messages: MutableList<GreetingMessageBean> = ArrayList()
    /**
     * Kept from the loaded strategy so the message list screen can receive the same text.
     */
    private var progressDesc = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityGreetingMessageBinding.inflate(layoutInflater)
        val view = mBinding.root
        setContentView(view)
        initTopBar()
        // Loading is started before the slots are set up; each initSlot call hides its update
        // link, and a slot restored from the server shows it again through setSlotVisible.
        loadSollatixStrategy()
        initSlotOne()
        initSlotTwo()
        initSlotThree()
    }

    /**
     * The toast follows only the isOpen flag passed back here; the first argument is not read.
     */
    override fun onStrategySwitchPosted(any: Any?, isOpen: Boolean) {
        showToast(
            if (isOpen) getString(R.string.sollatix_open_text) else getString(R.string.sollatix_close_text)
        )
    }

    fun onUploadResult(url: String?) {

    }

    /**
     * Presenter callback with the saved strategy. A null list or null strategy leaves the screen
     * in its empty state. Restored messages are appended to the messages list because
     * restoreMessage is called with true here.
     */
    override fun onStrategyListLoaded(strategyList: GreetingStrategyListBean?) {
        if (strategyList == null) {
            return
        }
        val strategy = strategyList.strategy
        if (strategy == null) {
            return
        }
        val clInform = mBinding.clInform
        // The info banner is shown only when progress_desc is not blank and the strategy is
        // approved; in every other case it is hidden and progressDesc keeps its earlier value.
        if (!strategyList.progress_desc.isNullOrBlank() && strategy.getVerify_status() == "VERIFYED") {
            progressDesc = strategyList.progress_desc ?: ""
            mBinding.hintTrumpetTv.text = strategyList.progress_desc
            clInform.visibility = View.VISIBLE
        } else {
            clInform.visibility = View.GONE
        }
        strategyId = strategy.getId()
        updateVerifyStatus(strategy)
        // A strategy without messages still updates the id and status above but leaves every slot
        // empty.
        if (strategy.getMessages().isEmpty() || strategy.getMessages().size == 0) {
            return
        }
        // Messages whose sort is not 1, 2 or 3 are skipped, so a slot with no matching message
        // stays in its empty state.
        for (messageBean in strategy.getMessages()) {
            val sort = messageBean.getSort()
            if (sort == sortOne) {
                restoreMessage(sortOne, messageBean, true)
                setSlotVisible(sortOne, true)
            } else if (sort == sortTwo) {
                restoreMessage(sortTwo, messageBean, true)
                setSlotVisible(sortTwo, true)
            } else if (sort == sortThree) {
                restoreMessage(sortThree, messageBean, true)
                setSlotVisible(sortThree, true)
            }
        }
    }

    /**
     * Called after a save succeeds. Unlike onStrategyListLoaded it passes false to restoreMessage,
     * so each returned message replaces the entry at index sort - 1 instead of being appended; the
     * list must already hold three entries, which submitStrategy ensures before posting.
     */
    override fun onStrategyPosted(bean: GreetingStrategyBean?) {
        if (bean == null) {
            return
        }
        strategyId = bean.getId()
        showToast(getString(R.string.save_succeed_audit))
        updateVerifyStatus(bean)
        if (bean.getMessages().isEmpty() || bean.getMessages().size == 0) {
            return
        }
        for (messageBean in bean.getMessages()) {
            val sort = messageBean.getSort()
            if (sort == sortOne) {
                restoreMessage(sortOne, messageBean, false)
                setSlotVisible(sortOne, true)
            } else if (sort == sortTwo) {
                restoreMessage(sortTwo, messageBean, false)
                setSlotVisible(sortTwo, true)
            } else if (sort == sortThree) {
                restoreMessage(sortThree, messageBean, false)
                setSlotVisible(sortThree, true)
            }
        }
    }


    /**
     * Wires the title bar, the save button and the on/off switch.
     */
    private fun initTopBar() {
        mBinding.titleBar.titleText.setText(R.string.sollatix_strategy)
        mBinding.titleBar.rightText.visibility = View.VISIBLE
        mBinding.titleBar.rightText.setText(R.string.sollatix_message_list)
        // Opens the message list with type TODAY and the banner text from the last load, which is
        // empty if no banner was shown.
        mBinding.titleBar.rightText.setOnClickListener { //查看
            val bundle = Bundle()
            bundle.putString("type", "TODAY")
            bundle.putString("progress_desc", progressDesc)
            AppRouter.navigate(
                "/me/sollatix_message_list", bundle
            )
        }
        mBinding.titleBar.backButton.setOnClickListener { finish() }
        mBinding.sollatixSaveTv.setOnClickListener { submitStrategy() }

        mBinding.strategySwitch.setOnClickListener {
            // The switch's checked state at click time is sent as use status 1 or 0, together with
            // the current strategyId, which is 0 if no strategy has loaded yet.
            val useStatus = if (mBinding.strategySwitch.isChecked) 1 else 0
            presenter!!.postSollatixStrategySwitch(UserSession.getUid2(), useStatus, strategyId, mBinding.strategySwitch.isChecked)
        }

    }

    /**
     * Each initSlot method gives its slot a title and hint, routes the text, voice and image
     * choices and the update link to handlers bound to that slot number, and hides the update link
     * until the slot has content.
     */
    private fun initSlotOne() {
        mBinding.layoutOne.tvSollatixItemTitle.text = getString(R.string.one_text)
        mBinding.layoutOne.tvSollatixItemHint.text = getString(R.string.txt_sollatix_hint1)
        mBinding.layoutOne.llSollatixText.setOnClickListener { showAddTextDialog(sortOne) }
        mBinding.layoutOne.llSollatixVoice.setOnClickListener { showAddVoiceDialog(sortOne, false) }
        mBinding.layoutOne.llSollatixImg.setOnClickListener { showMediaPicker(sortOne) }
        mBinding.layoutOne.tvSollatixItemUpdate.setOnClickListener { resetSlot(sortOne) }
        setSlotVisible(sortOne, false)
    }

    private fun initSlotTwo() {
        mBinding.layoutTwo.tvSollatixItemTitle.text = getString(R.string.two_text)
        mBinding.layoutTwo.tvSollatixItemHint.text = getString(R.string.txt_sollatix_hint2)
        mBinding.layoutTwo.llSollatixText.setOnClickListener { showAddTextDialog(sortTwo) }
        mBinding.layoutTwo.llSollatixVoice.setOnClickListener { showAddVoiceDialog(sortTwo, false) }
        mBinding.layoutTwo.llSollatixImg.setOnClickListener { showMediaPicker(sortTwo) }
        mBinding.layoutTwo.tvSollatixItemUpdate.setOnClickListener { resetSlot(sortTwo) }
        setSlotVisible(sortTwo, false)
    }

    private fun initSlotThree() {
        mBinding.layoutThree.tvSollatixItemTitle.text = getString(R.string.three_text)
        mBinding.layoutThree.tvSollatixItemHint.text = getString(R.string.txt_sollatix_hint3)
        mBinding.layoutThree.llSollatixText.setOnClickListener { showAddTextDialog(sortThree) }
        mBinding.layoutThree.llSollatixVoice.setOnClickListener { showAddVoiceDialog(sortThree, false) }
        mBinding.layoutThree.llSollatixImg.setOnClickListener { showMediaPicker(sortThree) }
        mBinding.layoutThree.tvSollatixItemUpdate.setOnClickListener { resetSlot(sortThree) }
        setSlotVisible(sortThree, false)
    }

    private fun loadSollatixStrategy() {
        presenter!!.getSollatixStrategyList(UserSession.getUid2())
    }

    /**
     * Empty input is dropped; non-empty text is appended as a new message for the slot.
     */
    private fun showAddTextDialog(sort: Int) {
        val addTextDialog = AddTextDialog(this)
        addTextDialog.show()
        addTextDialog.setListener(object : AddTextDialog.TextInputListener {
            override fun onTextInput(content: String) {
                if (content.isNotEmpty()) addTextMessage(content, sort, true)
            }
        })
    }

    /**
     * With replace true, used by the rerecord button, the slot is cleared first so the old voice
     * message leaves the list before the new one is appended.
     */
    private fun showAddVoiceDialog(sort: Int, replace: Boolean) {
        val dialog = AddVoiceDialog(this)
        dialog.show()
        dialog.setListener(object : AddVoiceDialog.VoiceAddListener {
            override fun onAdded(
                voiceUrl: String,
                content_md5: String,
                l: Long,
                l1: Long
            ) {
                // The third and fourth callback values go to addVoiceMessage as size and duration;
                // the add is skipped unless the url and md5 are non-empty and that size is above
                // 0.
                if (voiceUrl.isNotEmpty() && content_md5.isNotEmpty() && l > 0) {
                    if (replace) resetSlot(sort)
                    addVoiceMessage(voiceUrl, content_md5, l, l1, sort, true)
                }
            }
        })
    }

    /**
     * Metadata of the most recently selected image, written by loadImageInfo and read when the
     * upload result arrives. The values are shared by all slots, so a selection callback has to
     * fire before the upload result for them to describe the uploaded file.
     */
    var imageFileSize: Long = 0
        private set
    var imageWidth: Int = 0
        private set
    var imageHeight: Int = 0
        private set

    /**
     * Each tap builds a fresh picker whose callbacks are bound to this slot. The selection
     * callbacks only record file metadata, and the image message is added only when onUploadResult
     * brings a non-empty url.
     */
    private fun showMediaPicker(sort: Int) {
        mediaPicker = PhotoPicker(this)
        mediaPicker!!.setListener(object : PhotoPicker.PickResultListener {
            override fun onFileSelected(pathUrl: String) {
                showToast(getString(R.string.image_url_post_ing))
                loadImageInfo(pathUrl)
            }

            override fun onMultiSelected(list: List<String>) {
                // Only the first path of a multi-selection is measured.
                loadImageInfo(list[0])
            }

            override fun onSingleSelected(pathUrl: String) {
                loadImageInfo(pathUrl)
            }

            override fun onUploadResult(pathUrl: String, content_md5: String) {
                if (!TextUtils.isEmpty(pathUrl)) addImageMessage(
                    pathUrl, content_md5, imageFileSize, imageWidth, imageHeight, sort, true
                )
            }
        })
        mediaPicker?.updatePicker(true, false)
    }

    /**
     * The file size is updated only when the path names an existing regular file; otherwise the
     * size from an earlier image is kept. Width and height come from the first and second entries
     * returned by ImageUtil.getImageSize.
     */
    private fun loadImageInfo(path: String) {
        var file = File(path)
        if (file.exists() && file.isFile) {
            imageFileSize = file.length()
        }
        val size = ImageUtil.getImageSize(path)
        imageWidth = size[0]
        imageHeight = size[1]
    }

    /**
     * Returns a slot to its empty chooser: the chooser is shown, the text, voice and image views
     * and the update link are hidden, and the slot's message is removed from the list. The save
     * button is then shown so the changed strategy can be submitted again, even if the verify
     * status had hidden it.
     */
    private fun resetSlot(sort: Int) {
        if (sort == sortOne) {
            mBinding.layoutOne.llSollatixSelectEdit.visibility = View.VISIBLE
            mBinding.layoutOne.clSelectText.visibility = View.GONE
            mBinding.layoutOne.clSelectVoice.visibility = View.GONE
            mBinding.layoutOne.clSelectImg.visibility = View.GONE
            mBinding.layoutOne.tvSollatixItemUpdate.visibility = View.GONE
            removeMessageBySort(sortOne)
        } else if (sort == sortTwo) {
            mBinding.layoutTwo.llSollatixSelectEdit.visibility = View.VISIBLE
            mBinding.layoutTwo.clSelectText.visibility = View.GONE
            mBinding.layoutTwo.clSelectText.visibility = View.GONE
            mBinding.layoutTwo.clSelectVoice.visibility = View.GONE
            mBinding.layoutTwo.clSelectImg.visibility = View.GONE
            mBinding.layoutTwo.tvSollatixItemUpdate.visibility = View.GONE
            removeMessageBySort(sortTwo)
        } else if (sort == sortThree) {
            mBinding.layoutThree.llSollatixSelectEdit.visibility = View.VISIBLE
            mBinding.layoutThree.clSelectText.visibility = View.GONE
            mBinding.layoutThree.clSelectText.visibility = View.GONE
            mBinding.layoutThree.clSelectVoice.visibility = View.GONE
            mBinding.layoutThree.clSelectImg.visibility = View.GONE
            mBinding.layoutThree.tvSollatixItemUpdate.visibility = View.GONE
            removeMessageBySort(sortThree)
        }
        mBinding.sollatixSaveTv.visibility = View.VISIBLE
    }

    /**
     * Toggles only the slot's update link; the slot's content views are left as they are.
     */
    private fun setSlotVisible(sort: Int, visible: Boolean) {
        if (sort == 1) {
            mBinding.layoutOne.tvSollatixItemUpdate.visibility = if (visible) View.VISIBLE else View.GONE
        } else if (sort == 2) {
            mBinding.layoutTwo.tvSollatixItemUpdate.visibility = if (visible) View.VISIBLE else View.GONE
        } else if (sort == 3) {
            mBinding.layoutThree.tvSollatixItemUpdate.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each add*Message method shows the slot's content view in place of the chooser, binds the
     * close icon to resetSlot, and builds the message. With addOp true the message is appended;
     * with false it overwrites index sort - 1. For a sort outside 1 to 3 no view changes and no
     * sort is set on the message, but it still goes into the list.
     */
    private fun addTextMessage(text: String, sort: Int, addOp: Boolean) {
        val message = GreetingMessageBean()
        if (sort == sortOne) {
            mBinding.layoutOne.llSollatixSelectEdit.visibility = View.GONE
            mBinding.layoutOne.clSelectText.visibility = View.VISIBLE
            mBinding.layoutOne.tvEditInfo.text = text
            message.setSort(sortOne)
            mBinding.layoutOne.ivEditInfoClose.setOnClickListener { resetSlot(sortOne) }
        } else if (sort == sortTwo) {
            mBinding.layoutTwo.llSollatixSelectEdit.visibility = View.GONE
            mBinding.layoutTwo.clSelectText.visibility = View.VISIBLE
            mBinding.layoutTwo.tvEditInfo.text = text
            message.setSort(sortTwo)
            mBinding.layoutTwo.ivEditInfoClose.setOnClickListener { resetSlot(sortTwo) }
        } else if (sort == sortThree) {
            mBinding.layoutThree.llSollatixSelectEdit.visibility = View.GONE
            mBinding.layoutThree.clSelectText.visibility = View.VISIBLE
            mBinding.layoutThree.tvEditInfo.text = text
            message.setSort(sortThree)
            mBinding.layoutThree.ivEditInfoClose.setOnClickListener { resetSlot(sortThree) }
        }
        message.setText_content(text)
        message.setType(textType)
        if (addOp) messages.add(message) else messages[sort - 1] = message
    }

    private fun addImageMessage(
        url: String,
        md5: String,
        size: Long,
        width: Int,
        height: Int,
        sort: Int,
        addOp: Boolean
    ) {
        val message = GreetingMessageBean()
        if (sort == sortOne) {
            mBinding.layoutOne.llSollatixSelectEdit.visibility = View.GONE
            mBinding.layoutOne.clSelectImg.visibility = View.VISIBLE
            // The image is shown with rounded corners of 10 dp, converted to pixels for the
            // loader.
            ImageLoaderHolder.getInstance().loadRounded(this, mBinding.layoutOne.ivSelectImg, url, 10.dpToPx())
            mBinding.layoutOne.ivSelectImgClose.setOnClickListener { resetSlot(sortOne) }
            message.setSort(sortOne)
        } else if (sort == sortTwo) {
            mBinding.layoutTwo.llSollatixSelectEdit.visibility = View.GONE
            mBinding.layoutTwo.clSelectImg.visibility = View.VISIBLE
            ImageLoaderHolder.getInstance().loadRounded(this, mBinding.layoutTwo.ivSelectImg, url, 10.dpToPx())
            mBinding.layoutTwo.ivSelectImgClose.setOnClickListener { resetSlot(sortTwo) }
            message.setSort(sortTwo)
        } else if (sort == sortThree) {
            mBinding.layoutThree.llSollatixSelectEdit.visibility = View.GONE
            mBinding.layoutThree.clSelectImg.visibility = View.VISIBLE
            ImageLoaderHolder.getInstance().loadRounded(this, mBinding.layoutThree.ivSelectImg, url, 10.dpToPx())
            mBinding.layoutThree.ivSelectImgClose.setOnClickListener { resetSlot(sortThree) }
            message.setSort(sortThree)
        }
        message.setType(imageType)
        message.setImage_url(url)
        message.setContent_md5(md5)
        message.setContent_size(size)
        message.setWidth(width)
        message.setHeight(height)
        if (addOp) messages.add(message) else messages[sort - 1] = message
    }

    /**
     * The duration arrives in milliseconds and is also stored per slot for the end-of-playback
     * label. The play button captures this url, so rerecording rebinds it to the new recording.
     */
    private fun addVoiceMessage(
        url: String,
        md5: String,
        size: Long,
        duration: Long,
        sort: Int,
        addOp: Boolean
    ) {
        val message = GreetingMessageBean()
        if (sort == sortOne) {
            mBinding.layoutOne.llSollatixSelectEdit.visibility = View.GONE
            mBinding.layoutOne.clSelectVoice.visibility = View.VISIBLE
            mBinding.layoutOne.tvRecordVoice.text = DateTimeUtils.formatMinuteSecond(duration)
            voiceOneDuration = duration
            mBinding.layoutOne.tvVoiceRerecording.setOnClickListener { showAddVoiceDialog(sortOne, true) }
            mBinding.layoutOne.tvVoicePlay
                .setOnClickListener {
                    // playingSort is set right after starting playback; the progress and finish
                    // callbacks read it to choose which slot's views to update.
                    playVoice(url)
                    playingSort = sortOne
                }
            mBinding.layoutOne.ivRecordVoiceClose.setOnClickListener { resetSlot(sortOne) }
            message.setSort(sortOne)
        } else if (sort == sortTwo) {
            mBinding.layoutTwo.llSollatixSelectEdit.visibility = View.GONE
            mBinding.layoutTwo.clSelectVoice.visibility = View.VISIBLE
            mBinding.layoutTwo.tvRecordVoice.text = DateTimeUtils.formatMinuteSecond(duration)
            voiceTwoDuration = duration
            mBinding.layoutTwo.tvVoiceRerecording.setOnClickListener { showAddVoiceDialog(sortTwo, true) }
            mBinding.layoutTwo.tvVoicePlay
                .setOnClickListener {
                    playVoice(url)
                    playingSort = sortTwo
                }
            mBinding.layoutTwo.ivRecordVoiceClose.setOnClickListener { resetSlot(sortTwo) }
            message.setSort(sortTwo)
        } else if (sort == sortThree) {
            mBinding.layoutThree.llSollatixSelectEdit.visibility = View.GONE
            mBinding.layoutThree.clSelectVoice.visibility = View.VISIBLE
            mBinding.layoutThree.tvRecordVoice.text = DateTimeUtils.formatMinuteSecond(duration)
            voiceThreeDuration = duration
            mBinding.layoutThree.tvVoiceRerecording.setOnClickListener { showAddVoiceDialog(sortThree, true) }
            mBinding.layoutThree.tvVoicePlay
                .setOnClickListener {
                    playVoice(url)
                    playingSort = sortThree
                }
            mBinding.layoutThree.ivRecordVoiceClose.setOnClickListener { resetSlot(sortThree) }
            message.setSort(sortThree)
        }
        message.setVoice_url(url)
        // Stored as whole seconds in text with the remainder dropped: 5800 ms becomes "5", and
        // restoreMessage turns that back into 5000 ms.
        message.setVoice_duration((duration / 1000).toInt().toString())
        message.setType(voiceType)
        message.setContent_md5(md5)
        message.setContent_size(size)
        if (addOp) messages.add(message) else messages[sort - 1] = message
    }


    /**
     * One callback object shared by all slots; which slot it updates depends only on playingSort.
     */
    private val playerListener = object : AudioPlayerBase.PlayCallback {
        override fun onStart(item: AudioItem?) {}

        override fun onProgress(item: AudioItem?, l: Long) {
            if (item == null) return
            // Each progress tick shows the reported position and keeps the slot in its playing
            // look.
            playProgress = 0
            playProgress = l
            refreshPlayState(true)
        }

        override fun onFinish(item: AudioItem?) {
            if (item == null) return
            // Any playingSort other than 1 or 2 falls back to slot three's duration; the label
            // then shows the full recorded length again.
            playProgress = if (playingSort == sortOne) voiceOneDuration else if (playingSort == sortTwo) voiceTwoDuration else voiceThreeDuration
            refreshPlayState(false)
        }
    }

    /**
     * While playing, the animation is set up and started only if the view does not already hold
     * one, so repeated progress ticks do not restart it. When stopped, any running animation is
     * stopped and the static icon is restored.
     */
    private fun updateVoiceAnimation(image: ImageView, playing: Boolean) {
        if (playing) {
            if (image.drawable !is AnimationDrawable) {
                image.setImageResource(R.drawable.nim_voice_animation_left)
                val animationDrawable = image.drawable as AnimationDrawable
                if (!animationDrawable.isRunning) animationDrawable.start()
            }
        }else {
            if (image.drawable is AnimationDrawable) {
                val animationDrawable = image.drawable as AnimationDrawable
                animationDrawable.stop()
            }
            image.setImageResource(R.mipmap.icon_voice_black_3)
        }
    }

    /**
     * Switches the active slot's button icon and text between play and stop and shows playProgress
     * as minutes and seconds; when playingSort is 0 nothing changes.
     */
    private fun refreshPlayState(playing: Boolean) {
        if (playingSort == sortOne) {
            mBinding.layoutOne.tvVoicePlay
                .setCompoundDrawablesWithIntrinsicBounds(
                    if (!playing) R.drawable.icon_voice_play else R.drawable.icon_voice_stop,
                    0, 0, 0
                )
            mBinding.layoutOne.tvVoicePlay
                .setText(if (playing) getString(R.string.stop_text) else getString(R.string.play_text))
            mBinding.layoutOne.tvRecordVoice.text = DateTimeUtils.formatMinuteSecond(playProgress)
            updateVoiceAnimation(mBinding.layoutOne.ivIconVoiceBlack, playing)
        } else if (playingSort == sortTwo) {
            mBinding.layoutTwo.tvVoicePlay
                .setCompoundDrawablesWithIntrinsicBounds(
                    if (!playing) R.drawable.icon_voice_play else R.drawable.icon_voice_stop,
                    0, 0, 0
                )
            mBinding.layoutTwo.tvVoicePlay.text = if (playing) getString(R.string.stop_text) else getString(R.string.play_text)
            mBinding.layoutTwo.tvRecordVoice.text = DateTimeUtils.formatMinuteSecond(playProgress)
            updateVoiceAnimation(mBinding.layoutTwo.ivIconVoiceBlack, playing)
        } else if (playingSort == sortThree) {
            mBinding.layoutThree.tvVoicePlay
                .setCompoundDrawablesWithIntrinsicBounds(
                    if (!playing) R.drawable.icon_voice_play else R.drawable.icon_voice_stop,
                    0, 0, 0
                )
            mBinding.layoutThree.tvVoicePlay.text = if (playing) getString(R.string.stop_text) else getString(R.string.play_text)
            mBinding.layoutThree.tvRecordVoice.text = DateTimeUtils.formatMinuteSecond(playProgress)
            updateVoiceAnimation(mBinding.layoutThree.ivIconVoiceBlack, playing)
        }
    }

    /**
     * Built on first playback and given the shared listener at creation; playVoice passes the same
     * listener again on each play.
     */
    private val voicePlayer: AudioPathLoader by lazy { AudioPathLoader(this).also { it.setInfo(playerListener) } }

    private fun playVoice(url: String) {
        voicePlayer.play(url, playerListener)
    }

    /**
     * Maps the strategy's verify status to the header views: pending shows the pending icon,
     * rejected shows the rejected icon with the save button, approved shows the switch checked
     * when use status is 1. Any other status leaves these views as they were.
     */
    private fun updateVerifyStatus(bean: GreetingStrategyBean) {
        when (bean.getVerify_status()) {
            "TO_VERIFYED" -> {
                mBinding.clSwitch.visibility = View.VISIBLE
                mBinding.strategySwitch.visibility = View.GONE
                mBinding.strategyTypeIv.visibility = View.VISIBLE
                mBinding.strategyTypeIv.setImageResource(R.drawable.icon_to_verifyed)
                mBinding.sollatixSaveTv.visibility = View.GONE
            }

            "VERIFYED" -> {
                mBinding.clSwitch.visibility = View.VISIBLE
                mBinding.strategySwitch.visibility = View.VISIBLE
                mBinding.strategySwitch.isChecked = if (bean.getUse_status() == 1) true else false
                mBinding.strategyTypeIv.visibility = View.GONE
                mBinding.sollatixSaveTv.visibility = View.GONE
            }

            "NOVERIFYED" -> {
                mBinding.clSwitch.visibility = View.VISIBLE
                mBinding.strategySwitch.visibility = View.GONE
                mBinding.strategyTypeIv.visibility = View.VISIBLE
                mBinding.strategyTypeIv.setImageResource(R.drawable.icon_no_verifyed)
                mBinding.sollatixSaveTv.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Posts only when exactly three messages are held, one per slot; for example, with two slots
     * filled the size is 2 and a toast is shown, whose wording depends on whether a strategy was
     * ever restored.
     */
    private fun submitStrategy() {
        if (messages.isEmpty() || messages.size != 3) {
            showToast(
                getString(if (hasMessages) R.string.txt_update_sollatix_info else R.string.txt_edit_sollatix_info)
            )
            return
        }

        val bean = PostGreetingBody()
        if (strategyId > 0) bean.setId(strategyId)
        bean.setMessages(messages)
        presenter!!.postSollatixStrategy(bean)
    }

    /**
     * Rebuilds one slot from a server message by sending it through the matching add method, so
     * the views and the list end up as if the user had entered it. The flag is passed on as addOp:
     * true appends, false replaces the entry at index sort - 1.
     */
    private fun restoreMessage(sort: Int, messageBean: GreetingMessageBean, onlyDisplay: Boolean) {
        hasMessages = true
        val type = messageBean.getType()
        if (type == textType) {
            addTextMessage(messageBean.getText_content(), sort, onlyDisplay)
        } else if (type == voiceType) {
            addVoiceMessage(
                messageBean.getVoice_url(),
                messageBean.getContent_md5(),
                messageBean.getContent_size(),
                messageBean.getVoice_duration().toLong() * 1000,
                sort,
                onlyDisplay
            )
        } else if (type == imageType) {
            addImageMessage(
                messageBean.getImage_url(),
                messageBean.getContent_md5(),
                messageBean.getContent_size(),
                messageBean.getWidth(),
                messageBean.getHeight(),
                sort,
                onlyDisplay
            )
        }
    }

    /**
     * Removes at most one message, the first whose sort matches; leaving the loop right after the
     * removal keeps the for-each from stepping over the list it has just changed.
     */
    private fun removeMessageBySort(sort: Int) {
        for (msg in messages) {
            if (msg.getSort() == sort) {
                messages.remove(msg)
                break
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 1101 and non-null data is passed to the
        // current picker; nothing happens if no picker has been created.
        if (Activity.RESULT_OK == resultCode && requestCode == 1101) {
            if (data != null) mediaPicker?.onActivityResult(requestCode, resultCode, data)
        }
    }
}
