/*
 * Draws one gift cell from a GiftBean, with subclasses supplying the concrete views through the
 * abstract getters. setData stores the gift and binds at once only if the view is attached.
 * Otherwise onAttachedToWindow does the binding and then calls refresh. refresh picks a status
 * line from the gift's show type, and for timed gifts the handler re-runs updateCountdown every
 * second. Detaching stops those ticks and clears loaded images. As an Observer, the cell takes new
 * stock counts for an equal gift and refreshes.
 */
package cn.lannenia.peanut.view.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixririo.dbeat.R;

import com.lannenia.work.bean.GiftBean;

import java.util.Observable;
import java.util.Observer;

import app.image.ImageLoader;
import app.image.ImageLoaderHolder;

import app.timeutil.DateTimeUtils;

import timeformat.DurationFormatter;

import ui2.RoomUtilsKt;

public abstract class GiftItemBaseView extends FrameLayout implements Observer {
    /**
     * The last gift and selection passed to setData. Attaching reads them to rebind, and refresh,
     * the timer and update read the gift field rather than a parameter.
     */
    public GiftBean gift;
    public boolean selected;

    public abstract TextView getCountView();

    public abstract ImageView getBgImage();

    public abstract ImageView getIconImage();

    public abstract View getContentView();

    public abstract TextView getStatusText();

    public abstract void bindPrice(GiftBean gift, boolean selected);

    public abstract ImageView getTagImage();

    public abstract TextView getNameText();

    public GiftItemBaseView(Context context) {
        super(context);
        // Each constructor calls initView, so a subclass must have its binding inflated before
        // super.initView adds the content view.
        initView();
    }

    public GiftItemBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GiftItemBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void bind(GiftBean gift, boolean selected) {
        // An id of zero or less leaves an empty slot. The content is made INVISIBLE rather than
        // GONE, so the slot keeps its grid space.
        if (gift.getId() > 0) {
            getContentView().setVisibility(VISIBLE);
            bindPrice(gift, selected);
            getNameText().setText(gift.getName());
            TextView countView = getCountView();
            if (countView != null) {
                // Both branches show the same count text: for a LUCKY gift with a count above
                // zero, or for any item with a backpack id. Every other gift hides the count.
                if (TextUtils.equals("LUCKY", gift.getType()) && gift.getGiftNum() > 0) {
                    countView.setVisibility(VISIBLE);
                    countView.setText(getContext().getString(R.string.gift_count_holder, gift.getGiftNum()));
                } else if (gift.getBackPackId() > 0) {
                    countView.setVisibility(VISIBLE);
                    countView.setText(getContext().getString(R.string.gift_count_holder, gift.getGiftNum()));
                } else {
                    countView.setVisibility(GONE);
                }

            }
            // Without a background icon, resource 0 clears the background image so an earlier
            // gift's picture does not remain. The icon uses the holder drawable for both load
            // options.
            if (TextUtils.isEmpty(gift.getBgIcon())) {
                getBgImage().setImageResource(0);
                ImageLoaderHolder.getInstance().loadWithOptions(getContext(), getIconImage(), gift.getIcon(), new ImageLoader.LoadOptions(R.drawable.gift_icon_holder, R.drawable.gift_icon_holder));
            } else {
                ImageLoaderHolder.getInstance().loadWithOptions(getContext(), getIconImage(), gift.getIcon(), new ImageLoader.LoadOptions(R.drawable.gift_icon_holder, R.drawable.gift_icon_holder));
                ImageLoaderHolder.getInstance().load(getContext(), getBgImage(), gift.getBgIcon());
            }
            if (TextUtils.isEmpty(gift.getTagIcon())) {
                getTagImage().setVisibility(GONE);
            } else {
                getTagImage().setVisibility(VISIBLE);
                // The tag load is posted to the tag view's queue, so it runs after the current
                // bind instead of inside it.
                getTagImage().post(() -> loadTagIcon(gift));
            }
            // Selected cells get the themed rounded background and others get a transparent one.
            getContentView().setBackgroundResource(selected ? R.drawable.shape_theme_s2_r12 : R.drawable.trans);
        } else {
            getContentView().setVisibility(INVISIBLE);
        }
    }

    public final void refresh() {
        // reset runs first to restore alpha, hide the status and drop pending ticks. Each refresh
        // then starts clean with at most one tick chain.
        reset();
        if (gift == null) {
            return;
        }
        String showType = gift.getShowType();
        // OFFLINE_TIME shows a fixed end date and ticks with message 1, while COUNT_DOWN shows the
        // time left with message 2. The first tick is queued only if updateCountdown reports time
        // remaining.
        if (TextUtils.equals(showType, "OFFLINE_TIME")) {
            if (updateCountdown(false)) {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        } else if (TextUtils.equals(showType, "COUNT_DOWN")) {
            if (updateCountdown(true)) {
                handler.sendEmptyMessageDelayed(2, 1000);
            }
        } else if (TextUtils.equals(showType, "REMAINING_NUM")) {
            int giftNum = gift.getGiftNum();
            // A count of zero or less dims the cell to half opacity and shows the remain_down_line
            // text. Otherwise the count goes into the remain_holder text.
            if (giftNum <= 0) {
                getContentView().setAlpha(0.5f);
                getStatusText().setText(getResources().getString(R.string.remain_down_line));
            } else {
                getStatusText().setText(getResources().getString(R.string.remain_holder, giftNum));
            }
            getStatusText().setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("LUCKY", gift.getType()) && gift.getGiftNum() > 0) {
            TextView countView = getCountView();
            if (countView != null) {
                countView.setText(getContext().getString(R.string.gift_count_holder, gift.getGiftNum()));
            }
        }
    }

    /**
     * Returns true only while the end time is still ahead, and callers use that result to schedule
     * the next tick. An end time of 0 or less returns false and leaves the status hidden, while a
     * past end time shows down_line and dims the cell. For example, 90000 ms remaining with
     * countdown true passes 90000 to DurationFormatter; with countdown false it formats the end
     * time as MM.dd HH:mm.
     */
    public final boolean updateCountdown(boolean countdown) {
        long endTime = gift.getEndTime();
        if (endTime <= 0) return false;
        long remaining = endTime - System.currentTimeMillis();
        if (remaining <= 0) {
            getStatusText().setText(getResources().getString(R.string.down_line));
            getStatusText().setVisibility(View.VISIBLE);
            getContentView().setAlpha(0.5f);
            return false;
        }
        String timeStr = countdown ? getResources().getString(R.string.down_line_holder, DurationFormatter.format(remaining)) :
                getResources().getString(R.string.end_time_holder, DateTimeUtils.Companion.formatDateWithPattern(endTime, "MM.dd HH:mm"));
        getStatusText().setText(timeStr);
        getStatusText().setVisibility(View.VISIBLE);
        return true;
    }


    public final void reset() {
        getContentView().setAlpha(1f);
        getStatusText().setText("");
        getStatusText().setVisibility(View.GONE);
        // A null token removes every pending message of both tick kinds.
        handler.removeCallbacksAndMessages(null);
    }

    public void initView() {
        // getContentView must already return an inflated view here.
        addView(getContentView());
    }

    public void setData(GiftBean gift, boolean selected) {
        this.gift = gift;
        this.selected = selected;
        // While detached the data is only stored, and onAttachedToWindow binds it later. setData
        // itself never calls refresh.
        if (isAttachedToWindow()) {
            bind(gift, selected);
        }
    }

    // Message 1 refreshes the offline time, message 2 the countdown, once per second while still running
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (updateCountdown(false)) {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            } else if (msg.what == 2) {
                if (updateCountdown(true)) {
                    handler.sendEmptyMessageDelayed(2, 1000);
                }
            }

        }
    };

    @Override
    public void update(Observable o, Object arg) {
        // Matches by GiftBean.equals, copies only the count from the broadcast bean into the
        // stored gift, then refreshes the status and count.
        if (gift.equals(arg)) {
            gift.setGiftNum(((GiftBean) arg).getGiftNum());
            refresh();
        }
    }

    private void loadTagIcon(GiftBean gift) {
        ImageLoader.LoadOptions options = RoomUtilsKt.blankOptions();
        // FIT_CENTER scales the whole tag icon to fit its view without cropping.
        options.scaleType = ImageView.ScaleType.FIT_CENTER;
        ImageLoaderHolder.getInstance().loadWithOptions(getContext(), getTagImage(), gift.getTagIcon(), options);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // bind needs a gift, but refresh still runs; after its reset it returns early when the
        // gift is null.
        if (gift != null) {
            bind(gift, selected);
        }
        refresh();
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the ticks first so no timer keeps writing to a detached view, then clears image
        // loads from all three image views.
        reset();
        clearImages();
        super.onDetachedFromWindow();
    }

    public final void clearImages() {
        Context context = getContext();
        ImageLoaderHolder.getInstance().clear(context, getBgImage());
        ImageLoaderHolder.getInstance().clear(context, getIconImage());
        ImageLoaderHolder.getInstance().clear(context, getTagImage());
    }
}
