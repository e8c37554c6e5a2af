/*
 * Kotlin default bodies make every TextWatcher callback a no-op, so an object expression
 * implementing this interface overrides one callback and the other two ignore their text and range
 * arguments.
 */
package watcher

import android.text.Editable
import android.text.TextWatcher

/**
 * 输入监听的空实现：三个回调都默认不做任何事，使用方只覆写需要的那个。
 */
interface SimpleTextWatcher : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
