// Stand-in for the newer Umeng push SDK's register callback (the served push 6.0.1 lacks it): the same two methods as 6.0.1's IUmengRegisterCallback, so PushAgent.register takes it.
package com.umeng.message.api;

import com.umeng.message.IUmengRegisterCallback;

public interface UPushRegisterCallback extends IUmengRegisterCallback {
}
