/*
 * Screen callbacks PhoneVerifyPresenter uses for the resend button and a successful bind.
 */
package app.imagepicker

import mvp.MvpView
import com.trello.rxlifecycle3.android.FragmentEvent

interface PhoneVerifyView : MvpView<FragmentEvent> {
    fun updateCountdownButton(text: String?, isEnabled: Boolean)
    fun onPhoneBound(phoneNumber: String?)
}
