/*
 * Shows a single-selection list of truth questions taken from an activity-scoped
 * SelroTecViewModel, and sends the chosen one. The truth type argument decides whether the list
 * comes from getQuestions or getSelectedQuestions. initViewModel must run before setupRecycler,
 * because it sets both viewModel and truthType. selectedIndex is shared by the click listener and
 * the send action, and it is reset in onDestroyView along with the view model's selection. Sending
 * opens SelroTecDialog with a gift and a TruthNotificationAttachment built from the chosen
 * question and the target user.
 */
package truth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.lifecycle.ViewModelProvider
import app.config3.GiftManager
import app.notice.filter.UserSession
import app.truth2.SelroTecDialog
import app.ui.binding.FragmentTruthCommQuestionListBinding
import cn.ixririo.dbeat.R
import cn.lannenia.im.custom.truth.TruthNotificationAttachment
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.QuestionInfoBean
import cn.lannenia.peanut.module.lantaren.module.game.truth.compoment.adapter.CommQuestionListAdapter
import com.lannenia.base.fragment.BaseFragment
import ui2.createListDecoration
import ui2.dpToPx
import ui2.getString2
import ui2.showFragmentMessage
import lantaren.truth.SelroTecViewModel

class TruthQuestionFragment : BaseFragment() {

    /**
     * Because it is lazy, the same binding and root view are returned if the fragment's view is
     * created again.
     */
    val binding by lazy { FragmentTruthCommQuestionListBinding.inflate(layoutInflater) }
    /**
     * It also lives for the whole fragment, so setupRecycler runs again on the same adapter after
     * a view is recreated.
     */
    val questionAdapter by lazy { CommQuestionListAdapter(ArrayList()) }
    private var viewModel: SelroTecViewModel? = null

    private var truthType = 0
    /**
     * getLong returns 0 when the argument is missing, so this holds 0 rather than null in that
     * case.
     */
    private var targetUid: Long? = 0L

    /**
     * -1 means nothing is selected; sendTruthQuestion refuses to send in that state.
     */
    private var selectedIndex = -1

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    @Override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupRecycler()
        bindListeners()
    }

    @Override
    override fun onDestroyView() {
        // Cleared before super, so a recreated view starts with no selection.
        selectedIndex = -1
        viewModel?.clearSelection()
        super.onDestroyView()
    }

    fun initViewModel() {
        // a throwaway instance is created only to obtain the view model class
        viewModel = ViewModelProvider(requireActivity())[SelroTecViewModel()::class.java]
        arguments?.let {
            // A missing argument gives 0, which selects the getQuestions list and message type 1.
            truthType = it.getInt("bundle_truth_type")
            targetUid = it.getLong("bundle_truth_target_uid")
        }
    }

    fun setupRecycler() {
        // A null view model or a null LiveData value gives an empty list.
        val questions: ArrayList<QuestionInfoBean> = if (truthType == 0) {
            viewModel?.getQuestions()?.value ?: ArrayList()
        } else {
            viewModel?.getSelectedQuestions()?.value ?: ArrayList()
        }

        val recyclerView = binding.truthQuestionRv
        // The guard stops a second decoration from being added when the reused RecyclerView is set
        // up again.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(requireContext().createListDecoration(10))
        }

        // Clears the previous item's flag only if its index is still inside data, then marks the
        // clicked one. Both are refreshed with a payload, so only their status updates. Clicking
        // the same item twice leaves it selected.
        questionAdapter.setOnItemClickListener { adapter, view, position ->
            if (selectedIndex != -1 && selectedIndex < questionAdapter.data.size) {
                (questionAdapter.data[selectedIndex] as QuestionInfoBean).select = false
                questionAdapter.notifyItemChanged(selectedIndex, "payload_refresh_question_status")
            }
            (questionAdapter.data[position] as QuestionInfoBean).select = true
            questionAdapter.notifyItemChanged(position, "payload_refresh_question_status")
            selectedIndex = position
        }

        val listFooter = Space(recyclerView.context)
        listFooter.setMinimumWidth(dpToPx(1))
        listFooter.setMinimumHeight(dpToPx(100))
        questionAdapter.setFooterView(listFooter)

        questionAdapter.setNewData(questions)
        recyclerView.setAdapter(questionAdapter)
    }

    fun bindListeners() {
        binding.startGameTxt.setOnClickListener { view ->
            sendTruthQuestion(view)
        }
    }

    fun sendTruthQuestion(view: View?) {
        selectedIndex.let {
            if (it == -1) {
                showFragmentMessage(this@TruthQuestionFragment, getString2(R.string.toast_please_choose_question))
                return
            }

            val questionId = (questionAdapter.data[it] as QuestionInfoBean).id
            // For example, truthType 0 sends type 1 and any other value sends type 2.
            val type = if (truthType == 0) 1 else 2
            val content = (questionAdapter.data[it] as QuestionInfoBean).content

            // The gift id falls back to 0 without a view model. If targetUid is null, the seat
            // lookup uses 0; if no seat is found, the target nickname is null.
            SelroTecDialog.show(
                this@TruthQuestionFragment.childFragmentManager,
                GiftManager.getGift(viewModel?.getQuestionId() ?: 0L),
                targetUid,
                TruthNotificationAttachment(
                    questionId,
                    type,
                    content,
                    targetUid,
                    CurrentVoiceRoomManager.getInstance().findSeatByUid(targetUid ?: 0L)?.user?.nick,
                    UserSession.getUid2(),
                    UserSession.getNickName()
                )
            )
        }
    }
}
