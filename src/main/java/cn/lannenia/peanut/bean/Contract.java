/*
 * Holds only the contract type id, which is 0 when the value is absent.
 */
package cn.lannenia.peanut.bean;

/**
 * 与某个用户的契约关系（api/auth/contract/{uid}），id 为契约类型。
 */
public class Contract {
    public long id;
}
