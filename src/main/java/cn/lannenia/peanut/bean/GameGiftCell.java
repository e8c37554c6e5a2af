/*
 * Holds a game gift's id, display name and icon.
 */
package cn.lannenia.peanut.bean;

public class GameGiftCell {
    public long gift_id;
    public String gift_name;
    public String gift_icon;
}
