package provider;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A row whose layout holds fl_msg_container; the adapter inflates getLayoutId into it once per
 * holder, with getLayoutParams when they are not null. In a room it is one of the room's ViewProvider rows.
 */
public abstract class ExtraContainerProvider extends ViewProvider {

    public ViewGroup.LayoutParams getLayoutParams(Context context) {
        return null;
    }
}
