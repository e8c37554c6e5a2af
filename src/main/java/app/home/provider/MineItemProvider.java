/*
 * Binds one settings-style row from a MineTabEntity's single tab item: icon, title, badge, hint
 * text and arrow. Title and hint colors come from the item's color strings, with fixed defaults
 * when parsing yields 0, and the title color also tints the icon.
 */
package app.home.provider;

import android.content.res.ColorStateList;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.peanut.bean.UserTabItem;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.image.ImageLoaderHolder;
import app.settings2.MineTabEntity;
import app.util.AppUtils;

import ui2.RoomUtilsKt;

public class MineItemProvider extends BaseItemProvider<MineTabEntity, DefaultViewHolder> {
    @Override
    public int layout() {
        return R.layout.include_layout_mine_item;
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public void convert(DefaultViewHolder holder, MineTabEntity data, int position) {
        UserTabItem item = data.getTabItem();
        NetImageView icon = holder.getView(R.id.iv_left_icon);
        ImageLoaderHolder.getInstance().loadWithOptions(mContext, icon, item.icon, RoomUtilsKt.blankOptions());
        holder.setText(R.id.tv_item_title, item.title);
        // A result of 0 means "no color"; the else branch then restores the default color and
        // clears any tint a recycled holder may still carry.
        int color = AppUtils.parseColorSafe(item.title_rgb);
        if (color != 0) {
            holder.setTextColor(R.id.tv_item_title, color);
            icon.setImageTintList(ColorStateList.valueOf(color));
        } else {
            holder.setTextColor(R.id.tv_item_title, ContextCompat.getColor(mContext, R.color.color_333333));
            icon.setImageTintList(null);
        }
        // Only a red_dot of exactly 1 shows the badge; any other value hides it.
        if (item.red_dot == 1) {
            holder.setVisible(R.id.tv_new, true);
        } else {
            holder.setGone(R.id.tv_new, false);
        }
        holder.setText(R.id.tv_hint, item.desc);
        color = AppUtils.parseColorSafe(item.desc_rgb);
        holder.setTextColor(R.id.tv_hint, color == 0 ? ContextCompat.getColor(mContext, R.color.color_999999) : color);
        // The arrow is shown only when the entity has a non-empty url.
        holder.setGone(R.id.iv_next, TextUtils.isEmpty(data.getUrl()) ? false : true);
    }
}
