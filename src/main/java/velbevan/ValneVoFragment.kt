/*
 * Shows a three-column grid of contract items for the user named in the fragment arguments, under
 * a header pairing that user's avatar and nickname with one contract entry. onCreate reads the
 * arguments, onCreateView inflates the binding, and onViewCreated pads the grid and draws an empty
 * header. Each resume calls startLoadData, and loadData asks the presenter for the list. The
 * presenter answers through showContracts, which fills the header, stores the unlock text and
 * contract type for later clicks, and hands the list to the adapter. Item clicks either open the
 * detail screen or open a purchase dialog whose success reloads the list.
 */
package velbevan

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contract.ContractPresenter
import app.deeplink.AppRouter
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.ui.binding.ContractListBinding
import app.util.ClickThrottle
import app.lantaren.dialog.SimpleActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.user.contract.adapter.ValneVoAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.PresenterRecyclerFragment
import contract.ContractView
import contract.dialog.ContractRepository
import event.ContractRefreshEvent
import request.RequestCallback2
import org.greenrobot.eventbus.EventBus
import ui2.createGridDecoration
import ui2.defaultAvatarOptions
import ui2.dpToPx
import ui2.getString2
import ui2.showFragmentMessage
import java.text.SimpleDateFormat
import java.util.Locale

class ValneVoFragment : PresenterRecyclerFragment<ContractPresenter, ContractView, ContractInfoWrapper, BaseViewHolder>(),
    ContractView {


    /**
     * Falls back to 0 when the arguments carry no uid.
     */
    private var userId: Long = 0L
    private var avatarUrl: String? = null
    private var nickName: String? = null
    private lateinit var mContractListBinding: ContractListBinding
    /**
     * Used only by the purchase dialog's buy action.
     */
    private val model = ContractRepository()
    /**
     * Both stay at their defaults (0 and "") until the first showContracts call, so an earlier
     * click or dialog uses those defaults.
     */
    private var contractType = 0
    private var unlockText = ""

    override fun getPresenterClass(): Class<ContractPresenter> {
        return ContractPresenter::class.java
    }

    override fun getViewClass(): Class<ContractView> {
        return ContractView::class.java
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Three items per row.
        return GridLayoutManager(context, 3)
    }

    override fun getAdapter(): BaseQuickAdapter<ContractInfoWrapper, BaseViewHolder> {
        return ValneVoAdapter()
    }

    @SuppressLint("SimpleDateFormat")
    fun bindWrapper(wrapper: ContractInfoWrapper?) {
        ImageLoaderHolder.getInstance()
            .loadWithOptions(requireContext(), mContractListBinding.headView.leftAvatarIv, avatarUrl, defaultAvatarOptions())
        mContractListBinding.headView.leftNameTv.text = nickName

        // Resets every view that the non-null branch sets, so a header that once showed a contract
        // keeps no stale icon, text or click handler.
        if (wrapper == null) {
            mContractListBinding.headView.root.setOnClickListener(null)
            mContractListBinding.headView.rightNameTv.text = getString(R.string.contract_wall_empty)
            mContractListBinding.headView.rightAvatarIv.setImageResource(R.drawable.contract_empty)
            mContractListBinding.headView.iconLevelIv.setImageResource(R.drawable.contract_level_default)
            mContractListBinding.headView.levelProgressTv.visibility = View.GONE
            mContractListBinding.headView.levelProgressTv.setOnClickListener(null)
            mContractListBinding.headView.createTimeTv.visibility = View.GONE
            mContractListBinding.headView.hideIconIv.visibility = View.GONE
            mContractListBinding.headView.defaultTagTv.visibility = View.GONE
            mContractListBinding.headView.levelTv.visibility = View.GONE
            mContractListBinding.headView.levelBgIv.setImageResource(0)
            ImageLoaderHolder.getInstance().clear(requireContext(), mContractListBinding.headView.leftSvgaIcon)
            ImageLoaderHolder.getInstance().clear(requireContext(), mContractListBinding.headView.rightSvgaIcon)
        } else {
            // The lambda reads contractType only when clicked, so it sees the value that
            // showContracts stores right after this call.
            mContractListBinding.headView.root.setOnClickListener { AppRouter.openValneVoDetail(userId, wrapper, contractType) }
            mContractListBinding.headView.rightNameTv.text = wrapper.nick_name
            // Only the value 1 shows the default tag, and any other value hides it.
            mContractListBinding.headView.defaultTagTv.isVisible = wrapper.is_default == 1
            ImageLoaderHolder.getInstance()
                .loadWithOptions(requireContext(), mContractListBinding.headView.rightAvatarIv, wrapper.avatar, defaultAvatarOptions())
            // A null or empty icon URL falls back to the bundled level drawable.
            if (wrapper.level.default_icon.isNullOrEmpty()) {
                mContractListBinding.headView.iconLevelIv.setImageResource(R.drawable.contract_level_default)
            } else {
                ImageLoaderHolder.getInstance()
                    .load(requireContext(), mContractListBinding.headView.iconLevelIv, wrapper.level.default_icon)
            }
            // The left icon prefers own_icon and uses icon when own_icon is null or empty. The
            // right icon always uses icon.
            ImageLoaderHolder.getInstance().load(
                requireContext(),
                mContractListBinding.headView.leftSvgaIcon,
                wrapper.level.own_icon.takeIf { !it.isNullOrEmpty() } ?: wrapper.level.icon
            )
            ImageLoaderHolder.getInstance().load(requireContext(), mContractListBinding.headView.rightSvgaIcon, wrapper.level.icon)
            mContractListBinding.headView.levelTv.text = getString(R.string.txt_level_display, wrapper.level.level)
            mContractListBinding.headView.levelTv.visibility = View.VISIBLE

            // There are three outcomes. A non-empty full_level_txt is shown as is. Otherwise
            // progress shows only when is_level_hide is 0, and it is hidden for any other value.
            if (wrapper.level.full_level_txt.isEmpty()) {
                if (wrapper.is_level_hide == 0) {
                    mContractListBinding.headView.levelProgressTv.visibility = View.VISIBLE
                    // current is truncated by toInt, so current 12.7 with next_level 50 passes 12
                    // and 50 to the format string.
                    mContractListBinding.headView.levelProgressTv.text = getString(
                        R.string.txt_input_progress,
                        wrapper.level.current.toInt(),
                        wrapper.level.next_level
                    )
                } else
                    mContractListBinding.headView.levelProgressTv.visibility = View.GONE
            } else {
                mContractListBinding.headView.levelProgressTv.visibility = View.VISIBLE
                mContractListBinding.headView.levelProgressTv.text = wrapper.level.full_level_txt
                mContractListBinding.headView.levelProgressTv.setOnClickListener(null)
            }
            mContractListBinding.headView.createTimeTv.visibility = View.VISIBLE
            mContractListBinding.headView.createTimeTv.text =
                SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(wrapper.create_time) + " " + getString2(R.string.txt_establish)
            if (wrapper.level.default_bg_img.isNullOrEmpty()) {
                // Resource id 0 clears whatever background a previous bind left.
                mContractListBinding.headView.levelBgIv.setImageResource(0)
            } else {
                ImageLoaderHolder.getInstance()
                    .load(requireContext(), mContractListBinding.headView.levelBgIv, wrapper.level.default_bg_img)
            }
            // Any non-zero is_hide shows the hidden marker.
            mContractListBinding.headView.hideIconIv.visibility = if (wrapper.is_hide == 0) View.GONE else View.VISIBLE
        }
    }

    override fun loadData(refresh: Boolean, page: Int, loadMore: Boolean) {
        // refresh, page and loadMore are ignored, so every call fetches the whole list for userId.
        mPresenter.getValneVoList(userId)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemClick(adapter, view, position)

        val item = getItem(position)
        // Type 0 opens the detail screen and type 2 offers a purchase. Any other type, or a null
        // item, does nothing.
        when (item?.type) {
            0 -> {
                // The throttle is checked inside each branch, so clicks on other item types do not
                // count against it.
                if (ClickThrottle.isFastClick()) return
                AppRouter.openValneVoDetail(userId, item, contractType)
            }

            2 -> {
                if (ClickThrottle.isFastClick()) return
                showBuyDialog()
            }
        }
    }

    /**
     * The message inserts unlockText from the last showContracts call. The buy action requests
     * with the logged-in session's uid, not with the userId being displayed.
     */
    fun showBuyDialog() {
        CommonDialog(requireContext()).apply {
            withTitleText(getString(R.string.contract_bug_position))
                .withMessageText(getString(R.string.contract_unlock, unlockText))
                .withMessageCentered(true)
                .withRightText(getString(R.string.buy))
                .withLeftText(getString(R.string.cancel))
                .withListener(object : SimpleActionListener() {
                    override fun onAction() {
                        model.fetchContractByUid(
                            UserSession.getUid2(),
                            object : RequestCallback2<Any>() {
                                // Shows the failure description to the user and leaves the list as
                                // it is.
                                override fun onFailure(des: String, code: String) {
                                    showFragmentMessage(this@ValneVoFragment, des)
                                }

                                override fun onSuccess(t: Any?) {
                                    // Reloads so the newly bought slot appears.
                                    startLoadData()
                                }
                            })
                    }
                })
        }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds 15dp of padding on the left and right, and none on the top or bottom.
        recyclerView?.setPadding(dpToPx(15), 0, dpToPx(15), 0)
        // Draws the default header before any data arrives.
        bindWrapper(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mContractListBinding = ContractListBinding.inflate(inflater)

        return mContractListBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = arguments?.getLong("uid") ?: 0
        avatarUrl = arguments?.getString("avatar")
        nickName = arguments?.getString("nick")
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return createGridDecoration(requireContext(), 12, true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the detail screen or another screen reloads
        // the list.
        startLoadData()
    }

    override fun showLoading2() {
        // Requests the list again and posts ContractRefreshEvent so that EventBus subscribers also
        // refresh.
        mPresenter.getValneVoList(userId)
        EventBus.getDefault().post(ContractRefreshEvent())
    }

    override fun hideLoading2() {
    }

    override fun showError() {
    }

    override fun showEmptyState() {
        // The empty state is routed through the base class's failure handling.
        onDataFail()
    }

    override fun showContracts(
        unlock: String,
        contractType: Int,
        wrapper: ContractInfoWrapper?,
        valneVo: ArrayList<ContractInfoWrapper>
    ) {
        // The header is bound before unlockText and contractType are updated. The header click
        // lambda still reads the new contractType because it reads the field only when clicked.
        bindWrapper(wrapper)
        this.unlockText = unlock
        this.contractType = contractType
        // Hands the full list to the base class. The false flag is passed the same way on every
        // call.
        onDataSuccess(valneVo, false)
    }
}
