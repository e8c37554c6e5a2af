/*
 * Hosts the chat room fragment and fetches the room's details using the nick, room_id and
 * im_room_id extras. On success the result is stored and passed to the fragment, and a notice tip,
 * when present, becomes a right-hand title action. When the request fails with code 1201, the
 * activity shows the message, leaves the IM room, sends a LEAVE_ROOM event and closes. Other error
 * codes are ignored here.
 */
package cn.lannenia.peanut.module.message.chatroom;

import app.chatroom.ChatRoomFragment;
import app.chatroom.ChatRoomRequest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import app.deeplink.AppRouter;
import app.im.ChatRoomManager;
import app.toast2.ToastUtil;

import cn.ixririo.dbeat.R;
import cn.lannenia.peanut.bean.ChatRoomBean;
import cn.lannenia.peanut.module.main.BaseFragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lannenia.base.fragment.BaseFragment;

import app.network.callback.ResponseCallback;

import exception.ApiException;

@Route(path = "/chat/chat_room")
public class ChatRoomActivity extends BaseFragmentActivity {
    /**
     * Kept so that the room result, which arrives later through a callback, can be handed to the
     * fragment built in createFragment.
     */
    public ChatRoomFragment chatRoomFragment;
    public ChatRoomBean chatRoom;
    public long roomId;
    public long imRoomId;

    @Override
    public BaseFragment createFragment() {
        chatRoomFragment = new ChatRoomFragment();
        return chatRoomFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStatusBarSpace();
        setRootBackgroundColor(R.color.white);
        // the white title and back arrow read on a dark bar over the white page
        setTitleBarBackgroundColor(R.color.color_333333);
        setBackButtonType(3);
        Intent intent = getIntent();
        if (null != intent) {
            String roomName = intent.getStringExtra("nick");
            // A missing id defaults to 0, and the room is still requested with that value.
            roomId = intent.getLongExtra("room_id", 0L);
            imRoomId = intent.getLongExtra("im_room_id", 0L);
            if (!TextUtils.isEmpty(roomName)) {
                setTitle(roomName, Gravity.CENTER_VERTICAL | Gravity.START);
                setTitleColor(R.color.white);
            }
            loadRoom(roomId, imRoomId);
        }
    }

    public void loadRoom(long roomId, long imRoomId) {
        ChatRoomRequest request = new ChatRoomRequest(this, this);
        request.getChatRoom(roomId, new ResponseCallback<ChatRoomBean>() {
            @Override
            public void onSuccess(ChatRoomBean result) {
                // A null result leaves chatRoom and the fragment unchanged.
                if (null == result) {
                    return;
                }
                chatRoom = result;
                if (!TextUtils.isEmpty(result.notice_tip)) {
                    setRightText(result.notice_tip);
                    setTitleTextColor(R.color.white);
                    setRightTextColor(R.color.white);
                    onTitleRightClick(v -> AppRouter.INSTANCE.showToast(result.notice_url));
                }
                // Skipped when createFragment has not produced a fragment.
                if (chatRoomFragment != null) {
                    chatRoomFragment.setChatRoom(chatRoom);
                }
            }

            @Override
            public void onError(ApiException exception) {
                // Only this code is handled, so any other error leaves the screen open with no
                // message.
                if (exception.getCode() == 1201) {
                    ToastUtil.showTextIn(activity, exception.getMessage());
                    // The IM room is left by im_room_id while the event uses the server room id,
                    // so both intent ids are needed here.
                    ChatRoomManager.exitRoom(String.valueOf(imRoomId));
                    request.sendChatRoomEvent(roomId, "LEAVE_ROOM");
                    finish();
                }
            }
        });
    }

    @Override
    public boolean isStatusBarPlaceholderEnabled() {
        return false;
    }
}
