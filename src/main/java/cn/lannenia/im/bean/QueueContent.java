/*
 * Turns raw chat-room queue entries into an ordered seat list, skipping entries whose key is not a
 * seat key or whose value does not parse.
 */
package cn.lannenia.im.bean;

import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.lannenia.im.lantaren.model.VoiceRoomSeat;

/**
 * 聊天室队列的内容：原始的 key/value，以及其中的麦位（按序号排好）
 */
public class QueueContent {

    public List<Entry<String, String>> all_param;

    /** all_param 里 key 为麦位的项，按麦位序号排序 */
    public List<VoiceRoomSeat> getSeats() {
        List<VoiceRoomSeat> seats = new ArrayList<>();
        // A null all_param yields an empty list, never null.
        if (all_param == null) {
            return seats;
        }
        for (Entry<String, String> entry : all_param) {
            if (!VoiceRoomSeat.isSeatKey(entry.key)) {
                continue;
            }
            VoiceRoomSeat seat = VoiceRoomSeat.fromJson(entry.value);
            if (seat != null) {
                seats.add(seat);
            }
        }
        // Sorts by index in place, so seats read with indexes 3, 1, 2 come back as 1, 2, 3.
        Collections.sort(seats, (a, b) -> Integer.compare(a.index, b.index));
        return seats;
    }
}
