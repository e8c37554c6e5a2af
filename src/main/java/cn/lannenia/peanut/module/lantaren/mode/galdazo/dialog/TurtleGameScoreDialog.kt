/*
 * Shows a post-game dialog with the puzzle's name, question, answer, play time and clues, and
 * collects a star rating for the game plus either an MVP pick (mode 1) or a host rating (any other
 * mode). The companion show() replaces any instance already registered under the class-name tag
 * and then attaches the StaffInfoCallback. Star listeners and list clicks fill turtleScore,
 * hostScore, mvpUid and selectedStaff. Confirm checks these, builds a TurtleGameScoreBody and
 * hands it to the presenter's postGaldaZoScore. onGameScoreReceived passes the reward and the
 * picked staff to the callback and closes the dialog.
 */
package cn.lannenia.peanut.module.lantaren.mode.galdazo.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.TurtleGameInfoBean
import cn.lannenia.peanut.bean.TurtleGameScoreBean
import cn.lannenia.peanut.bean.TurtleGameScoreBody
import cn.lannenia.peanut.bean.TurtleGameWholeInfoBean
import cn.lannenia.peanut.bean.VoiceRoomStaffInfo
import cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter.SelectGameMvpAdapter
import cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter.TurtleGameThreadAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.LifecyclePresenterFragment
import app.ui.binding.TurtleGameScoreDialogBinding
import ui2.showFragmentMessage
import app.timeutil.DateTimeUtils
import app.util.AppContextHolder
import app.turtle.dialog.StaffInfoCallback
import app.turtle.TurtleGamePresenter
import app.galdazo.callback.ScoreListener

/**
 * Every constructor parameter has a default, so the class can also be built with no arguments.
 * That instance gets mode 0 and a whole-info bean holding only an empty TurtleGameInfoBean.
 */
class TurtleGameScoreDialog(
    private val mContext: Context = AppContextHolder.getAppContext(),
    private val mode: Int = 0,
    private val mGaldaZoWholeInfoBean: TurtleGameWholeInfoBean = TurtleGameWholeInfoBean().apply { galdaZoInfoBean = TurtleGameInfoBean() }
) : LifecyclePresenterFragment<TurtleGamePresenter, ScoreListener>(), ScoreListener, View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener {

    // Inflated once for each fragment instance on first access. onCreateView returns the root of
    // this same binding.
    private val binding by lazy {
        TurtleGameScoreDialogBinding.inflate(layoutInflater)
    }
    // 0 means the game has not been rated. The confirm checks treat any value <= 0 as missing.
    private var turtleScore = 0f // 海龟游戏评分
    // 0 means no MVP has been picked. Only onItemClick sets it.
    private var mvpUid = 0L // 玩家mvp uid
    private var hostScore = 0f // 主持人评分
    // Cleared in onDestroyView, so no callback is held after the view is gone.
    private var gameScoreListener: StaffInfoCallback? = null

    override fun getPresenterClass(): Class<TurtleGamePresenter> = TurtleGamePresenter::class.java
    override fun getViewClass(): Class<ScoreListener> = ScoreListener::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = true
        initListeners()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Applied in onResume so the dialog's window exists by then. It is made full width,
        // wrap-content height and centered.
        val window = dialog?.window
        val wlp = window?.attributes
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        wlp?.gravity = Gravity.CENTER
        window?.attributes = wlp
    }

    private fun initListeners() {
        binding.apply {
            confirmButtonIv.setOnClickListener(this@TurtleGameScoreDialog)
            scoreCloseIv.setOnClickListener(this@TurtleGameScoreDialog)

            // mode 1 picks an MVP, other modes rate the host
            if (mode == 1) {
                selectMvpCl.visibility = View.VISIBLE
                compereScoreCl.visibility = View.GONE
            } else {
                compereScoreCl.visibility = View.VISIBLE
                selectMvpCl.visibility = View.GONE
            }

            // Each star change refreshes the labels and stores the rating. For example, 3.5
            // truncates to 3, so the grade shows "3.5" with the shared 3–4 player text.
            scoreRb.setOnStarChangeListener { rating, _ ->
                updateScoreText(rating, binding.scoreGradeTv, binding.scoreTextTv, true)
                turtleScore = rating
            }
            // The host rating uses the hint strings rather than the player texts, because it
            // passes isPlayer false.
            compereScoreRb.setOnStarChangeListener { rating, _ ->
                updateScoreText(rating, binding.compereGradeTv, binding.compereTextTv, false)
                hostScore = rating
            }
        }
    }

    fun setGameScoreListener(listener: StaffInfoCallback) {
        this.gameScoreListener = listener
    }

    private fun initData() {
        // This return leaves the whole method, so the MVP list below is also skipped when the info
        // bean is missing.
        val galdaZoInfo = mGaldaZoWholeInfoBean.galdaZoInfoBean ?: return
        // 没有信息则不会展开调用
        binding.apply {
            galdaZoNameTv.text = galdaZoInfo.name
            soupFaceTextTv.text = galdaZoInfo.conundrum
            soupBottomTextTv.text = galdaZoInfo.answer
            val hgtGame = mGaldaZoWholeInfoBean.hgtGame
            // When hgtGame is null, the time view keeps its layout text. It is only cleared when
            // either timestamp is missing.
            if (hgtGame != null) {
                if (hgtGame.startTime != null && hgtGame.endTime != null) {
                    // The elapsed value is end minus start, in the timestamps' own unit, formatted
                    // by formatMinuteSecondText into the game_timer string.
                    val recordTime = hgtGame.endTime!! - hgtGame.startTime!!
                    soupFaceTimeTv.text =
                        getString(
                            R.string.game_timer,
                            DateTimeUtils.formatMinuteSecondText(recordTime)
                        )
                } else {
                    soupFaceTimeTv.text = ""
                }
            }
            if (!galdaZoInfo.clues.isNullOrEmpty()) {
                // Vertical scrolling is turned off, so the clue list does not scroll on its own.
                threadListRv.layoutManager = object : LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                val adapter = TurtleGameThreadAdapter(galdaZoInfo.clues)
                threadListRv.adapter = adapter
            }
        }
        // The MVP picker is wired up only in mode 1 and only when the staff list has entries.
        // Clicks on its items go to onItemClick.
        if (mode == 1) {
            val staffInfoList = mGaldaZoWholeInfoBean.list
            if (!staffInfoList.isNullOrEmpty()) {
                binding.selectMvpList.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                val adapter =
                    SelectGameMvpAdapter(mGaldaZoWholeInfoBean.list)
                binding.selectMvpList.adapter = adapter
                adapter.onItemClickListener = this@TurtleGameScoreDialog
            }
        }
    }

    // Picks the text from the integer part of the rating, and ratings 3 and 4 share the same
    // strings. Any other value, such as 0.5 (truncated to 0), clears both labels. The grade label
    // shows the raw float, for example "4.0".
    private fun updateScoreText(score: Float, scoreGrade: TextView?, scoreHint: TextView?, isPlayer: Boolean) {
        when (score.toInt()) {
            1 -> {
                scoreGrade?.text = score.toString()
                scoreHint?.text = getString(if (isPlayer) R.string.score_1_text else R.string.score_1_hint)
            }

            2 -> {
                scoreGrade?.text = score.toString()
                scoreHint?.text = getString(if (isPlayer) R.string.score_2_text else R.string.score_2_hint)
            }

            3 -> {
                scoreGrade?.text = score.toString()
                scoreHint?.text = if (isPlayer) getString(R.string.score_3_4_text) else getString(R.string.score_3_4_hint)
            }

            4 -> {
                scoreGrade?.text = score.toString()
                scoreHint?.text = if (isPlayer) getString(R.string.score_3_4_text) else getString(R.string.score_3_4_hint)
            }

            5 -> {
                scoreGrade?.text = score.toString()
                scoreHint?.text = getString(if (isPlayer) R.string.score_5_text else R.string.score_5_hint)
            }
            else -> {
                scoreGrade?.text = ""
                scoreHint?.text = ""
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.confirm_button_iv -> { // 确认按钮(Confirm)
                // In a non-MVP mode the dialog blocks only when both the game rating and the host
                // rating are zero. Either one alone is enough to submit.
                if (turtleScore <= 0f && mode != 1 && hostScore <= 0f) {
                    showFragmentMessage(this, getString(R.string.not_mark_text))

                    return
                }
                // In mode 1 it blocks only when there is neither a game rating nor an MVP. For
                // example, a rating of 4 with no MVP passes and sends mvp_uid 0.
                if (turtleScore <= 0f && mode == 1 && mvpUid <= 0L) {
                    showFragmentMessage(this, getString(R.string.not_checked_mvp))

                    return
                }
                // mvp_uid and host_score are set by mode, and the field for the other mode is sent
                // as null.
                val galdaZoScoreBody = TurtleGameScoreBody()
                galdaZoScoreBody.apply {
                    game_id = mGaldaZoWholeInfoBean.galdaZoInfoBean.game_id
                    turtle_score = turtleScore
                    if (mode == 1) {
                        mvp_uid = mvpUid
                        host_score = null
                    } else {
                        host_score = hostScore
                        mvp_uid = null
                    }
                }
                // The reply comes back through onGameScoreReceived.
                presenter.postGaldaZoScore(galdaZoScoreBody)
            }

            R.id.score_close_iv -> {
                // 关闭弹窗
                this.dismiss()
            }
        }
    }

    override fun onGameScoreReceived(bean: TurtleGameScoreBean?) {
        // The reward is null when the response bean is null. selectedStaff is null outside mode 1
        // or when no MVP was picked.
        gameScoreListener?.onStaffInfo(bean?.reward, selectedStaff)
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        gameScoreListener = null
    }

    // Written only by onItemClick on the MVP list. It is read when the score reply arrives.
    private var selectedStaff: VoiceRoomStaffInfo? = null
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter == null) {
            return
        }
        when (adapter) {
            is SelectGameMvpAdapter -> {
                // Single selection: only the clicked position is marked selected and every other
                // item is cleared. The full refresh below then redraws all rows.
                for (i in 0 until adapter.data.size) {
                    adapter.data[i].select = (i == position)
                }
                selectedStaff = adapter.getItem(position)
                // Falls back to 0 when getItem returns null, which the confirm check then treats
                // as no MVP.
                mvpUid = selectedStaff?.uid ?: 0L
                adapter.notifyDataSetChanged()
            }
            else -> {

            }
        }
    }

    companion object {

        /**
         * Opens the dialog for the given mode and game data, replacing any earlier instance.
         */
        fun show(
            mContext: Context,
            mode: Int,
            mGaldaZoWholeInfoBean: TurtleGameWholeInfoBean,
            mFragmentManager: FragmentManager,
            iGameScore: StaffInfoCallback
        ) {
            // The class name is the tag, so an earlier dialog under it is dismissed, allowing
            // state loss, before the new one is added.
            val oldFragment = mFragmentManager.findFragmentByTag(TurtleGameScoreDialog::class.java.name)
            if (oldFragment is TurtleGameScoreDialog) {
                oldFragment.dismissAllowingStateLoss()
            }
            val newFragment = TurtleGameScoreDialog(mContext, mode, mGaldaZoWholeInfoBean)
            // An exception from show() is printed and swallowed. In that case the listener is
            // never set.
            try {
                newFragment.show(mFragmentManager, TurtleGameScoreDialog::class.java.name)
                newFragment.setGameScoreListener(iGameScore)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
