/*
 * Lists a user's garage cars in a paged list. BaseListFragment2 drives loadData and takes the
 * results through onDataSuccess or onDataFail. Each row shows a car name and icon. When the car
 * has an SVGA animation URL, the row also has a preview button that plays the animation through a
 * lazily created ExtraFeatureHelper, released in onDestroyView. The target user is read from the
 * uid argument before the first load.
 */
package cn.lannenia.peanut.module.user

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.GarageInfoBean
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment2
import com.lannenia.work.bean.SVGADialogBean
import widget.EmptyView2
import exception.ApiException
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import app.image.ImageLoaderHolder
import request.RequestParams
import svga.ExtraFeatureHelper
import ui2.getResizedUrl
import ui2.getString2

class GarageListFragment : BaseListFragment2<GarageInfoBean, BaseViewHolder>() {

    /**
     * Set in onAttach by casting the host, which throws ClassCastException if the host is not an
     * AppCompatActivity.
     */
    private lateinit var hostActivity: AppCompatActivity
    private var targetUserId: Long = 0

    private val svgaHelper by lazy { ExtraFeatureHelper(mContext, null, false) }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun getAdapter(): BaseQuickAdapter<GarageInfoBean, BaseViewHolder> {
        return ListAdapter(ArrayList())
    }

    override fun getEmptyView(): EmptyView2? {
        return EmptyStateView(
            requireContext(),
            R.string.txt_ta_not_have_car_yet.getString2(),
            R.drawable.default_img_no_message_dark
        )
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostActivity = activity as AppCompatActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong returns 0 for a missing key and the elvis covers absent arguments, so an unset
        // uid loads with target_uid 0. This must run before startLoadData because loadData reads
        // targetUserId.
        targetUserId = arguments?.getLong("uid") ?: 0
        startLoadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        svgaHelper.release()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when (view?.id) {
            R.id.tv_preview -> {
                val item = getItem(position) ?: return
                // A car without an animation URL does nothing here, and the adapter hides its
                // button anyway.
                if (!TextUtils.isEmpty(item.svga_anim_url)) {
                    svgaHelper.show(SVGADialogBean("NORMAL", item.svga_anim_url))
                }
            }
        }
    }

    /**
     * Requests pages of 20 for targetUserId, with the page number supplied by the base class. On
     * success the base receives the page content, isRefresh and has_next, and any failure calls
     * onDataFail.
     */
    override fun loadData(isRefresh: Boolean, page: Int, isLoadMore: Boolean) {
        val requestMap = RequestParams.RequestParamsBuilder()
            .put("target_uid", targetUserId)
            .put("page", page)
            .put("page_size", 20)
            .build(mContext)
        // JsonRequest gets the wrapper and item types, so the response parses as BasePageBean of
        // GarageInfoBean.
        val observable = HttpClient.getInstance().post(
            "api/auth/user/garage/info", requestMap,
            JsonRequest(
                BasePageBean::class.java,
                GarageInfoBean::class.java
            )
        )
        RequestExecutor.execute(this, observable, object :
            ResponseCallback2<BasePageBean<GarageInfoBean>>() {
            override fun onFailure(e: ApiException) {
                super.onFailure(e)
                onDataFail()
            }

            override fun onSuccess(pageBean: BasePageBean<GarageInfoBean>) {
                super.onSuccess(pageBean)
                onDataSuccess(pageBean.content, isRefresh, pageBean.has_next)
            }
        })
    }

    inner class ListAdapter(data: List<GarageInfoBean>) :
        BaseQuickAdapter<GarageInfoBean, BaseViewHolder>(R.layout.layout_item_garage_list, data) {

        override fun convert(helper: BaseViewHolder, item: GarageInfoBean) {
            helper.setText(R.id.tv_name, item.name)
            val icon = helper.getView<NetImageView>(R.id.iv_car)
            // The icon URL is resized to the screen width in pixels.
            ImageLoaderHolder.getInstance().load(
                mContext,
                icon,
                item.icon_url.getResizedUrl(mContext.resources.displayMetrics.widthPixels)
            )
            helper.addOnClickListener(R.id.tv_preview)
            val svgaAnimUrl = item.svga_anim_url
            // Both branches set the preview button's visibility, so a recycled row never keeps a
            // previous car's state. The click listener is registered either way, but the button is
            // hidden when the URL is null or blank.
            if (!svgaAnimUrl.isNullOrBlank()) {
                helper.setVisible(R.id.tv_preview, true)
            } else {
                helper.setGone(R.id.tv_preview, false)
            }
        }
    }
}
