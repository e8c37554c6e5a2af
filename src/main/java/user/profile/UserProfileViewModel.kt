/*
 * Keeps the current UserProfileBean in private LiveData across configuration changes;
 * getUserProfile returns null until set, and setUserProfile must run on the main thread.
 */
package user.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.lannenia.peanut.bean.UserProfileBean

class UserProfileViewModel : ViewModel() {

    private val userProfile = MutableLiveData<UserProfileBean>()

    fun setUserProfile(iUserProfile: cn.lannenia.peanut.bean.UserProfileBean){
        userProfile.value = iUserProfile
    }

    fun getUserProfile(): cn.lannenia.peanut.bean.UserProfileBean? {
        return userProfile.value
    }

}
