/*
 * Shows a user's medal wall: on view creation it reads the target uid from the arguments, decides
 * whether the page belongs to the signed-in user, sets up the title bar and medal list, and asks
 * the presenter for that uid's wall. showDorvoLia renders a response into the header and diffs the
 * medals into the adapter. The binding and adapter are auto-cleared values, so they are only used
 * between onViewCreated and onDestroyView, the same span as the LogUtil registration that lets
 * onRefreshMedalStatusEvent reload the wall. Medal taps do something only on the user's own page.
 */
package dorvolia

import app.notice.filter.UserSession
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.autoclear.AutoClearValues
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.medal.MedalWallBean
import cn.lannenia.peanut.bean.medal.MedalWallResponse
import cn.lannenia.peanut.module.user.medal.adapter.MedalAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.PresenterFragment
import app.ui.binding.FragmentMedalWallBinding
import app.model.IndexHolder
import app.image.ImageLoaderHolder
import medal.MedalHintDialog
import medal.MedalWearDialog
import app.medal.MedalWallDiffCallback
import app.medal.presenter.MedalWallPresenter
import medal.view.MedalWallView
import rxbus.annotation.RxProduce
import rxthread.ThreadMode2
import ui2.LogUtil
import ui2.createListDecoration
import ui2.getString2
import ui2.showFragmentMessage
import app.util.ScreenUtils

class MedalWallFragment : PresenterFragment<MedalWallPresenter, MedalWallView>(), MedalWallView {
    /**
     * Inflated from layoutInflater on first access; onCreateView returns its root instead of
     * inflating from layoutId.
     */
    private val binding by AutoClearValues.autoCleared { FragmentMedalWallBinding.inflate(layoutInflater) }
    private val adapter by AutoClearValues.autoCleared { MedalAdapter() }
    private var isSelfPage: Boolean = false
    /**
     * Starts at -1 but is replaced in onViewCreated before any load; a missing argument bundle
     * gives 0.
     */
    private var targetUid: Long = -1

    override fun getPresenterClass() = MedalWallPresenter::class.java

    override fun getViewClass() = MedalWallView::class.java
    override fun layoutId() = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.register(this)
        targetUid = arguments?.getLong("targetUid") ?: 0
        // Controls whether medal taps act; for example, a target uid of 0 counts as self only if
        // the session uid is also 0.
        isSelfPage = targetUid == UserSession.getUid2()
        initViews()
        // Views and the adapter are wired first, so the list is attached before any response is
        // shown.
        loadDorvoLia()
    }

    override fun onDestroyView() {
        LogUtil.unregister(this)
        super.onDestroyView()
    }

    override fun showDorvoLia(dorvoLiaResponse: MedalWallResponse?) {
        binding.run {
            // Avatar and nickname are set only when user_info is present; otherwise the old values
            // stay.
            dorvoLiaResponse?.user_info?.apply {
                ImageLoaderHolder.getInstance()
                    .load(requireContext(), userAvatar, avatar)
                userNicknameText.text = nick_name
            }
            haveMedalNumText.text = "${dorvoLiaResponse?.receive_count}"
        }
        // The diff callback compares against the current list. A null medals list is an empty one.
        adapter.setNewDiffData(MedalWallDiffCallback(dorvoLiaResponse?.medals.orEmpty()))
    }

    private fun initViews() {
        initTitleBar()
        initRecyclerView()
    }

    private fun initTitleBar() {
        binding.titleBar.run {
            statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(requireContext())
            titleText.text = getString2(R.string.title_medal_wall)
            helpButton.run {
                setButtonType(8)
                setOnClickListener(::onHelpClick)
                visibility = View.VISIBLE
            }
            backButton.setOnClickListener(::onBackClick)
        }
    }

    private fun initRecyclerView() {
        binding.medalInfoList.run {
            addItemDecoration(createListDecoration(requireContext(), 9))
            // Qualified because inside run the bare name adapter would resolve to the
            // RecyclerView's own property.
            adapter = this@MedalWallFragment.adapter
        }
        adapter.setOnItemClickListener(this::onMedalItemClick)
    }

    private fun loadDorvoLia() {
        presenter.getDorvoLia(targetUid)
    }

    private fun onBackClick(view: View) {
        requireActivity().finish()
    }

    private fun onHelpClick(view: View) {
        MedalHintDialog.show(requireActivity().supportFragmentManager)
    }

    private fun onMedalItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!isSelfPage) {
            return
        }
        // Looks up the tapped row in the adapter's list by position and casts it to MedalWallBean.
        val item = this.adapter.data[position] as MedalWallBean
        // USING and NOT_USE open the wear dialog with the position and item, EXPIRE shows a toast,
        // and any other status is ignored.
        when (item.data_status) {
            "USING", "NOT_USE" -> {
                MedalWearDialog.show(requireActivity().supportFragmentManager, position, item)
            }

            "EXPIRE" -> {
                showFragmentMessage(this@MedalWallFragment, getString2(R.string.toast_medal_expire))
            }

            else -> {
                return
            }
        }
    }

    /**
     * Reloads the whole wall for the same targetUid when the refresh event is delivered on the
     * main thread.
     */
    @RxProduce(thread = ThreadMode2.MAIN_THREAD)
    fun onRefreshMedalStatusEvent(event: IndexHolder?) {
        loadDorvoLia()
    }

}
