package cn.lannenia.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Calls KeyboardUtils only for the hidden results. Other result codes are ignored.
 */
final class KeyboardUtils$1 extends ResultReceiver {
    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // 1 and 3 are the result codes reporting the soft input as hidden
        if (resultCode == 1 || resultCode == 3) {
            KeyboardUtils.handleSoftInputHidden();
        }
    }

    protected KeyboardUtils$1() {
        super((Handler) null);
    }
}
