/*
 * Base for refresh footers that makes the refresh-layout state callback a no-op for every
 * subclass.
 */
package ui.refresh;

import android.view.View;

import app.refresh.BaseRefreshHeader;

public abstract class AbstractFooter extends BaseRefreshHeader {
    @Override
    public void onStateChange(View refreshLayout, boolean isTouchScroll) {
        //不需要对脚布局进行状态的改变
    }
}
