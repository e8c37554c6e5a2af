/*
 * Shows an option sheet for a trend post. For another user's post it offers follow or unfollow and
 * report, and for the current user's own post it offers delete. The companion show() replaces any
 * dialog already added under the class-name tag with a new one. onCreate restores the user id and
 * follow state, onViewCreated arranges the rows through updateViews and binds clicks, and each
 * click calls the listener or opens the report dialog, then dismisses.
 */
package cn.lannenia.peanut.module.trend.ui

import app.notice.filter.UserSession
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import base.BaseDialogFragment
import app.ui.binding.TrendMoreOptionDialogBinding
import cn.ixririo.dbeat.R
import app.lantaren.dialog.ReportDialog

/**
 * Every parameter has a default, so the framework can recreate the dialog without arguments. The
 * id and follow state then come back from the saved Bundle, but the listener is not saved and is
 * null after recreation, so follow and delete clicks only dismiss.
 */
class TrendMoreDialog(
    private var userId: Long = 0L,
    private var followState: Int = 0,
    private val listener: OnActionListener? = null
) : BaseDialogFragment(), View.OnClickListener {

    private val binding by lazy { TrendMoreOptionDialogBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            userId = it.getLong(KEY_USER_ID, userId)
            followState = it.getInt(KEY_FOLLOW_STATE, followState)
        }
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_bottom_anim)
        isCancelable = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_USER_ID, userId)
        outState.putInt(KEY_FOLLOW_STATE, followState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews()
        binding.attentionLayout.setOnClickListener(this)
        binding.informLayout.setOnClickListener(this)
        binding.deleteLayout.setOnClickListener(this)
    }

    /**
     * This runs after the base fills the window attributes, so the centered gravity set here
     * replaces any gravity the base wrote.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        super.setAttributes(attributes)
        attributes.gravity = Gravity.CENTER
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.attention_cl -> {
                listener?.onFollowClick()
                dismiss()
            }
            R.id.inform_cl -> {
                // The host activity's fragment manager is null if the dialog is no longer
                // attached, and the reported user id is passed as a string.
                ReportDialog.newInstanceDefault(
                    System.currentTimeMillis(),
                    activity?.supportFragmentManager,
                    userId.toString(),
                    "Trend",
                    null
                )
                dismiss()
            }
            R.id.delete_cl -> {
                listener?.onDeleteClick()
                dismiss()
            }
        }
    }

    private fun updateViews() {
        // On the current user's own post only the delete row is visible and both dividers are
        // hidden. Otherwise follow and report are shown, delete and the second divider are hidden,
        // and the first divider keeps its layout visibility.
        if (userId != UserSession.getUid2()) {
            binding.attentionLayout.visibility = View.VISIBLE
            binding.informLayout.visibility = View.VISIBLE
            binding.lineTwoView.visibility = View.GONE
            binding.deleteLayout.visibility = View.GONE
        } else {
            binding.attentionLayout.visibility = View.GONE
            binding.informLayout.visibility = View.GONE
            binding.lineOneView.visibility = View.GONE
            binding.lineTwoView.visibility = View.GONE
            binding.deleteLayout.visibility = View.VISIBLE
        }
        // Only 1 counts as followed, so 0 or any other value shows the follow icon and texts.
        if (followState == 1) {
            binding.attentionIcon.setImageResource(R.drawable.icon_cancel_attention)
            binding.attentionTitleText.text = getString(R.string.un_follow)
            binding.attentionDescText.text = getString(R.string.text_cancel_follow_hint)
        } else {
            binding.attentionIcon.setImageResource(R.drawable.icon_attention_trend)
            binding.attentionTitleText.text = getString(R.string.follow)
            binding.attentionDescText.text = getString(R.string.text_follow_hint)
        }
    }

    interface OnActionListener {
        fun onFollowClick()
        fun onDeleteClick()
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_FOLLOW_STATE = "follow_state"

        fun show(
            userId: Long,
            followState: Int,
            mFragmentManager: FragmentManager,
            listener: OnActionListener?
        ) {
            val oldFragment =
                mFragmentManager.findFragmentByTag(TrendMoreDialog::class.java.name) as? TrendMoreDialog
            // Dismissing the old instance first keeps at most one dialog under this tag. Allowing
            // state loss lets this run after the host's state was saved.
            oldFragment?.dismissAllowingStateLoss()
            val customerServiceDialog = TrendMoreDialog(userId, followState, listener)
            // show() can throw, for example when the manager has already saved its state. The
            // exception is printed and no dialog appears.
            try {
                customerServiceDialog.show(
                    mFragmentManager,
                    TrendMoreDialog::class.java.name
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
