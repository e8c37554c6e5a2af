/*
 * Shows the user's VIP status page: avatar and nickname from UserSession, then expiry, privilege
 * text, button labels and a list of feature rows from "api/auth/user/vip/info". The data loads
 * when the view is created and again each time onVisibilityChanged reports visible. Feature rows,
 * the action view and the buy button all open VipDialogFragment through its launcher. Rows pass
 * their func type as the position, while the buttons pass "". renderVipInfo removes the old rows
 * first, so a reload replaces the list instead of appending to it.
 */
package app.vip

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.ui.binding.VipInfoBinding
import callback.ResponseCallback2
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.VipInfoBean
import cn.lannenia.peanut.bean.VipInfoFunc
import com.lannenia.base.fragment.BaseFragment
import executor.RequestExecutor
import http.HttpClient
import http.JsonRequest
import request.RequestParams
import ui2.defaultAvatarOptions
import ui2.dpToPx
import ui2.getResizedUrl
import ui2.getSmallUrl

class VipInfoFragment : BaseFragment(), VisibilityListener {
    /**
     * A row is inflated with a null parent, so its root's layout_ attributes from XML are not
     * applied; the icon is requested resized to 40dp.
     */
    class VipFuncView(
        context: Context, func: VipInfoFunc?,
        private val manager: FragmentManager
    ) {

        private val view: View =
            LayoutInflater.from(context).inflate(R.layout.include_vip_func, null)

        init {
            ImageLoaderHolder.instance.load(
                context,
                view.findViewById<ImageView>(R.id.iv_icon),
                func?.icon.getResizedUrl(40.dpToPx())
            )
            view.findViewById<TextView>(R.id.tv_title).text = func?.title
            view.findViewById<TextView>(R.id.tv_desc).text = func?.desc
            // Clicking a row opens the purchase dialog with the func type as its position, or ""
            // when the type is null.
            view.setOnClickListener {
                VipDialogFragment.launcher.show(manager, func?.type ?: "")
            }
        }

        fun getView(): View {
            return view
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) loadVipInfo()
    }

    private fun loadVipInfo() {
        val params = RequestParams.RequestParamsBuilder().build(mContext)
        RequestExecutor.execute(
            this,
            HttpClient.getInstance()
                .request("api/auth/user/vip/info", params, JsonRequest(VipInfoBean::class.java)),
            object : ResponseCallback2<VipInfoBean>() {
                override fun onSuccess(bean: VipInfoBean?) {
                    super.onSuccess(bean)
                    renderVipInfo(bean)
                }
            })
    }

    private fun renderVipInfo(data: VipInfoBean?) {
        //vip功能列表
        binding.value.parentList.removeAllViews()
        data?.items?.forEach {
            // A row is built for every item, including null ones, but only non-null items are
            // added to the list.
            val funcView = VipFuncView(mContext, it, childFragmentManager).getView()
            if (it != null) {
                binding.value.parentList.addView(funcView)
            }
        }
        //基本功能
        binding.value.vipInfo.timeExpireTv.text = data?.schema?.getExpire().let {
            if (TextUtils.isEmpty(it)) getString(R.string.no_vip) else it
        }
        binding.value.vipInfo.vipHintTv.text = data?.schema?.getPrivilege()
        // Uses the schema's button text, or open_vip when the data, the schema or the text is
        // null.
        binding.value.vipInfo.actionView.text = data?.schema?.getButton() ?: getString(R.string.open_vip)
        //购买开通按钮的文案
        binding.value.buyButton.text = data?.button ?: getString(R.string.open_vip)
    }

    /**
     * Holds the Lazy itself, so each access goes through value and inflates only on the first use.
     */
    private var binding = lazy { VipInfoBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.value.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated.
        EventBusHelper.getInstance().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is asynchronous, so the header and click setup below runs before
        // renderVipInfo.
        loadVipInfo()
        binding.value.vipInfo.apply {
            ImageLoaderHolder.instance.loadWithOptions(
                context, avatarIv,
                getSmallUrl(UserSession.getAvatar()),
                defaultAvatarOptions()
            )
            nameTv.text = UserSession.getNickName()
            actionView.setOnClickListener {
                openVipDialog()
            }
        }
        binding.value.buyButton.setOnClickListener {
            openVipDialog()
        }
        EventBusHelper.getInstance().register(this)
    }

    private fun openVipDialog() {
        // Uses childFragmentManager, so the dialog belongs to this fragment.
        VipDialogFragment.launcher.show(childFragmentManager, "")
    }

}
