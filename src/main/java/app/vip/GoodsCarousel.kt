/*
 * Builds one card view per good inside a parent ViewGroup and keeps at most one card selected.
 * Each card's view carries its GoodBean as the view tag, and every card shares one click listener
 * that routes to selectGoodView. That method clears isSelected on all children, marks the clicked
 * view, stores its bean and notifies the GoodsSelectionListener. During construction, the first
 * good whose own tag field equals "RCMD" is selected automatically. If no good matches,
 * getSelectedGood returns null until the user clicks a card.
 */
package app.vip

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.DensityUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.GoodBean
import kotlin.math.min

class GoodsCarousel(val goodsParent: ViewGroup, goods: List<GoodBean>?, listener: GoodsSelectionListener?) {
    private var selectedGood:GoodBean? = null
    private val listener = listener
    /**
     * Inflates layout_vip_good without attaching it, so the caller must add the view; a null bean
     * leaves every text field null.
     */
    class GoodCardView(context: Context, bean: GoodBean?, parent: ViewGroup, listener: View.OnClickListener) {
        private val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_vip_good, parent, false)

        init {
            view.setOnClickListener(listener)
            // The bean stored here is how selectGoodView recovers the good from the clicked view.
            view.tag = bean
            view.findViewById<TextView>(R.id.tv_good_name).text = bean?.name
            view.findViewById<TextView>(R.id.tv_good_total_money).text = bean?.price_show
            view.findViewById<TextView>(R.id.tv_good_price).text =
                context.getString(R.string.txt_money_and_month, bean?.price_per_month)
            // The discount badge is hidden when the discount is null or empty.
            view.findViewById<TextView>(R.id.tv_sale).visibility =
                if (TextUtils.isEmpty(bean?.discount)) View.GONE else View.VISIBLE
            view.findViewById<TextView>(R.id.tv_sale).text = bean?.discount
        }

        fun getView(): View {
            return view
        }
    }

    private val clickListener = View.OnClickListener{
        selectGoodView(it)
    }
    private fun selectGoodView(it: View) {
        // Every child of goodsParent is cleared first, so only the clicked view stays selected.
        for (i in 0 until goodsParent.childCount) {
            val child = goodsParent.getChildAt(i)
            child.isSelected = false
        }
        it.isSelected = true
        // A view whose tag is not a GoodBean is still marked selected, but selectedGood and the
        // listener are left unchanged.
        if (it.tag is GoodBean) {
            selectedGood = (it.tag as GoodBean)
            listener?.onGoodSelected(selectedGood!!)
        }
    }
    init {
        var defaultView: View? = null
        val marginPercent = 0.1
        // Takes the smaller of 97% of screen width and 365dp. For example, a 1080px screen at
        // density 3 gives min(1047.6, 1095) = 1047.6, padding = 104 / 2 = 52, encStr = 942, and
        // each card is 942 / 3 = 314px wide.
        val min = min(
            goodsParent.context.resources.displayMetrics.widthPixels * 0.97,
            DensityUtils.dp2px(goodsParent.context, 365f).toDouble()
        )
        val padding = (min * marginPercent).toInt() / 2
        goodsParent.setPadding(padding, 0, padding, 0)
        goodsParent.clipChildren = false
        goodsParent.clipToPadding = false

        val encStr = (min * (1 - marginPercent)).toInt()
        // A null goods list adds no cards.
        goods?.forEach {
            val cardView =
                GoodCardView(goodsParent.context, it, goodsParent, clickListener).getView()
            val params = ViewGroup.LayoutParams(
                encStr / 3,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            goodsParent.addView(cardView, params)
            //第一个推荐商品默认选中
            if (defaultView == null) {
                // This checks the bean's tag field, not the view tag, and only the first match is
                // kept.
                if (TextUtils.equals(it.tag, "RCMD")) {
                    defaultView = cardView
                }
            }
        }
        // Selection runs after all cards are added, so the clearing loop covers every card.
        defaultView?.let {
            selectGoodView(it)
        }
    }
    fun getSelectedGood():GoodBean?{
        return selectedGood
    }
}
