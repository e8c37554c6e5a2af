/*
 * Fragment view contract: the order succeeded, or it failed with message and code.
 */
package pretty.shop

import com.trello.rxlifecycle3.android.FragmentEvent
import mvp.MvpView

interface GardeZaOrderView : MvpView<FragmentEvent> {
    fun onGardeZaOrder()
    fun postGardeZaOrderFail(msg: String = "", code: String = "")
}
