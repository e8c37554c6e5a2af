/*
 * Drives hold-to-talk voice messages: touch events on the record button start, cancel or finish a
 * recording, and the recorder's callbacks decide whether the file reaches the listener. A press
 * creates the recorder once and checks the audio permission; startRecord then shows the overlay,
 * starts the timer and begins a 100 ms polling loop on a main-thread handler. Each poll redraws
 * the overlay and picks a volume icon. Dragging outside the button shows the cancel state and
 * halts polling, and dragging back resumes it. Release or cancel ends the loop and completes the
 * recording.
 */
package app.chat2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.lannenia.im.R;

import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;
import java.util.List;

import permission.PermissionCallback;
import permission.PermissionResult;
import app.toast2.ToastUtil;
import app.util.DensityUtils;
import app.util.PermissionUtils;

/**
 * 按住说话录音：上滑到按钮外松手取消，松手发送，最长60秒，不足1秒的录音不发送
 */

public class VoiceRecordController implements View.OnTouchListener, IAudioRecordCallback, Handler.Callback {
    public Activity activity;
    public ViewStub recordStub;
    public View recordLayout;
    public TextView recordButton;
    public View rootView;

    public int[] soundIcons = new int[]{
            R.mipmap.icon_sound_ing_1,
            R.mipmap.icon_sound_ing_2,
            R.mipmap.icon_sound_ing_3,
            R.mipmap.icon_sound_ing_4,
            R.mipmap.icon_sound_ing_5
    };

    /**
     * When true, each poll shows lastTipView and makes the timer text transparent; startTimer and
     * stopTimer reset it to false.
     */
    public boolean tipShown;
    public ImageView animatorView;
    public Chronometer timerView;
    public TextView lastTipView;
    public ImageView cancelIcon;
    public TextView cancelTipView;
    public boolean looseHand;
    /**
     * Set by an accepted ACTION_DOWN and cleared on lift, on gesture cancel or when a recording of
     * at least 1000 ms succeeds.
     */
    public boolean pressing;
    public AudioRecorder recorder;
    public Handler handler;
    public boolean recording;
    public ChatListener listener;
    public final int maxDuration = 1000;

    @SuppressLint("ClickableViewAccessibility")
    public VoiceRecordController(Activity activity, View rootView, ChatListener listener) {
        this.activity = activity;
        this.rootView = rootView;
        this.listener = listener;
        recordButton = rootView.findViewById(R.id.tv_record);
        if (recordButton != null)
            recordButton.setOnTouchListener(this);

        // Bound to the main looper with this class as callback, so the polling ticks run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * A touch counts as outside when it is more than 20 dp left of the view, anywhere past its
     * right edge, or more than 20 dp above its top; points below the view never count. Example at
     * density 2 with the view at x=100, width 200: rawX 59 or 301 is outside, rawX 70 is inside.
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        int[] pos = new int[2];
        v.getLocationOnScreen(pos);
        int extra = DensityUtils.dp2px(activity, 20.0F);
        return event.getRawX() < pos[0] - extra
                || event.getRawX() > pos[0] + v.getWidth()
                || event.getRawY() < pos[1] - extra;
    }

    /**
     * When the audio permission is held, recording starts at once. Otherwise the permission is
     * only requested: the result handler shows a toast for the first denied permission and returns
     * without starting when all are granted, so recording waits for the next press.
     */
    public void checkPermissionAndStart() {
        if (PermissionUtils.hasRecordAudioPermission(activity)) {
            startRecord();
        } else {
            PermissionUtils.requestPermissions((FragmentActivity) activity, new PermissionCallback() {
                @Override
                public void onResult(List<PermissionResult> grantResults) {
                    for (int i = 0; i < grantResults.size(); i++) {
                        if (!grantResults.get(i).granted) {
                            if (TextUtils.equals(grantResults.get(i).permission, Manifest.permission.RECORD_AUDIO)) {
                                ToastUtil.showTextIn(activity, activity.getString(R.string.txt_open_recording_authority));
                            } else {
                                ToastUtil.showTextIn(activity, activity.getString(R.string.txt_open_storage_authority));
                            }
                            return;
                        }
                    }
                }
            }, Manifest.permission.RECORD_AUDIO);
        }
    }


    /**
     * Ignored unless recording, and it acts only on a change, so repeated moves do not redraw.
     * Coming back inside reposts the tick because handleMessage stops rescheduling while the
     * finger is outside.
     */
    public void setLooseHand(boolean looseHand) {
        if (!recording) {
            return;
        }
        if (this.looseHand == looseHand) {
            return;
        }
        this.looseHand = looseHand;
        updateRecordingState(looseHand);
        if (!this.looseHand) {
            handler.sendEmptyMessageDelayed(1000, 100);
        }
    }

    /**
     * Removing pending ticks ends the polling loop before the recorder is told whether to cancel.
     */
    public void finishRecord(boolean cancelled) {
        recordButton.setText(R.string.txt_hold_talk);
        recording = false;
        clearKeepScreen();
        handler.removeMessages(1000);
        recorder.completeRecord(cancelled);
        stopTimer();
    }

    /**
     * Does nothing before the overlay exists. Setting the base to now makes the stopped
     * chronometer read zero.
     */
    public void stopTimer() {
        if (timerView == null) {
            return;
        }
        tipShown = false;
        timerView.stop();
        timerView.setBase(SystemClock.elapsedRealtime());
    }

    /**
     * recorder must already exist from initRecorder. inflateViews must come before startTimer
     * because it assigns the views that startTimer uses.
     */
    public void startRecord() {
        recordButton.setText(R.string.txt_loose_hand_close);
        inflateViews();
        recorder.startRecord();
        startTimer();
        handler.sendEmptyMessageDelayed(1000, 100);
        looseHand = false;
        recording = true;
    }

    public void startTimer() {
        animatorView.setImageResource(R.mipmap.icon_sound_ing_1);
        timerView.setTextColor(Color.WHITE);
        timerView.setBase(SystemClock.elapsedRealtime());
        timerView.start();
        tipShown = false;
    }

    /**
     * Maps a raw amplitude to an index into soundIcons: negatives become 0, the square root is
     * capped at 160, and the result is divided by 40, giving 0 to 4. Example: 10000 gives 100,
     * index 2; 40000 gives 200, capped to 160, index 4; 1599 gives 39, index 0.
     */
    public static int amplitudeLevel(int amplitude) {
        if (amplitude < 0) amplitude = 0;
        amplitude = (int) Math.sqrt(amplitude);
        if (amplitude > 160) amplitude = 160;
        return amplitude / 40;
    }

    public void dismissView() {
        hideView();
    }

    public void hideView() {
        try {
            if (recordLayout != null) {
                recordLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value of 0 with the keep-screen-on mask clears only that flag and leaves the other window
     * flags as they are.
     */
    public void clearKeepScreen() {
        activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void keepScreen() {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onRecordReady() {
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        // The screen is not kept on if the finger lifted before recording actually began.
        if (!pressing) return;
        keepScreen();
    }

    @Override
    public void onRecordSuccess(File audioFile, long duration, RecordType recordType) {
        try {
            clearKeepScreen();
            // Example: an 800 ms recording only hides the overlay, while a 1500 ms one goes to
            // onFileDownloaded with its file and duration.
            if (duration < 1000) {
                dismissView();
            } else {
                pressing = false;
                if (listener != null) {
                    listener.onFileDownloaded(audioFile, duration);
                }
                hideView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRecordFail() {
        clearKeepScreen();
        hideView();
    }

    @Override
    public void onRecordCancel() {
        clearKeepScreen();
        hideView();
    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        clearKeepScreen();
        stopTimer();
        recorder.handleEndRecord(true, maxTime);
    }

    /**
     * The null check on recordStub makes inflation happen once, since a ViewStub can be inflated
     * only once. Every call then resets the overlay to its inside-the-button state.
     */
    public void inflateViews() {
        if (recordStub == null) {
            recordStub = rootView.findViewById(R.id.view_stub_audio_record);
            recordLayout = recordStub.inflate();
            animatorView = recordLayout.findViewById(R.id.iv_record_animator);
            timerView = recordLayout.findViewById(R.id.chronometer_view);
            lastTipView = recordLayout.findViewById(R.id.tv_record_last_tip);
            cancelIcon = recordLayout.findViewById(R.id.iv_record_cancel);
            cancelTipView = recordLayout.findViewById(R.id.tv_cancel_tip);
        }
        recordLayout.setVisibility(View.VISIBLE);
        animatorView.setVisibility(View.VISIBLE);
        timerView.setVisibility(View.VISIBLE);
        lastTipView.setVisibility(View.GONE);
        cancelIcon.setVisibility(View.GONE);
        cancelTipView.setVisibility(View.VISIBLE);
        cancelTipView.setBackgroundResource(R.color.module_common_trans);
    }

    public void setRecordButtonVisible(boolean visible) {
        recordButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * ACTION_DOWN returns true only when the listener allows sending, and that keeps later MOVE
     * and UP events coming to this view; every other path returns false. UP cancels when the lift
     * point is outside the button, and CANCEL always cancels.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listener == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (listener.canSend()) {
                pressing = true;
                initRecorder();
                checkPermissionAndStart();
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (pressing) {
                pressing = false;
                finishRecord(isTouchOutside(v, event));
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (pressing) {
                pressing = false;
                finishRecord(true);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (pressing) {
                pressing = true;
                setLooseHand(isTouchOutside(v, event));
            }
        }
        return false;
    }

    public void initRecorder() {
        if (recorder == null) {
            // 最长录音60秒
            recorder = new AudioRecorder(activity, RecordType.AAC, 60, this);
        }
    }

    /**
     * Message 1000 is the polling tick. While the finger is inside, it sets the icon from the peak
     * amplitude and posts the next tick 100 ms later.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1000) {
            updateRecordingState(looseHand);
            if (!looseHand) {
                int level = amplitudeLevel(recorder.getCurrentRecordMaxAmplitude());
                animatorView.setImageResource(soundIcons[level]);
                handler.sendEmptyMessageDelayed(1000, 100);
            }
        }
        return false;
    }

    /**
     * Outside, the animation, timer and tip are hidden and the cancel icon is shown over a
     * background behind the tip text. Inside, while tipShown is true, the timer text is made
     * transparent rather than hidden, so the timer keeps its space.
     */
    public void updateRecordingState(boolean looseHand) {
        if (looseHand) {
            cancelTipView.setText(R.string.txt_loose_hand_stop_send);
            animatorView.setVisibility(View.GONE);
            lastTipView.setVisibility(View.GONE);
            timerView.setVisibility(View.GONE);
            cancelIcon.setVisibility(View.VISIBLE);
            cancelTipView.setBackgroundResource(R.drawable.shape_recording_bottom_bg);
        } else {
            animatorView.setVisibility(View.VISIBLE);
            cancelIcon.setVisibility(View.GONE);
            timerView.setVisibility(View.VISIBLE);
            if (tipShown) {
                lastTipView.setVisibility(View.VISIBLE);
                timerView.setTextColor(Color.TRANSPARENT);
            } else {
                lastTipView.setVisibility(View.GONE);
                timerView.setTextColor(Color.WHITE);
            }
            cancelTipView.setText(R.string.txt_let_send_wipe_up_cancel);
            cancelTipView.setBackgroundResource(R.color.module_common_trans);
        }
    }

}
