package ext

import androidx.core.content.ContextCompat
import cn.lannenia.peanut.dialog.BaseDialog

/** A colour resource read through the dialog's context (written from HGTDialog, its one caller). */
fun BaseDialog.getDialogColor(resId: Int): Int = ContextCompat.getColor(context, resId)
