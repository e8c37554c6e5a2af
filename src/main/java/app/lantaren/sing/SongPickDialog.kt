/*
 * Uses the dialog_bottom_anim style and hands its presenter and view classes to
 * LifecyclePresenterFragment. It does no selection or payment work itself: onViewCreated builds
 * one SingSelectedHelper over the selected group and the presenter, and onPickResult passes the
 * presenter's payment result back into that helper.
 */
package app.lantaren.sing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sing.edit.SingPickPresenter
import app.ui.binding.SingChooseAllBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.sing.SingGuide
import cn.lannenia.peanut.bean.sing.SongPickGift
import com.lannenia.base.fragment.LifecyclePresenterFragment
import contract.SingSelectView

/**
 * 给麦上所有人点歌：一人一首（written from SingSelectDialog, which opens it with the seated users' uids under "object"
 * and the song-pick gift under "show_gif"); send pays the gift for each of them.
 */
class SongPickDialog : LifecyclePresenterFragment<SingPickPresenter, SingSelectView>(), SingSelectView {
    private lateinit var binding: SingChooseAllBinding
    private lateinit var singSelector: SingSelectedHelper

    override fun getStyle(): Int = R.style.dialog_bottom_anim

    override fun getPresenterClass(): Class<SingPickPresenter> = SingPickPresenter::class.java

    override fun getViewClass(): Class<SingSelectView> = SingSelectView::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SingChooseAllBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper is built here rather than at construction because it needs the inflated
        // binding and an attached activity. This fragment is passed as both of the last two
        // arguments.
        singSelector = SingSelectedHelper(requireActivity(), binding.selectedGroup, presenter, this, this)
        singSelector.bindViews()
        // A missing bundle or key gives an empty list. Each uid string must parse as a Long,
        // because toLong throws otherwise.
        singSelector.setSelectUsers(arguments?.getStringArrayList("object")?.map { it.toLong() } ?: listOf())
        (arguments?.getSerializable("show_gif") as? SongPickGift)?.let { singSelector.bindGift(it) }
        singSelector.updateCountViews()
        binding.btnBack.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // singSelector is lateinit, so this relies on onViewCreated having run for this view.
        singSelector.unregisterObserver()
    }

    override fun onPickResult(result: Result<WalletBean>) {
        singSelector.onPayResult(result)
    }

    override fun onSingGuide(result: Result<SingGuide>) {}
}
