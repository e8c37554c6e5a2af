package app.imagepicker

import androidx.lifecycle.i_2
import nv.MvpView

interface PhoneVerifyView : MvpView<i_2.a_2> {
    /**
     * isEnabled is false while the countdown runs and true once it finishes.
     */
    fun updateCountdownButton(text: String?, isEnabled: Boolean)
    /**
     * Called only after the server confirms the bind.
     */
    fun onPhoneBound(phoneNumber: String?)
}
