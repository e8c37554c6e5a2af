/*
 * A centered dialog for publishing either a world message (tab 0) or a paid world headline (tab 1)
 * from the current voice room, with the headline price moved in steps of 50 diamonds. The pager
 * page sets currentMode and which price row is visible, and submit then routes to publishMessage
 * or publishHeadLines. Those methods build a request body from the typed text and the
 * CurrentVoiceRoomManager room and hand it to the presenter. The presenter answers through the
 * WorldMessageView callbacks: success dismisses, stores the returned balance and posts a
 * DiamondsChangedEvent, while failure shows a toast, opens recharge or refreshes the price. A
 * UserSession observer keeps the balance label current between onViewCreated and onDestroyView.
 */
package app.worldmessage

import app.notice.filter.UserSession
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import cn.ixririo.dbeat.R
import cn.lannenia.common.span.SpanBuilder
import cn.lannenia.common.view.indicator.IndicatorHelper
import cn.lannenia.im.custom.command.WorldHeadSysAttachment
import cn.lannenia.peanut.bean.VoiceRoomCombineInfo
import cn.lannenia.peanut.bean.world.PublishWorldHeadLinesBean
import cn.lannenia.peanut.bean.world.PublishWorldMessageBean
import cn.lannenia.peanut.bean.world.WorldChatRoomBean
import cn.lannenia.peanut.bean.world.WorldHeadLinesVoBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.lannenia.base.fragment.LifecyclePresenterFragment
import app.ui.binding.WorldMessageDialogBinding
import event.DiamondsChangedEvent
import app.im.ChatRoomManager
import java.util.Observer
import listener.SimplePageChangeListener
import watcher.SimpleTextWatcher
import navigation.ActivityNavigator
import pager.TabPagerAdapter
import pager.TabPagerConfig
import presenter.WorldMessagePresenter
import report.WorldReporter
import app.analytics.EventTracker
import app.message.MessageSpaceFragment
import ui2.showToastRes
import ui2.formatDiamond
import ui2.getColor
import ui2.LogUtil
import ui2.ForbiddenCharFilter
import view.WorldMessageView

/**
 * 世界消息弹窗
 */
class WorldMessageDialog : LifecyclePresenterFragment<WorldMessagePresenter, WorldMessageView>(), WorldMessageView,
    View.OnClickListener {
    // 默认价格是100钻石
    private val MIN_DIAMONDS = 100

    /**
     * Lowest headline price the minus button may reach; it starts at MIN_DIAMONDS and is replaced
     * from the launch arguments in initViews and from the presenter in onHeadLinesDiamonds.
     */
    private var diamonds = MIN_DIAMONDS

    // 弹幕
    private val MODE_MESSAGE = 0

    // 头条
    private val MODE_HEAD_LINES = 1

    // 当前模式
    private var currentMode = MODE_MESSAGE

    // xml 绑定
    private val mBinding: WorldMessageDialogBinding by AutoClearValues.create {
        // Inflated lazily with the fragment's layoutInflater and held through AutoClearValues;
        // onCreateView returns its root as the dialog content.
        WorldMessageDialogBinding.inflate(layoutInflater)
    }

    override fun getPresenterClass(): Class<WorldMessagePresenter> {
        return WorldMessagePresenter::class.java
    }

    override fun getViewClass(): Class<WorldMessageView> {
        return WorldMessageView::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return mBinding.root
    }

    override fun onDestroyView() {
        // Pairs with the addObserver in onViewCreated so the balance observer stops writing into
        // this view once it is torn down.
        UserSession.removeObserver(this.balanceObserver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are filled before listeners are attached, so the initial setText calls in
        // initViews run before lengthWatcher is registered; that is why initViews calls
        // updateLengthHint itself.
        this.initViews()
        this.bindListeners()
        UserSession.addObserver(this.balanceObserver)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Sizes the window to its content and centres it, after the base class has applied its own
        // attributes.
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    private fun bindListeners() {
        mBinding.dialogWorldDiamondIv.setOnClickListener(this)
        mBinding.dialogWorldBalanceTxt.setOnClickListener(this)
        mBinding.dialogWorldRechargeTxt.setOnClickListener(this)
        // Opens WorldRuleDialog on the host activity's fragment manager, tagged with its simple
        // class name; nothing happens if the fragment has no activity.
        mBinding.dialogWorldRuleIv.setOnClickListener { v: View? ->
            val manager = activity?.supportFragmentManager
            if (manager != null) {
                WorldRuleDialog()
                    .show(
                        manager, WorldRuleDialog::class.java.getSimpleName()
                    )
            }
        }

        mBinding.dialogWorldContentEdt.addTextChangedListener(lengthWatcher)
        mBinding.dialogWorldMinusLl.setOnClickListener { v: View? -> this.decreaseDiamonds() }
        mBinding.dialogWorldPlusLl.setOnClickListener { v: View? -> this.increaseDiamonds() }
        mBinding.dialogWorldCancelTxt.setOnClickListener { v: View? -> this.dismiss() }
        mBinding.dialogWorldPublishTxt.setOnClickListener { v: View? -> this.submit() }
    }

    /**
     * Lowers the price text by 50 only while the result stays at or above the base price; e.g.
     * base 250 and text 300 gives 250, which is written and also deselects the minus icon, while a
     * further press computes 200 and leaves the text unchanged.
     */
    private fun decreaseDiamonds() {
        val diamonds =
            Integer.parseInt(mBinding.dialogWorldPriceTxt.getText().toString()) - 50

        if (diamonds >= this.diamonds) {
            mBinding.dialogWorldPriceTxt.setText(diamonds.toString())
        }

        if (diamonds == this.diamonds) mBinding.dialogWorldMinusIv.setSelected(false)
    }

    @SuppressLint("SetTextI18n")
    private fun increaseDiamonds() {
        // Any raise puts the price above the base, so the minus icon is marked selected again;
        // there is no upper limit in this method, e.g. 250 becomes 300.
        if (!mBinding.dialogWorldMinusIv.isSelected()) mBinding.dialogWorldMinusIv.setSelected(
            true
        )

        val diamonds =
            Integer.parseInt(mBinding.dialogWorldPriceTxt.getText().toString()) + 50

        mBinding.dialogWorldPriceTxt.setText(diamonds.toString())
    }

    /**
     * Blank content stops with a toast before any request; otherwise the mode chosen by the pager
     * decides which publish path runs.
     */
    private fun submit() {
        if (TextUtils.isEmpty(mBinding.dialogWorldContentEdt.getText())) {
            showToast(getString(R.string.please_input_content))
            return
        }

        if (this.currentMode == MODE_MESSAGE) {
            this.publishMessage()
        } else if (this.currentMode == MODE_HEAD_LINES) {
            this.publishHeadLines()
        }
    }

    /**
     * Tab 0 shows only the price hint and tab 1 only the headline price row; any other position
     * hides both.
     */
    private fun applyTabVisibility(position: Int) {
        mBinding.dialogWorldPriceHintTxt.setVisibility(if (position == 0) View.VISIBLE else View.GONE)
        mBinding.dialogWorldHeadlinesPriceLl.setVisibility(if (position == 1) View.VISIBLE else View.GONE)
    }

    /**
     * Any position other than 0 or 1 falls back to MODE_MESSAGE.
     */
    private fun setCurrentMode(position: Int) {
        this.currentMode = when (position) {
            0 -> MODE_MESSAGE
            1 -> MODE_HEAD_LINES
            else -> MODE_MESSAGE
        }
    }

    /* -------------Observers------------------- */
    @SuppressLint("SetTextI18n")
    override fun onHeadLinesDiamonds(diamonds: Int?) {
        // The base becomes the presenter's value plus one 50-diamond step and the price text is
        // reset to it; e.g. 200 gives 250, and null counts as 0, giving 50.
        this.diamonds = (diamonds ?: 0) + 50
        mBinding.dialogWorldPriceTxt.setText(this.diamonds.toString())
    }

    /**
     * Runs on each UserSession notification and redraws the balance label from the stored diamond
     * count.
     */
    private val balanceObserver: Observer = Observer { _, _ ->
        mBinding.dialogWorldBalanceTxt.setText(
            formatDiamond(UserSession.getDiamondCount())
        )
    }

    // 世界消息发送成功
    override fun showMessage(amount: String?) {
        // Dismisses first, then takes amount as the new balance and passes the typed text to
        // addLocalWorldMessage before posting the change event and logging the click.
        this.dismiss()

        this.deductBalance(amount)
        CurrentVoiceRoomManager.Companion.getInstance().addLocalWorldMessage(
            mBinding.dialogWorldContentEdt.getText().toString(),
            true
        )
        LogUtil.eventBus.post(DiamondsChangedEvent())
        EventTracker.logClick(context, -801, 25)
    }

    // 头条发送成功
    override fun onPublishHeadLinesSuccess(model: WorldHeadLinesVoBean?) {
        // The headline broadcast goes out only when a model was returned; a null model still
        // dismisses the dialog and leaves the stored balance unchanged.
        if (model != null) this.sendHeadLinesAttachment(model)

        this.dismiss()

        this.deductBalance(model?.user_diamonds)
        LogUtil.eventBus.post(DiamondsChangedEvent())
        EventTracker.logClick(context, -802, 25)
    }

    private fun deductBalance(user_amount: String?) {
        // Stores the parsed amount as the new diamond count rather than subtracting from it; e.g.
        // "850" sets 850, while null or non-numeric text such as "8.5" changes nothing.
        val balance = if ((user_amount != null)) user_amount.toLongOrNull()
            else null
        if ((balance != null)) UserSession.setDiamondCount(balance.toLong())
    }

    // 发送世界消息失败
    override fun onPublishMessageFailed(errorMessage: String?, errorCode: String?) {
        // Every failure is reported first. Code 1023 switches to the low-balance path with its own
        // toast and the recharge dialog; an empty, non-numeric or other code shows the server
        // message instead.
        WorldReporter.reportWorldError(errorCode, errorMessage, "world/message")

        if (!TextUtils.isEmpty(errorCode)) {
            val code = errorCode?.toIntOrNull()

            if (code != null && 1023 == code) {
                this.showNotEnoughDiamonds()
                return
            }
        }

        showToast(errorMessage)
    }

    // 发送头条失败
    override fun onPublishHeadLinesFailed(errorMessage: String?, errorCode: String?) {
        // The message is always shown; code 5109 also asks the presenter for the current headline
        // price, whose answer arrives in onHeadLinesDiamonds and resets the base and the price
        // text.
        showToast(errorMessage)
        if (TextUtils.equals(errorCode, "5109")) {
            presenter.getWorldHeadLinesDiamonds()
        }
        WorldReporter.reportWorldError(errorCode, errorMessage, "world/head")
    }

    /**
     * Shared by error 1023 and the local check in publishHeadLines: a toast, then RechargeDialog
     * opened with no arguments.
     */
    private fun showNotEnoughDiamonds() {
        showToastRes(R.string.diamond_not_enough_tip)

        ActivityNavigator.showDialog(activity, RechargeDialog::class.java, null)
    }

    /**
     * The diamond icon, balance label and recharge text all open RechargeDialog; other ids are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.dialog_world_diamond_iv, R.id.dialog_world_balance_txt, R.id.dialog_world_recharge_txt -> ActivityNavigator.showDialog(
                activity,
                RechargeDialog::class.java,
                null
            )
        }
    }

    /**
     * Fires after each edit, passing 0 when the editable is null, so the counter follows typing,
     * pasting and deletion.
     */
    private val lengthWatcher: SimpleTextWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            super.afterTextChanged(editable)
            this@WorldMessageDialog.updateLengthHint(
                if (editable != null) editable.length else 0
            )
        }
    }

    /**
     * Builds the counter as the current length in the darker colour followed by the hint string in
     * the lighter one.
     */
    private fun updateLengthHint(length: Int) {
        mBinding.dialogWorldInputLengthTxt.setText(
            SpanBuilder()
                .append(length.toString() + "")
                .setColor(getColor(R.color.color_333333))
                .append(getString(R.string.txt_world_input_length_hint_def))
                .setColor(getColor(R.color.color_666666))
                .build()
        )
    }

    /**
     * Init.
     */
    private fun initViews() {
        // setupTabs installs the adapter and page listener before the starting page is chosen, so
        // starting on page 1 can reach setCurrentMode and applyTabVisibility through the listener.
        this.setupTabs()

        mBinding.dialogWorldViewPager.setCurrentItem(
            arguments?.getInt("grab_world_head", 0) ?: 0,
            false
        ) // 0 弹幕， 1 抢头条

        // A positive grab price from the arguments becomes that price plus 50, e.g. 300 gives 350;
        // missing or non-positive values use MIN_DIAMONDS. When a room is active the presenter is
        // also asked for the price, and its answer replaces this base in onHeadLinesDiamonds.
        val diamond = arguments?.getLong("bundle_grab_diamonds", 0L) ?: 0L
        this.diamonds = if ((diamond > 0)) (diamond.toInt() + 50) else MIN_DIAMONDS
        if (CurrentVoiceRoomManager.Companion.getInstance().roomInfo != null) presenter.getWorldHeadLinesDiamonds(
        )

        // Input is capped at 30 characters and also passed through ForbiddenCharFilter; the
        // filters act on every change, pasted text included.
        mBinding
            .dialogWorldContentEdt
            .setFilters(
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(30), // 输入最大长度不能超过30

                    ForbiddenCharFilter()
                )
            )

        this.updateLengthHint(mBinding.dialogWorldContentEdt.getText().length)
        mBinding.dialogWorldBalanceTxt.setText(
            formatDiamond(
                UserSession.getDiamondCount()
            )
        )
        mBinding.dialogWorldPriceTxt.setText(this.diamonds.toString())
        // The plus icon starts selected; the minus icon's state is changed only by
        // increaseDiamonds and decreaseDiamonds.
        mBinding.dialogWorldPlusIv.setSelected(true)
    }

    /**
     * 初始化 ViewPager 和指示器
     */
    private fun setupTabs() {
        // Both titles are registered with the same MessageSpaceFragment class; the difference
        // between the tabs is carried by currentMode and applyTabVisibility.
        val tabs: ArrayList<String> =
            arrayListOf(getString(R.string.txt_world_message), getString(R.string.txt_world_head_lines))
        val builder: TabPagerConfig.TabPagerConfigBuilder =
            TabPagerConfig.TabPagerConfigBuilder(mBinding
                .dialogWorldIndicator
                .getContext())

        for (tab in tabs) {
            builder.add(tab, MessageSpaceFragment::class.java)
        }
        // Binds the indicator to the pager using the same title list; the remaining arguments set
        // its styling.
        IndicatorHelper.setup(
            mBinding.dialogWorldIndicator.getContext(),
            mBinding.dialogWorldIndicator,
            mBinding.dialogWorldViewPager,
            tabs,
            true,
            R.color.color_222222_90,
            Color.WHITE,
            R.color.color_222222_60,
            R.color.color_222222,
            0,
            Typeface.DEFAULT_BOLD,
            R.dimen.dimen_6_dp,
            false,
            15F,
            15F
        )
        mBinding.dialogWorldViewPager.setAdapter(
            TabPagerAdapter(
                childFragmentManager,
                builder.build()
            )
        )
        // Each page change updates, together, the mode used by submit and the visible price row.
        mBinding
            .dialogWorldViewPager
            .addOnPageChangeListener(object : SimplePageChangeListener {
                override fun onPageSelected(i: Int) {
                    super.onPageSelected(i)
                    this@WorldMessageDialog.setCurrentMode(i)
                    this@WorldMessageDialog.applyTabVisibility(i)
                }
            })
    }

    private fun publishHeadLines() {
        // Compares the chosen price with the locally stored balance before sending, so an
        // unaffordable headline opens recharge without a request; e.g. price 350 with balance 300
        // stops here.
        if ((Integer.parseInt(
                mBinding.dialogWorldPriceTxt.getText().toString()
            )
                    > UserSession.getDiamondCount())
        ) {
            this.showNotEnoughDiamonds()
            return
        }

        val manager = CurrentVoiceRoomManager.Companion.getInstance()

        // The price is parsed again from the text, not taken from the diamonds field, and goes
        // into the body with the content, room id and room source.
        val body = PublishWorldHeadLinesBean(
            Integer.parseInt(mBinding.dialogWorldPriceTxt.getText().toString()),
            mBinding.dialogWorldContentEdt.getText().toString(),
            manager.lantaRenId,
            manager.roomSource
        )

        presenter.publishWorldHeadLines(body)
    }

    private fun publishMessage() {
        val manager = CurrentVoiceRoomManager.Companion.getInstance()
        // No local balance check happens on this path; a lack of diamonds comes back as error 1023
        // in onPublishMessageFailed.
        val body = PublishWorldMessageBean(manager.lantaRenId, manager.roomSource, mBinding.dialogWorldContentEdt.getText().toString())

        presenter.publishWorldMessage(body)
    }

    private fun sendHeadLinesAttachment(model: WorldHeadLinesVoBean) {
        val manager = CurrentVoiceRoomManager.Companion.getInstance()

        // Without room info or a world chat room the headline is not broadcast and the method
        // returns silently.
        val combineInfo: VoiceRoomCombineInfo? = manager.roomInfo
        if (combineInfo == null) return

        val chatRoom: WorldChatRoomBean? = combineInfo.world_chat_room
        if (chatRoom == null) return

        val nimChatRoomId = chatRoom.nim_chat_room_id

        // send notification
        val event = WorldHeadSysAttachment()
        // Copies the returned headline fields one by one into the system attachment sent to the
        // chat room.
        event.avatar = model.avatar
        event.buffer_time = model.buffer_time
        event.diamonds = model.diamonds
        event.uid = model.uid
        event.head_lines_text = model.head_lines_text
        event.colorful_nick = model.colorful_nick
        event.effective_time = model.effective_time
        event.nick_name = model.nick_name
        event.version = model.version
        event.vip_type = model.vip_type
        event.voice_room_id = model.voice_room_id

        // Sends the attachment to the world chat room identified by nim_chat_room_id as a string,
        // then passes the same event to the room manager.
        ChatRoomManager.sendAttachmentMessage(
            nimChatRoomId.toString(),
            null,
            event,
            false, false, null, null
        )

        manager.sendWorldHeadAttachment(event)
    }
}
