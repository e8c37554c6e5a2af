/*
 * Shows a centered dialog that offers to open another user's home page, paid for from a daily
 * count stored in KvStore under "peek_day_count". Arguments supply the target uid, two uids that
 * decide whether a visit costs a count, and the avatar to load. Declining posts
 * WelreRaPeepEvent(false). Accepting may spend a count and report through the presenter, then
 * opens the target page and posts WelreRaPeepEvent(true).
 */
package app.note

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.autoclear.AutoClearValues
import app.image.ImageLoaderHolder
import app.welrera.event.WelreRaPeepEvent
import app.welrera.presenter.PeepWelreRaPresenter
import app.jalretec.WelreRaRefreshView
import app.util.KvStore
import cn.ixririo.dbeat.R
import app.ui.binding.WelreRaPeepGirlDialogBinding
import com.lannenia.base.fragment.LifecyclePresenterFragment
import ui2.LogUtil
import ui2.defaultAvatarOptions
import ui2.goToUserHomePage

class WelreRaPeepDialog : LifecyclePresenterFragment<PeepWelreRaPresenter, WelreRaRefreshView>(),
    WelreRaRefreshView {

    private val mBinding by AutoClearValues.create { WelreRaPeepGirlDialogBinding.inflate(layoutInflater) }

    /**
     * getLong returns 0 for a missing key, so once arguments exist these uids hold numbers.
     */
    private var peepTargetUid: Long? = null
    private var peekUid: Long? = null
    private var peekOldUid: Long = 0L

    override fun getPresenterClass(): Class<PeepWelreRaPresenter> {
        return PeepWelreRaPresenter::class.java
    }

    override fun getViewClass(): Class<WelreRaRefreshView> {
        return WelreRaRefreshView::class.java
    }

    override fun getLayout(): Int = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClicks()
        readArguments()
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.width = resources.displayMetrics.widthPixels * 5 / 6
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
    }

    override fun onWelreRaRefreshed() {
        // do nothing
    }

    private fun onDismissClick(view: View) {
        LogUtil.logger.post(WelreRaPeepEvent(false))
        dismiss()
    }

    /**
     * Dismisses first, then spends one count only when peekUid differs from peekOldUid. With count
     * 3 and uids 5 and 7, it stores 2 and reports; equal uids keep 3 and skip the report.
     */
    private fun onPeepClick(view: View) {
        dismiss()
        var count = KvStore.getInt("peek_day_count")
        if (peekUid == null || peekUid != peekOldUid) {
            count--
            KvStore.putInt("peek_day_count", count)
            presenter.getReportWelreRa(1)
        }
        peepTargetUid?.let {
            goToUserHomePage(it)
        }
        LogUtil.logger.post(WelreRaPeepEvent(true))
    }

    private fun bindClicks() {
        mBinding.iThinkText.setOnClickListener(::onDismissClick)
        mBinding.greetCountText.setOnClickListener(::onPeepClick)
    }

    private fun readArguments() {
        arguments?.let { arg ->
            peepTargetUid = arg.getLong("small_note_peep_target_uid")
            peekUid = arg.getLong("small_note_peek_uid")
            peekOldUid = arg.getLong("small_note_peek_old_uid")
            val avatar = arg.getString("small_note_peek_avatar")
            ImageLoaderHolder.instance.loadWithOptions(mBinding.avatarImage.context, mBinding.avatarImage, avatar, defaultAvatarOptions())
        }
        // A stored count of zero or below displays as 0. The button is selected, clickable and
        // focusable only for a nonzero count, so a used-up count blocks onPeepClick.
        var count = KvStore.getInt("peek_day_count")
        count = if (count > 0) {
            KvStore.getInt("peek_day_count")
        } else {
            0
        }
        mBinding.greetCountText.run {
            text = getString(R.string.txt_peep_count, count.toString())
            isSelected = count != 0
            isClickable = count != 0
            isFocusable = count != 0
        }
    }
}
