/*
 * Public fields hold a room's ids, media and room types, stream ids, token, live record id, media
 * room id and two RtcSdkInfo blocks.
 */
package cn.lannenia.im.lantaren.model;

import rtc.RtcSdkInfo;

/**
 * 房间 RTC 信息回参
 */
public class RTCInfo {
    public long voice_room_id;

    public long anchor_uid;

    public String media_type;

    public String room_type;

    public String audio_stream_id;

    public String zego_stream_id;

    public String token;

    public long live_record_id;

    public String mediaRoomId;

    public RtcSdkInfo trtc_sdk_info;

    public RtcSdkInfo nertc_sdk_info;
}
