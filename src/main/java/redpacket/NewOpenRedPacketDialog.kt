/*
 * Full-screen dialog fragment for opening a red packet. A tap on the coin disables it, starts an
 * endless Y-axis spin and, after a random delay, asks RedPacketOpenPresenter to open the packet by
 * id. The presenter answers through OpenRedPacketView. showError stops the spin and re-enables the
 * coin so the user can try again. showOpenResult stops the spin, shows an expiry message or routes
 * to the detail screen, notifies the listener and closes the dialog. Launcher.show replaces any
 * instance already shown under the class-name tag.
 */
package redpacket

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.OpenRedPacketInfoBean
import cn.lannenia.peanut.bean.RedPacketInfoBean
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lannenia.base.fragment.LifecyclePresenterFragment
import app.config2.AppConfigHolder
import app.redpacket2.OpenRedPacketView
import app.ui.binding.NewOpenRedPacketDialogBinding
import app.deeplink.AppRouter
import app.image.ImageLoaderHolder
import redpacket.presenter.RedPacketOpenPresenter
import ui2.showFragmentMessage
import app.util.ScreenUtils
import java.util.concurrent.ThreadLocalRandom

/**
 * Both parameters have defaults, so Kotlin also emits a no-argument constructor. An instance built
 * that way would request packet id 0 and report to no listener.
 */
class NewOpenRedPacketDialog(private val mBean: RedPacketInfoBean = RedPacketInfoBean().apply { id = 0L }, private val listener: ResultListener? = null) :
    LifecyclePresenterFragment<RedPacketOpenPresenter, OpenRedPacketView>(),
    OpenRedPacketView {
    // Created on first use from the binding. It repeats without end, so every path that ends the
    // wait (showError, showOpenResult, onDestroyView) has to cancel it.
    private val mRotationAnimator: ObjectAnimator by lazy {
        val anim = ObjectAnimator.ofFloat(mNewOpenRedPacketBinding.redOpenIv, "rotationY", 0f, 360f)
        anim.duration = 800
        anim.repeatMode = ObjectAnimator.RESTART
        anim.repeatCount = ObjectAnimator.INFINITE
        anim
    }


    private val mNewOpenRedPacketBinding by lazy { NewOpenRedPacketDialogBinding.inflate(layoutInflater) }

    private fun requestOpenRedPacket() {
        presenter.openRedPacket(mBean.id.toLong())
    }

    // Kept as a single instance so onDestroyView can remove the exact callback the click handler
    // posted, which keeps the request from firing after the view is gone.
    private val mOpenRunnable = Runnable { requestOpenRedPacket() }

    override fun showError(errStr: String?) {
        mRotationAnimator.cancel()
        mNewOpenRedPacketBinding.redOpenIv.isEnabled = true
        showFragmentMessage(this, errStr ?: getString(R.string.server_error))
    }

    // Returns 0 because the view is supplied by the binding root in getView.
    override fun getLayout(): Int {
        return 0
    }

    override fun getPresenterClass(): Class<RedPacketOpenPresenter> {
        return RedPacketOpenPresenter::class.java
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mNewOpenRedPacketBinding.root
    }

    override fun getViewClass(): Class<OpenRedPacketView> {
        return OpenRedPacketView::class.java
    }

    override fun onDestroyView() {
        mNewOpenRedPacketBinding.redPacketBgDressSvga.clearAnimation()
        mNewOpenRedPacketBinding.redOpenIv.removeCallbacks(mOpenRunnable)
        mRotationAnimator.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume: dark status bar text and a hidden navigation bar for the
        // full-screen window.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.0f).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sizes the spacer to the status bar height so the content below it is not drawn under the
        // bar.
        mNewOpenRedPacketBinding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight(context)
        mNewOpenRedPacketBinding.closeIv.setOnClickListener { dismiss() }
        // The coin spins for a random 1-2 s before the open request is sent
        val duration = ThreadLocalRandom.current().nextInt(1000, 2000)
        // Falls back to the red_hint string when the packet's t is null or empty.
        mNewOpenRedPacketBinding.titleTv.text =
            if (mBean.t.isNullOrEmpty()) getString(R.string.red_hint) else mBean.t
        // The delay is drawn once per view creation from 1000 to 1999 ms, so every retry tap in
        // this view waits the same time. Disabling the coin first blocks a second post while one
        // request is pending.
        mNewOpenRedPacketBinding.redOpenIv.setOnClickListener {
            it.isEnabled = false
            mRotationAnimator.start()
            it.postDelayed(mOpenRunnable, duration.toLong())
        }
        ImageLoaderHolder.getInstance()
            .load(requireContext(), mNewOpenRedPacketBinding.redPacketBgDressSvga, AppConfigHolder.getRedPacketDress())
    }

    override fun showOpenResult(info: OpenRedPacketInfoBean?) {

        mRotationAnimator.cancel()
        // A null result shows a server error but returns before the listener call and dismiss. The
        // dialog stays open with the coin still disabled.
        if (info == null) {
            showFragmentMessage(this, getString(R.string.server_error))
            return
        }
        // Status 0 shows the expired hint. Any other status opens the detail route with the
        // packet, the amount and the status in the bundle.
        if (info.status == 0) {
            showFragmentMessage(
                this,
                getString(R.string.red_packet_past_due_hint)
            )
        } else {
            val bundle = Bundle()
            bundle.putParcelable(
                "red_packet_info",
                mBean
            )
            bundle.putInt("red_packet_diamond_number", info.amount)
            bundle.putInt("RED_PACKET_STATUS", info.status)
            AppRouter.navigate("/chat/red_packet_detail", bundle)
        }
        // Runs for every non-null result, expired or not, before the dialog closes.
        listener?.onRedPacketResult(mBean, info.amount, info.status)
        dismiss()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centred and matching the parent in both directions, which makes the dialog window
        // full-screen.
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    interface ResultListener {
        fun onRedPacketResult(bean: RedPacketInfoBean, amount: Int, status: Int)
    }

    companion object Launcher {


        fun show(
            mBean: RedPacketInfoBean,
            mFragmentManager: FragmentManager,
            listener: ResultListener
        ) {
            // Looks up an earlier dialog by the class-name tag and dismisses it, allowing state
            // loss, so the new dialog replaces it.
            val fragment =
                mFragmentManager.findFragmentByTag(NewOpenRedPacketDialog::class.java.name)
            (fragment as? NewOpenRedPacketDialog)?.dismissAllowingStateLoss()
            val dialog = NewOpenRedPacketDialog(mBean, listener)
            // show can throw, for example IllegalStateException once the manager has saved its
            // state. The exception is printed and no dialog appears.
            try {
                dialog.show(mFragmentManager, NewOpenRedPacketDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
