/*
 * Binds a chat row whose attachment is a CommandAttachment carrying a TrendAttachment with a
 * non-null trend; other messages leave the row untouched. It fills title, date and thumbnail,
 * picks background and notice text by side, and makes the row open the trend detail on tap.
 * TrendLeftItem and TrendRightItem both use it with the same layout.
 */
package im.trend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lannenia.common.image.NetImageView;
import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.CommandAttachment;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.TrendAttachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.lannenia.base.adapter.DefaultViewHolder;

import app.image.ImageLoader;
import app.image.ImageLoaderHolder;
import app.timeutil.DateTimeUtils;
import app.util.DensityUtils;

import ui2.RoomUtilsKt;

import com.alibaba.android.arouter.launcher.ARouter;

import bundles.ChatBundles;

public class TrendMessageBinder {

    /**
     * isRight selects the right-side background and self notice text; false gives the left-side
     * ones.
     */
    public static void bindTrend(DefaultViewHolder helper, IMessageWrapper item, boolean isRight) {
        MsgAttachment att = item.getAttachment();
        if (att instanceof CommandAttachment) {
            IAttachmentBean bean = ((CommandAttachment) att).getData();
            if (bean instanceof TrendAttachment) {
                TrendAttachment trendAttachment = (TrendAttachment) bean;
                if (null == trendAttachment.getTrend())
                    return;
                TrendAttachment.TrendAttBean trend = trendAttachment.getTrend();

                RelativeLayout rl_root = helper.getView(R.id.rl_root);
                TextView tv_title = helper.getView(R.id.tv_title);
                if (TextUtils.isEmpty(trend.getContent())) {
                    tv_title.setVisibility(View.GONE);
                } else {
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(trend.getContent());
                }
                // Setting the text through the holder too means a hidden title still holds the
                // current content, not a recycled one.
                helper.setText(R.id.tv_title, trend.getContent());
                helper.setText(R.id.tv_time, DateTimeUtils.Companion.formatDateWithPattern(trend.getCreate_time(), "yyyy-MM-dd"));
                NetImageView iv_image = helper.getView(R.id.iv_image);
                TextView tv_notice = helper.getView(R.id.tv_notice);

                // An empty or null URL hides the thumbnail; otherwise it is resized to 60 dp in
                // pixels and loaded with the default avatar drawable for both load options.
                String url = trend.getEncryptUrl();
                if (TextUtils.isEmpty(url)) {
                    iv_image.setVisibility(View.GONE);
                } else {
                    iv_image.setVisibility(View.VISIBLE);
                    Context context = iv_image.getContext();
                    ImageLoaderHolder.getInstance().
                            loadWithOptions(context, iv_image, RoomUtilsKt.getResizedUrl(url, DensityUtils.dipToPx(context, 60)),
                                    new ImageLoader.LoadOptions(R.drawable.icon_avatar_default, R.drawable.icon_avatar_default));
                }

                if (isRight) {
                    rl_root.setBackgroundResource(R.mipmap.chat_right_bg_grey);
                    tv_notice.setText(R.string.new_trend_self);
                } else {
                    rl_root.setBackgroundResource(R.mipmap.chat_left_bg);
                    tv_notice.setText(R.string.new_trend_other);
                }

                // The listener captures this trend, so a tap opens the trend most recently bound
                // to the row.
                helper.getView(R.id.rl_root).setOnClickListener(v -> {
                    openTrendDetail(trend, v);
                });
            }
        }
    }

    /**
     * Routes to the trend detail page with a bundle built from the trend id.
     */
    public static void openTrendDetail(TrendAttachment.TrendAttBean trend, View view) {
        ARouter.getInstance().build("/trend/trend_detail")
                .with(ChatBundles.trendDetailBundle(trend.getId())).navigation();
    }

}
