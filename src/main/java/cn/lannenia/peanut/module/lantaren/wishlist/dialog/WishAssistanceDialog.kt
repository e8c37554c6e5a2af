/*
 * Shows a full-screen dialog, anchored to the bottom, that asks its presenter for assistance tasks
 * and lists them. onViewCreated wires the views, sends one request through
 * presenter.getWishAssistanceInfo and logs an exposure. The presenter answers through showTasks or
 * onAssistanceError. showTasks builds the list and also posts the same tasks on the event bus.
 * Tapping a task's button opens WishListDialog for that task's uid and closes this dialog.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.dialog

import app.analytics.EventTracker
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.config2.AppConfigHolder as ConfigHolder
import app.deeplink.DeepLinkRouter
import app.image.ImageLoaderHolder
import app.ui.binding.WishAssistanceDialogBinding
import cn.lannenia.peanut.bean.WishTaskBean
import cn.lannenia.peanut.module.lantaren.wishlist.adapter.WishUserListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.LifecyclePresenterFragment
import event.WishListEvent
import contract.WishAssistanceView
import web.H5Urls
import eventbus.EventBusHelper
import ui2.createListDecoration
import ui2.showFragmentMessage
import lantaren.wishlist.presenter.WishAssistancePresenter
import cn.ixririo.dbeat.R

/**
 * 助力按钮弹层
 */
class WishAssistanceDialog :
    LifecyclePresenterFragment<WishAssistancePresenter, WishAssistanceView>(),
    WishAssistanceView,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Inflated lazily from the fragment's layoutInflater on first access, so getView and every
     * later use share one view tree.
     */
    private val binding by lazy { WishAssistanceDialogBinding.inflate(layoutInflater) }

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The view comes from the lazy binding, so inflater and container are not used.
        return binding.root
    }

    override fun getPresenterClass(): Class<WishAssistancePresenter> {
        return WishAssistancePresenter::class.java
    }

    override fun getViewClass(): Class<WishAssistanceView> {
        return WishAssistanceView::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        setupViews()
        // The tasks are not drawn here; they arrive later through showTasks or onAssistanceError.
        loadAssistanceInfo()
        trackExposure()
    }

    private fun setupViews() {
        ImageLoaderHolder.instance.load(context, binding.titleBgIv, ConfigHolder.instance.getAssistanceBgUrl())
        // Tapping the container area closes the dialog.
        binding.container.setOnClickListener { dismissFromButton() }
        binding.assistanceDescTv.setOnClickListener { DeepLinkRouter.handleUrl(H5Urls.WISH_INTRO_URL, null) }
    }

    private fun loadAssistanceInfo() {
        presenter.getWishAssistanceInfo()
    }

    private fun trackExposure() {
        EventTracker.logView(context, -2310L, 25)
    }

    override fun onAssistanceError(error: String?) {
        // A null message falls back to the generic server error string.
        showFragmentMessage(this, error ?: getString(R.string.server_error))
    }

    override fun showTasks(taskList: ArrayList<WishTaskBean>?) {
        // A null list builds nothing and posts no event. An empty list still gets an adapter and
        // is still posted.
        taskList ?: return

        binding.wishUserListRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.wishUserListRv.addItemDecoration(createListDecoration(requireContext(), 10, false))

        WishUserListAdapter(taskList).apply {
            binding.wishUserListRv.adapter = this
            // Child clicks inside rows are routed back to onItemChildClick of this dialog.
            setOnItemChildClickListener(this@WishAssistanceDialog)
        }
        // Posts the same list object to the event bus, so subscribers see the tasks that were just
        // shown.
        EventBusHelper.post(WishListEvent(taskList))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter ?: return
        // Only taps on button_tv react; other child views in the row are ignored.
        if (view?.id != R.id.button_tv) return

        val item = adapter.getItem(position) ?: return
        if (item !is WishTaskBean) return

        // If the fragment is detached, activity is null, nothing opens and this dialog stays up.
        activity?.let { activity ->
            val fragmentManager = activity.supportFragmentManager
            // A null uid is passed as 0. The wish list opens first, then this dialog dismisses
            // itself.
            WishListDialog.show(item.uid ?: 0L, fragmentManager)
            dismiss()
        }
    }

    private fun dismissFromButton() {
        dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Bottom gravity plus MATCH_PARENT in both directions makes the window fill the screen.
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    companion object WishAssistanceDialogHelper {

        /**
         * The class name is used as the tag, so any earlier instance found under it is closed with
         * dismissAllowingStateLoss before a new one is shown. An exception from show, such as one
         * raised after state is saved, is printed and swallowed.
         */
        fun show(fragmentManager: FragmentManager) {
            fragmentManager.findFragmentByTag(WishAssistanceDialog::class.java.name)
                ?.let { it as? WishAssistanceDialog }
                ?.dismissAllowingStateLoss()

            val dialog = WishAssistanceDialog()
            try {
                dialog.show(fragmentManager, WishAssistanceDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
