/*
 * Multi-type adapter for a trend detail screen whose list mixes a TrendDetailBean, CommentsBean
 * entries and Integer items. getViewType maps each kind to a type number, and the providers
 * registered in registerItemProvider render the rows. Partial refreshes arrive through
 * convertPayloads, where string payloads pick which part of the detail row to redraw: praise,
 * comment count, voice state or elapsed voice time. This avoids rebinding the whole row. The
 * comment provider forwards to the adapter's own child-click listener, so clicks inside comment
 * rows reach whatever listener was set on the adapter.
 */
package cn.lannenia.peanut.module.trend.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import cn.ixririo.dbeat.R;
import cn.lannenia.common.image.RoundedImageView;
import cn.lannenia.peanut.bean.CommentsBean;
import cn.lannenia.peanut.bean.TrendDetailBean;

import app.trend.TrendCommentEmptyProvider;
import app.trend.TrendCommentProvider;
import app.trend.TrendDetailProvider;
import app.image.ImageLoaderHolder;
import app.util.DensityUtils;
import ui2.RoomUtilsKt;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.lannenia.base.adapter.DefaultViewHolder;

import java.util.List;

public class TrendDetailAdapter extends MultipleItemRvAdapter<Object, DefaultViewHolder> {

    public TrendDetailAdapter(List<Object> data) {
        super(data);
        // In the list library this triggers registerItemProvider and builds the type-to-provider
        // lookup, so it has to run in the constructor before any row is bound.
        finishInitialize();
    }

    @Override
    public int getViewType(Object t) {
        // The three types are distinct classes, so each item gets exactly one of 100, 102 or 101;
        // any other object yields 0.
        if (t instanceof TrendDetailBean) return 100;
        else if (t instanceof CommentsBean) return 102;
        else if (t instanceof Integer) return 101;
        return 0;
    }

    @Override
    public void convertPayloads(DefaultViewHolder helper, Object item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        // Payload updates only apply to the detail row; comment and Integer rows get nothing
        // beyond the base handling.
        if (!(item instanceof TrendDetailBean)) {
            return;
        }
        TrendDetailBean bean = (TrendDetailBean) item;

        // RecyclerView can merge several notifications for one row into a single payload list, so
        // every payload is applied in turn rather than only the first.
        for (Object payload : payloads) {
            if (payload instanceof String && payload.equals("NOTIFY_PRAISE")) {
                updatePraise(helper, bean);
            } else if (payload instanceof String && payload.equals("NOTIFY_COMMENT")) {
                updateComment(helper, bean);
            } else if (payload instanceof String && payload.equals("NOTIFY_TREND_VOICE")) {
                updateVoice(helper, bean);
            } else if (payload instanceof String && payload.equals("NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS")) {
                // Rewrites only the time label with the voice's current playback position and
                // leaves the play animation as it is.
                helper.setText(R.id.time_tv, mContext.getString(R.string.trend_voice_time, bean.getContent().getVoice().getCurrentDuration()));
            }
        }
    }

    public final void updateComment(DefaultViewHolder helper, TrendDetailBean bean) {
        if (bean.getContent() == null) {
            return;
        }
        TextView commentText = helper.getView(R.id.profile_comment_count_tv);
        // A count of zero or less shows the generic comment label instead of a number.
        commentText.setText(bean.getContent().getComments_count() > 0 ? String.valueOf(bean.getContent().getComments_count()) : mContext.getString(R.string.comment_text));
    }

    public final void updatePraise(DefaultViewHolder helper, TrendDetailBean bean) {
        if (bean.getContent() == null) {
            return;
        }
        TextView praiseText = helper.getView(R.id.profile_tv_praise_count);

        // A praise_status of 1 means praised, which gives the highlight colour and the filled
        // icon; any other value is drawn as not praised.
        praiseText.setTextColor(mContext.getResources().getColor(bean.getContent().getPraise_status() == 1 ? R.color.color_ed745b : R.color.color_898989));

        praiseText.setText(bean.getContent().getPraise_count() > 0 ? String.valueOf(bean.getContent().getPraise_count()) : mContext.getString(R.string.praise_text));

        praiseText.setCompoundDrawablesWithIntrinsicBounds(bean.getContent().getPraise_status() == 1 ? R.drawable.icon_trend_praise : R.drawable.icon_trend_no_praise, 0, 0, 0);

        TextView praiseNumberTv = helper.getView(R.id.praise_avatar_tv);
        LinearLayoutCompat avatarLl = helper.getView(R.id.ll_avatar);

        // With a null or empty praiser list, both the avatar strip and the praise counter are
        // hidden and no avatars are built.
        if (bean.getContent().getPraises() == null || bean.getContent().getPraises().size() <= 0) {
            avatarLl.setVisibility(View.GONE);
            praiseNumberTv.setVisibility(View.GONE);
            return;
        }
        avatarLl.setVisibility(View.VISIBLE);
        praiseNumberTv.setVisibility(View.VISIBLE);
        // Rows are recycled and this runs on every praise refresh, so old avatars must be cleared
        // or they would pile up.
        avatarLl.removeAllViews();
        for (int i = 0; i < bean.getContent().getPraises().size(); i++) {
            // At most the first three praisers (indexes 0 to 2) get an avatar; later indexes are
            // skipped.
            if (i > 2) {
                continue;
            }
            RoundedImageView img = new RoundedImageView(mContext);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setRadius(DensityUtils.dp2px(mContext, 10.0F));
            img.setBorderWidth(DensityUtils.dp2px(mContext, 1.0F));
            img.setBorderColor(RoomUtilsKt.getAppColor(R.color.white));

            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(DensityUtils.dp2px(mContext, 20.0F), DensityUtils.dp2px(mContext, 20.0F));
            // This picks the last avatar drawn. With 5 praisers the index is 2, and with 2
            // praisers it is 1. That avatar gets a +5dp right margin to leave a gap before the
            // counter, while the others get -5dp so neighbouring avatars overlap.
            if (i == (bean.getContent().getPraises().size() > 3 ? 2 : bean.getContent().getPraises().size() - 1)) {
                params.setMargins(0, 0, DensityUtils.dp2px(mContext, 5.0F), 0);
            } else {
                params.setMargins(0, 0, DensityUtils.dp2px(mContext, -5.0F), 0);
            }

            avatarLl.addView(img, params);
            // Each praises entry is handed to the image loader as the avatar source, with the
            // default avatar options.
            ImageLoaderHolder.getInstance().loadWithOptions(mContext, img, bean.getContent().getPraises().get(i), RoomUtilsKt.defaultAvatarOptions());
        }
        // The counter uses praise_count rather than the list size, so it can be larger than the
        // number of avatars shown.
        praiseNumberTv.setText(mContext.getString(R.string.text_praise_number, bean.getContent().getPraise_count()));
    }

    public final void updateVoice(DefaultViewHolder helper, TrendDetailBean bean) {
        if (bean.getContent() == null) {
            return;
        }
        LottieAnimationView animationView = helper.getView(R.id.voice_play_lott);
        ImageView playIv = helper.getView(R.id.voice_play_iv);

        // Starting the loop is posted to the view's queue, so it runs after the current bind pass
        // instead of inside it.
        if (bean.getContent().getVoice().isPlay()) {
            animationView.post(() -> {
                playLoop(animationView);
            });

        } else {
            // When stopped, the label goes back to the full voice duration and the animation is
            // parked on its middle frame before it is cancelled.
            helper.setText(R.id.time_tv, mContext.getString(R.string.trend_voice_time, bean.getContent().getVoice().getVoice_duration()));
            animationView.setProgress(0.5f);
            animationView.cancelAnimation();
        }
        // The play button's selected state mirrors whether the voice is playing, and it is updated
        // in both branches.
        playIv.setSelected(bean.getContent().getVoice().isPlay());
    }

    /**
     * Loops the Lottie animation forever, restarting from the first frame each time, until
     * cancelAnimation is called.
     */
    public static void playLoop(LottieAnimationView animationView) {
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.playAnimation();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TrendDetailProvider(R.layout.item_trend_detail));
        mProviderDelegate.registerProvider(new TrendCommentEmptyProvider());
        // The anonymous subclass returns the listener set on the adapter at the moment it is
        // asked, rather than one fixed when the provider is registered.
        mProviderDelegate.registerProvider(new TrendCommentProvider() {
            @Override
            public OnItemChildClickListener createChildClickListener() {
                return TrendDetailAdapter.this.getOnItemChildClickListener();
            }
        });
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }
}
