/*
 * Holds two LiveData channels shared by PK UI observers. One carries a tagged view holder and the
 * other carries a tagged value of any type.
 */
package lantaren.pk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PkViewModel : ViewModel() {
    //seat type holder
    private val seatLiveData = MutableLiveData<Pair<String, PkViewHolder>>(null)

    /**
     * extraLiveData is declared below this getter, but property initializers run at construction,
     * so the field is ready before any call.
     */
    fun getExtraLiveData(): MutableLiveData<Pair<String, Any>> {
        return extraLiveData
    }

    /**
     * 其他关联消息
     */
    private val extraLiveData = MutableLiveData<Pair<String, Any>>(null)

    fun getSeatLiveData(): MutableLiveData<Pair<String, PkViewHolder>> {
        return seatLiveData
    }

    companion object
}
