/*
 * Holds a single public receipt string and has no behaviour.
 */
package cn.lannenia.peanut.bean.sms;

public class ReplacePhoneBean {
    public String receipt;
}
