/*
 * LiveData observer for stay-task results that also receives StayTaskManager's countdown ticks,
 * stage ends and fetched results.
 */
package newuser

import androidx.lifecycle.Observer
import cn.lannenia.peanut.bean.newuser.StayTaskResult

interface StayTaskListener : Observer<StayTaskResult?> {

    fun onFinished()

    fun onTick(millisUntilFinished: Long)

    fun onResult(result: StayTaskResult)

}
