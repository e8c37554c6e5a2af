/*
 * Shows a full-width banner at the top of the screen that offers a voice room and counts down from
 * five seconds. Tapping the countdown text logs a click, enters the room by id and closes the
 * banner; when the timer finishes, the banner closes by itself. showAnchored ties the banner to
 * the anchor's attachment and logs a view event.
 */
package app.popup2;

import app.analytics.EventTracker;
import app.image.ImageLoaderHolder;
import app.ui.binding.RandomRoomNoticeBinding;

import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.VoiceRoomListBean;
import cn.lannenia.peanut.module.lantaren.VoiceRoomEntry;
import cn.lannenia.peanut.view.DebounceClickListener;

public class RandomRoomPopup extends PopupWindow {
    public final FragmentActivity activity;

    public final RandomRoomNoticeBinding binding;
    public CountDownTimer countDownTimer;

    /**
     * Seconds shown in the countdown text. It also sets the timer length as countdown * 1000 ms
     * when bindRoom runs.
     */
    public int countdown = 5;

    public RandomRoomPopup(FragmentActivity activity, VoiceRoomListBean bean) {
        super(activity);
        this.activity = activity;
        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());
        binding = RandomRoomNoticeBinding.inflate(LayoutInflater.from(activity));
        setAnimationStyle(R.style.dialogWindowTopAnim);
        setWidth(-1);
        setContentView(binding.getRoot());
        bindRoom(bean);
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final void bindRoom(VoiceRoomListBean bean) {
        binding.countDownTv.setOnClickListener(new DebounceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.logClick(activity, -501L, 30);
                VoiceRoomEntry.INSTANCE.enterRoomById(null, bean.getVoice_room_id(), null, null);
                dismiss();
            }
        }));
        ImageLoaderHolder.getInstance().load(activity, binding.coverIv, bean.getCover());
        // Any dismissal before showAnchored runs cancels the timer, so the timer stops firing once
        // the banner is gone.
        setOnDismissListener(this::cancelTimer);
        binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, countdown));
        // With countdown at 5, the timer runs 5000 ms with 1000 ms ticks. Each tick shows the
        // current value and then lowers it by one.
        countDownTimer = new CountDownTimer(countdown * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.countDownTv.setText(activity.getString(R.string.txt_random_room_holder, countdown));
                countdown -= 1;
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        countDownTimer.start();
    }

    public void showAnchored(View view) {
        try {
            if (view == null || view.getWindowToken() == null || !view.getWindowToken().isBinderAlive()) {
                dismiss();
                return;
            }
            final View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    dismiss();
                }
            };
            view.addOnAttachStateChangeListener(detachListener);
            // A PopupWindow keeps only one dismiss listener, so this replaces the one set in
            // bindRoom. It still cancels the timer and also removes the detach listener, so the
            // anchor no longer holds this popup.
            setOnDismissListener(() -> {
                cancelTimer();
                view.removeOnAttachStateChangeListener(detachListener);
            });
            // Gravity.TOP with zero offsets places the banner at the top edge of the anchor's
            // window. The view event is logged only after this call succeeds.
            showAtLocation(view, Gravity.TOP, 0, 0);
            EventTracker.logView(activity, -501L, 30);
        } catch (Exception ignored) {
            dismiss();
        }
    }
}
