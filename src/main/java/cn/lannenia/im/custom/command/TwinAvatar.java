/*
 * Implementers expose two avatar addresses, read separately as first and second.
 */
package cn.lannenia.im.custom.command;

/**
 * 双头像浮屏消息：两个头像地址，任一个都可能为 null。
 */
public interface TwinAvatar {

    String getFirstAvatar();

    String getSecondAvatar();
}
