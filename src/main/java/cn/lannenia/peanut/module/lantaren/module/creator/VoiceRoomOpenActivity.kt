/*
 * Lets the user create a new voice room or edit an existing one, loading the room's details and
 * then submitting them back through VoiceRoomApi. onCreate inflates the binding, wires the lists
 * and listeners, and calls loadRoomInfo, which stores the result in roomInfo and fills the form
 * through bindRoomInfo. Each user choice (theme, seat type, serving mode, background, cover) is
 * written straight into roomInfo, and the submit button reads it back. The shared `position` field
 * tracks the selected background index across bgAdapter, staticList and freedomList. The submit
 * button routes to createRoom or saveEditedRoom, and each validates the form before disabling the
 * button and calling the API.
 */
package cn.lannenia.peanut.module.lantaren.module.creator

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import bundles.ChatBundles
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.ColorClickSpan
import cn.lannenia.im.bean.keep.VoiceRoomInfoSetting
import cn.lannenia.peanut.bean.VRBaseInfo
import cn.lannenia.peanut.bean.RoomBackgroundBean
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.VoiceRoomType
import cn.lannenia.peanut.bean.room.RoomSeatTypeBean
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.PhotoPicker
import cn.lannenia.peanut.module.lantaren.VoiceRoomApi
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.creator.adapter.RoomSeatTypeAdapter
import cn.lannenia.peanut.module.lantaren.module.creator.adapter.RoomBackgroundAdapter
import cn.lannenia.peanut.module.lantaren.module.creator.adapter.VoiceRoomMicAdapter
import cn.lannenia.peanut.module.lantaren.module.creator.adapter.VoiceRoomThemeAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.VoiceRoomOpenBinding
import decoration.DecorationBuilderFactory
import exception.ApiException
import app.image.ImageLoaderHolder
import keyboard.SoftKeyboardDetector
import app.lantaren.dialog.DefaultActionListener
import app.lantaren.dialog.SimpleActionListener
import app.deeplink.AppRouter
import app.notice.filter.UserSession
import watcher.SimpleTextWatcher
import ui2.createListDecoration
import ui2.dpToPx
import ui2.getAppColor
import ui2.getString2
import ui2.showActivityToast
import ui2.showToast
import app.util.KvStore
import app.util.ScreenUtils
import web.H5Urls

/**
 * The activity is its own click, item-click, child-click, touch and layout-change listener, so one
 * instance handles every event and dispatches by view id or by adapter type.
 */
@Route(path = "/chat/voice_room_open")
class VoiceRoomOpenActivity : BaseActivity(),
    View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, View.OnTouchListener,
    View.OnLayoutChangeListener {

    /**
     * Inflated in onCreate before anything else runs; the watchers and the listener callbacks read
     * it only after that point.
     */
    private lateinit var mBinding: VoiceRoomOpenBinding
    /**
     * A new picker replaces this one each time the cover or the custom background is picked, and
     * onActivityResult forwards image results to whichever picker was created last.
     */
    private var mImagePick: PhotoPicker? = null
    /**
     * Working copy of the room from getRoomDetail. It stays null until that call succeeds and is
     * set to null again in onDestroy. Every selection handler writes into it and both submit paths
     * read from it.
     */
    private var roomInfo: VRBaseInfo? = null
    /**
     * Holds the message from a failed detail load, so a submit made while roomInfo is still null
     * can show why.
     */
    private var mErrMessage: String? = null
    private var isEdit: Boolean = false
    /**
     * Set to true when the room detail loads. bindRoomInfo fills the background list only while
     * this is true and the adapter is empty, then flips it back.
     */
    private var isSelect: Boolean = false
    /**
     * Request code for the background history screen opened from roomBgHistoryText; it is matched
     * in onActivityResult.
     */
    private val REQUEST_ROOM_BG = 1100
    /**
     * Index of the selected background within the list that bgAdapter currently shows; -1 means
     * nothing is selected yet. Item clicks, uploads, the history result and the list-building
     * helpers all read and overwrite it, so it must stay in step with bgAdapter.data.
     */
    private var position: Int = -1
    /**
     * Read only in edit mode; onCreate finishes the activity when the extra is absent and this
     * stays 0.
     */
    private var liveRecordId: Long? = 0L
    /**
     * Taken from the "room_id" extra (default 0) and passed to getRoomDetail in both create and
     * edit mode.
     */
    private var roomId : Long? = 0L
    private val mPresenter: VoiceRoomApi by lazy {
        VoiceRoomApi(this)
    }

    /**
     * Backgrounds for the five-seat layout: items with of == 1, plus items whose of is neither 0
     * nor 1. freedomList takes of == 0 plus the same shared items. Both lists are rebuilt by
     * initBgLists.
     */
    private var staticList = arrayListOf<RoomBackgroundBean>()
    private var freedomList = arrayListOf<RoomBackgroundBean>()

    private val themeAdapter: VoiceRoomThemeAdapter by lazy { VoiceRoomThemeAdapter(arrayListOf()) }

    private val mRoomMicAdapter: VoiceRoomMicAdapter by lazy { VoiceRoomMicAdapter(arrayListOf()) }

    private val bgAdapter: RoomBackgroundAdapter by lazy { RoomBackgroundAdapter(arrayListOf()) }

    /**
     * Index 0 is the nine-seat type and starts selected; index 1 is the five-seat type.
     * selectRoomSeatNum indexes into this list.
     */
    private val roomSeatTypeList = arrayListOf(
        RoomSeatTypeBean(getString2(R.string.room_nine), "NINE_SEAT", true),
        RoomSeatTypeBean(getString2(R.string.room_five), "FIVE_SEAT")
    )
    /**
     * Starts at 0 to match the nine-seat entry that is preselected in roomSeatTypeList.
     */
    private var selectRoomSeatNum = 0
    /**
     * Sent as 0 or 1 with both the create and the update request; set by the guild switch and by
     * the loaded room info.
     */
    private var isGuildRoom = 0
    private val mRoomSeatTypeAdapter by lazy {
        RoomSeatTypeAdapter(roomSeatTypeList)
    }

    /**
     * Only refreshes the counter text; none of these watchers truncates input beyond its shown
     * maximum.
     */
    private val mWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            updateInputProgress(mBinding.roomNameLengthTxt, s, 10)
        }
    }

    private val mDescWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            updateInputProgress(mBinding.roomDescLengthTxt, s, 15)
        }
    }

    private val mTopicWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            updateInputProgress(mBinding.roomTopicLengthTxt, s, 50)
        }
    }

    private val mAnnouncementWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            updateInputProgress(mBinding.roomAnnouncementLengthTxt, s, 300)
        }

    }

    // 显示已输入字数/最大字数
    private fun updateInputProgress(view: TextView, editable: Editable?, max: Int) {
        view.text = getString(R.string.txt_input_progress,
            if (!TextUtils.isEmpty(editable)) editable?.length else 0, max)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        // isEdit must be read first, because initTitleBar and the submit button label both branch
        // on it.
        isEdit = intent.getBooleanExtra("room_info_edit", false)
        initTitleBar()
        initRecyclerViews()
        initSeatRecycler()
        initClickListeners()
        // The guild section is shown only when the session has a guild id.
        mBinding.guildModeLayout.visibility =
            if (TextUtils.isEmpty(UserSession.getGuildId())) View.GONE else View.VISIBLE
        mBinding.switcher.setOnCheckedChangeListener { _, b ->
            isGuildRoom = if (b) 1 else 0
        }
        mBinding.tvRoomOpenTxt.text =
            if (isEdit) getString(R.string.confirm_edit) else getString(R.string.create_room)
        mBinding.tvRoomOpenTxt.setOnClickListener(this)
    }


    private fun initClickListeners() {
        mBinding.ivRoomPic.setOnClickListener(this)
    }

    private fun initSeatRecycler() {
        mBinding.roomTypeRv.run {
            adapter = mRoomSeatTypeAdapter
            addItemDecoration(createListDecoration(context, 15))
            // In edit mode the seat type is locked. A click on the already selected row is
            // ignored, and the nine-seat row (index 0) is refused for SLEEP rooms. Otherwise the
            // row is selected and the matching layout is applied.
            mRoomSeatTypeAdapter.setOnItemClickListener { _, _, position ->
                if (isEdit) {
                    showActivityToast(this@VoiceRoomOpenActivity, R.string.edit_room_seat_type)
                    return@setOnItemClickListener
                }
                if (selectRoomSeatNum == position) return@setOnItemClickListener
                if (position == 0 && TextUtils.equals("SLEEP",
                        roomInfo?.room_type)
                ) {
                    showToast(getString(R.string.txt_sleep_hint))
                    return@setOnItemClickListener
                }
                selectSeatType(position)
                applySeatType(position)
            }
        }
    }

    /**
     * Turns off the old row and turns on the new one with a partial-refresh payload, records the
     * index, and copies the row's seatType into roomInfo. It does nothing when the index is
     * already selected.
     */
    private fun selectSeatType(position: Int) {
        if (selectRoomSeatNum == position) return
        mRoomSeatTypeAdapter.data[position].isSelect = true
        mRoomSeatTypeAdapter.notifyItemChanged(position, "PAYLOAD_REFRESH_ROOM_TYPE")
        if (selectRoomSeatNum != position) {
            mRoomSeatTypeAdapter.data[selectRoomSeatNum].isSelect = false
            mRoomSeatTypeAdapter.notifyItemChanged(selectRoomSeatNum, "PAYLOAD_REFRESH_ROOM_TYPE")
        }
        selectRoomSeatNum = position
        roomInfo?.seat_type = mRoomSeatTypeAdapter.data[position].seatType
    }

    private fun resetSeatType() {
        // Selects index 1 when it is the current choice, and otherwise selects index 0.
        selectSeatType(if (selectRoomSeatNum != 1) 0 else selectRoomSeatNum)
    }

    private fun applySeatType(position: Int = -1) {
        // The default -1 means "use roomInfo.seat_type". Any type other than FIVE_SEAT, including
        // an empty one, gets the nine-seat layout.
        val type = position.takeIf { it != -1 }?.let {
            mRoomSeatTypeAdapter.data[position].seatType
        } ?: roomInfo?.seat_type.orEmpty()
        if (type == "FIVE_SEAT") {
            applyFiveSeatLayout()
        } else {
            applyNineSeatLayout()
        }
    }

    private fun applyFiveSeatLayout() {
        // In the five-seat layout the topic field is shown except for SLEEP rooms, and the serving
        // type is forced to CONSENT_REQUIRED. SLEEP rooms show the room's own sleep background
        // list, and all others show staticList.
        val isSleep = TextUtils.equals("SLEEP", roomInfo?.room_type)
        mBinding.topicLabel.visibility = if (isSleep) View.GONE else View.VISIBLE
        mBinding.etRoomTopic.visibility = if (isSleep) View.GONE else View.VISIBLE
        mBinding.roomTopicLengthTxt.visibility = if (isSleep) View.GONE else View.VISIBLE
        updateInputProgress(mBinding.roomTopicLengthTxt, mBinding.etRoomTopic.text, 50)
        updateServingType("CONSENT_REQUIRED")
        bgAdapter.setEditMode(isSleep)
        val bgs = when {
            isSleep -> {
                roomInfo?.sleep_room_bg_img_list ?: arrayListOf()
            }
            else -> staticList
        }
        selectRoomTypeBgs(bgs)
        updateBgList(if (isSleep) roomInfo?.sleep_room_bg_img_list
            ?: arrayListOf() else staticList)
    }

    private fun applyNineSeatLayout() {
        mBinding.topicLabel.visibility = View.GONE
        mBinding.etRoomTopic.visibility = View.GONE
        mBinding.roomTopicLengthTxt.visibility = View.GONE
        // The topic is cleared as well as hidden, so a nine-seat room never submits a topic typed
        // earlier.
        mBinding.etRoomTopic.text.clear()
        // The nine-seat layout always forces the FREEDOM serving type and the freedom background
        // list.
        updateServingType("FREEDOM")
        selectRoomTypeBgs(freedomList)
        updateBgList(freedomList)
    }

    private fun applySleepRoomState() {
        if (TextUtils.equals("SLEEP", roomInfo?.room_type)) {
            mBinding.roomBgHistoryText.visibility = View.GONE
            // SLEEP rooms cannot use nine-seat (see the seat click handler), so a SLEEP room is
            // moved to the five-seat entry at index 1.
            selectSeatType(1)
        } else {
            mBinding.roomBgHistoryText.visibility = View.VISIBLE
        }
    }

    private fun applyTopicVisibility(isFiveSeat: Boolean, topic: String?) {
        // Only a five-seat room keeps its loaded topic; otherwise the field is hidden and emptied,
        // as in applyNineSeatLayout.
        if (isFiveSeat) {
            mBinding.etRoomTopic.setText(topic)
            mBinding.roomTopicLengthTxt.run {
                updateInputProgress(this, mBinding.etRoomTopic.text, 50)
                visibility = View.VISIBLE
            }
            mBinding.topicLabel.visibility = View.VISIBLE
            mBinding.etRoomTopic.visibility = View.VISIBLE
        } else {
            mBinding.topicLabel.visibility = View.GONE
            mBinding.etRoomTopic.visibility = View.GONE
            mBinding.roomTopicLengthTxt.visibility = View.GONE
            mBinding.etRoomTopic.text.clear()
        }
    }

    private fun updateServingType(servingType: String?) {
        // A null value leaves the current selection untouched. An unknown value selects no item,
        // but it is still stored in roomInfo.
        servingType ?: return
        // Marks the item whose value matches, then redraws the whole list, because any item may
        // have changed.
        mRoomMicAdapter.data.forEach {
            it.setSelected(it.value == servingType)
        }
        mRoomMicAdapter.notifyDataSetChanged()

        roomInfo?.serving_type = servingType

    }

    private fun binWatchers() {
        // Each text watcher added here is removed again in onDestroy.
        mBinding.etRoomDesc.addTextChangedListener(mDescWatcher)
        mBinding.etRoomName.addTextChangedListener(mWatcher)
        mBinding.etRoomTopic.addTextChangedListener(mTopicWatcher)
        mBinding.etRoomAnnouncement.addTextChangedListener(mAnnouncementWatcher)

        // Touch handling goes only to the topic and announcement fields, so those fields can
        // scroll their own text inside the scrolling page.
        mBinding.etRoomTopic.setOnTouchListener(this)
        mBinding.etRoomAnnouncement.setOnTouchListener(this)
        mBinding.etRoomDesc.addOnLayoutChangeListener(this)
        // Each layout change re-checks the soft keyboard, which hides or shows the submit button.
        mBinding.etRoomName.addOnLayoutChangeListener(this)
        mBinding.etRoomTopic.addOnLayoutChangeListener(this)
        mBinding.etRoomAnnouncement.addOnLayoutChangeListener(this)
    }

    private fun initRecyclerViews() {
        // 主题列表
        mBinding.roomTypeListRv.run {
            // All three lists report item clicks to this activity, and onItemClick tells them
            // apart by adapter type.
            adapter = themeAdapter
            addItemDecoration(
                DecorationBuilderFactory.create(this@VoiceRoomOpenActivity).builder().size(dpToPx(7)).build()
            )
            themeAdapter.setOnItemClickListener(this@VoiceRoomOpenActivity)
        }
        // 麦位模式
        mBinding.roomModeRv.run {
            adapter = mRoomMicAdapter
            addItemDecoration(
                DecorationBuilderFactory.create(this@VoiceRoomOpenActivity).builder().size(dpToPx(12)).build()
            )
            mRoomMicAdapter.setOnItemClickListener(this@VoiceRoomOpenActivity)
        }

        // 背景列表
        mBinding.roomBackgroundRv.run {
            layoutManager = LinearLayoutManager(context).also {
                it.orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = bgAdapter
            addItemDecoration(
                DecorationBuilderFactory.create(this@VoiceRoomOpenActivity).builder().size(dpToPx(10)).build()
            )
            // The background list also reports child clicks, for its upload and modify controls
            // (see onItemChildClick).
            bgAdapter.setOnItemClickListener(this@VoiceRoomOpenActivity)
            bgAdapter.setOnItemChildClickListener(this@VoiceRoomOpenActivity)
        }

    }


    private fun initTitleBar() {
        mBinding.titleBar.container.run {
            if (layoutParams != null) {
                // The title bar container is given the status bar's height when it already has
                // layout params.
                layoutParams.height = ScreenUtils.getStatusBarHeight(this@VoiceRoomOpenActivity)
            }
            mBinding.titleBar.btnBack.setButtonType(3)
            mBinding.titleBar.titleText.setText(if (!isEdit) R.string.txt_create_voice_room else R.string.edit_room)
            mBinding.titleBar.titleText.setTextColor(getAppColor(R.color.white))
            mBinding.titleBar.btnBack.setOnClickListener(this@VoiceRoomOpenActivity)
        }
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean {
        return false
    }

    override fun getStatusBarGravity(): Int {
        return 19
    }


    /**
     * Rebuilds staticList and freedomList from the server list. A bean is inserted at index 0: a
     * selected custom one (of = 1) when the room has a custom image, otherwise a default bean.
     * Index 0 therefore acts as the custom slot that applyCustomBg and the history result
     * overwrite. The passed list is changed in place.
     */
    private fun initBgLists(
        customStr: String?,
        bgList: ArrayList<RoomBackgroundBean>?
    ) {
        freedomList.clear()
        staticList.clear()
        val bgBean = if (!TextUtils.isEmpty(roomInfo?.custom_bg_img))
            RoomBackgroundBean(of = 1, url = customStr, isSelect = true)
        else
            RoomBackgroundBean()
        bgList?.add(0, bgBean)
        // An item whose server flag selected == 1 becomes selected, sets dynamic_bg_img, and sets
        // position to its index in the combined list. The lookup below then replaces that index.
        bgList?.forEachIndexed { index, item ->
            if (item.selected == 1) {
                item.isSelect = true
                roomInfo?.dynamic_bg_img = item.dynamic_url
                position = index
            }

            when (item.of) {
                0 -> {
                    freedomList.add(item)
                }
                1 -> {
                    staticList.add(item)
                }
                else -> {
                    freedomList.add(item)
                    staticList.add(item)
                }
            }
        }

        // Example: a custom image and a server list [A(of=0), B(of=1, selected=1), C(of=2)] give
        // [X, A, B, C]. staticList becomes [X, B, C] and freedomList [A, C]. For a five-seat room
        // the last flagged item in staticList is B, so position becomes 1.
        if (TextUtils.equals(roomInfo?.seat_type, "NINE_SEAT")) {
            //自由模式
            findSelectedBg(freedomList)
        } else {
            //静态模式
            findSelectedBg(staticList)
        }
    }

    /**
     * The last flagged item wins. When nothing is flagged, position keeps its earlier value.
     */
    private fun findSelectedBg(bgs: ArrayList<RoomBackgroundBean>) {
        bgs.forEachIndexed { index, item ->
            if (item.selected == 1 || item.isSelect == true) {
                position = index
            }
        }
    }

    //修改选中背景
    private fun updateBgList(bgs: ArrayList<RoomBackgroundBean>) {
        // When the room's current image is in the list, only the items with that URL are marked.
        // Otherwise index 1 becomes the default, because index 0 is the custom slot.
        when {
            bgs.any { it.static_url == roomInfo?.room_bg_img } -> {
                bgs.forEach { it.isSelect = it.static_url == roomInfo?.room_bg_img }
                bgAdapter.setNewData(bgs)
                return
            }
            else -> {
                if (bgs.size >= 2) {
                    roomInfo?.room_bg_img = bgs[1].static_url
                }
                roomInfo?.run {
                    // The stored md5 belongs to the previous image, so it is emptied when the
                    // image is switched to the default.
                    if (!TextUtils.isEmpty(room_bg_img_md5)) room_bg_img_md5 = ""
                }
                // position becomes 1 even when the list has fewer than two items; in that case
                // nothing is marked and room_bg_img is not changed.
                position = 1
                if (1 < bgs.size) {
                    bgs[position].isSelect = true
                }
                bgAdapter.setNewData(bgs)
            }
        }
    }

    private fun selectBgIndex(bgs: ArrayList<RoomBackgroundBean>) {
        // Fallback used only when no background matched: index 1 is chosen if it exists, and it
        // becomes the room image.
        if (position == -1 && bgs.size >= 2) {
            bgs[1].isSelect = true
            position = 1
            roomInfo?.run {
                room_bg_img = bgs[1].static_url
            }
        }

    }

    // 睡眠房默认选中第一个背景
    private fun selectSleepFirstBg(isSleepRoom: Boolean, bgs: ArrayList<RoomBackgroundBean>) {
        // For SLEEP rooms this runs after selectBgIndex, so the first background replaces any
        // earlier choice of index for the room image and position.
        if (isSleepRoom && bgs.isNotEmpty()) {
            bgs[0].isSelect = true
            roomInfo?.room_bg_img = bgs[0].static_url
            position = 0
        }
    }

    private fun showLiveBehaviorDialog() {
        val dialog = CommonDialog(this)
        val hintLabel = getString(R.string.live_behavior_message)
        val ruleProtocol = getString(R.string.live_behavior)
        // The agreement phrase inside the message becomes a coloured, clickable span that opens
        // the conduct page (see AgreementSpan).
        val ss = SpannableString(hintLabel)
        val start = hintLabel.indexOf(ruleProtocol)
        val end = start + ruleProtocol.length
        ss.setSpan(AgreementSpan(Color.parseColor("#5477F0")), start, end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        dialog.withTitleText(getString(R.string.hint))
            .withMessageText(ss)
            .withMessageCentered(true)
            .withRightText(getString(R.string.agree))
            .withLeftText(getString(R.string.not_agree))
            .withListener(object : DefaultActionListener() {
                override fun onCancel() {
                }

                // Agreeing stores the LIVE_CONDUCT flag and then calls createRoom again; the flag
                // check now passes, so validation and submission continue. Cancelling does
                // nothing.
                override fun onAction() {
                    KvStore.putBoolean("LIVE_CONDUCT", true)
                    createRoom()
                }
            }).withCancelable(true).showDialog()
        // The movement method is set after the dialog is shown; without it the span would not
        // react to taps.
        dialog.messageView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun pickCoverImage() {
        mImagePick = PhotoPicker(this)
        mImagePick?.setListener(object : PhotoPicker.PickResultListener {
            override fun onSingleSelected(path: String) {
                // ignore
            }

            override fun onMultiSelected(paths: List<String>) {
                // ignore
            }

            // Only the upload result is used. An empty URL is ignored; otherwise the image is
            // shown and cover_img is set, which both submit paths require.
            override fun onUploadResult(url: String, contentMd5: String) {
                if (!TextUtils.isEmpty(url)) {
                    ImageLoaderHolder.getInstance().loadWithPlaceholder(
                        this@VoiceRoomOpenActivity,
                        mBinding.ivRoomPic,
                        url,
                        dpToPx(10)
                    )
                    roomInfo?.let { it.cover_img = url }
                }
            }

            override fun onFileSelected(path: String) {
                showToast(getString2(R.string.image_url_post_ing))
            }
        })
        mImagePick?.clearPicker()
    }

    private fun pickCustomBgImage() {

        // Opens the picker for the custom background; the upload result goes to applyCustomBg.
        mImagePick = PhotoPicker(this, 9, 16)
        mImagePick?.setListener(object : PhotoPicker.PickResultListener {
            override fun onSingleSelected(path: String) {

            }

            override fun onMultiSelected(paths: List<String>) {

            }

            override fun onUploadResult(url: String, contentMd5: String) {
                applyCustomBg(url, contentMd5)
            }

            override fun onFileSelected(path: String) {
                showToast(getString2(R.string.image_url_post_ing))
            }
        })
        mImagePick?.updatePicker(true, false)
    }

    /**
     * Deselects the previous background if position is a valid index, puts the uploaded image into
     * slot 0 as the selected item, and sets position to 0.
     */
    private fun applyCustomBg(url: String, md5: String) {
        if (!TextUtils.isEmpty(url)) {
            if (position in 0 until bgAdapter.data.size) {
                bgAdapter.data[position].isSelect = false
                bgAdapter.notifyItemChanged(position, "payload_refresh_room_bg_select")
            }
            val bean = RoomBackgroundBean(url = url, of = 0, isSelect = true, md5 = md5)
            bgAdapter.data[0] = bean
            bgAdapter.notifyItemChanged(0, "payload_refresh_room_bg_upload")
            position = 0
            if (roomInfo?.seat_type == "NINE_SEAT") {
                staticList[0] = bean
            } else if (roomInfo?.seat_type == "FIVE_SEAT") {
                freedomList[0] = bean
            }
        }
        // Once room_bg_img is set, dynamic_bg_img is emptied so only the still image is submitted.
        // The md5 is overwritten only when the upload returned one.
        roomInfo?.room_bg_img = url
        if (!TextUtils.isEmpty(md5)) {
            roomInfo?.room_bg_img_md5 = md5
        }
        roomInfo?.dynamic_bg_img = ""
        showToast(getString2(R.string.upload_succeed))
    }

    private fun updateRoomRequest(roomInfo: VRBaseInfo) {
        // The button stays disabled while the request runs, so a double tap cannot send two create
        // calls; every failure path below enables it again except a successful room entry.
        mBinding.tvRoomOpenTxt.isEnabled = false
        mBinding.loadingView.show()
        mPresenter.createRoom(
            roomInfo.voice_room_id,
            mBinding.etRoomName.text.toString().trim(),
            mBinding.etRoomDesc.text.toString().trim(),
            roomInfo.room_announcement, roomInfo.room_type, roomInfo.cover_img, roomInfo.room_bg_img,
            roomInfo.dynamic_bg_img, roomInfo.room_bg_img_md5, roomInfo.serving_type, roomInfo.authority_type,
            roomInfo.seat_type, roomInfo.topic, isGuildRoom,
            object : ResponseCallback2<VoiceRoomCombineInfo>() {
                override fun onFailure(e: ApiException?) {
                    // For error code 1010 the activity shows the server message and tries to enter
                    // the room with this voice_room_id. It finishes if that succeeds and enables
                    // the button again if it does not.
                    if (e?.code == 1010) {
                        showToast(e.message ?: getString(R.string.server_error))
                        VoiceRoomEntry.enterRoomById(this@VoiceRoomOpenActivity,
                            roomInfo.voice_room_id, null) { isSuc ->
                            if (isSuc) {
                                finish()
                            } else {
                                mBinding.tvRoomOpenTxt.isEnabled = true
                            }
                        }
                    } else {
                        val errorMessage = e?.message ?: getString(R.string.server_error)
                        showToast(errorMessage)
                        mBinding.tvRoomOpenTxt.isEnabled = true
                    }
                    mBinding.loadingView.hide()
                }

                // Marks the result as newly created and opens the returned room by its id. The
                // activity finishes even when voice_room is null.
                override fun onSuccess(result: VoiceRoomCombineInfo?) {
                    result?.create = true
                    result?.apply {
                        val lantaRen = voice_room
                        if (lantaRen != null) {
                            AppRouter.openLantaRen(this, lantaRen.voice_room_id, null, null)
                        }
                    }
                    mBinding.loadingView.hide()
                    finish()
                }
            })
    }

    /**
     * Applies the same checks as createRoom, in the same order, but without the conduct-agreement
     * gate. Unlike createRoom it trims the topic.
     */
    private fun saveEditedRoom() {
        if (roomInfo == null) {
            showToast(mErrMessage ?: "")
            return
        }
        //参数校验
        if (mBinding.etRoomName.text.toString().trim().isEmpty()) {
            showToast(getString2(R.string.toast_please_input_room_name))
            return
        }
        if (TextUtils.isEmpty(roomInfo?.cover_img)) {
            showToast(getString2(R.string.toast_please_set_room_cover))
            return
        }
        if (TextUtils.isEmpty(roomInfo?.room_type)) {
            showToast(getString2(R.string.toast_please_choose_room_type))
            return
        }

        roomInfo?.room_announcement = mBinding.etRoomAnnouncement.text.toString().trim()
        roomInfo?.topic = mBinding.etRoomTopic.text.toString().trim()
        roomInfo?.let {
            updateRoomRequest2(it)
        }
    }

    /**
     * Sends the edit, including liveRecordId, which onCreate requires in edit mode. A failure
     * shows the server message and enables the button again.
     */
    private fun updateRoomRequest2(roomInfo: VRBaseInfo) {
        mBinding.tvRoomOpenTxt.isEnabled = false
        mBinding.loadingView.show()
        mPresenter.updateRoomInfo(
            roomInfo.voice_room_id, liveRecordId, mBinding.etRoomName.text.toString().trim(),
            mBinding.etRoomDesc.text.toString().trim(), roomInfo.room_type, roomInfo.room_announcement,
            roomInfo.cover_img, roomInfo.room_bg_img, roomInfo.dynamic_bg_img, roomInfo.room_bg_img_md5,
            roomInfo.serving_type, roomInfo.authority_type, roomInfo.seat_type,
            roomInfo.topic, isGuildRoom,
            object : ResponseCallback2<VRBaseInfo>() {
                override fun onFailure(e: ApiException?) {
                    showToast(e?.message ?: getString(R.string.server_error))
                    mBinding.loadingView.hide()
                    mBinding.tvRoomOpenTxt.isEnabled = true
                }

                override fun onSuccess(result: VRBaseInfo?) {
                    result?.let {
                        val updateInfo = VoiceRoomInfoSetting(it.voice_room_id, it.room_name, it.room_announcement,
                            it.welcome_msg, it.room_bg_img, it.dynamic_bg_img, it.serving_type,
                            it.authority_type, it.password, it.topic, it.game_type, it.close_screen)
                        // Pushes the saved settings to CurrentVoiceRoomManager so a room that is already
                        // running picks them up.
                        CurrentVoiceRoomManager.getInstance().updateRoomSetting(updateInfo)
                    }
                    showActivityToast(this@VoiceRoomOpenActivity, R.string.txt_modify_success)
                    mBinding.loadingView.hide()
                    finish()
                }
            })
    }

    /**
     * Called from the submit button, the SLEEP confirmation dialog and the agreement dialog. The
     * checks run in order: agreement flag, loaded room, non-blank name, cover image, room type.
     * Each failure shows a toast and stops.
     */
    private fun createRoom() {
        if (!KvStore.getBooleanOrDefault("LIVE_CONDUCT", false)) {
            showLiveBehaviorDialog()
            return
        }
        if (roomInfo == null) {
            showToast(mErrMessage ?: "")
            return
        }

        //参数校验
        if (mBinding.etRoomName.text.toString().trim().isEmpty()) {
            showToast(getString2(R.string.toast_please_input_room_name))
            return
        }
        if (TextUtils.isEmpty(roomInfo?.cover_img)) {
            showToast(getString2(R.string.toast_please_set_room_cover))
            return
        }
        if (TextUtils.isEmpty(roomInfo?.room_type)) {
            showToast(getString2(R.string.toast_please_choose_room_type))
            return
        }

        roomInfo?.room_announcement = mBinding.etRoomAnnouncement.text.toString().trim()
        // Unlike the edit path, the topic is sent untrimmed.
        roomInfo?.topic = mBinding.etRoomTopic.text.toString()
        roomInfo?.let {
            updateRoomRequest(it)
        }

    }

    /**
     * A failure only stores the message, so the form stays empty and any submit shows that
     * message.
     */
    private fun loadRoomInfo() {
        mPresenter.getRoomDetail(roomId, object : ResponseCallback2<VRBaseInfo>() {
            override fun onFailure(e: ApiException?) {
                mErrMessage = e?.message
            }

            override fun onSuccess(result: VRBaseInfo?) {
                // isSelect must be set before bindRoomInfo, which uses it to decide whether to
                // fill the background list.
                isSelect = true
                roomInfo = result
                bindRoomInfo()
            }
        })

    }

    /**
     * Marks every item whose URL matches the room's current image or its custom image, and moves
     * position to the last one marked. selectBgIndex then falls back to index 1 when position is
     * still -1, and SLEEP rooms are finally switched to index 0.
     */
    private fun selectRoomTypeBgs(bgs: ArrayList<RoomBackgroundBean>) {
        bgs.forEachIndexed { index, zensaVexBean ->
            bgs[index].isSelect = zensaVexBean.static_url == roomInfo?.room_bg_img
                    || zensaVexBean.static_url == roomInfo?.custom_bg_img
            if (position > bgs.size || zensaVexBean.isSelect == true) {
                position = index
            }
        }
        selectBgIndex(bgs)
        val isSleep = TextUtils.equals(roomInfo?.room_type ?: "", "SLEEP")
        selectSleepFirstBg(isSleep, bgs)
    }

    //初始化房间主题
    private fun initRoomTypes(roomInfo: VRBaseInfo) {
        // A null list returns early, so the theme label and list stay in their layout default
        // state.
        val roomTypes = roomInfo.room_types ?: return
        // Example: types [A, B] with room_type "X". At index 0 no item matches "X", so room_type
        // becomes A and A is selected. At index 1 A now matches, so nothing changes. An empty
        // room_type also ends up on the first item.
        roomTypes.forEachIndexed { index, item ->
            //默认第一个
            if (TextUtils.isEmpty(roomInfo.room_type) && index == 0) {
                roomInfo.room_type = item.value
            }
            //当前主题不在列表中时使用该项
            val temp = arrayListOf<VoiceRoomType>()
            roomTypes.forEach {
                if (it.value == roomInfo.room_type) {
                    temp.add(it)
                }
            }
            if (temp.isEmpty()) {
                roomInfo.room_type = item.value
            }
            if (roomInfo.room_type != null && roomInfo.room_type == item.value) {
                item.setSelected(true)
            }
        }
        themeAdapter.setNewData(roomTypes)
        //显示
        mBinding.roomTypeText.visibility = View.VISIBLE
        mBinding.roomTypeListRv.visibility = View.VISIBLE
    }

    private fun bindRoomInfo() {
        // The early return keeps the non-null assertion below from failing, since roomInfo is set
        // from a nullable result.
        if (roomInfo == null) return
        mBinding.run {
            val info = roomInfo!!
            etRoomName.setText(info.room_name)
            updateInputProgress(roomNameLengthTxt, etRoomName.text, 10)
            updateInputProgress(roomDescLengthTxt, etRoomDesc.text, 15)
            etRoomAnnouncement.setText(info.room_announcement)
            if (!TextUtils.isEmpty(info.cover_img)) {
                ImageLoaderHolder.getInstance().loadWithPlaceholder(this@VoiceRoomOpenActivity, ivRoomPic, info.cover_img, dpToPx(10))
            }

            // Runs before isSleep is computed, because it may replace room_type with a valid
            // value.
            initRoomTypes(info)

            val fiveSeat = TextUtils.equals("FIVE_SEAT", info.seat_type)
            val isSleep = TextUtils.equals("SLEEP", roomInfo?.room_type)
            // Selects the seat row whose seatType matches the loaded seat_type; an unknown type
            // leaves the default row selected.
            mRoomSeatTypeAdapter.data.forEachIndexed { index, roomSeatType ->
                if (TextUtils.equals(info.seat_type, roomSeatType.seatType)) {
                    selectSeatType(index)
                }
            }
            //显示内容
            roomModeLabel.visibility = View.VISIBLE
            roomModeRv.visibility = View.VISIBLE

            // The serving modes are built locally; updateServingType then marks the one stored in
            // the room.
            val servingTypes = arrayListOf(
                VoiceRoomType(getString(R.string.txt_free_mode), "FREEDOM", 0L, 1),
                VoiceRoomType(getString(R.string.txt_wheat_sequence_mode), "CONSENT_REQUIRED", 0L, 0)
            )
            mRoomMicAdapter.setNewData(servingTypes)
            updateServingType(info.serving_type)

            resetSeatType()

            applyTopicVisibility(fiveSeat, info.topic)

            // Must run before the background list is filled below, because that step reads
            // staticList and freedomList.
            initBgLists(info.custom_bg_img, info.dynamic_bg_img_list)

            // The history link appears only for a room with a positive id that is not a SLEEP
            // room.
            roomBgHistoryText.visibility =
                if ((roomInfo?.voice_room_id ?: 0L) > 0L && !isSleep) View.VISIBLE else View.GONE
            topicLabel.visibility = if (isSleep) View.GONE else View.VISIBLE
            etRoomTopic.visibility = if (isSleep) View.GONE else View.VISIBLE
            roomTopicLengthTxt.visibility = if (isSleep) View.GONE else View.VISIBLE
            // The chosen background comes back through onActivityResult under REQUEST_ROOM_BG.
            roomBgHistoryText.setOnClickListener {
                val bundle = Bundle()
                bundle.putLong("room_id", roomInfo?.voice_room_id ?: 0L)
                bundle.putString("room_bg_img", roomInfo?.room_bg_img)
                AppRouter.navigateForResult(this@VoiceRoomOpenActivity, "/chat/voice_room_bg",
                    bundle, REQUEST_ROOM_BG)
            }
            // A null guild flag is treated as 0, and the switch is on only for exactly 1.
            isGuildRoom = info.is_guild_room ?: 0
            switcher.isChecked = info.is_guild_room == 1

            // The background list is filled only once per load. The list is chosen by the same
            // rules as applyFiveSeatLayout and applyNineSeatLayout, and selectRoomTypeBgs marks it
            // first.
            if (isSelect && bgAdapter.data.size == 0) {
                val bgList = when {
                    fiveSeat -> {
                        if (isSleep) {
                            (info.sleep_room_bg_img_list ?: arrayListOf())
                        } else {
                            staticList
                        }
                    }
                    else -> freedomList
                }
                selectRoomTypeBgs(bgList)
                bgAdapter.setEditMode(isSleep)
                bgAdapter.setNewData(bgList)
                isSelect = !isSelect
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                finish()
            }
            R.id.iv_room_pic -> {
                pickCoverImage()
            }
            R.id.tvRoomOpenTxt -> {

                // A new SLEEP room first asks for confirmation, and that dialog's confirm action
                // calls createRoom.
                if (!isEdit) {
                    if (TextUtils.equals("SLEEP", roomInfo?.room_type)) {
                        showConfirmCreateDialog()
                    } else {
                        createRoom()
                    }
                } else {
                    saveEditedRoom()
                }

            }
        }
    }

    private fun showConfirmCreateDialog() {
        val dialog = CommonDialog(this@VoiceRoomOpenActivity,
            object : SimpleActionListener() {
                override fun onAction() {
                    createRoom()
                }
            })
        dialog.setTitle(getString(R.string.hint))
        dialog.withMessageText(getString(R.string.txt_confirm_create_hint))
        dialog.withLeftText(getString(R.string.back))
        dialog.withRightText(getString(R.string.txt_confirm_create))
        dialog.showDialog()
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (adapter) {
            is VoiceRoomThemeAdapter -> {
                // The theme cannot be changed while editing.
                if (isEdit) {
                    showActivityToast(this, R.string.toast_room_theme_no_edit)
                    return
                }

                adapter.data.forEachIndexed { index, lantaRenType ->
                    lantaRenType.setSelected(position == index)
                    if (position == index) {
                        roomInfo?.room_type = lantaRenType.value
                    }
                }
                // After the theme changes, sleep handling may move the seat type to five-seat.
                // applySeatType with no argument then reads roomInfo.seat_type and lays out the
                // topic, serving mode and backgrounds for it.
                applySleepRoomState()
                resetSeatType()
                adapter.notifyDataSetChanged()
                applySeatType()
            }
            is VoiceRoomMicAdapter -> {
                val getText = adapter.getItem(position)
                updateServingType(getText?.value)
            }
            is RoomBackgroundAdapter -> {
                // this.position is the activity's selected background and position is the clicked
                // one; clicking the current background does nothing.
                if (this.position == position) return

                // The range check covers -1 and an index left over from a longer list.
                if (this.position in 0 until adapter.data.size) {
                    adapter.data[this.position].isSelect = false
                    adapter.notifyItemChanged(this.position, "payload_refresh_room_bg_select")
                }

                adapter.data[position].isSelect = true
                adapter.notifyItemChanged(position, "payload_refresh_room_bg_select")
                this.position = position

                roomInfo?.let {
                    // Both URLs are written; a null URL becomes an empty string, so a still-only
                    // background clears any earlier animated one.
                    it.room_bg_img = adapter.data[position].static_url.orEmpty()
                    it.dynamic_bg_img = adapter.data[position].dynamic_url.orEmpty()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; cancelled pickers and cancelled history screens
        // change nothing.
        if (resultCode == RESULT_OK) {
            // 1101：选图返回
            if (requestCode == 1101 && data != null) {
                mImagePick?.onActivityResult(requestCode, resultCode, data)
            } else if (requestCode == REQUEST_ROOM_BG && data != null) {
                // The history result reuses slot 0. Its server selected flag is cleared, its URL
                // is replaced, it becomes the selection, and dynamic_bg_img is emptied so the
                // still image is used.
                val bgUrl = data.getStringExtra("room_bg_img")
                if (position in 0 until bgAdapter.data.size) {
                    bgAdapter.data[position].isSelect = false
                    bgAdapter.notifyItemChanged(position, "payload_refresh_room_bg_select")
                }
                val bean = bgAdapter.data[0]
                bean.selected = 0
                bean.isSelect = true
                bean.static_url = bgUrl
                bgAdapter.notifyItemChanged(0, "payload_refresh_room_bg_upload")
                position = 0
                roomInfo?.let {
                    it.room_bg_img = bgUrl
                    it.dynamic_bg_img = ""
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The upload icon and the modify text both open the custom background picker; the clicked
        // row is not used.
        when (view.id) {
            R.id.modifyRoomBgTxt, R.id.uploadRoomBgIv -> {
                pickCustomBgImage()
            }
        }
    }

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
        oldRight: Int, oldBottom: Int,
    ) {
        // Hides the submit button while the soft keyboard is shown and shows it again when the
        // keyboard closes.
        SoftKeyboardDetector().listen({ isShow ->
            mBinding.tvRoomOpenTxt.visibility = if (isShow == true) View.GONE else View.VISIBLE
        }, this)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // While a finger is on the topic or announcement field, the parent may not take the
        // gesture, so the field can scroll its own text. This is released on ACTION_UP.
        when (v?.id) {
            R.id.etRoomTopic, R.id.et_room_announcement -> {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event?.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Returning false lets the field still handle the touch itself, for focus and cursor
        // placement.
        return false
    }

    override fun onDestroy() {
        // Also clears roomInfo, so any callback that arrives later finds no room to write into.
        roomInfo = null
        mBinding.etRoomDesc.removeTextChangedListener(mDescWatcher)
        mBinding.etRoomName.removeTextChangedListener(mWatcher)
        mBinding.etRoomTopic.removeTextChangedListener(mTopicWatcher)
        mBinding.etRoomAnnouncement.removeTextChangedListener(mAnnouncementWatcher)
        super.onDestroy()
    }

    /**
     * Opens the live behaviour web page when the span inside the agreement dialog is tapped.
     */
    private class AgreementSpan(color: Int) : ColorClickSpan(color, false) {
        override fun onClick(widget: View) {
            super.onClick(widget)
            AppRouter.navigate("/web/activity", ChatBundles.webBundle(H5Urls.LIVE_BEHAVIOR))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews and binWatchers, which both read it.
        mBinding = VoiceRoomOpenBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
        binWatchers()
        // In edit mode a missing live record id finishes the activity, because updateRoomInfo
        // needs it.
        if (isEdit) {
            liveRecordId = intent.getLongExtra("voice_room_LIVE_RECORD_ID", 0L)
            if (liveRecordId == 0L) {
                finish()
            }
        }
        roomId = intent.getLongExtra("room_id", 0L)
        // The detail load runs in both modes; the form is filled only when it succeeds.
        loadRoomInfo()
    }

}
