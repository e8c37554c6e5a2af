/*
 * Shows avatar URLs fetched from the server in a swipeable pager of three-by-three grids, lets the
 * user pick one, and saves it to the account. loadAvatars fetches the list, setupAvatarPages
 * builds the pager and a sliding page indicator, and each page's grid adapter reports clicks to
 * the pager adapter. A single AvatarSelection shared by all pages holds the chosen URL and the
 * grid adapter showing it, so picking on one page clears the highlight on another. The confirm
 * button appears once something is picked and sends the choice, then closes the screen on success.
 */
package cn.lannenia.peanut.module.user

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.network.callback.ResponseCallback
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.MainApplication
import cn.lannenia.peanut.bean.UserInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.activity.BaseActivity
import app.ui.binding.ActivitySelectAvatarBinding
import event.AccompanyCardSavedEvent
import exception.ApiException
import http.HttpClient
import http.JsonRequest
import app.image.ImageLoaderHolder
import ui2.defaultAvatarOptions
import ui2.getSmallUrl
import org.greenrobot.eventbus.EventBus
import request.RequestParams
import app.home.provider.UserAccountApi
import executor.RequestExecutor
import app.notice.filter.UserSession
import app.toast2.ToastUtil
import app.util.JsonBuilder
import app.util.ShapeUtils

@Route(path = "/setting/select_avatar")
class SelectAvatarActivity : BaseActivity() {
    private lateinit var pageAdapter: AvatarPagerAdapter
    /**
     * Avatars per page; with three grid columns this gives three rows, matching the height * 3
     * grid size set in instantiateItem.
     */
    private val pageSize = 9

    private val binding by lazy { ActivitySelectAvatarBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackClick(it) }
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.txt_selector_avatar)
        binding.tvSetAvatar.setOnClickListener { onConfirmClick(it) }

        loadAvatars()
        // INVISIBLE rather than GONE keeps the button's space in the layout; only a grid click can
        // show it again.
        setConfirmVisible(false)
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * The button is only visible after a pick, and a pick needs pageAdapter to exist, so the
     * lateinit adapter is in place by the time this runs.
     */
    private fun onConfirmClick(v: View) {
        val selectAvatar = pageAdapter.getSelectedAvatar()
        if (selectAvatar.isEmpty()) {
            ToastUtil.showTextIn(activity, getString(R.string.txt_please_selector_avatar))
        } else {
            saveAvatar(selectAvatar)
        }
    }

    /**
     * Sends the chosen URL as {"avatar": ...} JSON; on success the returned user info replaces the
     * session's copy, an AccompanyCardSavedEvent tells subscribers the profile changed, and the
     * screen closes. On failure the screen stays open with the error message appended to the
     * toast.
     */
    private fun saveAvatar(avatar: String) {
        val json = JsonBuilder.create().put("avatar", avatar).getJson().toString()
        UserAccountApi(activity).getUserInfoForToken(json, object : ResponseCallback<UserInfo>() {
            override fun onSuccess(t: UserInfo?) {
                ToastUtil.showTextIn(activity, getString(R.string.txt_avatar_set_success))
                UserSession.setUserInfo(t)
                EventBus.getDefault().post(AccompanyCardSavedEvent())
                finish()
            }

            override fun onFailure(e: ApiException?) {
                ToastUtil.showTextIn(activity, getString(R.string.txt_avatar_set_fail)   + e?.message)
            }
        })
    }

    /**
     * Ceiling division by pageSize: 20 avatars give 20 / 9 = 2 plus 1 for the remainder, so 3
     * pages; 18 give exactly 2; 0 give 0.
     */
    private fun calcPageCount(size: Int): Int = if ((size % pageSize) != 0) size / pageSize + 1 else size / pageSize

    private fun loadAvatars() {
        val params = RequestParams.RequestParamsBuilder().create(activity)
        val request = HttpClient.getInstance().post<List<String>>("api/auth/avatars",
                params, JsonRequest(List::class.java, String::class.java))
        RequestExecutor(activity, this).execute(request, object : ResponseCallback<List<String>?>() {
            override fun onSuccess(t: List<String>?) {
                // A null list leaves the pager without an adapter and draws no indicator.
                if (t != null) {
                    setupAvatarPages(t)
                }
            }

            override fun onFailure(e: ApiException?) {
                ToastUtil.showTextIn(activity, getString(R.string.txt_get_avatar_fail)  + e?.message)
            }
        })
    }

    private fun setupAvatarPages(avatars: List<String>) {
        pageAdapter = AvatarPagerAdapter(avatars)
        binding.viewPager.adapter = pageAdapter
        ShapeUtils.setRoundBackground(binding.indicatorGroup, 5f, ContextCompat.getColor(activity, R.color.color_eaeaea))

        val pageCount = calcPageCount(avatars.size)
        val dotWidth = activity.resources.getDimensionPixelSize(R.dimen.dimen_120_dp)
        val dotHeight = activity.resources.getDimensionPixelSize(R.dimen.dimen_5_dp)
        // The indicator bar is one page's share of the 120dp track: with 3 pages it is 40dp wide,
        // and with no pages the width is 0, which avoids dividing by zero.
        val rate = if (pageCount > 0) 1f * dotWidth / pageCount else 0f
        val indicator = View(activity)
        binding.indicatorGroup.addView(indicator, ViewGroup.LayoutParams(rate.toInt(), dotHeight))
        ShapeUtils.setRoundBackground(indicator, 5f, ContextCompat.getColor(activity, R.color.color_1f46ff))
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            // The indicator follows the pager by shifting the track's left padding
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Page position plus the fraction scrolled, times one bar width: scrolling halfway
                // from page 1 to page 2 with a 40dp bar gives 40 + 20 = 60dp.
                binding.indicatorGroup.setPadding((position * rate + rate * positionOffset).toInt(), 0, 0, 0)
            }

            override fun onPageSelected(position: Int) {

            }

        })
    }

    private fun setConfirmVisible (visible: Boolean) {
        binding.tvSetAvatar.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Builds one page per slice of pageSize avatars and acts as the click listener for every
     * page's grid, so all selection changes pass through its single AvatarSelection.
     */
    inner class AvatarPagerAdapter(private val avatars: List<String>) : PagerAdapter(), BaseQuickAdapter.OnItemClickListener {
        /**
         * Pages are built once per position and kept after destroyItem removes them from the
         * container, so revisiting a page re-adds the same view with its grid and selection state.
         */
        private val viewCache = SparseArray<View>()
        private val selection = AvatarSelection()

        fun getSelectedAvatar(): String {
            return selection.selectedAvatar
        }

        /**
         * Each page's key object is its view itself, as returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int = calcPageCount (avatars.size)

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            var view = viewCache.get(position)
            if (view == null) {
                // Slices this page's avatars and clamps the end for a short last page: page 2 of
                // 20 avatars spans 18 until 27, clamped to 20, giving 2 items.
                val fromIndex = position * pageSize
                var toIndex = fromIndex + pageSize
                if (toIndex > avatars.size) {
                    toIndex = avatars.size
                }
                val pageContent = avatars.subList(fromIndex, toIndex)
                view = LayoutInflater.from(container.context).inflate(R.layout.layout_avatar_page, container, false)
                val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerview)
                // The provider reads the shared selection at each bind, so notifyDataSetChanged is
                // enough to redraw the highlight.
                val adapter = AvatarGridAdapter(pageContent) {
                    selection.selectedAvatar
                }

                val padding = container.context.resources.getDimensionPixelSize(R.dimen.dimen_85_dp)
                // The screen width less three times the 85dp dimension, divided by 8, goes on each
                // side of the grid as horizontal padding.
                val spacePercent = MainApplication.getInstance().screenWidth - padding * 3
                val space = spacePercent * 1.0f / 8

                val height = resources.getDimensionPixelOffset(R.dimen.dimen_120_dp)
                recyclerView.itemAnimator = null
                recyclerView.setPadding(space.toInt(), 0, space.toInt(), 0)
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
                recyclerView.adapter = adapter
                adapter.setOnItemClickListener(this@AvatarPagerAdapter)
                // The height of three 120dp rows, one for each row of a full page.
                ShapeUtils.setViewSize(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, height * 3)
                viewCache.put(position, view)
            }
            container.addView(view)
            return view
        }

        /**
         * Clicking the avatar that is already chosen changes nothing; any other string item
         * becomes the selection, along with the adapter it came from. Confirm stays visible from
         * the first pick on, since the selection is never cleared.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            val item = adapter?.getItem(position)
            if (item is String && !selection.isSelected(item)) {
                selection.select(item, adapter)
            }
            setConfirmVisible(getSelectedAvatar().isNotEmpty())
        }

    }

    /**
     * Binds one page's avatar URLs; selectedProvider is asked at bind time which URL is chosen,
     * and a null provider or null result matches no non-null item.
     */
    class AvatarGridAdapter(data: List<String>, private val selectedProvider: (() -> String?)?) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_avatar, data) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            // In this adapter library the setGone flag means visible, so the check mark is shown
            // only on the chosen avatar and is removed from the layout on the rest.
            if (TextUtils.equals(selectedProvider?.invoke(), item)) {
                helper.setBackgroundRes(R.id.fl_avatar_background, R.drawable.shape_1f46ff_circle)
                helper.setGone(R.id.iv_selected, true)
            } else {
                helper.setBackgroundRes(R.id.fl_avatar_background, R.drawable.trans)
                helper.setGone(R.id.iv_selected, false)
            }
            val avatar = helper.getView<NetImageView>(R.id.iv_avatar)
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, avatar, getSmallUrl(item), defaultAvatarOptions())
        }
    }

    /**
     * Holds the chosen URL and the grid adapter it was picked in; an empty string means nothing is
     * chosen, and isSelected never treats it as a match.
     */
    class AvatarSelection {
        var selectedAvatar: String = ""
            private set
        private var selectedAdapter: BaseQuickAdapter<*, *>? = null

        fun isSelected(avatar: String?): Boolean {
            return !avatar.isNullOrEmpty() && TextUtils.equals(selectedAvatar, avatar)
        }

        /**
         * Order matters: the old adapter is refreshed after the new URL is stored, so its cells
         * redraw without the highlight, and then the new adapter redraws with it. Both calls reach
         * the same adapter when the pick stays on one page.
         */
        fun select(newSelect: String, newAdapter: BaseQuickAdapter<*, *>?) {
            selectedAvatar = newSelect
            selectedAdapter?.notifyDataSetChanged()
            selectedAdapter = newAdapter
            newAdapter?.notifyDataSetChanged()
        }
    }
}
