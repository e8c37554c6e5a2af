/*
 * Holds share data and two Boolean flags, both starting false, as LiveData for this ViewModel's
 * observers.
 */
package app.lantaren.mike

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.room.ShareBean

class ShareViewModel : ViewModel() {
    val shareData = MutableLiveData<ShareBean>()

    val openFlag = MutableLiveData<Boolean>(false)
    val closeFlag = MutableLiveData<Boolean>(false)
}
