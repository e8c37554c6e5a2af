/*
 * Shows a bottom sheet where the user picks one gift from a paged grid and a quantity, then
 * confirms it as a replacement wish gift. onCreate sets the inflated layout and calls initView,
 * which wires the clicks and feeds cached gift data through loadGifts, filtered by the tabs in
 * combineBean. Adapter item clicks fill giftId, imageUrl, giftName and giftIndex; the three preset
 * buttons or NumberInputDialog fill selectedNumber. Confirming checks both, then opens a second
 * dialog whose action passes the values to the registered OnGiftSelectListener and closes this
 * dialog.
 */
package cn.lannenia.peanut.module.lantaren.wishlist.dialog

import app.notice.filter.UserSession
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.ui.binding.WishListGiftDialogBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GiftCombineV2Bean
import cn.lannenia.peanut.dialog.AbsBaseDialog
import cn.lannenia.peanut.dialog.comm.CommonDialog
import cn.lannenia.peanut.view.indicator.CommonLinearIndicator
import com.lannenia.work.bean.GiftBean
import app.lantaren.dialog.NumberInputDialog
import app.lantaren.dialog.NumberPickListener
import app.lantaren.dialog.SimpleActionListener
import app.config3.GiftManager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.toast2.ToastUtil
import app.util.AppUtils
import wishgift.WishGiftAdapter

class WishListGiftDialog(private val activity: FragmentActivity, private val combineBean: GiftCombineV2Bean?) :
    AbsBaseDialog(activity), View.OnClickListener {
    /**
     * Items per pager page as assumed by calcPageCount when sizing the indicator.
     */
    private val pageSize = 8

    /**
     * Full width, height fitted to content, pinned to the bottom edge.
     */
    init {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setDialogGravity(Gravity.BOTTOM)
    }

    /**
     * Zero means no quantity chosen yet, which onConfirmClick rejects. Presets set 1, 10 or 100;
     * the custom slot sets whatever NumberInputDialog reports.
     */
    private var selectedNumber = 0
    private var selectListener: OnGiftSelectListener? = null
    /**
     * These four stay empty or zero until an item click reaches updateGiftInfo; confirmation needs
     * a positive id and a non-empty name and URL.
     */
    private var giftName: String = ""
    private var imageUrl: String = ""
    private var giftId: Long = 0
    private var giftIndex: Int = 0

    /**
     * Inflated at construction from the dialog's own inflater, so the views already exist when
     * onCreate attaches the root.
     */
    private val binding = WishListGiftDialogBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        initView()
    }

    fun initView() {
        binding.apply {
            // Accent follows the same sex rule as getSelectedBackground: 0 gets the first color,
            // any other value the second.
            wishGiftConfirmText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (UserSession.getSex() == 0) R.color.color_ff65a7 else R.color.color_17d2de
                )
            )
            wishGiftConfirmText.setOnClickListener {
                onConfirmClick(it)
            }
            selectWishNumber1Text.setOnClickListener(this@WishListGiftDialog)
            selectWishNumber2Text.setOnClickListener(this@WishListGiftDialog)
            selectWishNumber3Text.setOnClickListener(this@WishListGiftDialog)
            selectWishNumber4Layout.setOnClickListener(this@WishListGiftDialog)

            // If no combine data is returned, loadGifts is skipped, so the pager stays empty and
            // no toast is shown.
            GiftManager.getOrLoadCombine()?.let {
                loadGifts(it.gifts)
            }
            wishGiftBackIcon.setOnClickListener {
                onCancelClick(it)
            }
        }
    }

    /**
     * Exact matches against tab.name; tabs with any other name add nothing to the pager.
     */
    private val giftTabName = "礼物"
    private val boxTabName = "礼盒"
    fun loadGifts(giftAll: Map<Long, GiftBean>?) {
        // A missing combineBean, an absent or empty tab list, or no gift map aborts with a toast
        // and leaves the pager untouched.
        if (combineBean == null || combineBean.gift_tabs.isNullOrEmpty() || giftAll == null) {
            showToast(context.getString(R.string.gift_load_fail_text))
            return
        }
        val mineWishGifts = arrayListOf<GiftBean>()
        // Result order follows gift_tabs, then each tab's own cell order; the same gift in two
        // cells or tabs appears twice.
        combineBean.gift_tabs.forEach { tab ->
            if (tab.name == giftTabName || tab.name == boxTabName) {
                // Drops null cells, cells with id 0 and ids missing from giftAll; a null gift list
                // yields an empty list.
                val need = tab.gifts?.mapNotNull { cell ->
                    if (cell != null && (cell.id != 0L) && giftAll.containsKey(cell.id)) {
                        // Copied so the per-cell backpack values don't change the shared gift
                        val gift = AppUtils.deepCopySerializable(giftAll[cell.id])
                        // A null copy makes the lambda return null, so mapNotNull drops that cell
                        // too.
                        gift?.apply {
                            backPackId = cell.back_pack_id
                            giftNum = cell.gift_num
                            numShow = cell.num_show
                        }
                    } else null
                } ?: arrayListOf()
                // The tab only keeps gifts of its matching type: a BOX gift listed under the gift
                // tab, or a NORMAL one under the box tab, is discarded.
                val gifts = arrayListOf<GiftBean>()
                need.forEachIndexed { _, gift ->
                    if (tab.name == giftTabName) {
                        if (gift.type == "NORMAL")
                            gifts.add(gift)
                    } else if (tab.name == boxTabName) {
                        if (gift.type == "BOX")
                            gifts.add(gift)
                    }
                }
                mineWishGifts.addAll(gifts)
            }
        }
        // Each call builds a fresh adapter, replacing any earlier one on the pager.
        val adapter = WishGiftAdapter(mineWishGifts)
        binding.mineWishListPager.adapter = adapter
        // Only stores the chosen gift; this dialog changes no view on item click.
        adapter.setOnItemClickListener { giftId, imageUrl, giftName, giftIndex ->
            updateGiftInfo(giftId, imageUrl, giftName, giftIndex)
        }
        setupIndicator(mineWishGifts, binding.mineWishListPager, binding.indicator)
    }

    fun setupIndicator(giftBeans: List<GiftBean>?, mineWishListPager: ViewPager, indicator: MagicIndicator) {
        if (giftBeans == null) return
        // Pages round up: 17 gifts give 17 / 8 = 2 plus 1 for the remainder, so 3 pages; 16 give
        // exactly 2; 0 give 0.
        val pageCount = calcPageCount(giftBeans.size)
        // One page or none hides the indicator instead of showing a single dot.
        if (pageCount > 1) {
            val commonNavigator = CommonNavigator(context)
            commonNavigator.adapter = WishListGiftIndicatorAdapter(pageCount, mineWishListPager)
            commonNavigator.isAdjustMode = false
            indicator.navigator = commonNavigator
            // Binding lets the indicator follow pager swipes.
            ViewPagerHelper.bind(indicator, mineWishListPager)
            indicator.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.GONE
        }
    }

    fun calcPageCount(listSize: Int): Int {
        return listSize / pageSize + (if (listSize % pageSize != 0) 1 else 0)
    }

    /**
     * Supplies one CommonLinearIndicator per page and no separate moving indicator.
     */
    class WishListGiftIndicatorAdapter(private val count: Int, private val pager: ViewPager) :
        CommonNavigatorAdapter() {
        override fun getCount(): Int = count

        override fun getIndicator(context: Context): IPagerIndicator? = null

        /**
         * Selected state is taken from the pager's current page when the navigator builds each
         * title view.
         */
        override fun getTitleView(context: Context, position: Int): IPagerTitleView = CommonLinearIndicator(
            context,
            pager.currentItem == position,
            R.drawable.gift_indicator_selected,
            R.drawable.gift_indicator_normal,
            true
        )

    }

    private fun updateGiftInfo(giftId: Long, giftUrl: String, giftName: String, giftIndex: Int) {
        this.giftId = giftId
        this.imageUrl = giftUrl
        this.giftName = giftName
        this.giftIndex = giftIndex
    }

    /**
     * Receives the count chosen in NumberInputDialog, stores it as the quantity, greys out all
     * three presets and highlights the custom slot showing that count with its icon.
     */
    private val pageChangeListener: NumberPickListener = object : NumberPickListener {
        override fun onCountSelected(count: Int) {
            selectedNumber = count
            binding.apply {
                selectWishNumber1Text.setTextColor(activity.resources.getColor(R.color.color_b7b7bf))
                selectWishNumber1Text.setBackgroundResource(R.drawable.shape_292637_r8)
                selectWishNumber2Text.setTextColor(activity.resources.getColor(R.color.color_b7b7bf))
                selectWishNumber2Text.setBackgroundResource(R.drawable.shape_292637_r8)
                selectWishNumber3Text.setTextColor(activity.resources.getColor(R.color.color_b7b7bf))
                selectWishNumber3Text.setBackgroundResource(R.drawable.shape_292637_r8)
                selectWishNumber4Text.setTextColor(activity.resources.getColor(R.color.white))
                selectWishNumber4Layout.setBackgroundResource(getSelectedBackground())
                selectWishNumber4Text.text = count.toString()
                selectWishNumber4Icon.visibility = View.VISIBLE
            }
        }

        override fun onOtherCount() {
        }

        override fun onDismissed() {
        }

    }

    /**
     * Each preset highlights itself, greys the other three slots and sets its fixed quantity. The
     * custom slot only opens NumberInputDialog; selection changes later, when that dialog reports
     * a count through pageChangeListener.
     */
    override fun onClick(v: View) {
        binding.apply {
            when (v.id) {
                R.id.tv_select_wish_number1 -> {
                    selectWishNumber1Text.setTextColor(context.resources.getColor(R.color.white))
                    selectWishNumber1Text.setBackgroundResource(getSelectedBackground())
                    selectWishNumber2Text.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                    selectWishNumber2Text.setBackgroundResource(R.drawable.shape_292637_r8)
                    selectWishNumber3Text.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                    selectWishNumber3Text.setBackgroundResource(R.drawable.shape_292637_r8)
                    selectWishNumber4Text.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                    selectWishNumber4Layout.setBackgroundResource(R.drawable.shape_292637_r8)
                    selectedNumber = 1
                }
                R.id.tv_select_wish_number2 -> {
                    selectWishNumber1Text.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                    selectWishNumber1Text.setBackgroundResource(R.drawable.shape_292637_r8)
                    selectWishNumber2Text.setTextColor(context.resources.getColor(R.color.white))
                    selectWishNumber2Text.setBackgroundResource(getSelectedBackground())
                    selectWishNumber3Text.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                    selectWishNumber3Text.setBackgroundResource(R.drawable.shape_292637_r8)
                    selectWishNumber4Text.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                    selectWishNumber4Layout.setBackgroundResource(R.drawable.shape_292637_r8)
                    selectedNumber = 10
                }
                R.id.tv_select_wish_number3 -> {
                    selectWishNumber1Text.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                    selectWishNumber1Text.setBackgroundResource(R.drawable.shape_292637_r8)
                    selectWishNumber2Text.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                    selectWishNumber2Text.setBackgroundResource(R.drawable.shape_292637_r8)
                    selectWishNumber3Text.setTextColor(context.resources.getColor(R.color.white))
                    selectWishNumber3Text.setBackgroundResource(getSelectedBackground())
                    selectWishNumber4Text.setTextColor(context.resources.getColor(R.color.color_b7b7bf))
                    selectWishNumber4Layout.setBackgroundResource(R.drawable.shape_292637_r8)
                    selectedNumber = 100
                }
                R.id.ll_select_wish_number4 -> {
                    val numberInputDialog = NumberInputDialog()
                    numberInputDialog.listener = pageChangeListener
                    // The class simple name is used as the fragment tag.
                    numberInputDialog.show(activity.supportFragmentManager, NumberInputDialog::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Highlight drawable for a selected quantity slot, picked by UserSession.getSex(): 0 gets one
     * variant, any other value the other.
     */
    fun getSelectedBackground() = if (UserSession.getSex() == 0) R.drawable.shape_292637_ff65a7_r8 else R.drawable.shape_292637_17d2de_r8

    /**
     * Gift choice is checked before quantity, so with neither chosen only the gift prompt is
     * shown.
     */
    private fun onConfirmClick(v: View) {
        if (giftId <= 0 || imageUrl.isEmpty() || giftName.isEmpty()) {
            showToast(context.getString(R.string.please_select_wish_gift))
        } else if (selectedNumber <= 0) {
            showToast(context.getString(R.string.please_select_number))
        } else {
            showReplaceConfirm()
        }
    }

    /**
     * Values are read when the user takes the action in CommonDialog, not when it opens. With no
     * listener set, the action only dismisses this dialog.
     */
    fun showReplaceConfirm() {
        CommonDialog(context, object : SimpleActionListener() {
            override fun onAction() {
                selectListener?.onGiftSelected(giftId, selectedNumber, imageUrl, giftName, giftIndex)
                dismiss()
            }
        }).apply {
            setTitle(context.getString(R.string.txt_confirm_replace_wish_gift_title))
            withMessageText(context.getString(R.string.txt_confirm_replace_wish_gift_desc))
            withLeftText(context.getString(R.string.back))
            withRightText(context.getString(R.string.txt_confirm_replace))
        }.showDialog()
    }

    /**
     * Must be set before the user confirms, or the chosen gift and quantity are not passed on.
     */
    fun setSelectListener(selectItemClick: OnGiftSelectListener) {
        selectListener = selectItemClick
    }

    /**
     * Shows the message in this dialog's context.
     */
    fun showToast(message: String) {
        ToastUtil.showTextIn(context, message)
    }

    /**
     * Closes without notifying the listener.
     */
    private fun onCancelClick(v: View) {
        dismiss()
    }

    /**
     * Callback that receives the confirmed gift id, quantity, image URL, name and adapter index.
     */
    interface OnGiftSelectListener {
        fun onGiftSelected(giftId: Long, selectedNumber: Int, imageUrl: String, giftName: String, giftIndex: Int)
    }

}
