/*
 * Shows a bottom, full-screen dialog listing the programs of one disco session. The companion
 * launcher dismisses any copy already under the class-name tag, stores both ids as arguments and
 * shows a new one. onViewCreated reads the ids back, wires the close icon and asks the presenter
 * for the list. The presenter answers through showProgramList or onActionResult, which switch
 * between the RecyclerView and the empty view. Each non-empty result builds a fresh adapter, and
 * that adapter drops a row when its item reports it has finished.
 */
package app.lantaren.disco

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.DialogVoiceRoomDiscoProgramListBinding
import app.lantaren.disco2.DiscoProgramPresenter
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.DiscoProgramListBean
import cn.lannenia.peanut.module.lantaren.module.game.disco.adapter.VoiceRoomDiscoProgramListAdapter
import com.lannenia.base.fragment.LifecyclePresenterFragment
import disco.view.DiscoProgramView
import ui2.createListDecoration
import ui2.showFragmentMessage

class DiscoProgramFragment : LifecyclePresenterFragment<DiscoProgramPresenter, DiscoProgramView>(),
    DiscoProgramView, View.OnClickListener {

    /**
     * Set from the arguments in onViewCreated; it stays 0 when there are no arguments or the
     * launcher was given null.
     */
    private var discosRecordId: Long = 0
    private var liveRecordId: Long = 0  // 直播记录ID
    /**
     * Held as a field so the finish callback, created before the assignment completes, can reach
     * the adapter's data later.
     */
    private var adapter: VoiceRoomDiscoProgramListAdapter? = null

    /**
     * Inflated lazily on first access, in getView, so every later view lookup hits the same root
     * that was returned there.
     */
    private val mBinding by lazy {
        DialogVoiceRoomDiscoProgramListBinding.inflate(layoutInflater)
    }

    override fun getLayout(): Int {
        return 0 // Use ViewBinding instead
    }

    override fun getPresenterClass(): Class<DiscoProgramPresenter> {
        return DiscoProgramPresenter::class.java
    }

    override fun getViewClass(): Class<DiscoProgramView> {
        return DiscoProgramView::class.java
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mBinding.root
    }

    companion object Launcher {

        /**
         * A null id is stored as 0L, so the presenter receives 0 instead of the call failing. The
         * old copy is dismissed allowing state loss; any exception thrown while showing the new
         * one is printed and swallowed, and no dialog appears.
         */
        fun show(discosRecordId: Long?, liveRecordId: Long?, mFragmentManager: FragmentManager) {
            // 先关闭已显示的弹窗
            val fragment = mFragmentManager.findFragmentByTag(DiscoProgramFragment::class.java.name)
            (fragment as? DiscoProgramFragment)?.dismissAllowingStateLoss()
            val dialog = DiscoProgramFragment()
            try {
                val bundle = Bundle()
                bundle.putLong("discos_record_id", discosRecordId ?: 0L)
                bundle.putLong("live_record_id", liveRecordId ?: 0L)
                dialog.arguments = bundle
                dialog.show(mFragmentManager, DiscoProgramFragment::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The ids must be set before requestProgramList, because that call passes them straight to the
     * presenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        discosRecordId = arguments?.getLong("discos_record_id") ?: 0
        liveRecordId = arguments?.getLong("live_record_id") ?: 0
        bindCloseButton()
        requestProgramList()
    }

    /**
     * Bottom gravity with MATCH_PARENT on both axes makes the window fill the screen.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    private fun requestProgramList() {
        // Argument order is liveRecordId first, then discosRecordId.
        presenter.getLantaRenDiscoProgramList(liveRecordId, discosRecordId)
    }

    private fun bindCloseButton() {
        mBinding.discoProgramCloseIv.setOnClickListener(this)
    }

    private fun showEmptyState() {
        mBinding.discoProgramListRv.visibility = View.GONE
        mBinding.emptyView.visibility = View.VISIBLE
    }

    private fun showList() {
        mBinding.emptyView.visibility = View.GONE
        mBinding.discoProgramListRv.visibility = View.VISIBLE
    }

    /**
     * Null or empty items only swap in the empty view and leave any earlier adapter untouched.
     * Otherwise a new adapter replaces the old one, so three items show three rows.
     */
    private fun showPrograms(programList: DiscoProgramListBean) {
        if (programList.program_items.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showList()
            adapter = VoiceRoomDiscoProgramListAdapter(
                programList.program_items,
                object : VoiceRoomDiscoProgramListAdapter.ProgramFinishListener {
                    // Removal is by position, followed by a full redraw. With items [A, B, C],
                    // finishing position 1 leaves [A, C].
                    override fun onPositionFinished(position: Int) {
                        if (adapter?.data != null) {
                            adapter?.data?.removeAt(position)
                            adapter?.notifyDataSetChanged()
                        }
                    }

                })
            (mBinding.discoProgramListRv.layoutManager as LinearLayoutManager).setRecycleChildrenOnDetach(true)
            mBinding.discoProgramListRv.addItemDecoration(
                requireContext().createListDecoration(
                    20,
                    false
                )
            )
            mBinding.discoProgramListRv.adapter = adapter
        }
    }

    /**
     * A null result returns early and leaves the current views as they are.
     */
    override fun showProgramList(programList: DiscoProgramListBean?) {
        val list = programList ?: return
        showPrograms(list)
    }

    /**
     * When isError is true it shows the server's message, or the generic server-error text if that
     * message is null; otherwise it shows the network-check text. In both cases the list is hidden
     * behind the empty view.
     */
    override fun onActionResult(errorMessage: String?, isError: Boolean) {
        val message = if (isError) {
            errorMessage ?: getString(R.string.server_error)
        } else {
            getString(R.string.check_net)
        }
        showFragmentMessage(this, message)
        showEmptyState()
    }

    /**
     * Only the close icon is registered with this listener; any other id falls through with no
     * effect.
     */
    override fun onClick(v: View?) {
        val id = v?.id ?: return
        if (id == R.id.disco_program_close_iv) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
