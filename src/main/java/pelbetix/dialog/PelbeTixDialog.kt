/*
 * Shows a bottom dialog in a voice room where the user picks a gift box type, moves gifts from
 * their backpack into seven include slots, chooses another occupied seat's user and sends the
 * combination. Setup builds the seat list, then asks the presenter for box and backpack data,
 * which returns through showPelbeTixInfo. That callback fills the box list, the slot list and the
 * backpack list in that order. Backpack rows and slots exchange the same GiftBean objects: a tap
 * in either list moves one unit to the other and recomputes the total. Sending needs a chosen user
 * and at least one filled slot; success applies the returned wallet and closes the dialog.
 */
package pelbetix.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.analytics.EventTracker
import app.config3.GiftManager
import app.pelbetix.presenter.PelbeTixPresenter
import app.notice.filter.UserSession
import app.ui.binding.PelbeTixDialogBinding
import app.util.AppUtils
import app.util.JsonBuilder
import app.lantaren.gift.applyWalletUpdate
import androidx.fragment.app.FragmentManager
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.bean.DiyBoxBeanBody
import cn.lannenia.peanut.bean.PelbeTixInfoBean
import cn.lannenia.peanut.bean.PelbeTixItemBean
import cn.lannenia.peanut.bean.GiftBox
import cn.lannenia.peanut.bean.GiftCell
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.pelbetix.adapter.PelbeTixBoxAdapter
import cn.lannenia.peanut.module.lantaren.module.pelbetix.adapter.PelbeTixPackageAdapter
import cn.lannenia.peanut.module.lantaren.module.pelbetix.adapter.PelbeTixSeatAdapter
import cn.lannenia.peanut.module.lantaren.module.pelbetix.adapter.DiyIncludeGiftAdapter
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.lannenia.base.fragment.LifecyclePresenterFragment
import com.lannenia.work.bean.GiftBean
import pelbetix.PelbeTixView
import exception.ApiException
import gift2.GiftApi
import ui2.createDefaultItemDecoration
import ui2.showFragmentMessage
import ui2.showFragmentToast

/**
 * Dialog that sends a DIY gift combination to a selected seat user in voice room.
 */
class PelbeTixDialog : LifecyclePresenterFragment<PelbeTixPresenter, PelbeTixView>(),
    PelbeTixView,
    View.OnClickListener {

    /**
     * 页面生命周期提供
     */
    val pageLifecycleProvider = AndroidLifecycle.createLifecycleProvider(this)

    /**
     * 打包礼物ID
     */
    var giftId = 0L

    /**
     * 房间ID
     */
    var roomId = 0L

    /**
     * 接受礼物用户的ID
     */
    var selectedUserId = 0L

    /**
     * 直播记录ID
     */
    var liveRecordId = 0L

    /**
     * 打包礼物总价值
     */
    var totalPrice = 0

    /**
     * 包含礼物列表适配器
     */
    var includeGiftAdapter: DiyIncludeGiftAdapter? = null

    /**
     * 礼物包裹列表适配器
     */
    var packageAdapter: PelbeTixPackageAdapter? = null

    /**
     * 选中宝箱的类型
     */
    var diyType = ""

    /**
     * 房间类型
     */
    val roomType = "VOICE_ROOM"

    /**
     * 包含礼物槽位，共7个
     */
    private val includeGiftSlots = mutableListOf<GiftBean?>()

    /**
     * 告诉presenter目前的view的类型
     */
    override fun getViewClass(): Class<PelbeTixView> = PelbeTixView::class.java

    /**
     * 声明目前的presenter类型
     */
    override fun getPresenterClass(): Class<PelbeTixPresenter> = PelbeTixPresenter::class.java

    /**
     * Inflated on first access with the fragment's own inflater; getView hands its root to the
     * base class.
     */
    private val binding: PelbeTixDialogBinding by lazy {
        PelbeTixDialogBinding.inflate(layoutInflater)
    }

    /**
     * 布局资源ID，视图由binding提供
     */
    override fun getLayout(): Int = 0

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return binding.root
    }

    /**
     * The slot list is filled only after the info request is issued, and addIncludeGift and
     * isIncludeGiftEmpty index slots 0 to 6 directly, so those seven entries must exist before any
     * backpack row can be tapped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument or a missing arguments bundle leaves the id at 0.
        roomId = arguments?.getLong(KEY_ROOM_ID) ?: 0L
        liveRecordId = arguments?.getLong(KEY_LIVE_RECORD_ID) ?: 0L
        initViews()//初始化views
        requestPelbeTixInfo()//请求盲盒数据
        initIncludeGiftSlots()//初始化打包列表
        EventTracker.logView(
            context,
            -625L, 25
        )
    }

    /**
     * 请求DIY礼物信息
     */
    private fun requestPelbeTixInfo() {
        // The result or the failure comes back through showPelbeTixInfo or showPelbeTixError.
        presenter.getPelbeTixInfo(roomType, UserSession.getUid2(), roomId)
    }

    /**
     * 初始化布局
     */
    private fun initViews() {
        binding.run {
            includeValueTv.text = getString(R.string.text_diy_gift_total_value, 0)
            pelbeTixSendIv.setOnClickListener(this@PelbeTixDialog)
            rootLayout.setOnClickListener(this@PelbeTixDialog)
            pelbeTixCl.setOnClickListener(this@PelbeTixDialog)
            refreshSeatList()
        }
    }

    /**
     * 初始化包含列表数据
     */
    private fun initIncludeGiftSlots() {
        // Seven null placeholders; each index is both a slot and the matching row position in the
        // include adapter.
        for (i in 0 until 7) {
            includeGiftSlots.add(null)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * diybox与presenter的中转接口
     */
    override fun showPelbeTixInfo(bean: PelbeTixInfoBean?) {
        // A null bean is ignored, so the lists stay empty and the dialog stays open.
        if (null != bean) {
            // Boxes are shown first, and that step may dismiss the dialog; the include adapter is
            // created before the backpack list so backpack taps can refresh it.
            showGiftBoxes(bean.gift_boxs)
            initIncludeGiftList()
            showGifts(bean.gifts)
        }
    }

    override fun showPelbeTixError(errorMsg: String?) {
        // Any presenter error shows a message and closes the dialog; there is no retry here.
        showFragmentMessage(this, errorMsg ?: getString(R.string.server_error))
        dismiss()
    }

    /**
     * 设置宝箱礼物列表
     */
    private fun showGiftBoxes(boxes: List<GiftBox>?) {
        // The first box is preselected, so giftId and diyType are valid even if the user never
        // taps a box. A null or empty list shows an error and closes the dialog.
        if (!boxes.isNullOrEmpty()) {
            val first = boxes.first()
            first.isSelect = true
            giftId = first.gift_id
            diyType = first.type ?: ""
            // toMutableList copies the list but keeps the same GiftBox objects, so the isSelect
            // flags set through boxes below are what the adapter draws.
            val adapter = PelbeTixBoxAdapter(boxes.toMutableList())
            binding.pelbeTixBoxRv.adapter = adapter
            // Records the tapped box's gift id and type, then marks only the tapped index as
            // selected; a null type becomes an empty string.
            adapter.setOnItemClickListener { _, _, position ->
                when (val item = adapter.getItem(position)) {
                    is GiftBox -> {//记录选中的宝箱
                        giftId = item.gift_id
                        diyType = item.type ?: ""
                    }
                }
                boxes.forEachIndexed { index, item -> item.isSelect = (position == index) }
                adapter.notifyDataSetChanged()
            }
        } else {
            showFragmentToast(this, R.string.server_error)
            dismiss()
        }
    }

    /**
     * 显示背包礼物列表
     */
    private fun showGifts(gifts: List<GiftCell>?) {
        if (!gifts.isNullOrEmpty()) {
            binding.myPackageGiftRv.visibility = View.VISIBLE
            binding.nullHintIv.visibility = View.GONE
            binding.nullHintTv.visibility = View.GONE
            // If the combined gift catalog is null, the list stays visible but no adapter is set.
            val allGifts = GiftManager.getOrLoadCombine()
            allGifts?.let {
                showGiftPackage(gifts, it.gifts)
            }
        } else {
            binding.myPackageGiftRv.visibility = View.GONE
            binding.nullHintIv.visibility = View.VISIBLE
            binding.nullHintTv.visibility = View.VISIBLE
        }
    }

    /**
     * 设置礼物包裹列表
     */
    private fun showGiftPackage(backpack: List<GiftCell?>?, giftInfo: Map<Long, GiftBean>?) {
        // Each backpack cell becomes a deep copy of its catalog entry with the backpack id and
        // counts written onto the copy, so the catalog entry itself is not changed. Cells with id
        // 0 or an id not in the catalog are skipped. Example: a cell with id 12 and gift_num 3
        // becomes a copy of catalog[12] with giftNum 3.
        if (!backpack.isNullOrEmpty() && null != giftInfo) {
            // package gift info
            val packageGift: MutableList<GiftBean> = ArrayList()
            for (gift in backpack) {
                if (gift == null) continue
                if (gift.id != 0L && giftInfo.containsKey(gift.id)) {
                    val temp = AppUtils.deepCopySerializable(giftInfo[gift.id])
                    temp?.let {
                        it.backPackId = gift.back_pack_id
                        it.giftNum = gift.gift_num
                        it.numShow = gift.num_show
                        packageGift.add(it)
                    }
                }
            }
            // show adapter
            packageAdapter = PelbeTixPackageAdapter(packageGift)
            binding.myPackageGiftRv.addItemDecoration(createDefaultItemDecoration(requireContext(), 13))
            binding.myPackageGiftRv.adapter = packageAdapter
            // A tap moves one unit into the first free slot; when all slots are full nothing
            // changes. The slot holds this same GiftBean object, so the giftNum change below is
            // also seen through the slot.
            packageAdapter?.setOnItemClickListener { adapter, _, position ->
                adapter?.let {
                    when (val item = it.getItem(position)) {
                        is GiftBean -> {
                            item.let { value ->
                                if (!addIncludeGift(value)) return@setOnItemClickListener
                                // reset include gift total price
                                totalPrice = 0
                                updateTotalPrice()

                                // remove package gift list item
                                var count = item.giftNum
                                // Example: giftNum 2 becomes 1 and the row stays; a giftNum of 1
                                // removes the row.
                                if (count > 1) {
                                    item.giftNum = --count
                                } else {
                                    it.data.removeAt(position)
                                }
                                it.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        } else {
            context?.let {
                // Shown when the backpack is empty or the catalog map is null.
                showToast(it.getString(R.string.gift_load_fail_text))
            }
        }
    }

    /**
     * 返回包含礼物列表是否为空
     */
    private fun isIncludeGiftEmpty(): Boolean {
        // True only when all seven slots are null; this relies on the list holding exactly seven
        // entries.
        return includeGiftSlots[0] == null &&
                includeGiftSlots[1] == null &&
                includeGiftSlots[2] == null && includeGiftSlots[3] == null &&
                includeGiftSlots[4] == null &&
                includeGiftSlots[5] == null &&
                includeGiftSlots[6] == null
    }

    /**
     * 添加包含礼物列表项
     */
    private fun addIncludeGift(gift: GiftBean): Boolean {
        // Fills the lowest free index, so gaps left by removals are reused. Example: slots 0 and 1
        // are filled and slot 0 is cleared; the next gift goes into slot 0.
        if (includeGiftSlots[0] == null) {
            includeGiftSlots[0] = gift
        } else if (includeGiftSlots[1] == null) {
            includeGiftSlots[1] = gift
        } else if (includeGiftSlots[2] == null) {
            includeGiftSlots[2] = gift
        } else if (includeGiftSlots[3] == null) {
            includeGiftSlots[3] = gift
        } else if (includeGiftSlots[4] == null) {
            includeGiftSlots[4] = gift
        } else if (includeGiftSlots[5] == null) {
            includeGiftSlots[5] = gift
        } else if (includeGiftSlots[6] == null) {
            includeGiftSlots[6] = gift
        } else {
            showFragmentMessage(this, getString(R.string.text_include_gift_max))
            return false
        }
        // The adapter receives the slot list itself, so its row positions match the slot indexes.
        includeGiftAdapter?.setNewData(includeGiftSlots)
        return true
    }

    /**
     * 初始化包含列表View
     */
    private fun initIncludeGiftList() {
        // The adapter is given the live slot list, null entries included, so each row position is
        // a slot index.
        includeGiftAdapter = DiyIncludeGiftAdapter(includeGiftSlots as List<GiftBean>)
        binding.includeGiftRv.addItemDecoration(createDefaultItemDecoration(requireContext(), 5))
        binding.includeGiftRv.adapter = includeGiftAdapter
        // A tapped slot's gift goes back to the backpack list, then the slot is cleared and the
        // total is recomputed. Tapping an empty slot only clears an already null entry.
        includeGiftAdapter?.setOnItemClickListener { adapter, _, position ->
            adapter?.let {
                when (val item = adapter.getItem(position)) {
                    is GiftBean -> {
                        //放回礼物包裹
                        packageAdapter?.let { packageAdt ->
                            val packageData = packageAdt.data
                            var isExist = false
                            for (giftBean in packageData) {
                                // Matching is by backPackId, and the loop stops at the first hit,
                                // so only the gift's own backpack row gets one more.
                                if (item.backPackId == giftBean.backPackId) {
                                    giftBean.giftNum = giftBean.giftNum + 1
                                    isExist = true
                                    break
                                }
                            }
                            // No row matched because the row was removed when its count reached 1,
                            // so the same object is put back at the top with the giftNum it had
                            // when it was removed.
                            if (!isExist) packageData.add(0, item)
                        }
                        packageAdapter?.notifyDataSetChanged()
                    }
                }
                // Clearing by position works only because adapter positions and slot indexes are
                // the same.
                includeGiftSlots[position] = null
                includeGiftAdapter?.setNewData(includeGiftSlots)
                // reset include gift total price
                totalPrice = 0
                updateTotalPrice()
            }
        }
    }

    /**
     * 初始化座位列表
     */
    private fun refreshSeatList() {
        // Keeps seats that have a user, are on, and are not the current user; the dialog never
        // offers the sender as a recipient.
        val seats = CurrentVoiceRoomManager.getInstance().seats.filterNotNull()
        val occupiedSeats = seats?.filter {
            val user = it.user
            user != null && it.isOn && user.uid != UserSession.getUid2()
        }?.toCollection(ArrayList())
        binding.csAllSeats.visibility = View.VISIBLE
        if (!occupiedSeats.isNullOrEmpty()) {
            binding.seatGroup.visibility = View.VISIBLE
            binding.emptySeatTv.visibility = View.GONE
            // Starts with no seat highlighted; selectedUserId stays 0 until a tap, and the send
            // path refuses 0.
            occupiedSeats.forEach { it.select = false }
            val adapter = PelbeTixSeatAdapter(occupiedSeats, true)
            binding.rvSeatUsers.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                when (val item = adapter.getItem(position)) {
                    is VoiceRoomSeat -> {
                        // A seat whose user became null sets 0, which blocks sending.
                        selectedUserId = item.user?.uid ?: 0L
                    }
                }
                occupiedSeats.forEachIndexed { index, seat -> seat.select = (position == index) }
                adapter.notifyDataSetChanged()
            }
        } else {
            binding.seatGroup.visibility = View.GONE
            binding.emptySeatTv.visibility = View.VISIBLE
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View?) {
        // The id is matched against R.id constants; views whose id matches neither branch do
        // nothing.
        when (v?.id) {
            R.id.root_cl -> dismiss()
            R.id.diy_gift_send_iv -> {
                // Checks run in this order: a recipient first, then at least one filled slot.
                if (selectedUserId <= 0) {
                    showFragmentMessage(this, getString(R.string.text_send_gift_hint))
                    return
                }
                if (isIncludeGiftEmpty()) {
                    showFragmentMessage(this, getString(R.string.text_diy_gift_null))
                    return
                }
                // Each filled slot becomes one item of backpack id and gift id. A gift moved in
                // twice from the same backpack row gives two identical items.
                val includeGifts: ArrayList<PelbeTixItemBean> = ArrayList()
                for (gift in includeGiftSlots) {
                    gift?.let {
                        includeGifts.add(PelbeTixItemBean(it.backPackId, it.id))
                    }
                }
                sendPelbeTix(includeGifts)//访问网络发送盲盒礼物
            }
        }
    }

    /**
     * 发送宝箱礼物消息,访问网络发送盲盒礼物
     */
    private fun sendPelbeTix(includeGifts: ArrayList<PelbeTixItemBean>) {
        // One request carries the room, the chosen box's giftId, the recipient, the live record
        // and the DIY body built from the slots and diyType; the remaining arguments are fixed
        // literals.
        GiftApi.sendGiftFull(
            context,
            pageLifecycleProvider,
            roomId,
            roomType,
            giftId,
            0L,
            1,
            selectedUserId,
            0,
            liveRecordId,
            null,
            null,
            "",
            DiyBoxBeanBody(includeGifts, diyType),
            null,
            0,
            object : ResponseCallback2<WalletBean?>() {
                // Only a non-null wallet logs the click with the box type, applies the wallet to
                // the current chat room and closes the dialog; a null body leaves the dialog open.
                override fun onSuccess(bean: WalletBean?) {
                    bean?.let {
                        EventTracker.logClick(
                            context,
                            -626L,
                            25,
                            JsonBuilder.create().put("type", diyType).json.toString()
                        )
                        applyWalletUpdate(CurrentVoiceRoomManager.getInstance().chatRoomId, it)
                        dismiss()
                    }
                }

                // On failure the dialog stays open with the slots unchanged, so the user can send
                // again.
                override fun onError(e: ApiException) {
                    showFragmentMessage(this@PelbeTixDialog, e.message ?: getString(R.string.server_error))
                }
            })
    }

    /**
     * 计算包含礼物列表的盲盒礼物总价，并显示
     */
    private fun updateTotalPrice() {
        // After reset the sum is over the filled slots' prices. Example: slots with prices 10 and
        // 25 show 35.
        if (includeGiftSlots.size > 0) {
            includeGiftSlots.forEachIndexed { _, giftBean -> giftBean?.let { totalPrice += it.price } }
            binding.includeValueTv.text = getString(R.string.text_diy_gift_total_value, totalPrice)
        } else {
            binding.includeValueTv.text = getString(R.string.text_diy_gift_total_value, 0)
        }
    }

    /**
     * 设置Dialog参数
     */
    override fun setAttributes(lp: WindowManager.LayoutParams) {
        // The window is anchored to the bottom and fills the screen, and a tap on the root view
        // dismisses it.
        super.setAttributes(lp)
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object {

        internal const val KEY_ROOM_ID = "room_id"
        internal const val KEY_LIVE_RECORD_ID = "live_record_id"

        /**
         * 创建Dialog并显示
         */
        fun show(roomId: Long?, liveRecordId: Long?, mFragmentManager: FragmentManager) {
            // Any instance already registered under the class-name tag is dismissed first, so only
            // one instance is shown at a time.
            val existDialog =
                mFragmentManager.findFragmentByTag(PelbeTixDialog::class.java.name)
            if (existDialog is PelbeTixDialog) {
                existDialog.dismissAllowingStateLoss()
            }

            val dialog = PelbeTixDialog()
            // Any exception from building or showing the dialog is printed and swallowed, and the
            // dialog is then not shown.
            try {
                val bundle = Bundle()
                // Null ids are stored as 0, the same value onViewCreated uses when an argument is
                // absent.
                bundle.putLong(KEY_ROOM_ID, roomId ?: 0L)
                bundle.putLong(KEY_LIVE_RECORD_ID, liveRecordId ?: 0L)
                dialog.arguments = bundle
                dialog.show(
                    mFragmentManager,
                    PelbeTixDialog::class.java.name
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
