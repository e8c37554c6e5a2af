/*
 * Pairs cancel_remind_msg with a list of Condition items; both are null until assigned.
 */
package cn.lannenia.peanut.bean.account;

import java.util.List;

public class CancelAccountCondition {

    public String cancel_remind_msg;
    public List<Condition> condition_items;

}
