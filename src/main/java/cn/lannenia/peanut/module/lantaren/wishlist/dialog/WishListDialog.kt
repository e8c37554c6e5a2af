/*
 * Shows one user's wish list in a full-screen bottom dialog and lets the viewer send gifts toward
 * wishes. When the list is the viewer's own, it also lets them toggle the sofa and fuzzy settings.
 * The companion show stores uid in the arguments; onViewCreated reads it and asks the presenter
 * for the list, which comes back through showWishList and is cached in the type fields. Gifts are
 * sent directly through GiftApi, and each success posts refreshRunnable to reload after 2000 ms.
 * Replacing a gift runs a picker, stores the choice in selectedGift and posts it to the presenter,
 * which then calls updateGiftItem to write that gift into the row.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.dialog

import app.notice.filter.UserSession
import app.analytics.EventTracker
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GiftCombineV2Bean
import cn.lannenia.peanut.bean.NewWishListBean
import cn.lannenia.peanut.bean.NewWishListInfoBean
import cn.lannenia.peanut.bean.ReplaceWishGiftBody
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.bean.WishGiftBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.wishlist.adapter.NewGiveGiftsItemAdapter
import cn.lannenia.peanut.module.lantaren.wishlist.adapter.NewWishListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lannenia.base.fragment.LifecyclePresenterFragment
import app.config2.AppConfigHolder as ConfigHolder
import contract.WishListView
import app.ui.binding.NewWishListDialogBinding
import gift2.GiftApi
import app.image.ImageLoaderHolder
import navigation.ActivityNavigator
import exception.ApiException
import lantaren.wishlist.presenter.WishListPresenter
import app.deeplink.DeepLinkRouter
import ui2.createListDecoration
import ui2.showFragmentMessage
import ui2.showFragmentToast
import app.lantaren.gift.applyWalletUpdate
import web.H5Urls

/**
 * 心愿单弹窗
 */
class WishListDialog :
    LifecyclePresenterFragment<WishListPresenter, WishListView>(),
    WishListView,
    View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Owner of the list shown. It is 0 when no argument is given, and it is used both to load the
     * list and as the gift recipient.
     */
    private var uid: Long = 0
    /**
     * Mirrors the server's sofa value. The show_sofa_tv click flips it between 0 and 1, and 0
     * shows the open icon.
     */
    private var sofaType = 0
    /**
     * Mirrors the server's fuzzy value. A value of 1 marks every item vague and shows the open
     * assistance icon.
     */
    private var fuzzyType = 0
    /**
     * Set only by the replacement picker and read by updateGiftItem, so that callback expects a
     * pick to have happened first.
     */
    private var selectedGift: WishGiftBean? = null
    /**
     * Created on the first showWishList that has items, then reused through setNewData.
     */
    private var wishAdapter: NewWishListAdapter? = null
    /**
     * Holds current_wish_type from the last load and is sent with gift replacements; it stays
     * empty until a list arrives.
     */
    private var wishType = ""
    /**
     * Kept as one instance so onDestroyView can remove exactly the callbacks that sendGift posted.
     */
    private val refreshRunnable = Runnable { loadWishList() }
    private val binding by lazy { NewWishListDialogBinding.inflate(layoutInflater) }

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return binding.root
    }

    override fun getPresenterClass(): Class<WishListPresenter> {
        return WishListPresenter::class.java
    }

    override fun getViewClass(): Class<WishListView> {
        return WishListView::class.java
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true

        // Missing arguments or a missing key both give 0.
        uid = arguments?.getLong("uid") ?: 0L

        setupViews()
        loadWishList()
        trackExposure()
    }

    private fun setupViews() {
        ImageLoaderHolder.instance.load(context, binding.wishBgIv, ConfigHolder.instance.getWishBgUrl())

        // 仅自己可以设置屏蔽助力和显示沙发
        if (uid == UserSession.getUid2()) {
            binding.hideAssistanceTv.visibility = View.VISIBLE
            binding.showSofaTv.visibility = View.VISIBLE
        } else {
            binding.hideAssistanceTv.visibility = View.GONE
            binding.showSofaTv.visibility = View.GONE
        }

        // All four views share onClick, which dispatches by view id.
        binding.contentLayout.setOnClickListener(this)
        binding.wishWhatTv.setOnClickListener(this)
        binding.hideAssistanceTv.setOnClickListener(this)
        binding.showSofaTv.setOnClickListener(this)
    }

    private fun loadWishList() {
        presenter.getWishListInfo(uid)
    }

    private fun trackExposure() {
        EventTracker.logView(context, -2305L, 25)
    }

    /**
     * Every error callback below shows the given message, or the generic server error when it is
     * null.
     */
    override fun onWishListError(error: String?) {
        showFragmentMessage(this, error ?: getString(R.string.server_error))
    }

    override fun onWishError(error: String?) {
        showFragmentMessage(this, error ?: getString(R.string.server_error))
    }

    override fun onSendError(error: String?) {
        showFragmentMessage(this, error ?: getString(R.string.server_error))
    }

    override fun onSendError2(error: String?) {
        showFragmentMessage(this, error ?: getString(R.string.server_error))
    }

    override fun onReplaceError(error: String?) {
        showFragmentMessage(this, error ?: getString(R.string.server_error))
    }

    override fun onRefreshRequested(msg: String?) {
        // The message is ignored; any refresh request just reloads the list for uid.
        loadWishList()
    }

    override fun showWishList(wishListBean: NewWishListBean?) {
        // A null bean keeps whatever is already shown.
        if (wishListBean == null) return

        binding.avatarIv.loadAvatarWithFallback(wishListBean.avatar, wishListBean.head_dress)
        binding.nameTv.text = wishListBean.nick_name
        // Null fields default to an empty type and 0 flags. For example, sofa null becomes 0,
        // which shows the open sofa icon.
        wishType = wishListBean.current_wish_type ?: ""
        sofaType = wishListBean.sofa ?: 0
        fuzzyType = wishListBean.fuzzy ?: 0

        updateSofaIcon(sofaType)
        updateAssistanceIcon(fuzzyType)

        wishListBean.items?.let { items ->
            markVagueItems(items)
            if (wishAdapter == null) {
                binding.wishTypeListRv.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Adds the spacing decoration only when the RecyclerView has no adapter yet, so a
                // second one is not stacked.
                if (binding.wishTypeListRv.adapter == null) {
                    binding.wishTypeListRv.addItemDecoration(
                        createListDecoration(
                            requireContext(),
                            15,
                            false,
                        ),
                    )
                }
                // The second argument is true only when the viewer owns this list.
                wishAdapter = NewWishListAdapter(items, uid == UserSession.getUid2())
                binding.wishTypeListRv.adapter = wishAdapter
                wishAdapter?.setOnItemChildClickListener(this)
            } else {
                wishAdapter?.setNewData(items)
            }
        }
    }

    override fun updateGiftItem(wishType: String?, adapter: NewGiveGiftsItemAdapter, position: Int) {
        // position must index adapter.data. The slot takes whatever selectedGift holds at this
        // moment.
        adapter.data[position] = selectedGift
        adapter.notifyItemChanged(position)
    }

    private fun updateAssistanceIcon(type: Int) {
        // Assistance uses the open icon for 1; sofa below uses it for 0, so the two toggles map
        // their values in opposite ways.
        val drawableRes = if (type == 1) R.drawable.icon_wish_open else R.drawable.icon_wish_close
        binding.hideAssistanceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
    }

    private fun updateSofaIcon(type: Int) {
        val drawableRes = if (type == 0) R.drawable.icon_wish_open else R.drawable.icon_wish_close
        binding.showSofaTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
    }

    private fun markVagueItems(items: List<NewWishListInfoBean>?) {
        if (!items.isNullOrEmpty()) {
            // A null or empty list is skipped. Otherwise every non-null item gets vague set to
            // true only when fuzzyType is 1.
            val isVague = fuzzyType == 1
            items.forEach { it?.vague = isVague }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_cl -> dismiss()
            R.id.wish_what_tv -> DeepLinkRouter.handleUrl(H5Urls.WISH_INTRO_URL, null)
            R.id.show_sofa_tv -> {
                // Any value other than 1 becomes 1. The icon changes before the presenter call, so
                // the UI does not wait for the server.
                sofaType = if (sofaType == 1) 0 else 1
                updateSofaIcon(sofaType)
                presenter.postWishSofaType(sofaType)
            }
            R.id.hide_assistance_tv -> {
                // Items are not re-marked vague here; that happens on the next showWishList.
                fuzzyType = if (fuzzyType == 1) 0 else 1
                updateAssistanceIcon(fuzzyType)
                presenter.postWishFuzzy(fuzzyType)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        adapter ?: return
        when (adapter) {
            is NewWishListAdapter -> {
                // Both the icon and the name of the assistance button send the row's one-key gift.
                // A missing one_key sends id 0.
                if (view?.id == R.id.assistance_button_iv ||
                    view?.id == R.id.assistance_button_name_tv
                ) {
                    val item = adapter.getItem(position)
                    val oneKeyId = item?.one_key?.one_key_id ?: 0L
                    sendGift(oneKeyId)
                }
            }
            is NewGiveGiftsItemAdapter -> {
                when (view?.id) {
                    // Sends the row's gift id, or 0 if the row has no item.
                    R.id.give_button_iv -> {
                        val item = adapter.getItem(position)
                        val id = item?.id ?: 0L
                        sendGift(id)
                    }
                    R.id.replace_tv -> replaceGift(adapter, position)
                }
            }
        }
    }

    /**
     * Sends goodsId to uid within the current voice room, taking the room id and live record id
     * from CurrentVoiceRoomManager.
     */
    private fun sendGift(goodsId: Long) {
        GiftApi.sendGiftFull(
            context,
            this,
            CurrentVoiceRoomManager.getInstance().chatRoomId,
            "VOICE_ROOM",
            goodsId,
            0L,
            1,
            uid,
            0L,
            CurrentVoiceRoomManager.getInstance().liveRecordId,
            null,
            null,
            "",
            null,
            null,
            0,
            object : ResponseCallback2<WalletBean>() {
                override fun onError(exception: ApiException) {
                    // Error code 6600 leads to the not-enough-diamond tip and the recharge screen.
                    // Any other error shows its message or the fallback.
                    if (exception.code.toInt() == 6600) {
                        showDiamondNotEnough()
                    } else {
                        showFragmentMessage(this@WishListDialog, exception.message ?: getString(R.string.server_error))
                    }
                }

                override fun onSuccess(bean: WalletBean?) {
                    showFragmentMessage(this@WishListDialog, getString(R.string.send_succeed_text))
                    // The returned wallet is applied for the current chat room. The list then
                    // reloads 2000 ms later, so the wish progress reflects the gift.
                    bean?.let { applyWalletUpdate(CurrentVoiceRoomManager.getInstance().chatRoomId, it) }
                    binding.root.postDelayed(refreshRunnable, 2000L)
                }
            },
        )
    }

    private fun showDiamondNotEnough() {
        showFragmentToast(this, R.string.diamond_not_enough_tip)
        // 跳转到充值页面
        ActivityNavigator.start(activity, RechargeDialog::class.java, null)
    }

    override fun onDestroyView() {
        // Removes pending reloads first, so loadWishList never runs after the view is torn down.
        binding.root.removeCallbacks(refreshRunnable)
        super.onDestroyView()
    }

    private fun replaceGift(adapter: NewGiveGiftsItemAdapter?, position: Int) {
        adapter ?: return
        // A missing row item ends the replacement before any request is made.
        val currentGift = adapter.getItem(position) ?: return

        GiftApi.getGiftCollections(
            context,
            this,
            "VOICE_ROOM",
            0L,
            object : ResponseCallback2<GiftCombineV2Bean>() {
                override fun onError(exception: ApiException) {
                    showFragmentMessage(this@WishListDialog, exception.message ?: getString(R.string.server_error))
                }

                override fun onSuccess(bean: GiftCombineV2Bean?) {
                    bean ?: return
                    // If the fragment is detached when the collections arrive, no picker is shown.
                    activity?.let { activity ->
                        WishListGiftDialog(activity, bean).apply {
                            show()
                            setSelectListener(
                                object : WishListGiftDialog.OnGiftSelectListener {
                                    override fun onGiftSelected(id: Long, price: Int, giftUrl: String, giftName: String, assetsId: Int) {
                                        // The picked gift is stored before the post, so
                                        // updateGiftItem can write it into this row when the
                                        // presenter reports success. It keeps currentGift.no so it
                                        // stays in the same slot.
                                        selectedGift = WishGiftBean(0, assetsId, giftUrl, id, giftName, currentGift.no, price)
                                        // Uses wishType from the last load; it is an empty string
                                        // if no list has been shown.
                                        val body = ReplaceWishGiftBody(id, currentGift.no, price, wishType)
                                        presenter.postReplaceWishGift(body, adapter, position)
                                    }
                                },
                            )
                        }
                    }
                }
            },
        )
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.BOTTOM
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    companion object WishListDialogLauncher {

        /**
         * Uses the same class-name tag to close any earlier instance. A null uid is stored as 0,
         * and exceptions from show are printed and swallowed.
         */
        fun show(uid: Long?, fragmentManager: FragmentManager) {
            fragmentManager.findFragmentByTag(WishListDialog::class.java.name)
                ?.let { it as? WishListDialog }
                ?.dismissAllowingStateLoss()

            val dialog = WishListDialog()
            try {
                val args = Bundle()
                args.putLong("uid", uid ?: 0L)
                dialog.arguments = args
                dialog.show(fragmentManager, WishListDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
