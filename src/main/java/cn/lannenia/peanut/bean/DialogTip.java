package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * 服务端下发的提示弹窗（"status_dialog_tip" 广播里的 data）。
 */
public class DialogTip {

    public String title;//标题
    public String content;//内容
    public List<DialogTipButton> buttons;//按钮，第一个在左，第二个在右
}
