/*
 * Serializable record of one seated user in the song-pick panel.
 */
package cn.lannenia.peanut.bean.sing;

import java.io.Serializable;

/**
 * 点歌台麦上用户
 */
public class SingMike implements Serializable {
    public long uid;//用户id
    public int select;//1: 已选中
}
