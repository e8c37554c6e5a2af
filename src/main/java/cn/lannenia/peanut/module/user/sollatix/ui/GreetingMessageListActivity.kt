/*
 * Shows either today's greeting list or the history list in one activity, chosen by the type extra
 * read in onCreate. The GreetingRecordFragment is built with the activity and gets its type
 * argument in createFragment. In history mode the delete action calls back into that same
 * instance. Today's mode has right-side text that opens this route again with HISTORY and the
 * incoming progress_desc.
 */
package cn.lannenia.peanut.module.user.sollatix.ui

import app.zendario.GreetingRecordFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import cn.ixririo.dbeat.R
import cn.lannenia.peanut.module.main.BaseFragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.deeplink.AppRouter
import app.util.ScreenUtils

/**
 * 打招呼列表
 * type:"TODAY" 当日记录
 * type:"HISTORY" 历史记录
 */
@Route(path = "/me/sollatix_message_list")
class GreetingMessageListActivity : BaseFragmentActivity() {
    /**
     * Starts as TODAY, but onCreate overwrites it with the type extra, null included.
     */
    private var sollatixType: String? = "TODAY"
    /**
     * Carried from the incoming intent into the history screen by openHistory.
     */
    private var progressDesc: String? = ""
    /**
     * Created once and kept, so deleteAllRecords reaches the same fragment that createFragment
     * returned.
     */
    private val sollatixMessageFragment = GreetingRecordFragment()

    override fun createFragment(): Fragment {
        val bundle = Bundle().apply {
            // The extra is looked up by the current value of sollatixType
            putString("type", intent.getStringExtra(sollatixType))
        }
        sollatixMessageFragment.arguments = bundle
        return sollatixMessageFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves sollatixType null, which takes the history layout below.
        sollatixType = intent.getStringExtra("type")
        progressDesc = intent.getStringExtra("progress_desc")
        // Only the exact string TODAY gets the today layout. HISTORY and any other value take the
        // else branch.
        if (sollatixType == "TODAY") {
            setTitle(getString(R.string.sollatix_message_list))
            setRightText(getString(R.string.txt_sollatix_record))
            setRightIconVisible(false)
            onTitleRightClick {
                openHistory()
            }
        } else {
            setTitle(getString(R.string.txt_sollatix_record))
            hideRightText()
            setRightIconVisible(true)
            setRightIconResource(R.drawable.icon_delete_all)
            onBtnMoreRightClick { deleteAllRecords() }
        }
        showStatusBarSpace()
        setRootBackgroundColor(R.color.color_f4f8fb)
        // Set in onCreate before the first layout, so editing the height in place takes effect.
        findViewById<View>(R.id.status_bar_view).layoutParams.height = ScreenUtils.getStatusBarHeight(this)
    }

    /**
     * 查看历史记录
     */
    private fun GreetingMessageListActivity.openHistory() {
        val bundle = Bundle().apply {
            putString("type", "HISTORY")
            putString("progress_desc", progressDesc)
        }
        // Navigates to this same route with HISTORY, so the history list opens as a separate
        // screen instead of changing this one.
        AppRouter.navigate("/me/sollatix_message_list", bundle)
    }

    /**
     * 删除所有的聊天记录
     */
    private fun GreetingMessageListActivity.deleteAllRecords() {
        sollatixMessageFragment.showDeleteAllDialog()
    }

    override fun isStatusBarPlaceholderEnabled(): Boolean = false
}
