/*
 * Carries one text field from the init response; it stays null if absent.
 */
package cn.lannenia.peanut.bean;

/**
 * 初始化接口下发的聊天文案
 */
public class ChatTipBean {
    public String chat_risk_warning;//私聊风险提示
}
