/*
 * Asks for a channel name and creates a channel through CreateChannelPresenter. The server and
 * category ids travel in the fragment arguments rather than in constructor fields, so they are
 * read back from the Bundle when complete is pressed. The name field allows at most maxNameLength
 * characters and passes through ForbiddenCharFilter. Complete disables itself and sends the
 * request, and onSuccess then either logs the created channel and closes, or re-enables the button
 * and shows the error.
 */
package fenreria

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.qchat.presenter.CreateChannelPresenter
import app.ui.binding.CreateChannelDialogBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.qchat.QChatChannelInfoBean
import com.lannenia.base.fragment.LifecyclePresenterFragment
import qchat.QChatDetailView
import qchat.model.ChannelInfoHolder
import ui2.ForbiddenCharFilter
import ui2.LogUtil
import ui2.showThrowableError

class CreateChannelDialog : LifecyclePresenterFragment<CreateChannelPresenter, QChatDetailView>(),
    QChatDetailView {

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var mCreateChannelBinding: CreateChannelDialogBinding

    /**
     * Read only when the filters are set up in onViewCreated, so changing it later has no effect
     * on the field.
     */
    private var maxNameLength = 8

    companion object {
        fun showDialog(
            fragmentManager: FragmentManager,
            categoryId: Long,
            serverId: Long
        ) {
            val fragment = CreateChannelDialog()
            fragment.arguments = bundleOf(
                "category_id" to categoryId,
                "server_id" to serverId
            )
            fragment.show(fragmentManager, CreateChannelDialog::class.java.name)
        }
    }

    override fun getPresenterClass() = CreateChannelPresenter::class.java

    override fun getViewClass() = QChatDetailView::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless style with no close by back press or outside touch, so only cancel or a
        // successful create closes it.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.no_background_dialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mCreateChannelBinding = CreateChannelDialogBinding.inflate(inflater)
        return mCreateChannelBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCreateChannelBinding.llBottomButton.completeTv.setOnClickListener {
            val name = mCreateChannelBinding.etContent.text.toString()
            if (name.isNotEmpty()) {
                // Disabled so repeated taps cannot send duplicate requests, and onSuccess
                // re-enables it only on failure. An empty name does nothing.
                mCreateChannelBinding.llBottomButton.completeTv.isEnabled = false
                // Missing arguments fall back to 0 for both ids.
                val serverId = arguments?.getLong("server_id", 0) ?: 0
                val categoryId = arguments?.getLong("category_id", 0) ?: 0
                presenter.reqCreateChannel(serverId, categoryId, name)
            }
        }
        mCreateChannelBinding.llBottomButton.tvCancel.setOnClickListener {
            dismiss()
        }
        (mCreateChannelBinding.csContainer.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = 0.73f
        // Replaces any filters set in the layout. Typing or pasting past 8 characters is cut to 8.
        mCreateChannelBinding.etContent.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxNameLength),
            ForbiddenCharFilter()
        )
    }

    override fun onSuccess(data: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = data as Result<QChatChannelInfoBean>
        if (result.isSuccess) {
            val item = result.getOrNull()
            if (item != null) {
                // The dialog closes on success even when the result holds no channel, and in that
                // case nothing is logged.
                LogUtil.logger.log(ChannelInfoHolder(item))
            }
            dismiss()
        } else {
            mCreateChannelBinding.llBottomButton.completeTv.isEnabled = true
            showThrowableError(result.exceptionOrNull())
        }
    }

    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        // Centres the window, while the width is set from the container percentage.
        attributes.gravity = Gravity.CENTER
    }


}
