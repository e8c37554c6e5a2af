/*
 * When the denied-permission dialog's action fires, it closes the dialog first and then passes the
 * activity to PermissionUtils.openAppSettings.
 */
package cn.lannenia.peanut.module.trend.ui

import app.lantaren.dialog.DefaultActionListener
import app.util.PermissionUtils
import cn.lannenia.peanut.dialog.comm.CommonDialog

class PermissionSettingsListener(
    private val dialog: CommonDialog,
    private val activity: TrendPostActivity
) : DefaultActionListener() {
    override fun onAction() {
        dialog.dismiss()
        PermissionUtils.openAppSettings(activity)
    }
}
