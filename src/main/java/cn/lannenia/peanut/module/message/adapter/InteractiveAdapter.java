/*
 * Binds each interaction record to one row of the item_interactive layout. Avatar, name and
 * relative time are always filled. The description line and the quoted-content block are shown or
 * hidden from the record's own fields. Inside the content block the title, the first cover image
 * and the voice strip are toggled one by one, so a row can show any mix of them. Clicks on the
 * avatar and on the content block are passed to the adapter's child-click listener instead of
 * being handled here.
 */
package cn.lannenia.peanut.module.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.NetImageView;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.bean.InteractiveBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Date;
import java.util.List;

import app.image.ImageLoaderHolder;

import app.timeutil.DateTimeUtils;

import ui2.RoomUtilsKt;

/**
 * 互动消息适配器
 */

public class InteractiveAdapter extends BaseQuickAdapter<InteractiveBean, BaseViewHolder> {

    public InteractiveAdapter() {
        // The one layout is used for every row, so this adapter has a single view type.
        super(R.layout.item_interactive);
    }

    @Override
    public void convert(BaseViewHolder helper, InteractiveBean item) {
        NetImageView avatarIv = helper.getView(R.id.iv_avatar);
        TextView nameTv = helper.getView(R.id.tv_name);
        TextView timeTv = helper.getView(R.id.tv_time);
        TextView contentTv = helper.getView(R.id.tv_content);
        ConstraintLayout cl = helper.getView(R.id.content_cl);
        TextView trendContentTv = helper.getView(R.id.trend_content_tv);
        RoundedImageView trendCoverIv = helper.getView(R.id.trend_content_iv);
        ConstraintLayout clVoice = helper.getView(R.id.trend_voice_cl);
        TextView voiceTimeTv = helper.getView(R.id.time_tv);

        ImageLoaderHolder.getInstance().loadWithOptions(mContext, avatarIv, RoomUtilsKt.getSmallUrl(item.avatar), RoomUtilsKt.defaultAvatarOptions());
        // create_time goes straight into the Date constructor, so it is read as milliseconds since
        // the epoch.
        timeTv.setText(DateTimeUtils.Companion.formatTimeAgo(new Date(item.create_time)));
        nameTv.setText(item.nick_name);

        // Each branch sets visibility in both directions because a recycled row keeps whatever the
        // previous record left on it.
        if (TextUtils.isEmpty(item.desc)) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(item.desc);
        }

        if (item.content != null) {
            cl.setVisibility(View.VISIBLE);
            if (!item.content.title.isEmpty()) {
                trendContentTv.setVisibility(View.VISIBLE);
                trendContentTv.setText(item.content.title);
            } else {
                trendContentTv.setVisibility(View.GONE);
            }
            // Only the first image becomes the cover, and a null or empty list hides the cover
            // view.
            List<String> coverList = item.content.images;
            if (coverList != null && coverList.size() > 0) {
                trendCoverIv.setVisibility(View.VISIBLE);
                ImageLoaderHolder.getInstance().load(mContext, trendCoverIv, item.content.images.get(0));
            } else {
                trendCoverIv.setVisibility(View.GONE);
            }
            // The voice strip needs both a positive duration and a non-empty URL, so a URL with a
            // duration of 0 still hides it.
            if (item.content.voice_duration > 0 && !item.content.voice_url.isEmpty()) {
                clVoice.setVisibility(View.VISIBLE);
                voiceTimeTv.setText(mContext.getString(R.string.trend_voice_time, item.content.voice_duration));
            } else {
                clVoice.setVisibility(View.GONE);
            }
        } else {
            cl.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_avatar, R.id.content_cl);
    }
}
