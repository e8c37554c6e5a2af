package pkview

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

/** The 3D PK settings dialog: J1 when the settings were saved, D1 with the server's message when not. */
interface PkSettingView : MvpView<FragmentEvent> {
    fun J1(result: Any?)
    fun D1(message: String?)
}
