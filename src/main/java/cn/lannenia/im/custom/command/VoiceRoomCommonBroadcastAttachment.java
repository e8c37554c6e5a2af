/*
 * Room broadcast bean, with code 77 and wire type VOICE_ROOM_BROADCAST, built from a list of body
 * segments plus a background color and lists of room and user ids. getDesc merges the segments
 * into one cached string and fills highLights as it goes, so getHighLights has content only after
 * getDesc has run. filterRoom and filterUser test an id against those lists.
 */
package cn.lannenia.im.custom.command;

import android.text.TextUtils;

import cn.lannenia.common.bean.HighLightBean;
import cn.lannenia.im.bean.VoiceRoomCommonBroadcastDetail;
import cn.lannenia.im.custom.IAttachmentBean;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomCommonBroadcastAttachment implements IAttachmentBean {
    private String bc;
    private String mergeContent = "";
    private List<VoiceRoomCommonBroadcastDetail> m;

    /**
     * Filled only by getDesc; the list is final, so every caller of getHighLights sees this same
     * list.
     */
    private final List<HighLightBean> highLights = new ArrayList<>();

    private List<Long> fr;
    private List<Long> fu;

    public List<Long> ad;
    public int w;

    public VoiceRoomCommonBroadcastAttachment() {
    }

    /**
     * A null list matches nothing, so the result is false.
     */
    public boolean filterRoom(long mRoomId) {
        return fr != null && fr.contains(mRoomId);
    }

    public boolean filterUser(long mUid) {
        return fu != null && fu.contains(mUid);
    }

    public String getBgColor() {
        return bc;
    }

    public List<HighLightBean> getHighLights() {
        return highLights;
    }

    @Override
    public int getType() {
        return 77;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_BROADCAST";
    }

    @Override
    public String getDesc(boolean isMe) {
        // Example: segments {t=0, d="Hi", c="red"} and {t=1, d="gift"} merge to "Hi[gift]" with
        // one highlight; other t values, and macros with an empty d, add nothing.
        if (TextUtils.isEmpty(mergeContent) && m != null && !m.isEmpty()) { //解析 body list
            StringBuilder sb = new StringBuilder();
            for (VoiceRoomCommonBroadcastDetail detail : m) {
                if (detail.t == 0) {  //文本类型
                    sb.append(detail.d);

                    if (!TextUtils.isEmpty(detail.c)) { //有附加的文本
                        highLights.add(new HighLightBean(detail.d, detail.c, detail.u));
                    }
                } else if (detail.t == 1) { //类型是宏
                    if (!TextUtils.isEmpty(detail.d)) {
                        sb.append("[");
                        sb.append(detail.d);
                        sb.append("]");
                    }
                }
            }
            mergeContent = sb.toString();
        }
        return mergeContent;
    }


    public VoiceRoomCommonBroadcastAttachment(List<VoiceRoomCommonBroadcastDetail> body,
                                              String color,
                                              List<Long> filterRoomIds, List<Long> filterUserIds) {
        m = body;
        bc = color;

        this.fr = filterRoomIds;
        this.fu = filterUserIds;
    }
}
