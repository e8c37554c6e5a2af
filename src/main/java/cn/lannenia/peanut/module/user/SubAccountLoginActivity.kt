/*
 * Opens the sub-account dialog on creation with a dialog-style enter animation; the activity
 * itself sets no content view.
 */
package cn.lannenia.peanut.module.user

import android.os.Bundle
import cn.ixririo.dbeat.R
import com.lannenia.base.activity.BaseActivity
import app.lantaren.dialog.SubAccountDialog

class SubAccountLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.dialog_enter_anim, 0)
        SubAccountDialog.show(this)
    }
}
