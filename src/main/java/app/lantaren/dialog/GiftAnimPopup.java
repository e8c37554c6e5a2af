/*
 * Plays queued gift-send messages one at a time in a popup beside an anchor view. showAt positions
 * the window and calls playNext, which takes the head of a caller-owned LinkedList and fills
 * nickname, avatar, gift icon, count and recipient text. playNext also runs a scale animation that
 * cycles through the recipient names. It then posts a NextGiftRunnable through the handler, which
 * arms a CountDownTimer that either plays the next message or dismisses the popup. The queue,
 * timer, animators, sending flag and firstRun are shared state, and dismiss resets all of them,
 * which also empties the caller's list because the same list object is held.
 */
package app.lantaren.dialog;

import app.ui.binding.ChatRoomGiftEnterBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;

import app.config2.LottieResources;
import app.image.ImageLoaderHolder;
import app.util.AppUtils;
import app.util.DensityUtils;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;
import cn.lannenia.im.bean.keep.IMUserInfo;
import cn.lannenia.im.bean.keep.SendGiftTimes;
import cn.lannenia.im.custom.CommandAttachmentUtil;
import cn.lannenia.im.custom.IAttachmentBean;
import cn.lannenia.im.custom.command.GiftChatRoomAttachment;
import cn.lannenia.im.custom.command.VoiceRoomGiftAttachment;

import com.lannenia.work.bean.GiftBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import image.ImageLoader;

import ui2.RoomUtilsKt;

/**
 * 连送礼物动画
 */
public class GiftAnimPopup extends PopupWindow {

    public final ChatRoomGiftEnterBinding binding;
    public Context context;

    /**
     * Recipient lines built by buildSendText; index 0 is shown first and each animation repeat
     * shows the next one.
     */
    public final List<String> nameTexts = new ArrayList<>();
    /**
     * Set from outside through setSendingState. While a timer runs with playNextOnTick only, a
     * true value makes it move to the next message once more than 500 ms have passed.
     */
    public boolean sending;
    public AnimatorSet animatorSet;
    public Animator fadeAnimator;
    public String scene;

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Object obj = msg.obj;
                if (obj instanceof Runnable) {
                    ((Runnable) obj).run();
                }

            } else if (msg.what == 2) {
                binding.manyTimesView.setVisibility(View.GONE);

            } else if (msg.what == 3) {
                showComboCount(msg.arg1);
            }
        }
    };

    /**
     * The same list object the caller passed in; playNext consumes it with poll and dismiss
     * empties it.
     */
    public LinkedList<ChatRoomMessageWrapper> messageQueue;
    public ChatRoomMessageWrapper currentMessage;
    public CountDownTimer countDownTimer;
    /**
     * Index of the nameTexts entry on screen; each scaleX repeat advances it, and it is reset to 0
     * when the animation ends or is cancelled.
     */
    public int repeatIndex = 0;

    /**
     * Closes the popup when the anchor view leaves its window, and unregisters itself first so it
     * fires at most once per registration.
     */
    public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            dismiss();
        }
    };

    public GiftAnimPopup(Context context) {
        this(context, "");
    }

    public GiftAnimPopup(Context context, String scene) {
        super(context);
        this.context = context;
        this.scene = scene;

        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.dialogWindowLeftAnim);
        binding = ChatRoomGiftEnterBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // The root is selected only when scene equals "VOICE_ROOM" exactly; the one-argument
        // constructor passes an empty scene, which leaves it unselected.
        binding.getRoot().setSelected(TextUtils.equals(scene, "VOICE_ROOM"));
        initAnimators();
    }

    @Override
    public void dismiss() {
        // Resets to the first-run state so the next show delays the combo count again. Removing
        // every handler message stops any pending next-message runnable, combo show or combo hide.
        firstRun = true;
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (messageQueue != null) {
            // This clears the caller's list as well, because no copy of it is kept.
            messageQueue.clear();
        }
        if (currentMessage != null) {
            currentMessage = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        sending = false;
        super.dismiss();
    }

    public LinkedList<ChatRoomMessageWrapper> getMessageQueue() {
        return messageQueue;
    }

    public ChatRoomMessageWrapper getCurrentMessage() {
        return currentMessage;
    }

    /**
     * Ticks every 100 ms, and a zero or negative milli becomes 2000 ms. With playNextOnFinish the
     * next message plays when time runs out; otherwise the popup dismisses. playNextOnTick alone
     * lets a tick move on early once sending is true and more than 500 ms have elapsed: with 3000
     * ms, a tick at 2400 ms remaining (600 ms elapsed) calls playNext.
     */
    public final void scheduleTimer(long milli, boolean playNextOnTick, boolean playNextOnFinish) {
        long realMilli = milli > 0 ? milli : 2000;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(realMilli, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // sending is cleared before playNext, so this fires once per send signal rather
                // than on every later tick.
                if (playNextOnTick && !playNextOnFinish && sending && (realMilli - millisUntilFinished) > 500) {
                    sending = false;
                    playNext();
                }
            }

            @Override
            public void onFinish() {
                if (playNextOnFinish) {
                    playNext();
                } else {
                    dismiss();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * A null or empty users list leaves nameTexts unchanged. One-by-one mode adds one line per
     * user; otherwise a single line holds all names joined by "、". For example, users A, B and C
     * give the send prefix, then A、B、C, then the people-count text formatted with 3. The shared
     * builder is emptied before each line so earlier content never leaks in.
     */
    public final void buildSendText(List<IMUserInfo> users, boolean showOneByOne) {
        if (users == null || users.isEmpty()) {
            return;
        }
        StringBuilder sb = AppUtils.sharedBuilder;
        nameTexts.clear();
        if (showOneByOne) {
            // 给每个人送
            for (IMUserInfo info : users) {
                sb.delete(0, sb.length());
                sb.append(context.getString(R.string.txt_send));
                sb.append(info.nick_name);
                nameTexts.add(sb.toString());
            }
        } else {
            sb.delete(0, sb.length());
            sb.append(context.getString(R.string.txt_send));
            if (users.size() == 1) {
                sb.append(users.get(0).nick_name);
            } else {
                for (IMUserInfo user : users) {
                    sb.append(user.nick_name);
                    sb.append("、");
                }
                // Drops the separator added after the last name.
                sb.deleteCharAt(sb.length() - 1);
                sb.append(String.format(context.getString(R.string.txt_number_of_people), users.size()));
            }
            nameTexts.add(sb.toString());
        }
    }

    public void setSendingState(boolean sending) {
        this.sending = sending;
    }

    public final void initAnimators() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        animatorSet.cancel();
        ObjectAnimator oa = ObjectAnimator.ofFloat(binding.llCount, "scaleX", 1.0f, 1.25f, 1.5f, 1.0f);
        // Only the scaleX animator carries this listener, so repeatIndex moves once per cycle
        // rather than twice.
        oa.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                repeatIndex = 0;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                repeatIndex = 0;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                repeatIndex++;
                if (nameTexts.size() > repeatIndex) {
                    binding.tvContent.setText(nameTexts.get(repeatIndex));
                }
            }
        });

        oa.setInterpolator(new LinearInterpolator());
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(binding.llCount, "scaleY", 1.0f, 1.25f, 1.5f, 1.0f);
        oa1.setInterpolator(new LinearInterpolator());
        // Both axes run together for 360 ms per cycle, matching the 360 ms per name that playNext
        // uses for giftDelay.
        animatorSet.playTogether(oa, oa1);
        animatorSet.setDuration(360);

        fadeAnimator = ObjectAnimator.ofFloat(binding.manyTimesView, "alpha", 0.0f, 1.0f);
        fadeAnimator.setDuration(360);
    }

    /**
     * Set the repeatCount of every child animation and reset the repeat index.
     */
    public final void setRepeatCount2(int value) {
        // Both scale children are ObjectAnimators and therefore ValueAnimators, so the loop
        // reaches each of them; a value of n gives n + 1 cycles.
        Collection<Animator> animators = animatorSet.getChildAnimations();
        for (Animator animator : animators) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setRepeatCount(value);
            }
        }
        repeatIndex = 0;
    }

    public final void playNext() {
        // An empty or missing queue ends the whole sequence, so a timer that reaches here after
        // the last message closes the popup.
        if (messageQueue == null || messageQueue.isEmpty()) {
            dismiss();
            return;
        }
        currentMessage = messageQueue.poll();
        // poll can still return null if a null element was queued.
        if (currentMessage == null) {
            dismiss();
            return;
        }
        binding.tvNick.setText(currentMessage.getNickName());
        ImageLoaderHolder.getInstance().loadWithOptions(context, binding.avatarIv,
                RoomUtilsKt.getSmallUrl(currentMessage.getAvatar()), RoomUtilsKt.defaultAvatarOptions());
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(currentMessage);
        long scrollTime = 0;
        long tipDelay = 0;
        long giftDelay = 0;
        // Cleared first so no earlier recipient text stays on screen. A message that is not a
        // VoiceRoomGiftAttachment skips the gift block and only gets the default 2000 ms timer
        // before dismissal.
        binding.tvContent.setText("");
        if (bean instanceof VoiceRoomGiftAttachment) {
            VoiceRoomGiftAttachment attachment = (VoiceRoomGiftAttachment) bean;
            List<IMUserInfo> toUserList = attachment.getTargetUsers();
            int giftNum = attachment.getSeriesSendNum();
            // Series count-down in seconds; a positive value puts NextGiftRunnable into the combo
            // waiting mode.
            tipDelay = attachment.getSeriesCountDownSeconds();
            boolean showOneByOne = !TextUtils.isEmpty(attachment.getSeriesSendId());
            boolean isCuttingWan = false;
            GiftBean giftBean = attachment.getGift();
            if (giftBean != null) {
                // A non-positive series count falls back to the gift's own count.
                if (giftNum <= 0) {
                    giftNum = giftBean.getGiftNum();
                }
                ImageLoaderHolder.getInstance().load(context, binding.imageIv, giftBean.getIcon());
                scrollTime = giftBean.getScrollResideTime();
            }
            if (bean instanceof GiftChatRoomAttachment) {
                isCuttingWan = ((GiftChatRoomAttachment) bean).is_c_w;
            }
            nameTexts.clear();
            // In the all-mic case nameTexts stays empty, so the count appears without the
            // name-cycling animation.
            if (isCuttingWan) {
                binding.tvContent.setText("送给 全麦用户");
                binding.startContentView.setBackgroundResource(R.drawable.shape_gift_anim_cw);
            } else {
                buildSendText(toUserList, showOneByOne);
            }

            if (giftNum > 0) {
                binding.llCount.setVisibility(View.VISIBLE);
                binding.tvCount.setText(String.valueOf(giftNum));
                if (!nameTexts.isEmpty()) {
                    String content = nameTexts.get(0);
                    binding.tvContent.setText(content);
                    // The repeat count is the number of names minus one, so each name gets one 360
                    // ms cycle; for example, 3 names run 3 cycles over 1080 ms.
                    setRepeatCount2(nameTexts.size() - 1);
                    animatorSet.start();
                    if (showOneByOne) {
                        // Holds back the next-step runnable until every name has been shown; for
                        // example, 4 recipients delay it by 1440 ms.
                        giftDelay = nameTexts.size() * 360;
                    }
                }

                SendGiftTimes manyTimesBean = attachment.getManyTimesInfo();
                // A null or non-positive i shows no combo badge.
                if (manyTimesBean != null && manyTimesBean.i != null && manyTimesBean.i > 0) {
                    if (firstRun) {
                        // 延时显示送礼次数,保证在启动动画结束之后
                        Message msg = handler.obtainMessage(3);
                        msg.arg1 = manyTimesBean.i;
                        handler.sendMessageDelayed(msg, 300);
                    } else {
                        showComboCount(manyTimesBean.i);
                    }
                }

            } else {
                binding.llCount.setVisibility(View.GONE);
            }
        }

        // Drops any runnable still pending from the previous message, so only one next-step timer
        // chain is active.
        handler.removeMessages(1);
        Runnable runnable = new NextGiftRunnable(scrollTime, tipDelay);
        Message msg = handler.obtainMessage(1);
        msg.obj = runnable;
        handler.sendMessageDelayed(msg, giftDelay);
        // Later messages in the same showing display the combo count at once.
        firstRun = false;
    }

    public void setMessageQueue(LinkedList<ChatRoomMessageWrapper> messages) {
        messageQueue = messages;
    }

    /**
     * Restarting the fade and replacing any pending hide message keeps the badge up for 1360 ms
     * after the latest call: 360 ms of fade-in plus 1000 ms more.
     */
    public final void showComboCount(int arg1) {
        binding.manyTimesView.setVisibility(View.VISIBLE);
        binding.tvManyTimes.setText(String.valueOf(arg1));
        if (fadeAnimator != null) {
            handler.removeMessages(2);
            fadeAnimator.cancel();
            fadeAnimator.start();
            Message dismissMsg = handler.obtainMessage(2);
            handler.sendMessageDelayed(dismissMsg, 1360);
        }
        // The Lottie animation is loaded on first use; later calls replay the composition already
        // loaded.
        if (binding.manyTimesLottie.getComposition() == null) {
            ImageLoader.INSTANCE.loadLottie(binding.manyTimesLottie, LottieResources.LottieUrls.getManyTimesAnimUrl());

        } else {
            binding.manyTimesLottie.playAnimation();
        }
    }

    public void showAt(View locationView, LinkedList<ChatRoomMessageWrapper> messages, int count) {
        this.messageQueue = messages;
        if (messageQueue == null || messageQueue.isEmpty()) {
            dismiss();
            return;
        }
        try {
            View decorView = locationView.getRootView();
            if (decorView != null) {
                // Removing before adding keeps a single registration when showAt is called
                // repeatedly with the same anchor.
                locationView.removeOnAttachStateChangeListener(attachListener);
                locationView.addOnAttachStateChangeListener(attachListener);
            }

            int[] location = new int[2];
            locationView.getLocationOnScreen(location);

            boolean fromLantaRen = TextUtils.equals("VOICE_ROOM", scene);
            // The voice-room scene sits 10 dp from the left edge; other scenes sit 20 dp from it.
            int xEx = fromLantaRen ? DensityUtils.dp2px(context, 10.0F) : DensityUtils.dp2px(context, 20.0F);
            int yOffset;
            // A count of 2 places the popup lower than any other count: 110 dp (voice room) or 136
            // dp below the anchor top, against 50 dp or 85 dp.
            if (count == 2) {
                yOffset = fromLantaRen ? DensityUtils.dp2px(context, 110.0F) : DensityUtils.dp2px(context, 136.0F);
            } else {
                yOffset = fromLantaRen ? DensityUtils.dp2px(context, 50.0F) : DensityUtils.dp2px(context, 85.0F);
            }
            showAtLocation(locationView, Gravity.NO_GRAVITY, xEx, location[1] + yOffset);
            playNext();

        } catch (Exception e) {
            dismiss();
        }
    }

    /**
     * True until the first playNext after a show; dismiss sets it back.
     */
    public boolean firstRun = true;



    /**
     * 播放下个赠送动画
     */
    public class NextGiftRunnable implements Runnable {

        public final long scrollTime;
        public final long countDownSeconds;

        public NextGiftRunnable(long scrollTime, long countDownSeconds) {
            this.scrollTime = scrollTime;
            this.countDownSeconds = countDownSeconds;
        }

        @Override
        public void run() {
            // Combo mode: with more messages queued, move on after 500 ms; with none, wait the
            // full count-down (3 seconds gives 3000 ms), during which a send marked by sending
            // moves on early.
            if (countDownSeconds > 0) {
                if (messageQueue.size() > 0) {
                    scheduleTimer(500L, true, true);
                } else {
                    scheduleTimer(countDownSeconds * 1000, true, false);
                }
            } else {
                // Non-combo messages stay for the gift's scroll time plus 300 ms (4000 gives 4300
                // ms) and then dismiss even if more are queued; a zero scroll time falls to the
                // 2000 ms default.
                scheduleTimer(scrollTime > 0 ? scrollTime + 300 : scrollTime, false, false);
            }
        }
    }
}
