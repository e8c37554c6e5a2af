/*
 * Hosts a banner carousel whose pages are style views, built and bound per banner id from a map of
 * dynamic banner data kept in a view tag, plus a fold button that resizes the container.
 * setBannerData must run first. It stores the map, wires the carousel's view factory and its
 * click, add-view and page listeners, starts the carousel, and creates a shared PageObservable
 * that each created page view observes, so fold changes reach them. refreshBannerStyles later
 * swaps the map and rebinds the pages currently attached. Touch interception takes vertical drags
 * and leaves horizontal swipes to the pager.
 */
package cn.lannenia.peanut.module.lantaren.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.analytics.EventTracker
import app.banner.ViewFactory
import app.deeplink.DeepLinkRouter
import app.ui.binding.StyleBannerBinding
import cn.ixririo.dbeat.R
import cn.lannenia.im.bean.keep.DynamicBannerBean
import cn.lannenia.peanut.bean.BannerBean
import java.util.Observable
import kotlin.math.absoluteValue
import ui2.dpToPx

class StyleBannerParentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: StyleBannerBinding =
        StyleBannerBinding.inflate(LayoutInflater.from(context))

    /**
     * Set to true once setBannerData runs; nothing here resets it.
     */
    var mInit = false

    /**
     * Kept so onInterceptTouchEvent can forward ACTION_DOWN to the same listener given to
     * setOnTouchListener.
     */
    private var touchListener: OnTouchListener? = null
    private var touchDownX: Int = 0
    private var touchDownY: Int = 0

    init {
        addView(binding.root)
    }

    /**
     * The map lives in a view tag rather than a field, so the factory and listeners read whatever
     * map was stored last, including one stored by refreshBannerStyles. Returns null when no map,
     * or a value of another type, is stored.
     */
    private fun getAllDynamicBanner(): Map<String, DynamicBannerBean>? {
        return getTag(R.id.fold_banner_all_data) as? MutableMap<String, DynamicBannerBean>
    }

    private fun setAllDynamicBanner(map: Map<String, DynamicBannerBean>?) {
        setTag(R.id.fold_banner_all_data, map)
    }

    fun setBannerData(
        adList: ArrayList<BannerBean>,
        dynamicBannerMap: Map<String, DynamicBannerBean>?
    ) {
        mInit = true
        setAllDynamicBanner(dynamicBannerMap)
        binding.bannerView.setBannerStyle(6)
        binding.bannerView.setImages(adList)
        // Reuses the observable saved in the tag on repeated calls, so page views created earlier
        // stay registered with the object the fold click notifies.
        val bannerObservable = (getTag(R.id.fold_banner_observable) as? Observable)
            ?: PageObservable().also { setTag(R.id.fold_banner_observable, it) }
        binding.bannerView.setImageLoader(object : ViewFactory<View> {
            override fun createImageView(context: Context, bannerBean: Any): View {
                // Items that are not BannerBean fall back to id 0 and are looked up under the key
                // "0".
                val bannerId = (bannerBean as? BannerBean)?.id ?: 0L
                val view = AStyleView
                    .createStyleView(context, getAllDynamicBanner()?.get(bannerId.toString())?.banner_style)
                bannerObservable.addObserver(view)
                return view
            }

            override fun displayImage(
                context: Context,
                path: Any,
                animation: Boolean,
                imageView: View
            ) {
            }

        })
        // An out-of-range position throws, and the exception is caught here, so that click is
        // ignored.
        binding.bannerView.setOnBannerListener { position ->
            try {
                val ad = adList[position]
                EventTracker.logClick(context, ad.id, 21)
                DeepLinkRouter.handleUrl(ad.link, null)
            } catch (e: java.lang.Exception) {
            }
        }
        // Binding happens when a page is added, using the banner stored in the item view's tag;
        // views that are not AStyleView are left unbound.
        binding.bannerView.setOnAddViewListener { itemView ->
            val bannerBean = itemView.getTag(R.id.banner_view_tag) as? BannerBean
            if (bannerBean != null && itemView is AStyleView) {
                itemView.bindData(
                    bannerBean,
                    getAllDynamicBanner()?.get(bannerBean.id.toString())
                )
            }
        }
        binding.bannerView.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                try {
                    val ad = adList[position]
                    EventTracker.logView(context, ad.id, 21)
                } catch (e: java.lang.Exception) {
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.bannerView.start()
        binding.foldView.setOnClickListener {
            val isExpanded = getTag(R.id.fold_banner_status) as? Boolean ?: false
            // Height follows the old state. On the first click the tag is absent, so it reads as
            // false, the height becomes 30dp and the tag becomes true. The next click sets 180dp
            // and the tag false.
            layoutParams = layoutParams.apply { height = dpToPx(if (isExpanded) 180 else 30) }
            val newExpanded = !isExpanded
            binding.foldImage.isSelected = newExpanded
            setTag(R.id.fold_banner_status, newExpanded)
            // PageObservable marks itself changed first, so every click reaches the page views.
            bannerObservable.notifyObservers(newExpanded)
        }
    }

    fun refreshBannerStyles(dynamicBanner: Map<String, DynamicBannerBean>) {
        setAllDynamicBanner(dynamicBanner)
        // Only children attached to the pager right now are rebound; pages added later are bound
        // by the add-view listener, which reads the same tag.
        val viewPager =
            binding.bannerView.findViewById<com.lannenia.base.view.banner.view.BannerViewPager>(R.id.bannerViewPager)
        val childCount = viewPager.childCount
        for (index in 0 until childCount) {
            val child = viewPager.getChildAt(index)
            val data = child.getTag(R.id.banner_view_tag)
            if (data is BannerBean && child is AStyleView) {
                child.bindData(data, getAllDynamicBanner()?.get(data.id.toString()))
            }
        }
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        super.setOnTouchListener(listener)
        this.touchListener = listener
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * Uses raw screen coordinates. On MOVE it intercepts when the vertical distance from the down
     * point exceeds the horizontal one: down at (100,100) and move to (110,140) gives 10 < 40, so
     * this view takes the gesture. A mostly horizontal drag returns false and stays with the
     * pager. DOWN is forwarded to the listener but never intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val downY = ev.rawY.toInt()
        val downX = ev.rawX.toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = downY
                touchDownX = downX
                touchListener?.onTouch(this, ev)
            }

            MotionEvent.ACTION_MOVE -> {
                val diffY: Int = downY - this.touchDownY
                val diffX: Int = downX - this.touchDownX
                return diffX.absoluteValue < diffY.absoluteValue
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                this.touchDownY = 0
                this.touchDownX = 0
            }

            else -> {
            }
        }
        return false
    }

    companion object

    /**
     * Observable only notifies after setChanged, so this override sets the flag on every call, and
     * no notification is dropped.
     */
    class PageObservable : Observable() {
        override fun notifyObservers(arg: Any?) {
            setChanged()
            super.notifyObservers(arg)
        }
    }
}
