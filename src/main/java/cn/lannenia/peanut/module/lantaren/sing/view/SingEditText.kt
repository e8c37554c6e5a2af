/*
 * EditText for a song title that acts as its own TextWatcher. After an edit, it enables or
 * disables a View stored in one tag and writes the text into an ISing stored in another. Input
 * passes through MaxByteLengthFilter(48) and then ForbiddenCharFilter, in array order.
 */
package cn.lannenia.peanut.module.lantaren.sing.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.bean.sing.ISing
import ui2.ForbiddenCharFilter
import ui2.MaxByteLengthFilter

class SingEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EditText(context, attrs), TextWatcher {


    init {
        val maxByteLengthFilter = MaxByteLengthFilter(48)
        val forbiddenFilter = ForbiddenCharFilter()
        this.filters = arrayOf<InputFilter>(maxByteLengthFilter, forbiddenFilter)
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Null or empty text disables the tagged view, and any text enables it. Tags that are absent
     * or hold another type are skipped by the safe casts.
     */
    override fun afterTextChanged(s: Editable?) {
        val view = getTag(R.id.tag_text_changed_view) as? View
        view?.apply {
            this.isEnabled = !s.isNullOrEmpty()
        }
        val sing = getTag(R.id.tag_text_changed_content) as? ISing
        sing?.apply {
            this.setTitle(s)
        }
    }

    /**
     * The watcher is detached around setText so programmatic text neither rewrites the ISing title
     * nor toggles the tagged view. Because init never attaches it, edits are tracked only after
     * this method has run once.
     */
    fun setNewText(text: String?){
        removeTextChangedListener(this)
        setText(text)
        addTextChangedListener(this)
    }
}
