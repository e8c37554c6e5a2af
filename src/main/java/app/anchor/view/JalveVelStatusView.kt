package app.anchor.view

import base.BaseView
import lantaren.mike.MikeCallback

/**
 * Status view built on the mike callback contract.
 */
interface JalveVelStatusView : MikeCallback<BaseView> {
    /**
     * The result is delivered untyped.
     */
    fun showStatusResult(result: Any?)
}
