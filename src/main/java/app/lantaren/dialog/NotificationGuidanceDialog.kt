/*
 * Shows a full-width, centred prompt whose single button logs a click, opens the system
 * notification settings through PermissionHelper and closes itself. Setting up the view logs a
 * view event and stores the current time for the signed-in uid as the notification dialog close
 * time, so that timestamp reflects when the prompt was shown. The companion show replaces any
 * instance already attached under the class-name tag.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.analytics.EventTracker
import app.autoclear.AutoClearValues
import app.notice.filter.AppPrefs
import app.notice.filter.UserSession
import app.ui.binding.DialogNotificationGuidanceBinding
import base.BaseDialogFragment
import app.util.PermissionHelper

class NotificationGuidanceDialog : BaseDialogFragment() {

  /**
   * Inflated from the fragment's own layoutInflater through AutoClearValues rather than from the
   * inflater passed to onCreateView.
   */
  private val binding by AutoClearValues.create {
    DialogNotificationGuidanceBinding.inflate(layoutInflater)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
  }

  override fun setAttributes(params: WindowManager.LayoutParams) {
    super.setAttributes(params)
    params.gravity = Gravity.CENTER
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
  }

  private fun initView() {
    binding.toOpenTv.setOnClickListener { onCloseClick(it) }
    EventTracker.logView(context, -213L, 22)
    AppPrefs.setNotificationDialogCloseTime(UserSession.getUid2(), System.currentTimeMillis())
  }

  private fun onCloseClick(v: View) {
    EventTracker.logClick(context, -213L, 22)
    PermissionHelper.openNotificationSettings(activity)
    dismissDialog()
  }

  fun dismissDialog() {
    // Allows dismissal after state is saved, so closing from the button does not throw when the
    // host is stopping.
    dismissAllowingStateLoss()
  }

  companion object {

    fun show(mFragmentManager: FragmentManager) {
      var dialog: NotificationGuidanceDialog? =
        mFragmentManager.findFragmentByTag(NotificationGuidanceDialog::class.java.name) as? NotificationGuidanceDialog
      dialog?.dismissAllowingStateLoss()
      dialog = NotificationGuidanceDialog()
      // A failing show, such as one after state is saved, is printed and swallowed, and no dialog
      // appears.
      try {
        dialog.show(mFragmentManager, NotificationGuidanceDialog::class.java.name)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
