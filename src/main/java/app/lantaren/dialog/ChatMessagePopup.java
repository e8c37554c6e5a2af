/*
 * Shows one chat-room message as a screen-wide popup whose top edge sits at the top of a given
 * anchor view. The popup is filled from the message wrapper with nickname, gender and age tag,
 * wealth icon, emoji-rendered text and avatar. showMessage fills the reused binding, starts a
 * countdown that later dismisses the popup, and then shows it. The overridden dismiss cancels that
 * countdown, and an avatar tap is passed to the optional MessageClickListener.
 */
package app.lantaren.dialog;

import app.ui.binding.ChatRoomTopMsgBinding;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.image.ImageLoaderHolder;
import app.util.DensityUtils;

import cn.ixririo.dbeat.R;
import cn.lannenia.im.bean.ChatRoomMessageWrapper;

import emoji.EmojiDrawableLoader;

import ui2.RoomUtilsKt;

public class ChatMessagePopup extends PopupWindow {

    public ChatRoomTopMsgBinding binding;
    public MessageClickListener listener;
    /**
     * Holds the single pending auto-dismiss countdown. Each startDismissTimer call replaces it,
     * and dismiss cancels it.
     */
    public CountDownTimer dismissTimer;
    public Context context;

    public ChatMessagePopup(Context context) {
        super(context);
        this.context = context;
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(DensityUtils.getScreenWidth(context));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.dialogWindowTopAnim);
        binding = ChatRoomTopMsgBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
    }

    private void onMessageClick(ChatRoomMessageWrapper message, View v) {
        if (listener != null) {
            listener.onClick(message);
        }
    }

    /**
     * The argument counts seconds, because it is multiplied by 1000 below; zero or negative falls
     * back to 120 seconds. So startDismissTimer(5) dismisses after 5000 ms and
     * startDismissTimer(0) after 120000 ms. Any earlier timer is cancelled first, so an old
     * countdown cannot close the popup while it shows a newer message.
     */
    public final void startDismissTimer(long ms) {
        // 2分钟消失
        long realMs = ms > 0 ? ms : 2 * 60;
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
        }
        dismissTimer = new CountDownTimer(realMs * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        dismissTimer.start();
    }

    public void showMessage(View locationView, ChatRoomMessageWrapper message, int dismissTime) {
        try {
            binding.tvNick.setText(message.getNickName());
            int sex = message.getSex();
            // Sex 1 shows the boy tag and 0 shows the girl tag; any other value hides the tag,
            // though the age text is still set on it below.
            switch (sex) {
                case 1:
                    binding.tvGender.setVisibility(View.VISIBLE);
                    binding.tvGender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_boy, 0, 0, 0);
                    break;
                case 0:
                    binding.tvGender.setVisibility(View.VISIBLE);
                    binding.tvGender.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tag_girl, 0, 0, 0);
                    break;
                default:
                    binding.tvGender.setVisibility(View.GONE);
                    break;
            }
            binding.tvGender.setText(context.getString(R.string.age_holder, message.getAge()));

            String wealthIcon = message.getLevelIcon();
            if (TextUtils.isEmpty(wealthIcon)) {
                binding.ivWealth.setVisibility(View.GONE);
            } else {
                ImageLoaderHolder.getInstance().loadWithOptions(locationView.getContext(),
                        binding.ivWealth, wealthIcon, RoomUtilsKt.blankOptions());
                binding.ivWealth.setVisibility(View.VISIBLE);
            }

            binding.tvContent.setSelected(true);
            binding.tvContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            SpannableString cus = EmojiDrawableLoader.toSpannable(context,
                    message.getMessage().toString(), 0.34F, 0);
            binding.tvContent.setText(cus);
            String avatar = message.getAvatar();
            ImageLoaderHolder.getInstance().loadWithOptions(locationView.getContext(),
                    binding.ivAvatar, RoomUtilsKt.getSmallUrl(avatar), RoomUtilsKt.defaultAvatarOptions());
            // Avatar taps go through onMessageClick, which does nothing while no listener is set.
            binding.ivAvatar.setOnClickListener(v -> onMessageClick(message, v));
            // dismissTime is treated as seconds here; zero or negative gives the 120-second
            // default.
            startDismissTimer(dismissTime);
            int[] location = new int[2];
            locationView.getLocationOnScreen(location);
            // x is 0 and y is the anchor view's top on screen, so the popup's top edge lines up
            // with the anchor.
            showAtLocation(locationView, Gravity.NO_GRAVITY, 0, location[1]);

        } catch (Exception e) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Cancels the countdown so it cannot fire after a manual dismiss; when the countdown
        // itself calls this, the cancel has no effect.
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        super.dismiss();
    }

    public void setListener(MessageClickListener listener) {
        this.listener = listener;
    }

    public interface MessageClickListener {
        void onClick(ChatRoomMessageWrapper msg);
    }
}
