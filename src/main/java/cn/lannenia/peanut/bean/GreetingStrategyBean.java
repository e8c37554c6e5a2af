/*
 * Read-only view of one strategy: the fields have getters only, and verify_status and use_status
 * keep the raw values as received.
 */
package cn.lannenia.peanut.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搭讪攻略：审核状态（NOVERIFYED / TO_VERIFYED / VERIFYED）、启用状态（1 启用）和消息列表
 */
public class GreetingStrategyBean {
    private int id;
    private String verify_status;
    private int use_status;
    private List<GreetingMessageBean> messages;

    public int getId() {
        return id;
    }

    public String getVerify_status() {
        return verify_status;
    }

    public int getUse_status() {
        return use_status;
    }

    /**
     * Never null: an absent list reads as empty.
     */
    public List<GreetingMessageBean> getMessages() {
        // When the list is absent, each call returns a new empty list, so items added to that list
        // are not kept.
        return messages == null ? new ArrayList<>() : messages;
    }
}
