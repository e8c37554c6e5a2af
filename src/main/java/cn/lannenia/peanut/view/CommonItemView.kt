/*
 * Inflates a row layout from MineItemNewBinding into itself. It reads the ItemView styled
 * attributes once in init, by raw index. Each value then goes through the same public setters
 * callers use later to change the title, hint, hint color, icon visibility and background.
 */
package cn.lannenia.peanut.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.MineItemNewBinding
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.R.styleable

class CommonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs initializers in declaration order, so the binding is inflated before init calls
     * the setters that use it.
     */
    val binding = MineItemNewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, styleable.ItemView)
        val title = typedArray.getString(6)
        val hint = typedArray.getString(1)
        val isShowNextIcon = typedArray.getBoolean(5, true)
        // With no background resource given, the boolean at index 0 (default true) picks the
        // selector; false gives 0, which setBackgroundResource treats as removing the background.
        val itemBackground = typedArray.getResourceId(
            4,
            if (typedArray.getBoolean(0, true))
                R.drawable.selector_trans_f1f1f1
            else 0
        )
        val itemLeftIconVisible = typedArray.getBoolean(3, true)
        val hintTextColor = typedArray.getResourceId(2, 0)


        setTitle(title)
        setHint(hint)
        setHintColor(hintTextColor)
        setNextVisible(isShowNextIcon)
        setItemBackground(itemBackground)
        setIconVisible(itemLeftIconVisible)
        typedArray.recycle()
    }

    fun setTitle(title: String?) {
        binding.tvItemTitle.text = title
    }

    fun setHint(title: String?) {
        binding.tvHint.text = title
    }

    /**
     * Expects a color resource id, not a color int; 0 leaves the hint color from the layout
     * untouched.
     */
    fun setHintColor(color: Int) {
        if (color!=0){
            binding.tvHint.setTextColor(ContextCompat.getColor(context, color))
        }
    }

    fun setNextVisible(show: Boolean) {
        binding.ivNext.visibility = if (show) VISIBLE else GONE
    }

    fun setIconVisible(show: Boolean) {
        binding.ivLeftIcon.visibility = if (show) VISIBLE else GONE
    }

    fun setItemBackground(background: Int) {
        binding.rootLayout.setBackgroundResource(background)
    }

}
