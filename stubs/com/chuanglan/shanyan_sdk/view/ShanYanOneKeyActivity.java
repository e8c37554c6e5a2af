// Stand-in for an auth page of the one-key login SDK (see sn/a_2.java); the stand-in never opens it.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

public class ShanYanOneKeyActivity extends Activity {
}
