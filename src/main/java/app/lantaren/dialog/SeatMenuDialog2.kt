/*
 * Bottom-sheet menu whose entries are queued by chained calls to addItem, addTextItem and
 * setCancelItem before it is shown. When the view is created, populateMenu turns each queued
 * MenuItem into a 50dp-tall TextView in the content container, in insertion order. Every entry and
 * the cancel row run their optional listener and then dismiss. A menu with no entries closes
 * itself as soon as its view exists.
 */
package app.lantaren.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.VoiceRoomSeatMenuDialogBinding
import app.util.DensityUtils
import base.BaseDialogFragment
import cn.ixririo.dbeat.R

class SeatMenuDialog2 : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; anything touching it earlier fails with an uninitialized-property
     * error.
     */
    lateinit var mBinding:VoiceRoomSeatMenuDialogBinding

    private val items = ArrayList<MenuItem>()
    /**
     * When null, the cancel row keeps its layout text and only dismisses.
     */
    private var cancelItem:MenuItem? = null

    override fun getLayout(): Int {
        return R.layout.dialog_voice_room_seat_menu
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = VoiceRoomSeatMenuDialogBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        populateMenu()
    }

    /**
     * Returns this for chaining; an iconRes of 0 means the entry has no icon and gets full width.
     */
    fun addItem(title: String,iconRes:Int, listener: View.OnClickListener?):SeatMenuDialog2 {
        this.items.add(MenuItem(title,iconRes,listener))
        return this
    }

    fun addTextItem(title: String,listener:View.OnClickListener?):SeatMenuDialog2 {
        return this.addItem(title, 0, listener)
    }

    fun setCancelItem(text: String,listener: View.OnClickListener?):SeatMenuDialog2 {
        this.cancelItem = MenuItem(text,0,listener)
        return this
    }

    fun matchWidthLayoutParams():LayoutParams {
        return LayoutParams(
            LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(context, 50f)
        )
    }

    fun wrapWidthLayoutParams():LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            DensityUtils.dp2px(context, 50f)
        )
    }

    fun populateMenu() {
        mBinding.root.setBackgroundResource(R.drawable.shape_191724_top_r10)
        mBinding.tvCancel.setOnClickListener { this.onCancelClick(it) }
        // The cancel listener is wired first, but an empty menu is dismissed before any rows are
        // built.
        if (this.items.size == 0) {
            dismiss()
            return
        }
        if (this.cancelItem != null) {
            mBinding.tvCancel.text = this.cancelItem?.title
        }
        // Text-only rows fill the width; icon rows wrap their content, widened by the side padding
        // set in createItemView.
        items.forEach { item ->
            mBinding.content.addView(createItemView(item), if (item.iconRes == 0) matchWidthLayoutParams() else wrapWidthLayoutParams())
        }

    }

    private fun onCancelClick(view: View) {
        this.cancelItem?.listener?.onClick(view)
        dismiss()
    }

    /**
     * Sets width, height and gravity outright without calling super, so the sheet spans the screen
     * width and sits at the bottom.
     */
    override fun setAttributes(attributes: WindowManager.LayoutParams) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.BOTTOM
    }

    fun createItemView(item: MenuItem):TextView {
        val itemView = TextView(context)
        itemView.text = item.title
        itemView.gravity = Gravity.CENTER
        itemView.setBackgroundResource(R.drawable.selector_background)
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        itemView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_b3b3b3))
        if (item.iconRes != 0) {
            itemView.compoundDrawablePadding = DensityUtils.dp2px(context, 5f)
            itemView.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0)
            // 100dp on each side widens the wrap-content row around the icon and text.
            itemView.setPadding(DensityUtils.dp2px(context, 100f), 0, DensityUtils.dp2px(context, 100f), 0)
        }
        itemView.setOnClickListener { this.onItemClick(item, it) }
        return itemView
    }

    class MenuItem(
        val title: String,
        val iconRes: Int,
        val listener: View.OnClickListener?
    )

    /**
     * The listener runs before dismiss, so it still sees the dialog attached.
     */
    private fun onItemClick(item: MenuItem, v: View) {
        item.listener?.onClick(v)
        dismiss()
    }

}
