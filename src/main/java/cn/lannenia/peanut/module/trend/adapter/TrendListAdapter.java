/*
 * Feed adapter for TrendListInfoBean rows, with a roomMode flag fixed at construction that decides
 * how each row is bound. In room mode, entries of type "ROOM" that carry room data go to
 * TrendItemBinder.bindLantaRen, and all other entries go to its bindTrendDetail. Outside room
 * mode, TrendDetailBinder binds every row. convertPayloads handles partial refreshes keyed by
 * string payloads, reaching the trend content through getItem().
 */
package cn.lannenia.peanut.module.trend.adapter;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.TrendListInfoBean;

import app.trend.TrendDetailBinder;
import app.trend.TrendItemBinder;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TrendListAdapter extends BaseQuickAdapter<TrendListInfoBean, BaseViewHolder> {

    /**
     * Set once per adapter; it also turns off the comment-count refresh in convertPayloads.
     */
    public final boolean roomMode;

    public TrendListAdapter(int layoutResId, boolean roomMode) {
        super(layoutResId);
        this.roomMode = roomMode;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TrendListInfoBean bean) {
        if (roomMode) {
            // A new binder is created on each bind call, so no binder state carries over between
            // rows.
            TrendItemBinder binder = new TrendItemBinder();
            // Both conditions must hold: a "ROOM" entry without a room object is bound as an
            // ordinary trend.
            if (bean.getRoom() != null && TextUtils.equals("ROOM", bean.getType()))
                binder.bindLantaRen(mContext, baseViewHolder, bean.getRoom(), true);
            else
                binder.bindTrendDetail(mContext, baseViewHolder, bean.getItem(), true);
        } else {
            TrendDetailBinder binder = new TrendDetailBinder();
            binder.bindTrendDetail(mContext, baseViewHolder, bean.getItem(), true);
        }
    }

    @Override
    public void convertPayloads(BaseViewHolder helper, TrendListInfoBean item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        if (item == null) {
            return;
        }

        for (Object payload : payloads) {
            if (payload instanceof String && payload.equals("NOTIFY_PRAISE")) {
                updatePraise(helper, item);
            } else if (payload instanceof String && payload.equals("NOTIFY_COMMENT") && !roomMode) {
                TextView commentText = helper.getView(R.id.profile_comment_count_tv);
                commentText.setText(item.getItem().getContent().getComments_count() > 0 ? String.valueOf(item.getItem().getContent().getComments_count()) : mContext.getString(R.string.comment_text));
            } else if (payload instanceof String && payload.equals("NOTIFY_TREND_VOICE")) {
                updateVoice(helper, item);
            } else if (payload instanceof String && payload.equals("NOTIFY_HOME_CARD_AUDIO_DURATION_STATUS")) {
                // Refreshes just the elapsed-time label from the voice's current playback
                // position.
                helper.setText(R.id.time_tv, mContext.getString(R.string.trend_voice_time, item.getItem().getContent().getVoice().getCurrentDuration()));
            }
        }
    }

    /**
     * This touches only the praise label's text, colour and icon; unlike the detail adapter, it
     * builds no avatar strip or counter.
     */
    public final void updatePraise(BaseViewHolder helper, TrendListInfoBean bean) {
        TextView praiseText = helper.getView(R.id.profile_tv_praise_count);

        // A count of zero or less falls back to the generic praise label, and a status of 1
        // selects the highlight colour and filled icon.
        praiseText.setText(bean.getItem().getContent().getPraise_count() > 0 ? String.valueOf(bean.getItem().getContent().getPraise_count()) : mContext.getString(R.string.praise_text));
        praiseText.setTextColor(mContext.getResources().getColor(bean.getItem().getContent().getPraise_status() == 1 ? R.color.color_ed745b : R.color.color_898989));

        praiseText.setCompoundDrawablesWithIntrinsicBounds(bean.getItem().getContent().getPraise_status() == 1 ? R.drawable.icon_trend_praise : R.drawable.icon_trend_no_praise, 0, 0, 0);
    }

    public final void updateVoice(BaseViewHolder helper, TrendListInfoBean bean) {
        if (bean.getItem().getContent() == null) {
            return;
        }
        LottieAnimationView animationView = helper.getView(R.id.voice_play_lott);
        ImageView playIv = helper.getView(R.id.voice_play_iv);

        // A playing voice starts the looping animation after the bind pass. A stopped one resets
        // the label to the full duration and parks the animation on its middle frame.
        if (bean.getItem().getContent().getVoice().isPlay()) {
            animationView.post(() -> {
                playLoop(animationView);
            });
        } else {
            helper.setText(R.id.time_tv, mContext.getString(R.string.trend_voice_time, bean.getItem().getContent().getVoice().getVoice_duration()));
            animationView.setProgress(0.5f);
            animationView.cancelAnimation();
        }
        playIv.setSelected(bean.getItem().getContent().getVoice().isPlay());
    }

    public static void playLoop(LottieAnimationView animationView) {
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.playAnimation();
    }
}
