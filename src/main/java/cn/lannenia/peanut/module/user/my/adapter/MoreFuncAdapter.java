/*
 * Binds each UserTabItem to a cell with an icon loaded from its icon url, its title, an optional
 * tag image and a red-dot marker. The tag and red-dot views are null-checked, so layouts that lack
 * them still bind. Each item view carries its UserTabItem as its tag so code holding the view can
 * read it back.
 */
package cn.lannenia.peanut.module.user.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.bean.UserTabItem;

import app.image.ImageLoaderHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.text.TextUtils;

import java.util.List;

import ui2.RoomUtilsKt;

public class MoreFuncAdapter extends BaseQuickAdapter<UserTabItem, BaseViewHolder> {

    public MoreFuncAdapter(int layoutResId, List<UserTabItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserTabItem item) {
        NetImageView icon = helper.getView(R.id.icon_iv);
        ImageView newCircle = helper.getView(R.id.new_circle_iv);

        ImageView tag = helper.getView(R.id.tab_iv);

        ImageLoaderHolder.getInstance().loadWithOptions(mContext, icon, item.icon, RoomUtilsKt.blankOptions());
        helper.<TextView>getView(R.id.name_tv).setText(item.title);

        if (tag != null) {
            // A null or empty tag string hides the tag image; otherwise the string is loaded as an
            // image url.
            if (!TextUtils.isEmpty(item.tag)) {
                tag.setVisibility(View.VISIBLE);
                ImageLoaderHolder.getInstance().load(mContext, tag, item.tag);
            } else {
                // Both branches set visibility because recycled holders would otherwise keep the
                // previous item's state.
                tag.setVisibility(View.GONE);
            }
        }

        if (newCircle != null) {
            // Only red_dot equal to 1 shows the dot; 0 or any other value hides it.
            newCircle.setVisibility(item.red_dot == 1 ? View.VISIBLE : View.GONE);
        }
        helper.itemView.setTag(item);
    }
}
