/*
 * Lets the user pick a graffiti gift, draw it on a canvas and send the drawing to the seats chosen
 * in the seat view, while hosted inside a parent dialog. onViewCreated reads the "id" and "object"
 * arguments, hooks the diamond balance observer and wires the buttons. It then fills the gift
 * list, whose first item hands its icon bitmap and price to the canvas as the brush. Every stroke,
 * undo or clear recomputes the cost shown. Sending attaches the drawing JSON and aspect ratio to
 * the returned tip info before closing the parent dialog.
 */
package gift

import app.notice.filter.UserSession
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import gift2.GiftApi
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.im.lantaren.model.VoiceRoomSeat
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.WalletBean
import cn.lannenia.peanut.dialog.RechargeDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.module.lantaren.CurrentVoiceRoomManager
import cn.lannenia.peanut.module.lantaren.module.gift.adapter.GraffitiAdapter
import com.lannenia.base.fragment.BaseFragment
import com.lannenia.work.bean.GiftBean
import com.lannenia.work.view.drawgift.view.DrawGiftView
import app.ui.binding.GraffitiGiftBinding
import exception.ApiException
import ui.createSpaceDecoration
import ui2.dpToPx
import ui2.showFragmentToast
import ui2.showNetError
import app.config3.GiftManager
import image.ImageLoaderHelper
import json.JsonUtils
import app.lantaren.dialog.DefaultActionListener
import navigation.ActivityNavigator
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Observer

/**
 * 涂鸦礼物弹窗
 */
class GraffitiFragment: BaseFragment() {

    /**
     * Assigned in onCreateView; every listener and helper below reads it, so nothing may touch it
     * before the view is inflated.
     */
    private lateinit var mBinding: GraffitiGiftBinding

    /**
     * Set only by selectGraffiti, alongside the adapter's selectedGiftId.
     */
    private var selectedGift: GiftBean? = null

    /**
     * Shows the balance again whenever UserSession notifies. It is added in onViewCreated and
     * removed in onDestroyView, so it only writes to the binding while the view exists.
     */
    private val observer = Observer { _, _ ->
        mBinding.tvDiamondCount.text = UserSession.getDiamondCount().toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = GraffitiGiftBinding.inflate(inflater)

        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        UserSession.removeObserver(observer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        UserSession.addObserver(observer)

        mBinding.tvDiamondCount.text = UserSession.getDiamondCount().toString()

        // confirmDiscardDrawing returns true when it has opened a confirmation dialog, which then
        // restores the parent itself. Only an empty canvas returns at once here.
        mBinding.backIv.setOnClickListener {
            val isDrawing = confirmDiscardDrawing()
            if (!isDrawing) {
                restoreParentDialog()
            }
        }

        mBinding.closeIv.setOnClickListener {
            // Closing a non-empty drawing needs confirmation; an empty canvas closes the whole
            // parent dialog straight away.
            if (mBinding.drawGiftView.allDrawGiftArray.isNotEmpty()) {
                CommonDialog(requireContext())
                    .withTitleText(getString(R.string.hint))
                    .withMessageText(getString(R.string.graffiti_close_tip))
                    .withRightText(getString(R.string.close_confirm))
                    .withListener(object : DefaultActionListener() {
                        override fun onAction() {
                            super.onAction()
                            dismissParentDialog()
                        }
                    })
                    .showDialog()
            } else {
                dismissParentDialog()
            }
        }

        mBinding.llCharge.setOnClickListener {
            RechargeDialog.showWithArguments(requireActivity().supportFragmentManager)
        }

        // "object" holds a JSON list of VoiceRoomSeat. It falls back to an empty string when
        // absent, and the result is cast to the list type.
        arguments?.let { bundle ->
            val userList: ArrayList<VoiceRoomSeat> = JsonUtils.fromJson(
                bundle.getString("object", ""),
                ArrayList::class.java, VoiceRoomSeat::class.java
            ) as ArrayList<VoiceRoomSeat>

            val frameLayout = mBinding.seatsView

            frameLayout.isActivated = true
            frameLayout.setButtonVisibility(true, false)
            frameLayout.invertSelection = false
            // refreshCost multiplies by this view's selectUsers, so the seats must be set before
            // any stroke is priced.
            frameLayout.setSeats(userList, true, true)
        }

        // An empty canvas makes Send do nothing, so a zero-cost request is never made.
        mBinding.tvSend.setOnClickListener {
            if (mBinding.drawGiftView.allDrawGiftArray.isNotEmpty()) {
                sendGraffitiGift()
            }
        }

        // loadGraffitiList selects the first gift, whose bitmap loads asynchronously. The
        // listeners and the initial cost of 0 are set up right after.
        loadGraffitiList()
        setupDrawGiftView()
        updateCostText(0)
    }

    /**
     * Removes this fragment and shows the fragment tagged "GraffitiMCDialog" again in the same
     * transaction. If that tag is not found, the fragment is only removed.
     */
    fun restoreParentDialog() {
        //show parent dialog
        val gift = parentFragmentManager.findFragmentByTag("GraffitiMCDialog")
        val transaction = parentFragmentManager.beginTransaction()
        transaction.remove(this)
        if (gift != null) {
            transaction.show(gift)
        }
        transaction.commit()
    }

    private fun dismissParentDialog() {
        // requireParentFragment throws when there is no parent fragment. Only a DialogFragment
        // parent gets dismissed, and state loss is allowed so this also works after state is
        // saved.
        val parentDialog = requireParentFragment()
        if (parentDialog is DialogFragment) {
            parentDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Returns true only when pieces exist and the discard prompt was shown. Confirming it calls
     * restoreParentDialog.
     */
    fun confirmDiscardDrawing(): Boolean {
        if (mBinding.drawGiftView.allDrawGiftArray.isNotEmpty()) {
            CommonDialog(requireContext())
                .withTitleText(getString(R.string.hint))
                .withMessageText(getString(R.string.graffiti_back_tip))
                .withRightText(getString(R.string.back_confirm))
                .withListener(object : DefaultActionListener() {
                    override fun onAction() {
                        super.onAction()
                        restoreParentDialog()
                    }
                })
                .showDialog()
            return true
        }

        return false
    }

    private fun loadGraffitiList() {
        // A missing id becomes 0. When no gift is found, or the gift is not of type "GRAFFITI" or
        // has no graffities, the method returns early and the list stays unset.
        val id = arguments?.getLong("id") ?: 0L
        val currentGift = GiftManager.getGift(id) ?: return
        if (!TextUtils.equals(currentGift.type, "GRAFFITI")) {
            return
        }

        val graffiti: List<Long> = currentGift.graffities ?: return

        val arrayListOf = arrayListOf<GiftBean>()
        // Each child id is resolved through GiftManager; ids with no known gift are skipped, so
        // the list may be shorter than graffities.
        graffiti.forEach { id ->
            val gift = GiftManager.getGift(id)
            if (gift != null) {
                arrayListOf.add(gift)
            }
        }

        val adapter = GraffitiAdapter()
        adapter.setNewData(arrayListOf)
        adapter.setOnItemClickListener { _, _, position ->
            val item: GiftBean? = adapter.getItem(position)
            if (item != null) {
                selectGraffiti(adapter, item)
            }
        }
        mBinding.giftRv.adapter = adapter
        mBinding.giftRv.addItemDecoration(createSpaceDecoration(requireContext(), 10))

        // Preselecting the first gift gives the canvas a brush without a tap; an empty list leaves
        // it without one.
        if (arrayListOf.isNotEmpty()) {
            val defaultSelected = arrayListOf[0]
            selectGraffiti(adapter, defaultSelected)
        }
    }

    private fun updateCostText(cost: Int) {
        val costStr = cost.toString()
        val format = getString(R.string.cost_holder, costStr)

        val styled = SpannableString(format)
        // indexOf takes the first place where the digits appear in the formatted text. For cost
        // 150 the span covers those three characters in the yellow colour.
        val start = format.indexOf(costStr)
        styled.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFB400")),
            start,
            start + costStr.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mBinding.tvCost.text = styled
    }

    private fun setupDrawGiftView() {
        //清除上一次绘制
        mBinding.revertIv.isEnabled = false
        mBinding.revertIv.setOnClickListener { v ->
            mBinding.drawGiftView.undo()
            // After an undo, both buttons stay enabled only while pieces remain.
            v.isEnabled = mBinding.drawGiftView.allDrawGiftArray.isNotEmpty()
            mBinding.deleteIv.isEnabled = mBinding.drawGiftView.allDrawGiftArray.isNotEmpty()
            refreshCost()
        }
        mBinding.deleteIv.isEnabled = false
        mBinding.deleteIv.setOnClickListener { v ->
            mBinding.drawGiftView.clear()
            v.isEnabled = false
            mBinding.revertIv.isEnabled = false
            refreshCost()
        }
        mBinding.drawGiftView.setDrawMax(70)
        mBinding.drawGiftView.setPlaceHolderImg(R.drawable.img_yindao_tuya)

        // 涂鸦画布监听
        mBinding.drawGiftView.setOnDrawGiftListener(object : DrawGiftView.OnDrawGiftListener {
            // Called for each drawing step. It enables undo and delete and reprices the canvas.
            override fun onDrawGift(drawGiftView: DrawGiftView, nowTime: Long) {
                mBinding.revertIv.isEnabled = true
                mBinding.deleteIv.isEnabled = true
                refreshCost()
            }
        })
    }

    private fun refreshCost() {
        val cost = calculateTotalPrice()
        // For example, 12 pieces at price 5 give 60, and with 3 selected seats the text shows 180.
        // With no seats selected it shows 0.
        updateCostText(cost * mBinding.seatsView.selectUsers.size)
    }

    private fun selectGraffiti(adapter: GraffitiAdapter, graffiti: GiftBean) {
        // The adapter highlight relies on selectedGiftId; notifyDataSetChanged rebinds every row
        // so the old highlight clears.
        adapter.selectedGiftId = graffiti.id
        selectedGift = graffiti
        adapter.notifyDataSetChanged()

        // The icon is decoded at 34dp square and given to the canvas with the gift's id and price,
        // so later pieces carry that price. On failure the previous brush stays.
        ImageLoaderHelper.loadBitmap(
            requireContext(),
            graffiti.icon, dpToPx(34), dpToPx(34), object : ImageLoaderHelper.ImageLoadCallback<Bitmap> {
                override fun onLoaded(resource: Bitmap?, view: View?) {
                    if (resource != null) {
                        mBinding.drawGiftView.setDrawGift(graffiti.id, resource, graffiti.price)
                    }
                }

                override fun onFail() {}
            })
    }

    private fun sendGraffitiGift() {
        val id = arguments?.getLong("id") ?: 0L
        val seats = mBinding.seatsView.selectUsers
        val giftList = mBinding.drawGiftView.getTransformDrawGifts()
        // Locale.ROOT keeps '.' as the decimal separator so toFloat can parse the result. For
        // example, 600 high by 400 wide gives "1.50", which becomes 1.5.
        val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))
        val aspectRatio = decimalFormat.format(
            mBinding.drawGiftView.measuredHeight / mBinding.drawGiftView.measuredWidth.toFloat()
        ).toFloat()

        // The price sent is the unmultiplied sum of drawn pieces, and the seat list is passed next
        // to it.
        GiftApi.sendGiftWithGraffiti(
            MainApplication.getInstance(),
            this,
            CurrentVoiceRoomManager.getInstance().chatRoomId,
            CurrentVoiceRoomManager.getInstance().liveRecordId,
            "VOICE_ROOM",
            id,
            seats,
            calculateTotalPrice(),
            object : ResponseCallback2<WalletBean>() {
                override fun onSuccess(diamondCountBean: WalletBean) {
                    // giftList and aspectRatio were taken before the request, so the drawing as it
                    // was when sent is attached to the tip info before the room manager handles
                    // it.
                    diamondCountBean.voice_room_dynamic_data?.tip_info?.let {
                        it.setGraffitiInfos(JsonUtils.toJson(giftList))
                        it.setGraffitiRatio(aspectRatio)
                    }

                    CurrentVoiceRoomManager.getInstance()
                        .handleDynamicData(
                            diamondCountBean.voice_room_dynamic_data,
                            CurrentVoiceRoomManager.getInstance().chatRoomId
                        )

                    diamondCountBean.diamond?.let { UserSession.setDiamondCount(it) }

                    dismissParentDialog()
                }

                override fun onError(e: ApiException) {
                    // Code 6600 is handled as too few diamonds: a toast plus the recharge dialog.
                    // Every other error goes to showNetError.
                    if (e.code == 6600) {
                        showFragmentToast(this@GraffitiFragment, R.string.diamond_not_enough_tip)
                        ActivityNavigator.showDialogFragment(requireActivity(), RechargeDialog::class.java, null)
                    } else {
                        showNetError(e)
                    }
                }
            }
        )
    }

    /**
     * Adds the giftPrice of every drawn piece; an empty canvas gives 0.
     */
    private fun calculateTotalPrice(): Int {
        return mBinding.drawGiftView.allDrawGiftArray.sumOf {
            it.giftPrice
        }
    }

    companion object
}
