/*
 * Adapter for a game grid that uses the item_im_game layout. Each bind loads the game's icon into
 * a rounded image view and reports a view event.
 */
package cn.lannenia.im.ui.adapter;

import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.keep.GamesBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.analytics.EventTracker;
import app.image.ImageLoaderHolder;
import app.util.JsonBuilder;

/**
 *  游戏adapter
 */

public class SudGameListAdapter extends BaseQuickAdapter<GamesBean, BaseViewHolder> {

    public SudGameListAdapter(List<GamesBean> data) {
        super(R.layout.item_im_game, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GamesBean item) {
        final RoundedImageView imageView = helper.getView(R.id.game_icon);
        ImageLoaderHolder.getInstance().load(mContext, imageView, item.getGame_icon());
        // The game name is packed into a JSON extra. The event is logged on every bind, so a row
        // that scrolls back into view is reported again.
        String ext = JsonBuilder.create().put("name", item.getName()).getJson().toString();
        EventTracker.logView(mContext, -161L, 22, ext);
    }
}
