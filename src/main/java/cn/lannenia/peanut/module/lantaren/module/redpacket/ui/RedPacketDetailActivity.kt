/*
 * Shows one red packet's detail screen. The header is built from the packet passed in by intent.
 * After the presenter answers, a summary line appears along with a fragment that lists the
 * receivers. onCreate reads three extras, fills the header through initViews and only then asks
 * the presenter for the detail. The presenter answers through showDetail or showError from
 * RedPacketDetailCallback. redPacketInfo, diamondNumber and packetStatus are set once from the
 * intent and then read by the later steps.
 */
package cn.lannenia.peanut.module.lantaren.module.redpacket.ui

import app.notice.filter.UserSession
import android.os.Bundle
import android.view.View
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.RedPacketDetailBean
import cn.lannenia.peanut.bean.RedPacketInfoBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import app.redpacket2.RedPacketDetailCallback
import app.ui.binding.LayoutActivityRedPacketDetailBinding
import lantaren.redpacket.RedPacketDetailFragment
import app.image.ImageLoaderHolder
import redpacket.presenter.RedPacketDetailPresenter
import app.util.ScreenUtils

/**
 * @ClassName RedPacketDetailActivity
 * @Description 红包详情
 */
@Route(path = "/chat/red_packet_detail")
class RedPacketDetailActivity : MVPBaseActivity<RedPacketDetailPresenter, RedPacketDetailCallback>(), RedPacketDetailCallback {

    /**
     * This is null when the intent carries no red_packet_info, and the header then keeps whatever
     * the layout draws.
     */
    var redPacketInfo: RedPacketInfoBean? = null
    var diamondNumber: Int = 0
    var packetStatus: Int = 0
    /**
     * The binding is inflated on first access, which is the setContentView call in onCreate.
     */
    val viewBinding: LayoutActivityRedPacketDetailBinding by lazy {
        LayoutActivityRedPacketDetailBinding.inflate(layoutInflater)
    }

    override fun isImmersionEnabled(): Boolean = false

    override fun isStatusBarPlaceholderEnabled(): Boolean = false

    override fun getPresenterClass(): Class<RedPacketDetailPresenter> = RedPacketDetailPresenter::class.java

    override fun getViewClass(): Class<RedPacketDetailCallback> = RedPacketDetailCallback::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before initViews runs, so the views it fills are the ones on screen.
        setContentView(viewBinding.root)
        redPacketInfo = intent.getParcelableExtra("red_packet_info")
        diamondNumber = intent.getIntExtra("red_packet_diamond_number", 0)
        // Missing extras fall back to 0, and a status of 0 leads initViews to show the diamond
        // count.
        packetStatus = intent.getIntExtra("RED_PACKET_STATUS", 0)
        initViews()
        loadRedPacketDetail()
    }

    fun loadRedPacketDetail() {
        // A missing packet sends id 0 to the presenter.
        presenter.getRedPacketDetail(redPacketInfo?.id ?: 0L, 1, 0L, false)
    }

    fun initViews() {
        // Sizes the top spacer to the status bar height. Nothing changes if the spacer has no
        // layout params yet.
        viewBinding.viewStatusBar.layoutParams?.height = ScreenUtils.getStatusBarHeight(this)
        viewBinding.btnBack.setOnClickListener { finish() }
        redPacketInfo?.let { packet ->
            if (packet.type == "GIFT_RAIN") {
                viewBinding.bgRedPacketIv.setImageResource(R.drawable.bg_new_red_packet_detail)
                val title = packet.t
                viewBinding.redPacketName.text = if (title.isNullOrEmpty()) {
                    getString(R.string.red_hint)
                } else {
                    title
                }
                ImageLoaderHolder.getInstance().load(this, viewBinding.avatar, UserSession.getAvatar())
            } else {
                viewBinding.bgRedPacketIv.setImageResource(R.drawable.bg_red_packet_detail)
                viewBinding.redPacketName.text =
                    getString(R.string.from_who_red_packet, packet.nick_name)
                ImageLoaderHolder.getInstance().load(this, viewBinding.avatar, packet.avatar)
            }
        }

        // Status 1 hides the diamond count and shows the loot-all view. Any other value shows
        // diamondNumber instead, so 50 shows "50".
        if (packetStatus == 1) {
            viewBinding.tvDiamondCount.visibility = View.GONE
            viewBinding.redPacketLootAll.visibility = View.VISIBLE
        } else {
            viewBinding.redPacketLootAll.visibility = View.GONE
            viewBinding.tvDiamondCount.visibility = View.VISIBLE
            viewBinding.tvDiamondCount.text = diamondNumber.toString()
        }
    }

    override fun showDetail(bean: RedPacketDetailBean?, clear: Boolean) {
        if (bean == null) {
            return
        }
        // Fills text_red_packet_hint with the packet's number, amount and receive_number, in that
        // order.
        viewBinding.redPacketHint.text = getString(
            R.string.text_red_packet_hint,
            bean.number,
            bean.amount,
            bean.receive_number
        )
        // Each call builds a new fragment and replaces whatever sits in frame_layout, tagged with
        // the fragment's class name.
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = RedPacketDetailFragment()
        val bundle = Bundle()
        // Passes the fragment the packet id and the whole detail bean as arguments.
        bundle.putLong("red_packet_id", redPacketInfo!!.id.toLong())
        bundle.putParcelable("red_packet_detail_list", bean)
        fragment.arguments = bundle
        transaction.replace(R.id.frame_layout, fragment, fragment.javaClass.name)
        transaction.commit()
    }

    override fun showError(message: String?) {}
}
