/*
 * Shows a bottom-anchored, cancelable dialog that lists emoticons in a four-column grid and hands
 * the tapped one to an optional listener. It builds on a list fragment base class, which is given
 * the adapter, layout manager, spacing and empty view. Loading is started from onActivityCreated
 * through the base class's startLoadData. loadData fetches the whole list in one VoiceRoomApi
 * request and reports back with onDataSuccess or onDataFail. A tap passes the bean to the listener
 * and then dismisses the dialog.
 */
package cn.lannenia.peanut.module.lantaren

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.EmoticonBean
import cn.lannenia.im.bean.keep.EmoticonCombineBean
import cn.lannenia.peanut.module.lantaren.adapter.VoiceRoomEmotionAdapter
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.adapter.DefaultViewHolder
import com.lannenia.base.fragment.BaseListFragment
import app.ui.binding.VoiceRoomEmotionDialogBinding
import decoration.DecorationBuilderFactory
import widget.EmptyView2
import exception.ApiException
import ui2.dpToPx

class VoiceRoomEmotionDialog(
    val listener: OnEmoticonSelectedListener? = null
) : BaseListFragment<EmoticonBean, DefaultViewHolder>() {

    /**
     * getAdapter returns this one instance, so it starts empty and is the same adapter the base
     * class fills with loaded data.
     */
    private val adapter by lazy {
        VoiceRoomEmotionAdapter(ArrayList())
    }
    /**
     * Lazy, so requireContext runs only on first use after the fragment is attached; calling it
     * earlier would throw IllegalStateException.
     */
    private val dataLoader: VoiceRoomApi by lazy {
        VoiceRoomApi(requireContext())
    }

    /**
     * Paging and pull-to-refresh are both off because the whole list comes from one request.
     */
    override fun canLoadMore() = false

    override fun canPullRefresh() = false

    override fun getAdapter(): BaseQuickAdapter<EmoticonBean, DefaultViewHolder> {
        return adapter
    }

    override fun getEmptyView(): EmptyView2 {
        return EmptyStateView.createEmptyAboutMessage(mContext,getString(R.string.emotion_no_data))
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return DecorationBuilderFactory.create(mContext).builder()
            .size(dpToPx(10))
            .build()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Four emoticons per row.
        return GridLayoutManager(context, 4)
    }

    /**
     * refresh, page and boolPage are ignored; every call asks for the full list.
     */
    override fun loadData(refresh: Boolean, page: Int, boolPage: Boolean) {
        dataLoader.getEmoticonList(
            object : ResponseCallback2<EmoticonCombineBean>() {
                override fun onError(e: ApiException?) {
                    onDataFail()
                }

                override fun onSuccess(data: EmoticonCombineBean?) {
                    // An empty emoticon list is treated as a failed load
                    if (data?.emoticon_infos.isNullOrEmpty()) {
                        onDataFail()
                    } else {
                        // The null check above has passed here, so a non-empty list is delivered.
                        onDataSuccess(data?.emoticon_infos, false, false)
                    }
                }
            }
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        startLoadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, and the bottom animation style supplies
        // the enter and exit motion.
        setStyle(
            STYLE_NO_FRAME,
            R.style.dialog_bottom_anim
        )
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and with no parent, not with the
        // inflater and container passed in.
        return VoiceRoomEmotionDialogBinding.inflate(layoutInflater).root
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.onItemClick(adapter, view, position)
        // Reads the tapped bean from the clicked adapter's data at the tapped position.
        val bean = adapter?.data?.get(position) as EmoticonBean
        listener?.onEmoticonSelected(bean)
        // Dismisses only after the listener has been called, so the selection is delivered before
        // the dialog closes.
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // The dialog window may not exist yet, so this returns without changing the layout.
        val window = dialog?.window ?: return
        val params = window.attributes
        // Full width and content height, anchored to the bottom of the screen, applied by writing
        // the attributes back to the window.
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    interface OnEmoticonSelectedListener {
        fun onEmoticonSelected(bean: EmoticonBean)
    }

    companion object {

        fun show(
            context: Context,
            mFragmentManager: FragmentManager,
            listener: OnEmoticonSelectedListener?
        ) {
            // An instance already shown under the class-name tag is dismissed first, so a repeat
            // call replaces the open dialog instead of stacking a second one.
            val dialog = (mFragmentManager.findFragmentByTag(VoiceRoomEmotionDialog::class.java.name)
                    as? VoiceRoomEmotionDialog)
            dialog?.dismiss()
            VoiceRoomEmotionDialog(listener).show(
                mFragmentManager,
                VoiceRoomEmotionDialog::class.java.name
            )
        }
    }
}
