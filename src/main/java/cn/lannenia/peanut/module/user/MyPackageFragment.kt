/*
 * Shows the user's backpack items as a paged three-column grid, filtered by a type taken from the
 * fragment arguments. onViewCreated reads the arguments and calls startLoadData, which the base
 * list class routes through loadData to loadPackages, and the results go back to it through
 * onDataSuccess or onDataFail. Tapping an item opens a preview dialog whose callback does one of
 * four things: it opens the gift screen for a result, closes the host activity and posts a tab
 * switch, routes a deep link, or calls useItem. A gift-screen result reloads page one when its
 * type matches this tab or the tab shows all types. A successful use reloads the list and posts an
 * event.
 */
package cn.lannenia.peanut.module.user

import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lantaren.dialog.PackagePreviewDialog
import cn.ixririo.dbeat.R
import cn.lannenia.common.image.NetImageView
import cn.lannenia.peanut.bean.BasePageBean
import cn.lannenia.peanut.bean.PackageBean
import cn.lannenia.peanut.bean.PackageBeanWrapper
import cn.lannenia.peanut.module.user.attention.GiveGiftActivity
import cn.lannenia.peanut.view.EmptyStateView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannenia.base.fragment.BaseListFragment2
import http.HttpClient
import http.JsonRequest
import callback.ResponseCallback2
import decoration.DecorationBuilderFactory
import exception.ApiException
import event.AccompanyCardSavedEvent
import event.TabSwitchEvent
import app.image.ImageLoader
import app.image.ImageLoaderHolder
import widget.EmptyView2
import request.RequestParams
import executor.RequestExecutor
import app.deeplink.DeepLinkRouter
import org.greenrobot.eventbus.EventBus
import ui2.dpToPx
import ui2.getString2
import ui2.showFragmentMessage

class MyPackageFragment : BaseListFragment2<PackageBean, BaseViewHolder>() {

    /**
     * Set in onAttach by casting the host activity. PackageActionCallback.onAction finishes it, so
     * the host must be an AppCompatActivity or the cast in onAttach throws.
     */
    private lateinit var appCompatActivity: AppCompatActivity
    private var uid: Long = 0
    /**
     * Sent as select_type with every list request and copied onto a tapped item's localType. The
     * value "ALL" also shows each cell's kind label and makes any gift-screen result trigger a
     * reload. It stays empty when the arguments lack title_type.
     */
    private var selectType = ""
    private var isMyself: Boolean = false
    /**
     * Shared by the startActivityForResult call in PackageActionCallback.onCancel and the check in
     * onActivityResult, so both must use this same value.
     */
    private val requestCode: Int = 100

    /**
     * Requests one page of backpack items for the current selectType. An error or a null body
     * reports failure to the base list. Otherwise the page's content and has_next go back with
     * isRefresh, and the base class decides whether to replace or append.
     */
    private fun loadPackages(page: Int, isRefresh: Boolean) {
        val okParams = RequestParams.RequestParamsBuilder()
            .put("page", page)
            .put("select_type", selectType)
            .build(mContext)
        val okRequest = JsonRequest(
            BasePageBean::class.java, PackageBean::class.java
        )

        val builder = HttpClient.getInstance().request(
            "api/auth/back_packs/list", okParams, okRequest
        )
        RequestExecutor.execute(this, builder, object :
            ResponseCallback2<BasePageBean<PackageBean>>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                onDataFail()
            }

            override fun onSuccess(bestLuckyBagBean: BasePageBean<PackageBean>?) {
                super.onSuccess(bestLuckyBagBean)
                if (bestLuckyBagBean == null) {
                    onDataFail()
                } else {
                    onDataSuccess(
                        bestLuckyBagBean.content, isRefresh, bestLuckyBagBean.has_next
                    )
                }
            }
        })
    }

    /**
     * Must run before the first load because selectType feeds the request. If the arguments are
     * absent, the defaults stay as they are; a missing title_type becomes an empty string.
     */
    private fun readArguments() {
        arguments?.let {
            uid = it.getLong("uid")
            selectType = it.getString("title_type") ?: ""
            isMyself = it.getBoolean("is_myself")
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Three columns laid out vertically, not reversed.
        return GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return DecorationBuilderFactory.create(requireContext()).builder()
            .size(dpToPx(10))
            .build()
    }

    override fun getAdapter(): BaseQuickAdapter<PackageBean, BaseViewHolder>? {
        return PackageAdapter(ArrayList<PackageBean>())
    }

    override fun getEmptyView(): EmptyView2? {
        return EmptyStateView(mContext, getString2(R.string.txt_backpack_null), R.drawable.default_img_no_message_dark)
    }

    override fun layoutId(): Int {
        return R.layout.layout_back_package_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        // readArguments comes first so that the first request already carries selectType.
        startLoadData()
    }

    /**
     * consumeCode is not used. Paging relies only on the page number that the base class supplies.
     */
    override fun loadData(isRefresh: Boolean, page: Int, consumeCode: Boolean) {
        loadPackages(page, isRefresh)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; any data returned under the gift request code counts. For
        // example, an "ALL" tab reloads for any returned type, while a tab with selectType "X"
        // reloads only when the returned type is "X".
        if (requestCode == this.requestCode && data != null) {
            if (TextUtils.equals(data.getStringExtra("type"), selectType) || TextUtils.equals("ALL", selectType)) {
                // Page one is requested with isRefresh false, so onDataSuccess receives that flag
                // rather than going through startLoadData.
                loadPackages(1,  false)
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.appCompatActivity = activity as AppCompatActivity
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        super.onItemClick(adapter, view, position)
        // Positions with no backing item, such as a header, are ignored.
        val bean: PackageBean = getItemWithoutHeader(position) ?: return
        // Stamps this tab's type onto the item before the dialog receives it.
        bean.localType = selectType
        val fragment = PackagePreviewDialog.show(childFragmentManager, bean)
        fragment.setDialogListener(
            PackageActionCallback(bean, this, position)
        )
    }

    /**
     * Wires the preview dialog's two buttons to the fragment. It keeps the tapped item for the
     * checks and the adapter position so that useItem can look the item up again.
     */
    internal class PackageActionCallback(
        private val bean: PackageBean,
        private val fragment: MyPackageFragment,
        private val position: Int
    ) : PackagePreviewDialog.PreviewFragmentStub() {

        /**
         * Acts as the send button. Only items whose canSendDressUp is true open GiveGiftActivity
         * with the item under "args". It is started through the fragment so that the result
         * reaches MyPackageFragment.onActivityResult.
         */
        override fun onCancel() {
            super.onCancel()
            val sendIt = bean.canSendDressUp()
            if (sendIt) {
                val intent = Intent(fragment.context, GiveGiftActivity::class.java)
                intent.putExtra("args", bean)
                fragment.startActivityForResult(intent, fragment.requestCode)
            }
        }

        /**
         * There are three outcomes, checked in order: an item sendable to others closes the host
         * activity and posts TabSwitchEvent(2); otherwise a prop routes its scheme_url; otherwise
         * the item is used in place.
         */
        override fun onAction() {
            super.onAction()
            val canSendToOther: Boolean = bean.canSendToOther()
            if (canSendToOther) {
                fragment.appCompatActivity.finish()
                EventBus.getDefault().post(TabSwitchEvent(2))
            } else {
                if (bean.isProp()) {
                    DeepLinkRouter.handleUrl(bean.scheme_url, null)
                } else {
                    fragment.useItem(position)
                }
            }
        }
    }

    /**
     * Looks the item up again by position, so it acts on whatever sits at that position when the
     * action fires and does nothing if nothing is there. It sends only the item id to the use
     * endpoint.
     */
    private fun useItem(position: Int) {
        val item: PackageBean = getItemWithoutHeader(position) ?: return
        val okParams = RequestParams.RequestParamsBuilder().put("back_pack_data_id", `item`.id)
            .build(mContext)
        val okRequest = JsonRequest(PackageBeanWrapper::class.java)
        val builder = HttpClient.getInstance().request("api/auth/back_packs/use", okParams, okRequest)
        RequestExecutor.execute(this, builder, object : ResponseCallback2<PackageBeanWrapper?>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                // Falls back to the generic server error text when there is no exception or it has
                // no message.
                val content = e?.message ?: getString(R.string.server_error)
                showFragmentMessage(this@MyPackageFragment, content)
            }

            override fun onSuccess(result: PackageBeanWrapper?) {
                super.onSuccess(result)
                // The server's tip_msg is preferred, with the generic success text used when it is
                // absent.
                val tipMsg = result?.tip_msg ?: getString2(R.string.toast_operator_success)
                showFragmentMessage(this@MyPackageFragment, tipMsg)
                // Reloads the list from the start, then posts AccompanyCardSavedEvent so that
                // other listeners can refresh.
                startLoadData()
                EventBus.getDefault().post(AccompanyCardSavedEvent())
            }
        })
    }

    /**
     * An inner class so that convert can read the fragment's selectType and mContext.
     */
    internal inner class PackageAdapter(data: MutableList<PackageBean>) :
        BaseQuickAdapter<PackageBean, BaseViewHolder>(R.layout.layout_user_package_item, data) {
        override fun convert(helper: BaseViewHolder, item: PackageBean) {
            helper.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_count, item.amount_tip)
                .setText(R.id.tv_expiry_date, item.expire_tip).setText(R.id.kind_tv, item.item_kind)
                .setVisible(R.id.kind_tv, TextUtils.equals("ALL", selectType))

            // No colour means the default white_40. Otherwise the string is parsed;
            // Color.parseColor throws on an unparseable string, the exception is swallowed, and
            // the view keeps whatever colour it last had.
            if (item.expire_color.isNullOrEmpty()) {
                helper.setTextColor(R.id.tv_expiry_date, ContextCompat.getColor(mContext, R.color.white_40))
            } else {
                try {
                    helper.setTextColor(
                        R.id.tv_expiry_date, Color.parseColor(item.expire_color)
                    )
                } catch (ignore: java.lang.Exception) {
                }
            }

            val bgView: ImageView = helper.getView(R.id.icon_bg_iv)
            // Income decorations and home-plus items get the animated background. Every other item
            // clears it with resource 0, so recycled cells do not keep a stale background.
            if (item.isIncomeDecoration() || item.isHomePlus()) {
                bgView.setImageResource(R.drawable.anim_type_bg)
            } else {
                bgView.setImageResource(0)
            }
            val iconPropsView: NetImageView = helper.getView(R.id.iv_image)
            val giftPropsView: NetImageView = helper.getView(R.id.icon_gif_props_iv)
            val options: ImageLoader.LoadOptions = ImageLoader.LoadOptions.defaultOptions()
            options.withScaleType(ImageView.ScaleType.CENTER)
            // Without bg_icon, the overlay view is cleared and the main view shows thumb_url for
            // trend background decorations and icon_url otherwise. With bg_icon, icon_url goes to
            // the overlay view and bg_icon to the main view.
            if (TextUtils.isEmpty(item.bg_icon)) {
                giftPropsView.setImageResource(0)
                val iconImageUrl = if (item.isTrendBgDecoration()) item.thumb_url else item.icon_url
                ImageLoaderHolder.getInstance().loadWithOptions(mContext, iconPropsView, iconImageUrl, options)
            } else {
                ImageLoaderHolder.getInstance().loadWithOptions(mContext, giftPropsView, item.icon_url, options)
                ImageLoaderHolder.getInstance().loadWithOptions(mContext, iconPropsView, item.bg_icon, options)
            }
            val centerTagIv: ImageView = helper.getView(R.id.center_tag_iv)
            val topTagIv: ImageView = helper.getView(R.id.top_tag_iv)
            // Both tag images load with a 0×0 size and FIT_CENTER, unlike the CENTER scaling used
            // for the item images above.
            ImageLoaderHolder.getInstance().loadWithOptions(mContext,
                centerTagIv,
                item.tag,
                ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
            ImageLoaderHolder.getInstance().loadWithOptions(
                mContext, topTagIv, item.status_tag,
                ImageLoader.LoadOptions(0, 0, ImageView.ScaleType.FIT_CENTER)
            )
        }
    }
}
