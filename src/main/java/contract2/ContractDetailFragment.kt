/*
 * Shows the contract card between two users and lets them act on it. Arguments supply the target
 * uid, a force-remove value and a contract wrapper. Each resume fetches the card and binds the
 * level background, header, level progress, oath and daily task list. Tapping a task opens a voice
 * room or a chat. Oath and love-name edits arrive as main-thread bus events and are posted to the
 * server; on success both the views and the cached detail are patched. Other bus events rewrite
 * flags in contractInfo, which bindLevelText and the operate dialog read later.
 */
package contract2

import app.analytics.EventTracker
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import rxthread.ThreadMode2
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.ContractLevelBean
import cn.lannenia.peanut.module.user.contract.ContractDetailBean
import cn.lannenia.peanut.module.user.contract.ContractTaskBean
import cn.lannenia.peanut.module.user.contract.ContractUserBean
import cn.lannenia.peanut.module.user.contract.adapter.ContractTaskAdapter
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.BaseFragment
import app.contract.view.bindContractDetail
import app.contract.view.bindOathText
import app.deeplink.AppRouter
import app.contract.ui.ContractOperateDialog
import exception.ApiException
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import app.image.ImageLoaderHolder
import model.LoveRecord
import model.Oath
import model.RankHolder
import model.ScoreHolder
import request.RequestParams
import rxbus.annotation.RxProduce
import app.notice.filter.UserSession
import ui2.LogUtil
import ui2.blankOptions
import ui2.createListDecoration
import ui2.defaultAvatarOptions
import ui2.dpToPx
import ui2.getAppColor
import ui2.getString2
import ui2.parseColorOrZero
import ui2.showFragmentMessage
import ui2.showFragmentToast
import app.util.JsonBuilder
import app.util.ScreenUtils
import app.ui.binding.ContractDetailBinding

/**
 * contractDetail stays null until the first successful load, so task taps before then fall through
 * without acting, and edits made then only update the views.
 */
class ContractDetailFragment : BaseFragment() {

    /**
     * Stays 0 until readArguments runs and is sent as target_uid with each card request.
     */
    var targetId = 0L
    var contractInfo: ContractInfoWrapper? = null
    var contractDetail: ContractDetailBean? = null

    private lateinit var binding: ContractDetailBinding
    /**
     * Starts empty; bindDetail replaces its data only when the loaded card has tasks.
     */
    private val taskAdapter by lazy { ContractTaskAdapter(arrayListOf()) }
    /**
     * Keeps 100 only when the fragment has no arguments; with arguments, a missing key makes
     * Bundle.getInt return 0. The value is handed unchanged to ContractOperateDialog.
     */
    var forceRemove = 100

    /**
     * Picks one of two layouts. With tasks, it uses a light background, shows the task header and
     * spacer, and sets a 34dp margin above the progress block. Without tasks, it tints the content
     * with the level's card_bottom_rgb, or 0 when the level or colour is missing, hides both views
     * and uses an 80dp margin.
     */
    private fun bindDetail(bean: ContractDetailBean) {

        val (@ColorInt contentColor, backgroundVisible, imageMarginTop)

        = if (!bean.tasks.isNullOrEmpty()) {

            taskAdapter.setNewData(bean.tasks)
            Triple(
                    getAppColor(R.color.color_f4f8fb),
                    View.VISIBLE,
                    dpToPx(34)
            )

        } else {
            Triple(
                    bean.level?.card_bottom_rgb?.parseColorOrZero() ?: 0,
                    View.GONE,
                    dpToPx(80)
            )
        }

        binding.dailyContractTaskText.visibility = backgroundVisible
        binding.contractWhiteSpace.visibility = backgroundVisible

        // Mutates the existing margin params in place, so the parent must use MarginLayoutParams
        // or the cast throws.
        binding.contractProgressLayout.run {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = imageMarginTop
        }

        binding.contractDetailContent.setBackgroundColor(contentColor)

    }

    /**
     * Only tasks with status 0 react. Room and mic tasks try three options in order: a combined
     * room the user is already in, then the partner's voice room when its id is above 0, then a
     * "not in room" message if a partner exists. With no right_user nothing happens.
     */
    private fun onTaskClick(adapter: BaseQuickAdapter<*, *>, position: Int) {

        val task = (adapter as ContractTaskAdapter).data[position] as ContractTaskBean

        if (task.status != 0) {
            return
        }

        when (task.task_type) {

            "ROOM_TOGETHER", "MIKE_TOGETHER" -> {

                val roomManager = CurrentVoiceRoomManager.getInstance()

                when {

                    roomManager.hasCombineInfo() -> {
                        enterLantaRen(roomManager.lantaRenId)
                        return
                    }

                    // takeIf drops ids of 0 or below, so such a room counts as absent and the next
                    // branch is tried.
                    contractDetail?.right_user?.voice_room_id?.takeIf { it > 0 } != null -> {
                        enterLantaRen(contractDetail!!.right_user!!.voice_room_id!!)
                        return
                    }

                    contractDetail?.right_user != null -> {
                        showFragmentMessage(getString2(R.string.toast_we_no_in_room))
                        return
                    }
                }
            }

            "GAME_TOGETHER", "CHAT" -> {
                openUserChat(task)
                return
            }

        }
    }

    /**
     * Does nothing while the detail or its right_user is null; a null uid is passed as 0, and the
     * last argument is true only for GAME_TOGETHER tasks.
     */
    private fun openUserChat(task: ContractTaskBean) {
        contractDetail?.right_user?.let { user ->

            AppRouter.openChat(
                    user.nick_name,
                    user.avatar,
                    user.uid ?: 0L,
                    TextUtils.equals("GAME_TOGETHER", task.task_type)
            )

        }
    }

    private fun bindLevelBg(level: ContractLevelBean?) {
        binding.contractBackground.loadImage(level?.card_bg)
    }

    private fun bindLevelText(levelBean: ContractLevelBean?) {

        // Any value other than 0, including a missing wrapper, hides the progress group. This
        // method never shows it again; only onRefreshContractLevelEvent sets it visible.
        if (contractInfo?.is_level_hide != 0) {
            binding.contractProgressGroup.visibility = View.GONE
        }

        binding.contractLevelText.text = getString(R.string.txt_level_display, levelBean?.level)

        // With a null level, max and progress are both 0, so the check below treats the card as
        // maxed out.
        binding.contractProgressBar.max = levelBean?.next_level ?: 0
        val curr = levelBean?.current?.toInt() ?: 0
        binding.contractProgressBar.progress = curr

        binding.currentLevelText.text = getString(R.string.txt_level_display, levelBean?.level)

        when {

            // Example: next_level 100 and current 40 show level+1 as the next label and 60 as the
            // remaining hint. With current 120 the labels switch to max and the total experience.
            curr >= (levelBean?.next_level ?: 0) -> {

                binding.nextLevelText.text = getString(R.string.txt_max)
                binding.contractProgressHintText.text = getString(R.string.hint_contract_max_progress, levelBean?.experience)

            }

            else -> {

                binding.nextLevelText.text = getString(
                        R.string.txt_level_display,
                        if (levelBean != null) levelBean.level + 1 else 0
                )

                binding.contractProgressHintText.text = getString(
                        R.string.hint_contract_next_progress,
                        levelBean?.let { it.next_level - it.current.toInt() }
                )

            }

        }
    }


    /**
     * Runs inside onViewCreated, before the first onResume, so targetId and contractInfo are set
     * before loadContract sends them.
     */
    private fun readArguments() {

        arguments?.run {

            targetId = getLong("bundle_target_id")
            forceRemove = getInt("bundle_force_remove")
            contractInfo = getParcelable("bundle_contract_info_wrapper")

        }
    }

    private fun bindListeners() {

        binding.run {

            backImage.setOnClickListener(::onBackClick)
            operatorContractText.setOnClickListener(::onInviteClick)

        }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    /**
     * The dialog receives whatever contractDetail holds at click time, which may still be null if
     * the load has not finished.
     */
    private fun onInviteClick(view: View) {

        ContractOperateDialog.show(
            contractInfo,
            forceRemove,
            contractDetail
        )

        EventTracker.logClick(context, -6503L, 24)
    }


    private fun initViews() {

        binding.stateBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(context)

        binding.dailyContractTaskList.run {
            addItemDecoration(requireContext().createListDecoration(10, false))
            taskAdapter.setOnItemClickListener { adapter, _, position -> onTaskClick(adapter, position) }
            setAdapter(taskAdapter)
        }
    }

    /**
     * Circle mode swaps in the default avatar options; every call in this class uses the blank
     * options.
     */
    private fun ImageView.loadImage(imageCloudCode: String?, isCircle: Boolean = false) {

        ImageLoaderHolder.instance.loadWithOptions(

            context, this, imageCloudCode,

            if (isCircle) {
                defaultAvatarOptions()
            } else {
                blankOptions()
            }

        )
    }

    /**
     * Also writes the name into the user bean so the cached contractDetail matches what is
     * displayed.
     */
    private fun setLoveName(
            loveNameTv: TextView,
            userInfoBean: ContractUserBean?,
            loveName: String?
    ) {

        loveNameTv.text = loveName

        if (userInfoBean != null) {
            userInfoBean.love_name = loveName
        }

    }

    // ====== 请求数据

    private fun loadContract() {

        // relation_id is sent as null when no contract wrapper was passed in.
        val context = binding.root.context

        val params = RequestParams.Builder()
                .add("target_uid", targetId)
                .add("relation_id", contractInfo?.id)
                .build(context)

        RequestExecutor

                .execute(this, HttpClient.getInstance().get("api/auth/contract/card", params, JsonRequest(ContractDetailBean::class.java)), object : ResponseCallback2<ContractDetailBean>() {

                    override fun onError(error: ApiException?) {

                        super.onError(error)

                        showFragmentMessage(error?.message)

                    }

                    override fun onSuccess(bean: ContractDetailBean?) {

                        // A null body is ignored and the previous screen state stays as it was.
                        bean ?: return

                        contractDetail = bean

                        // Only shown when the left user is the current user
                        binding.operatorContractText.visibility = when (bean.left_user) {
                            // The operate button appears only when the logged-in uid equals the
                            // left user's uid; a missing left user hides it.
                            null -> View.GONE
                            else -> if (UserSession.getUid2() == bean.left_user!!.uid) View.VISIBLE else View.GONE
                        }

                        bindLevelBg(bean.level)
                        // The header and oath binders receive parentFragmentManager, presumably so
                        // they can open their own dialogs.
                        bindContractDetail(binding.contractDetailHeader, parentFragmentManager, bean)
                        bindLevelText(bean.level)

                        bindOathText(binding.contractOathView, parentFragmentManager, bean)

                        bindDetail(bean)

                    }
                })

    }

    /**
     * Posts the wrapper id and the new oath as JSON. Only on success are the oath text and the
     * cached contractDetail updated, so a failed post leaves both unchanged.
     */
    private fun modifyOath(oath: Oath) {

        val context = binding.contractOathView.oathText.context

        val params =

                JsonBuilder.create()
                        .put("id", contractInfo?.id)
                        .put("oath", oath.oathStr)

        val body = params.getJson().toString()

        RequestExecutor(context, this).request(

            HttpClient.getInstance().postJson(
                "api/auth/contract/oath",
                body,
                RequestParams.Builder().build(context),
                JsonRequest(String::class.java)
            ),

            object : ResponseCallback2<String>() {

                override fun onError(error: ApiException?) {
                    showFragmentMessage(error?.message)
                }

                override fun onSuccess(result: String) {

                    binding.contractOathView.oathText.text = oath.oathStr
                    contractDetail?.oath = oath.oathStr
                    showFragmentToast(R.string.toast_modify_success)

                }

            }

        )

    }


    /**
     * Same flow as modifyOath, but for the love name.
     */
    private fun modifyLoveName(loveRecord: LoveRecord) {

        val context = binding.contractDetailHeader.rightLoveNikeNameTxt.context
        val params =
                JsonBuilder.create()
                        .put("id", contractInfo?.id)
                        .put("love_name", loveRecord.loveName)

        val body = params.getJson().toString()

        RequestExecutor(context, this)
                .request(HttpClient.getInstance().postJson("api/auth/contract/loveName", body, RequestParams.Builder().build(context),
                        JsonRequest(String::class.java)), object : ResponseCallback2<String>() {

                    override fun onError(error: ApiException?) {
                        showFragmentMessage(error?.message)
                    }

                    override fun onSuccess(result: String) {

                        when {

                            // A score of 0 selects the left user's name slot and bean; any other
                            // score selects the right user's.
                            loveRecord.score == 0 -> setLoveName(binding.contractDetailHeader.leftLoveNikeNameTxt, contractDetail?.left_user, loveRecord.loveName)
                            else -> setLoveName(binding.contractDetailHeader.rightLoveNikeNameTxt, contractDetail?.right_user, loveRecord.loveName)

                        }

                        showFragmentToast(R.string.toast_modify_success)
                    }
                })

    }

    private fun enterLantaRen(roomId: Long) {
        // Uses mContext from BaseFragment rather than requireContext.
        VoiceRoomEntry.enterRoomById(mContext, roomId, null)
    }

    // ==== Fragment life cycle

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflated without a parent, so the root's layout params come from the fragment container
        // when it is attached.
        binding = ContractDetailBinding.inflate(inflater)

        // Registration happens once per view creation and is paired with unregister in
        // onDestroyView, so events stop reaching the fragment once its binding is gone.
        LogUtil.logger.register(this)

        return binding.root
    }

    override fun onDestroyView() {
        LogUtil.logger.unregister(this)

        // Clears the children of the binding root before the base class tears the view down.
        binding.root.removeAllViews()
        super.onDestroyView()
    }

    // ==== Rx bus

    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onModifyContractOathEvent(oath: Oath?) {
        oath ?: return
        modifyOath(oath)
    }

    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onModifyLoveNikeEvent(loveRecord: LoveRecord?) {
        loveRecord ?: return
        modifyLoveName(loveRecord)
    }

    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshContractLevelEvent(scoreHolder: ScoreHolder?) {

        // The value is saved into contractInfo so a later bindLevelText applies the same rule: 0
        // shows the progress group and any other value hides it.
        scoreHolder ?: return

        // 更新传入的数据
        contractInfo?.let { it.is_level_hide = scoreHolder.value }

        binding.contractProgressGroup.visibility = when (scoreHolder.value) {
            0 -> View.VISIBLE
            else -> View.GONE
        }

    }

    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshDisplayContractStatusEvent(rank: RankHolder?) {

        // Only stores the rank into contractInfo.is_hide; nothing is redrawn, and the stored flag
        // reaches the operate dialog on the next invite tap.
        rank ?: return

        // 更新传入的数据
        contractInfo?.let { it.is_hide = rank.rank }

    }

    // ==== Life cycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The views must be set up before arguments are read only because the adapter and
        // listeners do not depend on them; the network load waits for onResume.
        super.onViewCreated(view, savedInstanceState)

        // ====== Bind view

        // views
        initViews()

        // arguments
        readArguments()

        // events
        bindListeners()

    }

    override fun onResume() {
        super.onResume()
        // The card is fetched again on every resume, so changes made on other screens appear when
        // the user returns.
        loadContract()
    }


}
