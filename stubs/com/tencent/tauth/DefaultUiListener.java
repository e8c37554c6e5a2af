// Stand-in for the QQ open SDK's com.tencent.tauth.DefaultUiListener (qqopensdk is not served; QQ share is a
// plain stand-in): the callbacks of a QQ share, doing nothing by default.
package com.tencent.tauth;

public class DefaultUiListener {

    public void onComplete(Object response) {
    }

    public void onCancel() {
    }
}
