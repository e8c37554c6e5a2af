/*
 * Shows a settings screen with one switch for the video card notice, kept in step with the value
 * stored in UserSession. Toggling the switch sends the opposite of the stored value through the
 * presenter. The stored value changes only in onSuccess. onFailure resets the switch while
 * syncingSwitch is set, so the reset does not send another request.
 */
package cn.lannenia.peanut.module.user.messageset.ui

import android.os.Bundle

import app.ui.binding.MessageHintSetBinding

import cn.ixririo.dbeat.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity

import app.contract2.GreetingView as VideoCardNoticeView

import app.notice.filter.UserSession

import ui2.showToast

import videocard.VideoCardNoticePresenter

@Route(path = "/setting/message/set")
class MessageHintSetActivity : MVPBaseActivity<VideoCardNoticePresenter, VideoCardNoticeView>(), VideoCardNoticeView {
    lateinit var mBinding: MessageHintSetBinding

    /**
     * True only while onFailure sets the switch from code; the change listener checks it and skips
     * posting.
     */
    private var syncingSwitch = false

    override fun getPresenterClass(): Class<VideoCardNoticePresenter> = VideoCardNoticePresenter::class.java

    override fun getViewClass(): Class<VideoCardNoticeView> = VideoCardNoticeView::class.java

    fun initViews() {
        mBinding.topBar.titleTv.setText(R.string.message_set)
        mBinding.topBar.backView.setOnClickListener {
            finish()
        }
        // A stored value of 1 shows the switch on; any other value shows it off.
        mBinding.noticeSwitch.isChecked = UserSession.getVideoCardNotice() == 1
        // Ask the server to flip the current setting; the local value changes on success
        mBinding.noticeSwitch.setOnCheckedChangeListener { _, _ ->
            if (!syncingSwitch) presenter.postVideoCardNotice(if (UserSession.getVideoCardNotice() == 1) 0 else 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = MessageHintSetBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initViews()
    }

    override fun onSuccess(data: Any?) {
        val isOn = UserSession.getVideoCardNotice() == 1
        // Flips the stored value without reading data, e.g. stored 1 becomes 0 and the close toast
        // is shown.
        UserSession.setVideoCardNotice(if (isOn) 0 else 1)
        showToast(if (UserSession.getVideoCardNotice() == 1) getString(R.string.open_success_text) else getString(R.string.close_success_text))
    }

    override fun onFailure(err: String?) {
        showToast(err ?: getString(R.string.server_error))
        // Put the switch back to the stored state without sending another request.
        syncingSwitch = true
        mBinding.noticeSwitch.isChecked = UserSession.getVideoCardNotice() == 1
        syncingSwitch = false
    }
}
