/*
 * Shows a user's contract wall: the first contract in the profile held by the activity-scoped
 * UserProfileViewModel fills a header card, and the remaining contracts fill a RecyclerView.
 * onCreate copies the avatar, nick name and uid from that profile, plus the "uid" argument, into
 * fields, so the profile must already be in the ViewModel when this fragment is created; if it is
 * not, these fields stay empty or 0. onViewCreated then splits the list between bindHeader and
 * setupContractList. A click on the header opens one contract's detail page, while list rows and
 * contractRootView open the full wall through openContractDetail.
 */
package app.userprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.deeplink.AppRouter
import app.image.ImageLoaderHolder
import app.ui.binding.LayoutUserProfileContractBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.ContractInfoWrapper
import cn.lannenia.peanut.bean.UserProfileBean
import cn.lannenia.peanut.module.user.contract.adapter.ValneVoWhiteAdapter
import com.lannenia.base.fragment.BaseFragment
import java.text.SimpleDateFormat
import java.util.Locale
import ui2.createListDecoration
import ui2.defaultAvatarOptions
import ui2.getString2
import user.profile.UserProfileViewModel

class ContractListFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so bindHeader and setupContractList may only run after it, as they
     * do from onViewCreated.
     */
    private lateinit var binding: LayoutUserProfileContractBinding

    private var userProfile: UserProfileBean? = null
    /**
     * Target user id from the "uid" argument, passed only to the single-contract detail page;
     * unlike uid below, it does not come from the profile.
     */
    private var userId: Long = 0L
    private var sourceType = 0
    private var avatarUrl = ""
    private var nickName = ""
    /**
     * Profile owner's uid, 0 when the profile or its user_info is missing; only openContractDetail
     * uses it.
     */
    private var uid: Long = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity()).get(UserProfileViewModel::class.java)
        userProfile = viewModel.getUserProfile()
        avatarUrl = userProfile?.user_info?.avatar ?: ""
        nickName = userProfile?.user_info?.nick_name ?: ""
        uid = userProfile?.user_info?.uid ?: 0L
        userId = arguments?.getLong("uid") ?: 0L
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutUserProfileContractBinding.inflate(inflater)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contractList = userProfile?.contract_info

        // Null and empty lists take the same path: the header shows its empty state and the list
        // gets one placeholder row. Otherwise, with three contracts, for example, the first goes
        // to the header and the other two become list rows.
        if (contractList.isNullOrEmpty()) {
            // 绑定空列表
            bindHeader(null)
            setupContractList(null)
        } else {
            // 绑定第一条到 header
            bindHeader(contractList.first())
            // 绑定剩余到列表
            val restList = contractList.drop(1)
            setupContractList(restList)
        }
        binding.contractRootView.setOnClickListener {
            openContractDetail()
        }
    }

    /**
     * The left side always shows the profile owner's avatar and name. The right side and the level
     * widgets depend on item, and the null branch clears the root click listener and both icon
     * images so that no earlier contract stays visible or clickable.
     */
    private fun bindHeader(item: ContractInfoWrapper?) {
        val imageLoader = ImageLoaderHolder.getInstance()
        val context = requireContext()
        imageLoader.loadWithOptions(context, binding.leftAvatarIv, avatarUrl, defaultAvatarOptions())

        binding.leftName.text = nickName

        if (null == item) {
            binding.root.setOnClickListener(null)
            binding.run {
                rightName.text = getString(R.string.contract_wall_empty)
                rightAvatarIv.setImageResource(R.drawable.contract_wall_empty_white)
                iconLevelIv.setImageResource(R.drawable.user_contract_level_default)
                levelProgressTv.visibility = View.GONE
                levelProgressTv.setOnClickListener(null)
                createTimeTv.visibility = View.GONE
                hideIconIv.visibility = View.GONE
                imageLoader.clear(context, leftSvgaIcon)
                imageLoader.clear(context, rightSvgaIcon)
            }
        } else {
            binding.root.setOnClickListener {
                AppRouter.openValneVoDetail(userId, item, sourceType)
            }
            binding.run {
                rightName.text = item.nick_name
                defaultTagTv.visibility = if (item.is_default == 1) View.VISIBLE else View.GONE
                imageLoader.loadWithOptions(context, rightAvatarIv, item.avatar, defaultAvatarOptions())
                if (item.level.default_icon.isNullOrEmpty()) {
                    iconLevelIv.setImageResource(R.drawable.user_contract_level_default)
                } else imageLoader.load(context, iconLevelIv, item.level.default_icon)
                // The left icon uses own_icon and falls back to the shared icon when own_icon is
                // null or empty; the right icon always uses icon.
                imageLoader.load(context, leftSvgaIcon, if (item.level.own_icon.isNullOrEmpty()) item.level.icon else item.level.own_icon)
                imageLoader.load(context, rightSvgaIcon, item.level.icon)
                // A non-empty full_level_txt takes priority and is shown even when is_level_hide
                // is set. Only when full_level_txt is empty can is_level_hide hide the line;
                // otherwise the line shows the level followed by the progress text.
                if (item.level.full_level_txt.isEmpty()) {
                    if (item.is_level_hide != 0) {
                        levelProgressTv.visibility = View.GONE
                    } else {
                        levelProgressTv.visibility = View.VISIBLE
                        // Level and progress come from two format strings joined by a space, with
                        // current narrowed through toInt() before formatting.
                        levelProgressTv.text = getString(R.string.txt_level_display, item.level.level) + " " +
                                getString(R.string.txt_input_progress, item.level.current.toInt(), item.level.next_level)
                    }
                } else {
                    levelProgressTv.visibility = View.VISIBLE
                    levelProgressTv.text = item.level.full_level_txt
                    levelProgressTv.setOnClickListener(null)
                }
                createTimeTv.visibility = View.VISIBLE
                // create_time is formatted as year.month.day with the China locale and followed by
                // the establish label; a new SimpleDateFormat is created on each bind.
                createTimeTv.text = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(item.create_time) +
                        " ${getString2(R.string.txt_establish)}"
                hideIconIv.visibility = if (item.is_hide != 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * When dataList is null or empty, a single ContractInfoWrapper with type 1 is shown, so the
     * list always has at least one row. Each call sets a fresh ValneVoWhiteAdapter, and a click on
     * any row, placeholder included, goes to openContractDetail.
     */
    private fun setupContractList(dataList: List<ContractInfoWrapper>?) {
        // 处理空数据
        val data = if (dataList.isNullOrEmpty()) {
            // 添加一个空的契约数据
            mutableListOf(ContractInfoWrapper(type = 1))
        } else {
            dataList
        }

        binding.rvList.apply {
            adapter = ValneVoWhiteAdapter().apply {
                setNewData(data)
            }.also {
                it.setOnItemClickListener { _, _, _ -> openContractDetail() }
            }
            addItemDecoration(createListDecoration(requireContext(), 10))
        }
    }

    /**
     * Opens the full contract page for the profile owner's uid and passes the avatar and nick name
     * copied in onCreate, so it works even when the header has no contract.
     */
    fun openContractDetail() {
        AppRouter.openValneVo(requireActivity(), uid, 1000, avatarUrl, nickName)
    }
}
