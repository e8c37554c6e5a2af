/*
 * A bottom sheet that lets the user pick an MC from the current voice room's seats. Once the view
 * exists it asks the presenter for seat info, and the presenter answers through showTruthInfo or
 * getTruthSeatInfoFail. showTruthInfo builds one item view per seat, looks up that seat's
 * MikeInfoBean, and hands the question data to an activity-scoped view model. A seat click stores
 * the chosen uid and the ring view in the two selection fields. The confirm click then reads that
 * uid and opens TruthTargetDialog with it.
 */
package app.truth2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.truth3.TruthSeatPresenter
import app.ui.binding.DialogTruthChooseMcBinding
import app.ui.binding.TruthChooseMcItemBinding
import app.lantaren.truth.TruthSeatView
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.MikeInfoBean
import cn.lannenia.peanut.module.lantaren.module.game.truth.bean.TruthInfoBean
import com.lannenia.base.fragment.LifecyclePresenterFragment
import ui2.dpToPx
import ui2.getAppColor
import ui2.getString2
import ui2.imageOptions
import ui2.showFragmentMessage
import lantaren.truth.SelroTecViewModel

class TruthMcDialog : LifecyclePresenterFragment<TruthSeatPresenter, TruthSeatView>(),
    TruthSeatView {

    private val binding by lazy { DialogTruthChooseMcBinding.inflate(layoutInflater) }

    /**
     * Zero and null both mean nothing is chosen, so confirming before any valid seat click shows
     * the prompt toast.
     */
    private var selectedUid: Long? = 0L
    private var selectedSeatView: ImageView? = null

    override fun getPresenterClass(): Class<TruthSeatPresenter> = TruthSeatPresenter::class.java

    override fun getViewClass(): Class<TruthSeatView> = TruthSeatView::class.java

    /**
     * Uses the bottom animation style, and the height is fixed below to 434dp converted to pixels.
     */
    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroyView() {
        // Drops the reference to the ring view so the field does not keep a view from the
        // destroyed hierarchy.
        selectedSeatView?.run { selectedSeatView = null }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.getTruthSeatInfo()
        bindButtons()
    }

    override fun setAttributes(winLayoutParams: WindowManager.LayoutParams) {
        super.setAttributes(winLayoutParams)
        winLayoutParams.height = dpToPx(434)
    }

    private fun bindButtons() {
        binding.ruleImage.setOnClickListener {
            TruthRuleDialog.show(requireActivity().supportFragmentManager)
        }
        binding.questionText.setOnClickListener { confirmMc() }
    }

    private fun confirmMc() {
        // A null uid is mapped to 0L, so one check covers both the initial value and a click whose
        // entry had no uid.
        val uid = this@TruthMcDialog.selectedUid ?: 0L
        if (uid == 0L) {
            showFragmentMessage(this@TruthMcDialog, getString2(R.string.toast_please_choose_mc))
            return
        }
        TruthTargetDialog.show(requireActivity().supportFragmentManager, selectedUid ?: 0L)
    }

    override fun showTruthInfo(info: TruthInfoBean?) {
        // If the seat list is null, no items are built. A null entry is replaced by an empty
        // VoiceRoomSeat(index), so every index still gets a view and a label.
        CurrentVoiceRoomManager.instance.seats?.forEachIndexed { index: Int, seat: VoiceRoomSeat? ->
            val lantaRenSeat = seat ?: VoiceRoomSeat(index)
            val truthItemViewBinding = TruthChooseMcItemBinding.inflate(layoutInflater)
            // An empty seat yields uid 0, so the lookup below uses the key "0".
            val seatUid = lantaRenSeat.user?.uid ?: 0
            // mike_map is keyed by the uid as a string, so uid 123 is looked up as "123". A miss
            // gives null, which leaves the seat showing as empty and ignores its clicks.
            val mikeInfo = info?.mike_map?.get(seatUid.toString())
            bindSeatInfo(index, mikeInfo, lantaRenSeat, truthItemViewBinding)
            bindSeatClick(mikeInfo, truthItemViewBinding)
            addSeatView(index, truthItemViewBinding)
        }
        // Scoping the view model to the activity means any fragment of that activity that gets
        // SelroTecViewModel sees these question ids and lists.
        ViewModelProvider(requireActivity()).get(SelroTecViewModel::class.java).apply {
            setQuestionId(info?.gift_id)
            setQuestions(info?.truth_questions)
            setSelectedQuestions(info?.dare_questions)
        }
    }

    private fun bindSeatClick(mikeInfo: MikeInfoBean?, truthItemViewBinding: TruthChooseMcItemBinding) {
        truthItemViewBinding.rootLayout.setOnClickListener {
            // A seat with no entry ignores clicks silently, with no toast.
            val info = mikeInfo ?: return@setOnClickListener
            // Only entries with up equal to 1 can be chosen. A null up or any other value shows
            // the "only mine" toast.
            if (info.up == null || info.up != 1) {
                showFragmentMessage(this@TruthMcDialog, getString2(R.string.toast_only_choose_mine_mc))
                return@setOnClickListener
            }
            // Any uid other than the current user's is accepted, including a null uid, which is
            // stored as null and later treated as no choice.
            if (info.uid == null || info.uid != UserSession.getUid2()) {
                // Clears the previous seat's ring first, so only one ring is visible at a time.
                selectedSeatView?.setImageResource(0)
                truthItemViewBinding.truthSelectView.setImageResource(R.drawable.shape_solid_17d2de_w1_circle)
                selectedUid = info.uid
                selectedSeatView = truthItemViewBinding.truthSelectView
                return@setOnClickListener
            }
            showFragmentMessage(this@TruthMcDialog, getString2(R.string.toast_not_choose_self))
        }
    }

    override fun getTruthSeatInfoFail(code: String?, message: String?) {
        showFragmentMessage(this, message)
    }

    private fun addSeatView(index: Int, truthItemViewBinding: TruthChooseMcItemBinding) {
        // the first five seats share the top row evenly
        if (index in 0..4) {
            truthItemViewBinding.rootLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            binding.seatGroupOneLayout.addView(truthItemViewBinding.root)
        } else {
            // Seats from index 5 onward go into the second row and keep the layout params they
            // were inflated with.
            binding.seatGroupTwoLayout.addView(truthItemViewBinding.root)
        }
    }

    private fun bindSeatInfo(
        seatIndex: Int,
        mikeInfo: MikeInfoBean?,
        lantaRenSeat: VoiceRoomSeat,
        truthItemViewBinding: TruthChooseMcItemBinding
    ) {
        // Index 0 is labelled as the MC seat. Other indexes are formatted into seat_num, so index
        // 3 fills the format with 3.
        truthItemViewBinding.truthSeatNameTxt.text = if (seatIndex == 0) getString2(R.string.txt_voice_room_mc) else getString(R.string.seat_num, seatIndex)
        //头像
        if (mikeInfo == null) {
            // The avatar is loaded only when an entry exists, from the seat user's avatar, with
            // the fail drawable used as both placeholder and error image.
            truthItemViewBinding.truthSeatAvatarIv.setBackgroundResource(R.drawable.img_seat_empty_black)
        } else {
            ImageLoaderHolder.instance.loadWithOptions(
                requireContext(), truthItemViewBinding.truthSeatAvatarIv, lantaRenSeat.user?.avatar,
                imageOptions(R.drawable.load_avatar_fail, R.drawable.load_avatar_fail))
        }
        //灰色
        if (mikeInfo?.up != null && mikeInfo.up == 1) {
            // Seats with up equal to 1 keep full opacity. Every other case, including a missing
            // entry, falls through and is dimmed to 0.3 alpha with 30% white text, matching the
            // seats the click handler rejects.
            return
        }
        truthItemViewBinding.truthSeatAvatarIv.alpha = 0.3f
        truthItemViewBinding.truthSeatNameTxt.setTextColor(getAppColor(R.color.white_30))
    }

    companion object {

        /**
         * The class simple name serves as the fragment tag.
         */
        fun show(supportFragmentManager: FragmentManager) {
            TruthMcDialog().show(supportFragmentManager, TruthMcDialog::class.java.simpleName)
        }
    }
}
