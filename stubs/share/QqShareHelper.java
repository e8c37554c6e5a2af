// Stand-in for the app's QQ share helper over the QQ open SDK (qqopensdk is not served; QQ share is a plain
// stand-in): QQ is never installed here, so every share answers cancelled.
package share;

import android.app.Activity;

import com.tencent.tauth.DefaultUiListener;

public class QqShareHelper {

    private static final QqShareHelper instance = new QqShareHelper();

    public static QqShareHelper getInstance() {
        return instance;
    }

    public void share(Activity activity, String title, String desc, String link, String icon, DefaultUiListener listener) {
        listener.onCancel();
    }
}
