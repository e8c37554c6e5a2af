/*
 * Single callback, bound to activity lifecycle events, receiving the untyped update response.
 */
package contract

import com.trello.rxlifecycle3.android.ActivityEvent
import mvp.MvpView

/**
 * 资金保护设置的 View 层，UserPropertyPresenter 在设置成功后回调
 */
interface UserPropertyView : MvpView<ActivityEvent> {
    fun onPropertySafeUpdated(obj: Any?)
}
