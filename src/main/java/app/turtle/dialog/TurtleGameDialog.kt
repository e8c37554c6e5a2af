/*
 * Dialog that lets the user filter a paged list of game faces by degree, classification and
 * attribute, pick one, and create a game for the given live record. loadData fetches a page using
 * the three current filter ids, and the first successful response also builds the three horizontal
 * label rows. Clicking a label updates one filter id, clears the face choice and reloads the list.
 * Clicking a face stores its id. Confirm sends that id with liveRecordId and passes the created
 * game to the listener.
 */
package app.turtle.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import request.RequestCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.CreateTurtleGameBody
import cn.lannenia.peanut.bean.TurtleGameInfoBean
import cn.lannenia.peanut.bean.TurtleGamesBean
import cn.lannenia.peanut.bean.TypeLabelBean
import cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter.SelectTurtleFaceAdapter
import cn.lannenia.peanut.module.lantaren.mode.galdazo.adapter.SelectTurtleLabelAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment
import app.ui.binding.SelectTurtleFaceDialogBinding
import decoration.DecorationBuilderFactory
import callback.ApiCallback
import app.util.ClickThrottle
import turtle.TurtleGameRepository
import ui2.dpToPx
import ui2.showFragmentMessage

/**
 * 创建游戏面板
 */
class TurtleGameDialog(
    private val liveRecordId: Long = 0L,
    val listener: SelectListener? = null,
) : BaseListFragment<TurtleGamesBean.ContentBean, BaseViewHolder>(), View.OnClickListener {
    /**
     * Lazy, so the repository is created on first use; its pending requests are cancelled in
     * onDestroyView.
     */
    val presenter by lazy { TurtleGameRepository() }
    /**
     * Inflated on first access, which happens in onCreateView; later reads reuse the same view
     * tree.
     */
    val binding by lazy { SelectTurtleFaceDialogBinding.inflate(layoutInflater) }

    //选中的卡面
    private var turtleId: Int = 0

    //选中的等级
    private var degreeId: Int = 0

    //选中的分类
    private var classificationId: Int = 0

    //选中的属性
    private var attributeId: Int = 0

    /**
     * Stays true until the user picks a label. While true, each successful load rebuilds the label
     * rows from the response; once false, reloads keep the existing rows and their selection.
     */
    private var firstLoad = true

    companion object Launcher {
        /**
         * Dismisses any dialog already shown under this class's name as tag, then shows a new one
         * under the same tag, so a repeat call replaces the earlier dialog. Exceptions from show
         * are printed rather than rethrown.
         */
        fun show(
            live_record_id: Long,
            mFragmentManager: FragmentManager,
            listener: SelectListener?
        ) {
            val fragment = mFragmentManager.findFragmentByTag(TurtleGameDialog::class.java.name)
            if (fragment is TurtleGameDialog) {
                fragment.dismissAllowingStateLoss()
            }
            TurtleGameDialog(live_record_id, listener).also {
                try {
                    it.show(mFragmentManager, TurtleGameDialog::class.java.name)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /**
     * 选择创建游戏结果
     */
    public interface SelectListener {
        /**
         * Called with the game returned by a successful create request, just before the dialog
         * dismisses itself.
         */
        fun onGameSelected(gameBean: TurtleGameInfoBean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so that the theme applies to
        // it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.no_background_dialog)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onDestroyView() {
        // Pending requests are cancelled before the view is torn down.
        presenter.cancelRequests()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The window exists only once the dialog is shown, so sizing is applied here: full width,
        // content height, centered.
        dialog?.window?.let {
            val wmlp = it.attributes
            wmlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            wmlp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            wmlp?.gravity = Gravity.CENTER
            it.attributes = wmlp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Triggers the initial page load through the base list fragment before the buttons are
        // wired.
        startLoadData()
        binding.run {
            cancelButtonIv.setOnClickListener(this@TurtleGameDialog)
            confirmButtonIv.setOnClickListener(this@TurtleGameDialog)
            emptyViewLl.setOnClickListener(this@TurtleGameDialog)
            emptyViewTv.setOnClickListener(this@TurtleGameDialog)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_button_iv -> {
                dismiss()
            }
            R.id.confirm_button_iv -> {
                // A rapid repeat tap is ignored so the same create request is not sent twice.
                if (ClickThrottle.isFastClick()) {
                    return
                }
                submitCreate()
            }
        }
    }

    //显示内容
    private fun showContent() {
        binding.emptyViewLl.visibility = View.GONE
        binding.buttonLl.visibility = View.VISIBLE
        dismissLoadingView()
    }

    //更新内容空的状态
    private fun updateEmptyState() {
        // Only an empty adapter switches to the empty view. The buttons are then hidden but still
        // take up space (INVISIBLE). A failure while items are already listed leaves them shown.
        // The loading view is dismissed in both cases.
        if (mAdapter.data.size <= 0) {
            binding.emptyViewLl.visibility = View.VISIBLE
            binding.buttonLl.visibility = View.INVISIBLE
        }
        dismissLoadingView()
    }

    //提交发起请求
    private fun submitCreate() {
        //判断选中的题目
        if (liveRecordId <= 0 || turtleId <= 0) {
            // Both ids must be positive. A dialog built with the default liveRecordId of 0, or
            // with no face picked (turtleId reset to 0), shows the hint instead of sending.
            showFragmentMessage(this, getString(R.string.select_soup_face_hint))
            return
        }

        val body = CreateTurtleGameBody().apply {
            this.turtle_id = turtleId
            this.live_record_id = liveRecordId
        }
        // Failure and error both show a message and leave the dialog open, so the user can confirm
        // again.
        presenter.createGame(body, object : RequestCallback2<TurtleGameInfoBean>() {
            override fun onFail(message: String?, code: String?) {
                showFragmentMessage(this@TurtleGameDialog, message ?: getString(R.string.server_error))
            }

            override fun onError() {
                showFragmentMessage(this@TurtleGameDialog, getString(R.string.server_error))
            }

            override fun onSuccess(game: TurtleGameInfoBean?) {
                if (game == null) {
                    showFragmentMessage(this@TurtleGameDialog, getString(R.string.server_error))
                    return
                }
                // The game goes to the listener, and the dialog then dismisses.
                listener?.let {
                    it.onGameSelected(game)
                    dismiss()
                }
            }
        })
    }

    /**
     * Pull-to-refresh is off; the list reloads through startLoadData after a label click.
     */
    override fun canPullRefresh(): Boolean {
        return false
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // Spaces face items 6 dp apart.
        return DecorationBuilderFactory.create(mContext).builder()
            .size(dpToPx(6))
            .build()
    }


    override fun getAdapter(): BaseQuickAdapter<TurtleGamesBean.ContentBean, BaseViewHolder>? {
        // Starts empty; pages are added through onDataSuccess.
        return SelectTurtleFaceAdapter(arrayListOf())
    }

    override fun loadData(isRefresh: Boolean, page: Int, isLazyLoad: Boolean) {
        // All three filter ids go with every page request; each is 0 until a label of its row is
        // chosen.
        presenter.fetchGameList(page, degreeId, classificationId, attributeId, object : ApiCallback<TurtleGamesBean>() {
            override fun onFail(message: String?, code: String?) {
                showFragmentMessage(this@TurtleGameDialog, message ?: getString(R.string.server_error))
                // onDataFail reports the failure to the base list, then the empty view shows only
                // if no items remain.
                onDataFail()
                updateEmptyState()
            }

            override fun onError() {
                showFragmentMessage(this@TurtleGameDialog, getString(R.string.server_error))
                onDataFail()
                updateEmptyState()
            }

            override fun onSuccess(race: TurtleGamesBean?) {
                if (race != null) {
                    val result = race
                    val refresh = isRefresh
                    val isFirst = firstLoad
                    if (isFirst) {
                        // Label rows are built only on the first load and only for non-empty
                        // lists, so a row with no labels gets no adapter.
                        if (result.degrees?.isNotEmpty() == true) setupDegreeList(result.degrees!!)
                        if (result.classifications?.isNotEmpty() == true) setupClassificationList(result.classifications!!)
                        if (result.attributes?.isNotEmpty() == true) setupAttributeList(result.attributes!!)
                    }
                    // Null content counts as empty, the same as an empty list.
                    val hasContent = result.content?.isNotEmpty()
                    if (hasContent == true) {
                        showContent()
                        // isHas_next is passed on as the has-more flag for paging.
                        onDataSuccess(result.content, refresh, result.isHas_next)
                    } else {
                        // Null data with no next page ends paging for this filter set, then the
                        // empty view shows if the adapter holds nothing.
                        onDataSuccess(null, refresh, false)
                        updateEmptyState()
                    }
                }
            }

            override fun onStart() {

            }

            override fun onFinish() {

            }

            override fun onCancel() {

            }
        })
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)
        if (adapter == null) {
            return
        }
        // Face and label rows share this fragment as their click listener, so the adapter type
        // decides which selection changed.
        when (adapter) {
            is SelectTurtleFaceAdapter -> {
                // Single choice: only the clicked face is marked. A null item at that position
                // leaves turtleId at 0, which confirm rejects.
                adapter.data.forEachIndexed { index, casePack ->
                    casePack.select = position == index
                }
                turtleId = adapter.getItem(position)?.id ?: 0
            }
            is SelectTurtleLabelAdapter -> {
                adapter.data.forEachIndexed { index, casePack ->
                    casePack.isSelect = position == index
                }
                // labelType is the number each setup method passed: 0 attribute, 1 classification,
                // 2 degree. For example, clicking classification id 7 sets classificationId to 7,
                // while the other two ids keep their values for the reload.
                when (adapter.labelType) {
                    0 -> {//属性
                        attributeId = adapter.getItem(position)?.id ?: 0
                    }
                    1 -> {
                        classificationId = adapter.getItem(position)?.id ?: 0
                    }
                    2 -> {
                        degreeId = adapter.getItem(position)?.id ?: 0
                    }
                    else -> {

                    }
                }
                // Keeps the label rows and their selection through the reload instead of
                // rebuilding them from the response.
                firstLoad = false
                // The reloaded list has no face selected yet.
                turtleId = 0
                startLoadData()
            }
            else -> {

            }
        }
        // Redraws the clicked adapter so its new selection marks show.
        adapter.notifyDataSetChanged()
    }

    //建立等级列表
    private fun setupDegreeList(tags: MutableList<TypeLabelBean>) {
        // Each row gets its default selection from initDefaultSelect before its adapter is
        // attached.
        initDefaultSelect(tags)
        binding.rvDegreesList.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        // The 2 marks this row as degree when onItemClick reads labelType.
        val adapter = SelectTurtleLabelAdapter(tags, 2)
        binding.rvDegreesList.adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    //建立分类列表
    private fun setupClassificationList(tags: MutableList<TypeLabelBean>) {
        initDefaultSelect(tags)
        binding.rvClassifyList.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        val adapter = SelectTurtleLabelAdapter(tags, 1)
        binding.rvClassifyList.adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    //建立属性列表
    private fun setupAttributeList(tags: MutableList<TypeLabelBean>) {
        initDefaultSelect(tags)
        binding.rvAttributeList.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        val adapter = SelectTurtleLabelAdapter(tags, 0)
        binding.rvAttributeList.adapter = adapter
        adapter.setOnItemClickListener(this)
    }

    private fun initDefaultSelect(tags: List<TypeLabelBean>) {
        // Only the first tag can start selected, and only when its id is 0: ids [0, 4, 9] select
        // the first, while [3, 4] select none. This matches the filter fields' starting value of
        // 0.
        tags.forEachIndexed { index, bean ->
            bean.isSelect = (index == 0) && bean.id == 0
        }
    }
}
