/*
 * Hosts a one-to-one chat screen. onCreate inflates the layout and wires the back and more
 * buttons. Unless shouldSkipFragment returns true, it then swaps in a SingleChatFragment built
 * from the intent extras. The activity serves as that fragment's ChatListConfig callback, and many
 * of those hooks are empty here. sendMessage builds a NIM message from a request code, can also
 * save it locally, and hands it to the ChatView in R.id.container for sending.
 */
package cn.lannenia.im.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.chat3.ChatView;
import app.chat3.SingleChatFragment;
import chatlist.ChatListConfig;
import app.chat2.NimMessageHelper;
import app.util.LogUtils;

import cn.lannenia.im.R;
import cn.lannenia.im.bean.IMMessageWrapper;
import cn.lannenia.im.bean.IMessageWrapper;
import cn.lannenia.im.custom.ChatConstant;
import cn.lannenia.im.custom.command.LocalTipAttachment;
import cn.lannenia.im.custom.command.NewestTrendAttachment;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lannenia.base.activity.BaseActivity;

import java.util.List;
import java.util.Map;

public class SingleChatActivity extends BaseActivity implements ChatListConfig, View.OnClickListener {

    /**
     * Returning true makes onCreate skip attaching the chat fragment; this class returns false.
     */
    public boolean shouldSkipFragment() {
        return false;
    }

    public Fragment createFragment() {
        return SingleChatFragment.newInstance(getIntent().getExtras());
    }

    /**
     * Arguments returned here are merged into the fragment's own arguments by showFragment; null
     * adds nothing.
     */
    public Bundle createFragmentArguments() {
        return null;
    }

    /**
     * Returns null when the container is empty or holds a fragment that is not a ChatView, so
     * callers must check.
     */
    public ChatView getChatFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof ChatView) {
            return (ChatView) fragment;
        }
        return null;
    }

    @Override
    public boolean canSendMessage(String content) {
        return true;
    }

    @Override
    public void onMessageListEvent(String remark, List<IMMessage> msgList) {

    }

    @Override
    public void onReceiveFilterMsg(IMessageWrapper msg) {

    }

    @Override
    public void onSendMessage(IMMessage message) {

    }

    @Override
    public void onMessageReceived() {

    }

    @Override
    public void onAction(String action) {

    }

    @Override
    public void onListResult(String result) {

    }

    @Override
    public void onBackPressed() {
        ChatView chatFragment = getChatFragment();
        // The chat fragment gets the back press first; only when it returns false does the
        // activity fall back to the default handling.
        if (chatFragment != null && chatFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onMoreClicked() {

    }

    @Override
    public void onMessageSent() {

    }

    @Override
    public void onMessageAction(String type, IMMessageWrapper msg) {

    }

    @Override
    public boolean canSend() {
        return true;
    }

    /**
     * Picks the builder by requestCode: plain text, local tip, tip with ext, or a newest-trend
     * custom message read from ext. Nothing is sent when the PARAMS_IM_ID extra is empty, the code
     * is unknown, or the trend attachment is missing or of another type.
     */
    public void sendMessage(String content, Map<String, Object> ext, int requestCode, int roamTimeStatus, boolean isTimeMatched) {
        String chatId = getIntent().getStringExtra("PARAMS_IM_ID");
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        IMMessage msg = null;
        if (requestCode == ChatConstant.MESSAGE_TYPE_TEXT) {
            msg = NimMessageHelper.createTextMessage(chatId, content, SessionTypeEnum.P2P);
        } else if (requestCode == ChatConstant.MESSAGE_TYPE_TIP_LOCAL) {
            msg = NimMessageHelper.createP2PCustomMessage(chatId, content, new LocalTipAttachment(content), roamTimeStatus);
        } else if (requestCode == ChatConstant.MESSAGE_TYPE_TIP) {
            msg = NimMessageHelper.createTipMessage(chatId, content, ext);
        } else if (requestCode == ChatConstant.NEWEST_TREND_CHAT_MSG && ext != null) {
            Object newestTrendAttachment = ext.get("newest_trend_attachment_key");
            if (newestTrendAttachment instanceof NewestTrendAttachment) {
                msg = NimMessageHelper.createP2PCustomMessage(chatId, content, (NewestTrendAttachment) newestTrendAttachment, roamTimeStatus);
            }
        }
        if (msg == null) {
            return;
        }
        // The message is saved locally only when isTimeMatched is set, stamped with the current
        // clock time. The second argument is true only when roamTimeStatus is 3.
        if (isTimeMatched) {
            NimMessageHelper.saveLocalMessage(msg, (roamTimeStatus == 3), System.currentTimeMillis());
        }

        // Delivery goes through the fragment, so if no ChatView is attached the built message is
        // not sent, even if it was already saved.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof ChatView) {
            ChatView chatView = (ChatView) fragment;
            chatView.sendWrapperMessage(new IMMessageWrapper(msg));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_more) {
            onMoreClicked();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter runs before the layout is set and is empty here.
        initPresenter();
        setContentView(R.layout.layout_activity_single_chat);
        View btn_more = findViewById(R.id.btn_more);
        btn_more.setVisibility(View.VISIBLE);
        btn_more.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_more).setOnClickListener(this);
        // Errors while creating or attaching the fragment are caught and logged by message, so the
        // activity still shows its layout.
        try {
            if (!shouldSkipFragment()) {
                showFragment();
            }
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        }
    }

    public void initPresenter() {

    }

    public void showFragment() {
        Fragment fragment = createFragment();
        if (fragment != null) {
            Bundle argument = createFragmentArguments();
            if (argument != null) {
                // Arguments from newInstance are kept and extended with putAll, so same-named keys
                // from createFragmentArguments replace the intent extras.
                Bundle argument1 = fragment.getArguments();
                if (argument1 != null)
                    argument1.putAll(argument);
                else
                    fragment.setArguments(argument);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }
        // The callback is set on the fragment object right away rather than after the transaction
        // runs. A null fragment also fails this check.
        if (fragment instanceof ChatView) {
            ((ChatView) fragment).setChatCallback(this);
        }
    }
}
