/*
 * Runs the song-pick dialog of a voice room. It asks the presenter for a guide covering the other
 * seated users, then fills a seat picker, a shared SingViewModel and a gift section from the
 * reply. Seat selection then either opens SongPickDialog and closes this dialog, or shows the
 * chosen seat's holder name and publishes that seat's uid. SingSelectedHelper is built in
 * onViewCreated, gets pay results through onPickResult and has its observer removed in
 * onDestroyView.
 */
package app.lantaren.sing

import app.notice.filter.UserSession
import app.analytics.EventTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.sing.SingBean
import cn.lannenia.peanut.bean.sing.SingGuide
import cn.lannenia.peanut.bean.sing.SingMike
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.gift.dialog.GiftAllSeatsView
import com.lannenia.base.fragment.LifecyclePresenterFragment
import contract.SingSelectView
import app.ui.binding.SingChooseParentFragmentBinding
import app.sing.edit.SingPickPresenter

class SingSelectDialog : LifecyclePresenterFragment<SingPickPresenter, SingSelectView>(),
    SingSelectView, GiftAllSeatsView.SelectSeatsListener {
    private lateinit var binding: SingChooseParentFragmentBinding
    private lateinit var singSelector: SingSelectedHelper

    /**
     * Holds the string uid of every mike from the guide and is passed to SongPickDialog; each
     * guide reply appends to it rather than replacing it.
     */
    private val selectedUids = arrayListOf<String>()
    private var singGuide: SingGuide? = null
    /**
     * Holds the last seat that the guide flags as selected; updateSingList reads it to show that
     * seat's holder.
     */
    private var selectedSeat: VoiceRoomSeat? = null

    override fun getStyle(): Int {
        return R.style.dialog_bottom_anim
    }

    override fun getPresenterClass(): Class<SingPickPresenter> {
        return SingPickPresenter::class.java
    }

    override fun getViewClass(): Class<SingSelectView> {
        return SingSelectView::class.java
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        val screenHeight = requireContext().resources.displayMetrics.heightPixels
        attributes.height = (screenHeight * 0.68).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SingChooseParentFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // singSelector is only assigned in onViewCreated, so this relies on that having run for
        // this view.
        singSelector.unregisterObserver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        singSelector =
            SingSelectedHelper(requireActivity(), binding.selectedGroup, presenter, this, this)

        binding.singListEdit.setOnClickListener {
            SingListFragment().show(requireActivity().supportFragmentManager, SingListFragment::class.java.name)
        }
        binding.iconQa.setOnClickListener {
            SingTipDialog().show(requireActivity().supportFragmentManager, SingTipDialog::class.java.name)
        }

        with(binding.seatsView) {
            setButtonVisibility(false, true)
            setSingleMode(1)
            setInvertSelection(false)
            setSingModeTip(null)
        }
        binding.singListName.background?.apply {
            // 255 * 0.6 gives 153, which is about 60% opacity.
            alpha = (255 * 0.6).toInt()
        }

        singSelector.bindViews()

        loadSingGuide()
    }

    override fun onPickResult(gift: Result<WalletBean>) {
        singSelector.onPayResult(gift)
    }

    override fun onSingGuide(guide: Result<SingGuide>) {
        binding.loadView.stopLoading()
        if (!guide.isSuccess) {
            // On a failed request neither groupView nor the seat picker is filled; only the error
            // text is shown.
            binding.emptyView.setEmptyText(getString(R.string.error_failed_load_click_try_again))
            binding.emptyView.visibility = View.VISIBLE
            return
        }
        guide.onSuccess {
            singGuide = it
            // The edit entry for the song list is shown only when auth is 1.
            binding.singListEdit.visibility = if (it.auth == 1) View.VISIBLE else View.GONE
            val mikes = it.mike_list
            if (mikes.isNullOrEmpty()) {
                binding.emptyView.setEmptyText(getString(R.string.mike_empty))
                binding.emptyView.visibility = View.VISIBLE
            } else {
                // 展示点歌台内容
                binding.groupView.visibility = View.VISIBLE

                // The mike seats must be set first, because updateMikeSeats records selectedSeat
                // and updateSingList then uses it to show the holder.
                updateMikeSeats(it.mike_list)
                updateSingList(it.sing_list)

                singSelector.bindGift(it.song_pick_gift)
                EventTracker.logView(requireActivity(), -4002L, 25)
            }
        }
    }

    override fun onSelectionChanged(singOwner: Boolean) {
        if (singOwner) {
            EventTracker.logClick(requireActivity(), -4002L, 25)
            // When singOwner is true, the pick moves to SongPickDialog with the collected uids and
            // the guide's gift. This dialog then closes without saving state.
            val dialog = SongPickDialog().apply {
                arguments = bundleOf("object" to selectedUids, "show_gif" to singGuide?.song_pick_gift)
            }
            dialog.show(requireActivity().supportFragmentManager, SongPickDialog::class.java.name)

            dismissAllowingStateLoss()
        } else {
            // Otherwise only the first of the picker's selected seats is shown as the holder; with
            // none selected, nothing changes.
            val seats = binding.seatsView.selectSeats
            if (seats.isNotEmpty()) {
                showSeatHolder(seats.elementAt(0))
            }
        }
    }

    /**
     * Sends the presenter the uids of the online seats other than the current user. A seat whose
     * user is null is sent as uid 0, and an empty list is sent when the room reports no online
     * seats. The loading view stays on until onSingGuide stops it.
     */
    private fun loadSingGuide() {
        // uids of the seated users other than the current user
        val uids =
            CurrentVoiceRoomManager.getInstance()
                .onlineSeats
                ?.filter { it.user?.uid != UserSession.getUid2() }
                ?.map { it.user?.uid ?: 0L } ?: listOf()
        binding.loadView.startLoading()

        presenter.singGuide(
            uids,
            CurrentVoiceRoomManager.getInstance().lantaRenId
        )
    }

    private fun updateSingList(sings: BasePageBean<SingBean>?) {
        // ViewModelProvider(this) scopes SingViewModel to this dialog, so this call and the one in
        // showSeatHolder return the same instance.
        ViewModelProvider(this).get(SingViewModel::class.java).singPage.postValue(sings)

        selectedSeat?.let { showSeatHolder(it) }
    }

    private fun updateMikeSeats(mikes: List<SingMike>?) {
        if (mikes == null) return
        mikes.forEach {
            selectedUids.add(it.uid.toString())
        }
        var seats: ArrayList<VoiceRoomSeat>? = null
        // Keeps only the online seats whose user matches a mike, and sets each seat's select flag
        // from that mike's select == 1. Example: mikes 5 (select 0) and 7 (select 1) with seats 3,
        // 5 and 7 give seats 5 and 7, with seat 7 selected and held in selectedSeat. With no
        // online seats, seats stays null.
        CurrentVoiceRoomManager.getInstance().onlineSeats?.let { seatList ->
            seats = mutableListOf<VoiceRoomSeat>() as ArrayList<VoiceRoomSeat>
            seatList.forEach {
                if (mikes.any { mike -> mike.uid == it.user?.uid }) {
                    it.select = mikes.find { mike -> mike.uid == it.user?.uid }?.select == 1
                    if (it.select) {
                        selectedSeat = it
                    }
                    seats?.add(it)
                }
            }
        }
        binding.seatsView.setSeats(seats, true, false)
        binding.seatsView.setOnSelectSeatsListener(this)
    }

    private fun showSeatHolder(seat: VoiceRoomSeat) {
        binding.singListName.text =
            getString(R.string.sing_list_holder, seat.user?.nick)

        // A seat without a user publishes -1, the same value SingViewModel.uid starts with.
        ViewModelProvider(this).get(SingViewModel::class.java).uid.postValue(seat.user?.uid ?: -1L)
    }
}
