/*
 * Shows one red packet in a full-screen dialog and lets the current user open it. The companion
 * show() puts the packet id in the arguments, and onActivityCreated reads it, wires the close and
 * open buttons, and asks the presenter for the details. The presenter answers through
 * onRedPacketInfo and onRedPacketReceived. Each of these redraws the card through setRedInfoUI and
 * reports a RedPackageItem to the optional callback, with 0 for a details load and 1 for a
 * receive. Tapping open disables the button, spins the open image, and sends the receive request
 * after one second; the spin stops when the receive answer arrives or the view is destroyed.
 */
package app.redpacket

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.image.ImageLoaderHolder
import app.notice.filter.UserSession
import app.timeutil.DateTimeUtils
import app.ui.binding.DiamondItemBinding
import app.ui.binding.RedPacketInfoDialogBinding
import app.callback.CompletionCallback
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.RedPackageResult
import com.lannenia.base.fragment.LifecyclePresenterFragment
import ui2.blankOptions
import ui2.getSmallUrl
import ui2.showFragmentToast

class RedPacketDialog : LifecyclePresenterFragment<RedPacketPresenter, RedPacketView>(), RedPacketView {

    companion object {

        /**
         * Stores the packet id under the key that onActivityCreated reads, shows the dialog, then
         * sets the callback. Any exception thrown along the way is printed and swallowed, so the
         * caller gets no dialog and no callback.
         */
        fun show(
                fragmentManager: FragmentManager,
                packetId: Long,
                callback: CompletionCallback<RedPackageItem>?
        ) {
            try {
                val args = bundleOf("" to packetId)
                RedPacketDialog().apply {
                    arguments = args
                }.apply {
                    show(fragmentManager, RedPacketDialog::class.java.name)
                    this.callback = callback
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Set only by show(); while it is null, results still update the card but nobody is notified.
     */
    private var callback: CompletionCallback<RedPackageItem>? = null

    /**
     * Inflated on first access, so the root returned by getView and every later view lookup share
     * one binding.
     */
    private val bindingLazy = lazy {
        RedPacketInfoDialogBinding.inflate(layoutInflater)
    }

    private val mRedPackageBinding: RedPacketInfoDialogBinding
        get() = bindingLazy.value


    /**
     * Turns the open image once around its vertical axis every 800 ms and restarts forever. Only
     * the cancel() calls in onRedPacketReceived and onDestroyView stop it.
     */
    private val rotationAnimatorLazy = lazy {
        val rotation = ObjectAnimator.ofFloat(mRedPackageBinding.redOpenIv, "rotationY", 0f, 360f)
        rotation.duration = 800
        rotation.repeatMode = ObjectAnimator.RESTART
        rotation.repeatCount = ObjectAnimator.INFINITE
        return@lazy rotation
    }

    private val mRotationAnimator: ObjectAnimator
        get() = rotationAnimatorLazy.value

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View = mRedPackageBinding.root

    override fun getViewClass(): Class<RedPacketView> = RedPacketView::class.java

    override fun getPresenterClass(): Class<RedPacketPresenter> = RedPacketPresenter::class.java

    override fun getLayout(): Int = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument bundle and a missing key both read as 0. The dialog treats 0 as no
        // packet: it shows a toast and closes before any listener is set or any request is made.
        val packetId = arguments?.getLong("", 0) ?: 0
        if (packetId == 0L) {
            showFragmentToast(this, R.string.red_inexistence)
            dismiss()
            return
        }
        mRedPackageBinding.closeIv.setOnClickListener {
            onCloseClick(it)
        }
        mRedPackageBinding.redOpenIv.setOnClickListener {
            onOpenClick(packetId, it)
        }
        presenter.getPacketInfo(packetId)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onOpenClick(packetId: Long, view: View) {
        // Disabling the button stops repeated taps from sending a second receive request. Nothing
        // here re-enables it; after a result, setRedInfoUI decides only whether it stays visible.
        view.isEnabled = false
        mRotationAnimator.start()
        // The one-second delay lets the spin play before the request goes out; the spin keeps
        // running until the answer arrives.
        view.postDelayed({
            receiveRedPacket(packetId)
        }, 1000L)
    }

    private fun receiveRedPacket(packetId: Long) {
        presenter.receivedRedPacket(packetId)
    }

    override fun onRedPacketInfo(result: RedPackageResult?) {
        // A null result is ignored, so the card keeps its inflated layout and the callback is not
        // called.
        if (result == null) {
            return
        }
        mRedPackageBinding.avatarIv.visibility = View.VISIBLE
        ImageLoaderHolder.instance.loadWithOptions(
            context,
            mRedPackageBinding.avatarIv,
            getSmallUrl(result.send_user?.avatar),
            blankOptions()
        )
        mRedPackageBinding.userNameTv.text = getString(R.string.red_name_holder, (result.send_user?.nick_name ?: ""))
        setRedInfoUI(result)
        callback?.onComplete(RedPackageItem(0, result))
    }

    override fun onRedPacketReceived(result: RedPackageResult?) {
        // The spin is cancelled before the null check, so it stops even when the result is null. A
        // null result leaves the button disabled, the card unchanged and the callback uncalled.
        mRotationAnimator.cancel()
        if (result != null) {
            setRedInfoUI(result)
            callback?.onComplete(RedPackageItem(1, result))
        }
    }

    /**
     * Later checks override earlier ones. The base state depends on whether the current user can
     * open the packet, then hasOpen and then refund each overwrite the title and both visibility
     * flags, so refund wins when both hold. Example: the target sees a packet that canOpen and is
     * unopened with the open background and button, and with the diamonds and tip hidden. If it is
     * refunded, the same packet shows the diamond count, the tip and the refund title.
     */
    fun setRedInfoUI(result: RedPackageResult) {
        var isShowDiamondContainer = false
        var isShowRedTip = false
        // True whenever the current user is not the target. A null target_user also makes it true
        // unless getUid2() itself returns null.
        val waitingReceive = result.target_user?.uid != UserSession.getUid2()
        if (result.canOpen() && !waitingReceive) {
            isShowDiamondContainer = false
            isShowRedTip = false
            mRedPackageBinding.bgIv.setImageResource(R.drawable.red_bg_open)
            mRedPackageBinding.redOpenIv.visibility = View.VISIBLE
            mRedPackageBinding.redOpenIv.setImageResource(R.drawable.red_open)
        } else {
            isShowDiamondContainer = true
            isShowRedTip = true
            mRedPackageBinding.bgIv.setImageResource(R.drawable.red_bg)
            mRedPackageBinding.redOpenIv.visibility = View.GONE
            mRedPackageBinding.redOpenIv.setImageResource(0)
            // Only viewers who are not the target get the waiting title with the formatted update
            // time; a target who cannot open keeps the current title.
            if (waitingReceive) {
                mRedPackageBinding.titleTv.text =
                    getString(R.string.waiting_receive, DateTimeUtils.formatDate(result.update_time, ""))
            }
        }
        if (result.hasOpen()) {
            isShowDiamondContainer = false
            isShowRedTip = true
            mRedPackageBinding.titleTv.text = getString(R.string.received)
            // The listener must be set before the stub is made visible, because making a ViewStub
            // visible inflates it and fires the listener at that moment. Inflation happens only
            // once per stub.
            mRedPackageBinding.rVs.setOnInflateListener { stub, inflated ->
                onBindingInflated(result, stub, inflated)
            }
            mRedPackageBinding.rVs.visibility = View.VISIBLE
        }
        if (result.refund()) {
            isShowDiamondContainer = true
            isShowRedTip = true
            mRedPackageBinding.titleTv.text = getString(R.string.refund)
        }
        if (isShowDiamondContainer) {
            mRedPackageBinding.diamondTv.text = result.diamonds.toString()
            mRedPackageBinding.diamondTv.visibility = View.VISIBLE
            mRedPackageBinding.diamondNameTv.visibility = View.VISIBLE
        } else {
            mRedPackageBinding.diamondTv.visibility = View.GONE
            mRedPackageBinding.diamondNameTv.visibility = View.GONE
        }
        if (isShowRedTip) {
            mRedPackageBinding.redTipIv.visibility = View.VISIBLE
        } else {
            mRedPackageBinding.redTipIv.visibility = View.GONE
        }
    }

    /**
     * Fills the inflated row from target_user; when that is null the row stays as inflated, with
     * no avatar, name, time or diamonds.
     */
    private fun onBindingInflated(input: RedPackageResult, stub: ViewStub?, inflated: View) {
        val binding = DiamondItemBinding.bind(inflated)
        val userInfo = input.target_user
        if (userInfo != null) {
            ImageLoaderHolder.instance.loadWithOptions(
                context,
                binding.avatar,
                getSmallUrl(userInfo.avatar),
                blankOptions()
            )
            binding.nameText.text = userInfo.nick_name
            binding.timeText.text = DateTimeUtils.formatDate(input.update_time, "yyyy-MM-dd HH:mm")
            binding.diamondText.text = input.diamonds.toString()
        }
    }

    override fun onDestroyView() {
        // Cancelled before super so the endless spin does not outlive the view it animates.
        mRotationAnimator.cancel()
        super.onDestroyView()
    }

    /**
     * The values are set after super, so a centred, full-screen window overrides whatever the base
     * class sets.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
    }
}
