package provider;

import android.content.Context;
import android.view.ViewGroup;

import app.provider.BaseMessageProvider;

/**
 * A row whose layout holds fl_msg_container; the adapter inflates getLayoutId into it once per
 * holder, with getLayoutParams when they are not null.
 */
public abstract class ExtraContainerProvider extends BaseMessageProvider {

    public abstract int getLayoutId();

    public ViewGroup.LayoutParams getLayoutParams(Context context) {
        return null;
    }
}
