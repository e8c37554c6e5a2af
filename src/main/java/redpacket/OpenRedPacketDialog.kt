/*
 * Full-screen dialog fragment that shows the sender's name and avatar and opens the red packet
 * when the coin is tapped. The tap disables the coin and starts an endless spin, then posts a
 * delayed call to RedPacketOpenPresenter with the packet id. The presenter replies through
 * OpenRedPacketView: showError stops the spin and re-enables the coin, and showOpenResult reports
 * expiry or routes to the detail screen, tells the listener and dismisses. Launcher.show dismisses
 * any dialog under the same tag before showing a new one.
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
import com.lannenia.base.fragment.LifecyclePresenterFragment
import app.redpacket2.OpenRedPacketView
import app.ui.binding.OpenRedPacketDialogBinding
import app.deeplink.AppRouter
import app.image.ImageLoaderHolder
import redpacket.presenter.RedPacketOpenPresenter
import ui2.showFragmentMessage
import java.util.concurrent.ThreadLocalRandom

/**
 * Defaults let Kotlin emit a no-argument constructor. An instance built that way would request
 * packet id 0 and have no listener.
 */
class OpenRedPacketDialog(private val mBean: RedPacketInfoBean = RedPacketInfoBean().apply { id = 0L }, private val listener: ResultListener? = null) :
    LifecyclePresenterFragment<RedPacketOpenPresenter, OpenRedPacketView>(),
    OpenRedPacketView {


    // Created lazily from the binding and set to repeat forever. showError, showOpenResult and
    // onDestroyView each cancel it.
    private val mRotationAnimator by lazy {
        val anim = ObjectAnimator.ofFloat(mOpenRedPacketBinding.redOpenIv, "rotationY", 0f, 360f)
        anim.duration = 800
        anim.repeatMode = ObjectAnimator.RESTART
        anim.repeatCount = ObjectAnimator.INFINITE
        anim
    }
    private val mOpenRedPacketBinding by lazy { OpenRedPacketDialogBinding.inflate(layoutInflater) }

    private fun requestOpenRedPacket() {
        presenter.openRedPacket(mBean.id.toLong())
    }

    // A single instance, so removeCallbacks in onDestroyView matches the one posted by the click
    // handler.
    private val mOpenRunnable = Runnable { requestOpenRedPacket() }

    override fun showError(errStr: String?) {
        mRotationAnimator.cancel()
        mOpenRedPacketBinding.redOpenIv.isEnabled = true
        showFragmentMessage(this, errStr ?: getString(R.string.server_error))
    }

    // Returns 0 because getView supplies the binding root as the view.
    override fun getLayout(): Int {
        return 0
    }

    override fun getPresenterClass(): Class<RedPacketOpenPresenter> {
        return RedPacketOpenPresenter::class.java
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return mOpenRedPacketBinding.root
    }

    override fun getViewClass(): Class<OpenRedPacketView> {
        return OpenRedPacketView::class.java
    }

    override fun onDestroyView() {
        mOpenRedPacketBinding.redOpenIv.removeCallbacks(mOpenRunnable)
        mRotationAnimator.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mOpenRedPacketBinding.closeIv.setOnClickListener { dismiss() }
        mOpenRedPacketBinding.userNameTv.text = mBean.nick_name
        // context is passed as-is here, not requireContext.
        ImageLoaderHolder.getInstance()
            .load(context, mOpenRedPacketBinding.avatarIv, mBean.avatar);
        // The coin spins for a random 1-2 s before the open request is sent
        val duration= ThreadLocalRandom.current().nextInt(1000,2000)
        // The delay is drawn once in onViewCreated (1000–1999 ms), so repeated taps after an error
        // reuse it. The coin stays disabled until showError re-enables it.
        mOpenRedPacketBinding.redOpenIv.setOnClickListener {
            it.isEnabled = false
            mRotationAnimator.start()
            it.postDelayed(mOpenRunnable, duration.toLong())
        }
    }

    override fun showOpenResult(info: OpenRedPacketInfoBean?) {

        mRotationAnimator.cancel()
        // On a null result the method returns before the listener and dismiss run, leaving the
        // dialog open and the coin disabled.
        if (info == null) {
            showFragmentMessage(this, getString(R.string.server_error))
            return
        }
        // Status 0 is treated as expired. Any other status navigates to the detail screen with the
        // packet, the amount and the status.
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
        // Called for every non-null result, including expired ones, before the dialog is
        // dismissed.
        listener?.onRedPacketResult(mBean, info.amount, info.status)
        dismiss()
    }


    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centred and matching the parent in width and height, making the window full-screen.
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
            listener: ResultListener?
        ) {
            // An earlier dialog found under the class-name tag is dismissed, allowing state loss,
            // before the new one is shown.
            val fragment =
                mFragmentManager.findFragmentByTag(OpenRedPacketDialog::class.java.name)
            (fragment as? OpenRedPacketDialog)?.dismissAllowingStateLoss()
            val dialog = OpenRedPacketDialog(mBean, listener)
            // Exceptions from show, such as IllegalStateException after the manager has saved
            // state, are printed, and no dialog is shown.
            try {
                dialog.show(mFragmentManager, OpenRedPacketDialog::class.java.name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
