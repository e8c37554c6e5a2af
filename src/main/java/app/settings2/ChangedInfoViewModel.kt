/*
 * Shares a ChangedInfo through LiveData; postInfo uses postValue, so it may be called off the main
 * thread and observers receive the value later on it.
 */
package app.settings2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.ChangedInfo

class ChangedInfoViewModel : ViewModel() {
    private val changedInfo: MutableLiveData<ChangedInfo> = MutableLiveData()

    fun postInfo(info: ChangedInfo) {
        this.changedInfo.postValue(info)
    }

    fun getChangedInfo(): MutableLiveData<ChangedInfo> {
        return changedInfo
    }
}
