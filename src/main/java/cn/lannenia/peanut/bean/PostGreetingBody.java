/*
 * Setters fill a boxed id and a message list; nothing shown reads them back.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * 保存打招呼策略的请求体：策略 id（新建时不带）和三条消息
 */
public class PostGreetingBody {
    /**
     * Boxed, so it stays null whenever setId is never called.
     */
    private Integer id;
    private List<GreetingMessageBean> messages;

    public void setId(int id) {
        this.id = id;
    }

    public void setMessages(List<GreetingMessageBean> messages) {
        this.messages = messages;
    }
}
