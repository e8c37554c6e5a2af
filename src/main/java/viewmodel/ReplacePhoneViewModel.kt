/*
 * Holds the verified old-phone result in LiveData. Writers set the mutable field and observers use
 * the read-only getter. The value stays null until a result is set.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.sms.ReplacePhoneBean

/**
 * 换绑手机号：旧手机号验证通过后的结果（含 receipt），由 activity 范围共享。
 * ChangePhoneActivity 观察它切到新手机号验证，新手机号页读取其中的 receipt。
 */
class ReplacePhoneViewModel : ViewModel() {

    val replacePhoneResult: MutableLiveData<ReplacePhoneBean?> = MutableLiveData()

    fun getReplacePhoneData(): LiveData<ReplacePhoneBean?> = replacePhoneResult
}
