package cn.lannenia.im.bean.keep;

/**
 * 聊天输入框上方的弹屏提示：auto_close_seconds 大于 0 时到时自动关闭。
 */
public class FloatTipBean {
    public int auto_close_seconds;
}
