/*
 * Routes a recall user after sign-up or phone binding either to the reward page with its items or
 * straight to the main page.
 */
package recall

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.imagepicker.LoginManager
import cn.lannenia.peanut.bean.CURecallBean
import cn.lannenia.peanut.module.login.cu.CURewardActivity

/**
 * 老用户召回：注册或绑定手机后，有礼包就打开礼包页（领取后再进主页），没有礼包直接进主页。
 */
object CuRecallNavigator {

    /**
     * The reward items go to CURewardActivity as the "cu_recall" extra, which its fragment reads
     * from its arguments.
     */
    @JvmStatic
    fun navigate(context: Context?, recall: CURecallBean?) {
        if (context == null) {
            return
        }
        val items = recall?.award?.items
        // A null recall, award or item list, or an empty list, skips the reward page.
        if (items.isNullOrEmpty()) {
            LoginManager.enterMainWithFlag(context, true)
            return
        }
        val intent = Intent(context, CURewardActivity::class.java)
        intent.putParcelableArrayListExtra("cu_recall", items)
        // A non-Activity context has no task to join, so startActivity needs this flag.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
