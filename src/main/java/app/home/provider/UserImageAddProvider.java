/*
 * Renders the add-photo tile at view type 1; its Integer item is never read, and binding only
 * turns off long-press on the plus button.
 */
package app.home.provider;

import cn.ixririo.dbeat.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class UserImageAddProvider extends BaseItemProvider<Integer, BaseViewHolder> {
    @Override
    public int layout() {
        return R.layout.layout_user_image_add;
    }

    @Override
    public int viewType() {
        return 1;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, Integer data, int position) {
        //加号button阻止长按事件
        baseViewHolder.getView(R.id.iv_photo_add).setLongClickable(false);
    }


}
