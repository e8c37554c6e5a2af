/*
 * Collects a written reason for joining a server and posts it through ApplyStarPresenter. A text
 * watcher keeps a length counter and the complete button in step with the input, and the button is
 * enabled only while there is text. Pressing complete builds a QChatApplyAddStarBody from the
 * text, serverId and the current uid. The presenter answers through onRefreshComplete, which shows
 * success and closes, or through onError, which shows a message and keeps the dialog open. The
 * dialog cannot be cancelled, so only cancel or a successful post closes it.
 */
package fenreria

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.notice.filter.UserSession
import app.qchat.presenter.ApplyStarPresenter
import watcher.SimpleTextWatcher
import app.ui.binding.DialogApplyAddStarBinding
import app.util.AppUtils
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatApplyAddStarBody
import com.lannenia.base.fragment.LifecyclePresenterFragment
import qchat.QChatChannelView
import ui2.showFragmentMessage

//入圈申请弹窗
class ApplyAddStarDialog(
    private val serverId: Long = 0L,
    listener: ApplyListener? = null
) :
    LifecyclePresenterFragment<ApplyStarPresenter, QChatChannelView>(),
    QChatChannelView, View.OnClickListener {
    /**
     * Lazily inflated, and getView returns its root, so every binding access hits the shown view.
     */
    private val mBinding by lazy { DialogApplyAddStarBinding.inflate(layoutInflater) }

    private val textWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            // Uses the length after the edit, and null counts as 0.
            updateTextLengthCounter(s?.length ?: 0)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            super.onTextChanged(s, start, before, count)
            // Re-evaluates the button after every change.
            refreshCompleteButton()
        }
    }

    private fun hideKeyboardAndDismiss() {
        // The keyboard is hidden before dismissing while the edit text is still attached.
        AppUtils.hideKeyboard(mBinding.etContent)
        dismiss()
    }

    private fun refreshCompleteButton() {
        // Whitespace-only text counts as filled here.
        val isInputFull = mBinding.etContent.text.toString().isNotEmpty()
        mBinding.completeTv.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isInputFull) R.color.color_17d2de else R.color.color_666666
            )
        )
        // Until the first edit the button keeps the enabled state from the layout, because this
        // runs only from the watcher.
        mBinding.completeTv.isEnabled = isInputFull
    }

    private fun initViews() {
        mBinding.cancelTv.setOnClickListener(this)
        mBinding.completeTv.setOnClickListener(this)
        AppUtils.showKeyboard(mBinding.etContent)
        // Sets the counter text to 0 before the watcher is attached, since no change event fires
        // for the initial empty text.
        updateTextLengthCounter(0)
        mBinding.etContent.addTextChangedListener(textWatcher)
    }

    private fun updateTextLengthCounter(count: Int) {
        mBinding.contentHintTv.text =
            getString(R.string.common_text_length_60, count)
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.windowAnimations = R.style.windowNoAnimationStyle
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel_tv -> {
                hideKeyboardAndDismiss()
            }
            R.id.complete_tv -> {
                val text = mBinding.etContent.text.toString()
                // Guards against an empty post even if the button was left enabled by the layout.
                if (TextUtils.isEmpty(text)) {
                    showFragmentMessage(this, getString(R.string.txt_edit_grounds_for_application))
                    return
                }
                //申请入圈
                val param = QChatApplyAddStarBody().apply {
                    this.msg = text
                    this.server_id = serverId
                    // The uid comes from UserSession at click time, not from the constructor.
                    this.uid = UserSession.getUid2()
                }
                // Repeated clicks while a request is pending each send a new post.
                presenter.postApplyAddStar(param)
            }
        }
    }

    override fun onRefreshComplete() {
        // The message is shown before the dismiss.
        showFragmentMessage(this, getString(R.string.txt_apply_success))
        hideKeyboardAndDismiss()
    }

    /**
     * When success is true, shows the given error, or the server_error text if it is null or
     * empty. Otherwise it shows the check_net text. The dialog stays open in both cases so the
     * user can retry.
     */
    override fun onError(error: String?, success: Boolean) {
        when (success) {
            true -> {
                showFragmentMessage(
                    this,
                    if (TextUtils.isEmpty(error)) getString(R.string.server_error) else error
                )
            }
            else -> {
                showFragmentMessage(this, getString(R.string.check_net))
            }
        }
    }

    override fun getLayout() = 0

    override fun getView(inflater: LayoutInflater, container: ViewGroup?) = mBinding.root

    override fun getPresenterClass() = ApplyStarPresenter::class.java

    override fun getViewClass() = QChatChannelView::class.java

    override fun getStyle() = R.style.dialog_bottom_anim

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns off back-press and outside-touch dismissal.
        isCancelable = false
        initViews()
    }

    companion object {
        fun showDialog(serverId: Long, mFragmentManager: FragmentManager, listener: ApplyListener?) {
            var fragment: DialogFragment? =
                mFragmentManager.findFragmentByTag(ApplyAddStarDialog::class.java.name) as? ApplyAddStarDialog
            // Only an existing ApplyAddStarDialog under this tag is closed before the new one is
            // shown.
            fragment?.dismissAllowingStateLoss()
            fragment = ApplyAddStarDialog(serverId, listener)
            try {
                fragment.show(mFragmentManager, ApplyAddStarDialog::class.java.name)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    interface ApplyListener {
    }
}
