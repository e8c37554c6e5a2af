/*
 * Shows a RoomBackgroundFragment for one room's background history and lets the title bar's right
 * button toggle that fragment in and out of edit mode. createFragment passes the room id and the
 * current background image from the launching intent into the fragment's arguments. onCreate sets
 * a dark window background and sets up the title bar. Each tap on the right button calls the
 * fragment, flips mIsEdit and swaps the button label between edit and cancel.
 */
package cn.lannenia.peanut.module.lantaren.background

import android.os.Bundle
import android.view.View
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import ui2.getString2
import zensavex.RoomBackgroundFragment

@Route(path = "/chat/voice_room_bg")
class RoomBackgroundHistoryActivity : BaseFragmentActivity() {

    /**
     * Starts false, so the first tap enters edit mode and the second resets the selection.
     */
    private var mIsEdit = false

    override fun isImmersionEnabled() = false

    override fun isStatusBarPlaceholderEnabled() = true

    override fun createFragment(): RoomBackgroundFragment {
        val bundle = Bundle()
        // Missing extras become 0 and an empty string, so the fragment always receives both keys.
        bundle.putLong("room_id", intent.getLongExtra("room_id", 0L))
        bundle.putString("room_bg_img", intent.getStringExtra("room_bg_img") ?: "")
        return RoomBackgroundFragment().apply {
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(R.color.color_17132b)
        initView()
    }

    fun initView() {
        setTitle(getString2(R.string.room_history))
        setTitleTextColor(R.color.white)
        setRightText(getString2(R.string.edit))
        setRightTextColor(R.color.white)
        setStatusBarStyle(3)

        onTitleRightClick { onEditClick(it) }
    }

    private fun onEditClick(v: View) {
        // The cast throws if frame_layout does not hold a RoomBackgroundFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.frame_layout) as RoomBackgroundFragment
        // The branch reads the state from before the tap; it is flipped only afterwards.
        if (!mIsEdit) {
            fragment.enterEditMode()
            setRightText(getString2(R.string.btn_cancel))
        } else {
            fragment.resetSelection()
            setRightText(getString2(R.string.edit))
        }
        // Flipping last keeps the label and the mode in step: edit → cancel on the first tap,
        // cancel → edit on the next.
        mIsEdit = !mIsEdit
    }
}
