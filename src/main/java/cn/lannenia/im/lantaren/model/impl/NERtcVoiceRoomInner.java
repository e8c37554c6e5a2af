package cn.lannenia.im.lantaren.model.impl;

import cn.lannenia.im.lantaren.model.NERtcVoiceRoom;

/**
 * The room facade as AnchorImpl and AudienceImpl see it; NERtcVoiceRoomImpl is the only subclass.
 */
abstract class NERtcVoiceRoomInner extends NERtcVoiceRoom {
}
