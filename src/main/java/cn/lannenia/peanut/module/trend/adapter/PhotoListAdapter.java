/*
 * RecyclerView adapter that binds one fixed item layout per StateHolder and styles its image cell
 * in convert. The entry whose position field equals 1 becomes a camera tile with a grey background
 * and a white camera icon.
 */
package cn.lannenia.peanut.module.trend.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.TuKuImageView;

import app.photo.bean.StateHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PhotoListAdapter extends BaseQuickAdapter<StateHolder, BaseViewHolder> {
    public PhotoListAdapter() {
        super(R.layout.item_selecte_photo);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, StateHolder item) {
        // 初始化
        TuKuImageView ivImage = baseViewHolder.getView(R.id.iv_image);
        TextView mTvCount = baseViewHolder.getView(R.id.tv_count);
        baseViewHolder.getView(R.id.view_blur);
        if (item.position != 1) {
            ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            throw null;
        } else {
            // Position 1 shows a fixed icon instead of a photo; CENTER_INSIDE keeps the icon at
            // its own size inside the grey fill rather than cropping it the way CENTER_CROP would.
            ivImage.setBackgroundColor(mContext.getResources().getColor(R.color.color_5a5a5a));
            ivImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivImage.setImageResource(R.drawable.icon_camera_white);
        }
    }


}
