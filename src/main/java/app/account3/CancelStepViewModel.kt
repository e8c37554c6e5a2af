/*
 * Holds the cancel flow's shared state: the current step, starting at 1, and the entered text.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CancelStepViewModel : ViewModel() {

    val step = MutableLiveData(1)
    val inputText = MutableLiveData("")
}
