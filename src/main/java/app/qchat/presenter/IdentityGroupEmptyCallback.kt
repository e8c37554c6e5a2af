package app.qchat.presenter

import request.RequestCallback2

// Callback for the identity group update; every outcome is ignored.
class IdentityGroupEmptyCallback : RequestCallback2<Any>() {

    /**
     * onError is not overridden, so the base class still handles it.
     */
    override fun onSuccess(result: Any?) {

    }

    override fun onFailure(msg: String?, code: String?) {

    }

    override fun onComplete() {

    }
}
