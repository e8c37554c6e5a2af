/*
 * Getters for an in-room game's type, on state, ids, music and end time.
 */
package cn.lannenia.peanut.bean.disco;

/**
 * 房间内进行中的游戏（蹦迪、小游戏等）的公共信息
 */
public interface Game {

    String gameType();

    boolean on();

    long getGameRecordId();

    long getUid();

    boolean bgMusicOpen();

    long getGameEndTime();
}
