/*
 * Holds the teenager-mode state, starting at STATE_IDLE, and the entered password, both shared
 * across screens.
 */
package cn.lannenia.peanut.module.user.teenager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TeenagerModeViewModel : ViewModel() {


    val modeLiveData = MutableLiveData<Int>(TeenagerModeActivity.STATE_IDLE)
    val passwordLiveData = MutableLiveData<String>()

}
