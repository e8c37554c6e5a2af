/*
 * Builds a centered seat popup menu at runtime from items registered through chained setTitle,
 * addItem and setConfirm calls. These calls must happen before the view is created, because
 * buildMenu reads them once in onViewCreated. buildMenu adds an optional title, then one text row
 * per item, each followed by a thin divider, and labels the bottom button from the confirm item.
 * Tapping a row or the bottom button runs its listener, if there is one, and then dismisses the
 * dialog.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.autoclear.AutoClearValues
import app.ui.binding.VoiceRoomSeatMenuDialogBinding
import app.util.DensityUtils
import base.BaseDialogFragment
import cn.ixririo.dbeat.R

class SeatMenuDialog : BaseDialogFragment() {
    private val binding by AutoClearValues.create {
        VoiceRoomSeatMenuDialogBinding.inflate(layoutInflater)
    }
    private var titleItem: MenuItem? = null
    private var confirmItem: MenuItem? = null
    private val menuItems = ArrayList<MenuItem>()
    /**
     * Returns 0 because onCreateView supplies the view from the binding instead of from a layout
     * id.
     */
    override fun getLayout(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        buildMenu()
    }

    /**
     * Sets wrap-content size and centre gravity without calling super.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    private fun buildMenu() {
        binding.root.setBackgroundResource(R.drawable.shape_white_r12)
        // The bottom button is wired before the empty check. With no confirm item set, it only
        // dismisses.
        binding.tvCancel.setOnClickListener {
            confirmItem?.listener?.onClick(it)
            dismiss()
        }
        // If no items were added, the dialog dismisses itself as soon as its view is created.
        if (menuItems.size == 0) {
            dismiss()
            return
        }
        // Shared divider params: 140dp by 0.5dp with 14dp side margins, which makes each divider
        // narrower than the 168dp rows.
        val params = LinearLayout.LayoutParams(DensityUtils.dp2px(context, 140f), DensityUtils.dp2px(context, 0.5f))
        params.leftMargin = DensityUtils.dp2px(context, 14f)
        params.rightMargin = DensityUtils.dp2px(context, 14f)
        titleItem?.let {
            binding.tvSeat.text = it.title
            binding.tvSeat.visibility = View.VISIBLE
            binding.content.addView(createDivider(),params)
        }
        confirmItem?.let {
            binding.tvCancel.text = it.title
        }
        // Every row is followed by a divider, the last row included.
        for (menuItem in menuItems) {
            val layoutParams = ViewGroup.LayoutParams(DensityUtils.dp2px(context, 168f), DensityUtils.dp2px(context, 50f))
            binding.content.addView(createItemView(menuItem),layoutParams)
            binding.content.addView(createDivider(),params)
        }
    }

    fun setTitle(value: String): SeatMenuDialog {
        titleItem = MenuItem(value, null)
        return this
    }

    fun addItem(title: String, listener: View.OnClickListener?): SeatMenuDialog {
        menuItems.add(MenuItem(title, listener))
        return this
    }

    fun setConfirm(title: String, listener: View.OnClickListener?): SeatMenuDialog {
        confirmItem = MenuItem(title, listener)
        return this
    }

    private fun createItemView(menuItem: MenuItem): TextView {
        val textView = TextView(context)
        textView.text = menuItem.title
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(R.drawable.selector_background)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f)
        textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_5477F0))
        textView.setOnClickListener {
            onItemClick(menuItem, this, it)
        }
        return textView
    }

    private fun createDivider(): View {
        val view = View(context)
        view.setBackgroundResource(R.color.color_e6e6e6)
        return view

    }

    /**
     * The item's listener runs before dismiss, while the dialog is still showing.
     */
    private fun onItemClick(menuItem: MenuItem, dialog: SeatMenuDialog, v: View) {
        menuItem.listener?.onClick(v)
        dialog.dismiss()
    }

    class MenuItem(val title: String, val listener: View.OnClickListener?)
}
