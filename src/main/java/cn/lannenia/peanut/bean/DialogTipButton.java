package cn.lannenia.peanut.bean;

/**
 * 提示弹窗的一个按钮。
 */
public class DialogTipButton {

    public String content;//按钮文字
    public String scheme;//点击后跳转的链接
}
