/*
 * An activity that opens straight into a confirmation dialog chosen by the "type" extra. Type 1
 * asks the user to confirm an authentication reset, and type 0 asks them to confirm a gender
 * change; confirming sends the request through the presenter. The presenter answers through
 * onError or onModifySuccess, and each of these shows a toast and finishes the activity.
 * Cancelling the dialog finishes it as well. onCreate must read the extras before calling
 * showEditDialog, because the dialog text and the value sent both depend on gender and type.
 */
package cn.lannenia.peanut.scheme.ui

import android.os.Bundle
import app.lantaren.dialog.SimpleActionListener
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.dialog.comm.CommonDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.lannenia.base.activity.MVPBaseActivity
import scheme.handle.HandleSchemePresenter
import scheme.view.HandleSchemeView
import ui2.showToast

@Route(path = "/me/HANDLE_SCHEME_DIALOG")
class HandleSchemeDialogActivity : MVPBaseActivity<HandleSchemePresenter, HandleSchemeView>(), HandleSchemeView {

    /**
     * Only emptiness matters here: an empty string counts as one gender and any other string as
     * the other, for both the label and the value sent.
     */
    private var gender = ""
    private var genderText = ""
    /**
     * This stays at -1 when the extra is missing, and only 0 and 1 build a dialog in
     * showEditDialog.
     */
    private var type = -1

    override fun getPresenterClass(): Class<HandleSchemePresenter> {
        return HandleSchemePresenter::class.java
    }

    override fun getViewClass(): Class<HandleSchemeView> {
        return HandleSchemeView::class.java
    }

    private fun showEditDialog() {
        when (type) {
            1 -> {
                val authDialog = CommonDialog(this, object : SimpleActionListener() {
                    override fun onAction() {
                        presenter.getResetAuth()
                    }

                    override fun onCancel() {
                        super.onCancel()
                        finish()
                    }
                })
                authDialog.setTitle(getString(R.string.txt_auth_reset_title))
                authDialog.withMessageText(getString(R.string.txt_auth_reset_hint))
                authDialog.withLeftText(getString(R.string.back))
                authDialog.withRightText(getString(R.string.txt_confirm_reset))
                authDialog.showDialog()
            }
            0 -> {
                val sexDialog = CommonDialog(this, object : SimpleActionListener() {
                    override fun onAction() {
                        // Only emptiness is checked, so "sex" extras of "1" and "0" both send 1,
                        // and a missing extra sends 0.
                        presenter.getResetSex(if (gender != "") 1 else 0)
                    }

                    override fun onCancel() {
                        super.onCancel()
                        finish()
                    }
                })
                sexDialog.setTitle(getString(R.string.txt_edit_sex_title))
                // The same gender label is passed as both format arguments of the hint string.
                sexDialog.withMessageText(getString(R.string.txt_edit_sex_hint, genderText, genderText))
                sexDialog.withLeftText(getString(R.string.back))
                sexDialog.withRightText(getString(R.string.confirm_edit))
                sexDialog.showDialog()
            }
        }


    }


    override fun onError(error: String?) {
        // A null error falls back to the generic server error text.
        showToast(error ?: getString(R.string.server_error))
        finish()
    }

    override fun onModifySuccess(data: Any?) {
        showToast(getString(R.string.txt_modify_success))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gender = intent.getStringExtra("sex") ?: ""
        type = intent.getIntExtra("type", -1)
        // Sets the dialog enter animation and passes 0 so that no exit animation plays.
        overridePendingTransition(R.anim.dialog_enter_anim, 0)
        // An empty gender maps to the female label, and any other value maps to the male one.
        genderText = if (gender == "") getString(R.string.female) else getString(R.string.male)
        showEditDialog()

    }
}
