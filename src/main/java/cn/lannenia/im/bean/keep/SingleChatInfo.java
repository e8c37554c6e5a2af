/*
 * Plain data holder for single-chat screen settings. Flags default to false, sex to -1, other ints
 * to 0, and references to null until filled in.
 */
package cn.lannenia.im.bean.keep;

import java.util.List;

public class SingleChatInfo {

    public boolean isPure;//注册id是否是纯净版
    public boolean canViewUnlockUser;
    public int friend;//1:是4:否
    public FloatTipBean input_float_tip;//聊天弹屏
    public int sex = -1;//1:女2:男
    public List<GamesBean> games;//可约列表
    public boolean has_pay;//是否支付过
    public CpGuideBean renveRiaBean;
    public String chat_bubble_android;//聊天气泡
    public SingleTopicPrompt topic_prompt;
    public List<ForbiddenWords> forbidden_words;//禁言词信息

}
