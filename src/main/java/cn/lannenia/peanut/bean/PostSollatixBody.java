package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * 保存打招呼策略的请求体：策略 id（新建时不带）和三条消息
 */
public class PostSollatixBody {
    private Integer id;
    private List<SollatixMessageBean> messages;

    public void setId(int id) {
        this.id = id;
    }

    public void setMessages(List<SollatixMessageBean> messages) {
        this.messages = messages;
    }
}
