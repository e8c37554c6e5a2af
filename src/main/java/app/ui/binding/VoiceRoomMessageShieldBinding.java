/*
 * Inflates dialog_voice_room_message_shield with no parent and keeps its root and three required
 * children in final fields. inflate passes the new root straight to bind, which looks up all three
 * children, throws if any is absent, and only then casts the root and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import cn.ixririo.dbeat.R;

/**
 * Typed references to dialog_voice_room_message_shield (ScreenSettingsDialog): the blind-box and lucky-gift
 * checkboxes and the confirm button. bind sets all of them or throws.
 */
public final class VoiceRoomMessageShieldBinding {
    public final ConstraintLayout rootView;
    public final TextView confirmBtn;
    public final CheckBox screenBlindBoxBtn;
    public final CheckBox screenLotteryBtn;

    public VoiceRoomMessageShieldBinding(ConstraintLayout rootView, TextView confirmBtn, CheckBox screenBlindBoxBtn,
            CheckBox screenLotteryBtn) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.screenBlindBoxBtn = screenBlindBoxBtn;
        this.screenLotteryBtn = screenLotteryBtn;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceRoomMessageShieldBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes produce no LayoutParams, so the
        // container that later holds the root decides its size.
        return bind(inflater.inflate(R.layout.dialog_voice_room_message_shield, null, false));
    }

    @NonNull
    public static VoiceRoomMessageShieldBinding bind(@NonNull View rootView) {
        // All three lookups run before any check, so one absent view does not stop the others from
        // being looked up.
        TextView confirmBtn = ViewBindings.findChildViewById(rootView, R.id.confirm_btn);
        CheckBox screenBlindBoxBtn = ViewBindings.findChildViewById(rootView, R.id.screen_blind_box_btn);
        CheckBox screenLotteryBtn = ViewBindings.findChildViewById(rootView, R.id.screen_lottery_btn);
        // The message names no id, so it does not say which of the three views was absent.
        if (confirmBtn == null || screenBlindBoxBtn == null || screenLotteryBtn == null) {
            throw new NullPointerException("Missing required view in dialog_voice_room_message_shield");
        }
        // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
        // three children were found.
        return new VoiceRoomMessageShieldBinding((ConstraintLayout) rootView, confirmBtn, screenBlindBoxBtn,
                screenLotteryBtn);
    }
}
