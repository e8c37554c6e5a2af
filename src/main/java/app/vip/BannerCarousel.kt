/*
 * Runs a rotating VIP banner pager. The constructor installs the adapter and touch listener, sets
 * up the indicator for the list size, jumps to the requested type, then schedules rotation. One
 * main-thread Handler carries the rotation task, which advances one page every 3000 ms and wraps
 * to the first page. Touches pause rotation, and other actions reschedule it. stopAutoScroll
 * clears all pending messages and detaches the touch listener, and startAutoScroll does not
 * reattach it.
 */
package app.vip

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.image.ImageLoaderHolder
import cn.ixririo.dbeat.R
import cn.lannenia.common.view.indicator.IndicatorHelper
import cn.lannenia.peanut.bean.VipInfoFunc
import net.lucode.hackware.magicindicator.MagicIndicator

class BannerCarousel(context: Context, pager: ViewPager?, indicator: MagicIndicator, vipInfoFuncList: List<VipInfoFunc>?, selectType: String?) : View.OnTouchListener {
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each run, so a single post keeps rotating until its callbacks are
     * removed; with 3 pages, item 2 becomes 3, which is not below the count, so it wraps to 0.
     */
    private val autoScrollTask: Runnable = object : Runnable {
        override fun run() {
            var currentItem: Int = viewPager?.currentItem ?: 0
            currentItem += 1 //递增当前Item项位置
            if (currentItem >= viewPager?.adapter?.count ?: 0) { //判断item项位置是否到达最后一项
                currentItem = 0 //指向第一项
            }
            viewPager?.currentItem = currentItem //设置该项位置为当前Item项
            handler.postDelayed(this, 3000) //延迟3000ms之后再次执行自动滚动线程
        }
    }
    private var list: List<VipInfoFunc>? = vipInfoFuncList
    private var viewPager: ViewPager? = pager

    /**
     * The adapter is set first because selectType moves to a page of it and startAutoScroll reads
     * its count.
     */
    init {
        viewPager?.adapter = BannerAdapter()
        viewPager?.setOnTouchListener(this)
        IndicatorHelper.setup(context, indicator, viewPager, list?.size ?: 0)
        selectType(selectType)
        startAutoScroll()
    }

    /**
     * 开启轮播.
     */
    fun startAutoScroll() {
        // Skipped when the pager holds one page or none, so a lone banner never scrolls.
        if ((viewPager?.adapter?.count ?: 0) <= 1) return
        handler.postDelayed(autoScrollTask, 3000)
    }

    /**
     * 停止轮播.
     */
    fun stopAutoScroll() {
        // A null token removes every callback and message on this handler, not only the rotation
        // task.
        handler.removeCallbacksAndMessages(null)
        viewPager?.setOnTouchListener(null)
    }

    /**
     * 选择指定类型的Vip页面, 返回其位置.
     */
    fun selectType(selectType: String?): Int {
        // Matching continues past the first hit, so with duplicate types the last index wins;
        // empty input or no match leaves the pager alone and returns 0, the same as a match at
        // index 0.
        var position: Int = 0
        if (TextUtils.isEmpty(selectType)) return position
        if (list.isNullOrEmpty()) return position
        for (i in list!!.indices) {
            if (TextUtils.equals(selectType, list!![i].type)) {
                viewPager?.currentItem = i
                position = i
            }
        }
        return position
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Up, cancel and any other action restart the full 3000 ms wait; the removal before the
        // post keeps only one task pending.
        when (event?.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_HOVER_MOVE -> {
                //停止轮播
                handler.removeCallbacks(autoScrollTask)
            }
            else -> {
                //开启轮播
                handler.removeCallbacks(autoScrollTask)
                handler.postDelayed(autoScrollTask, 3000)
            }
        }
        // Returning false leaves the event unconsumed, so the pager still handles swipes.
        return false
    }

    inner class BannerAdapter : PagerAdapter() {
        /**
         * Each page is inflated fresh from the list item at its position; the returned view is the
         * key that isViewFromObject matches and destroyItem removes.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val vipInfoFunc: VipInfoFunc? = list?.get(position)
            val view: View = LayoutInflater.from(container.context).inflate(R.layout.layout_vip_tip, container, false)
            ImageLoaderHolder.getInstance().load(container.context, view.findViewById<ImageView>(R.id.iv_tip), vipInfoFunc?.banner)
            view.findViewById<TextView>(R.id.tv_tip_title).text = vipInfoFunc?.title
            view.findViewById<TextView>(R.id.tv_tip_desc).text = vipInfoFunc?.desc
            // -1 is MATCH_PARENT, so the page fills the pager in both directions.
            container.addView(view, ViewGroup.LayoutParams(-1, -1))
            return view
        }

        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        override fun getCount(): Int {
            return list?.size ?: 0
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
