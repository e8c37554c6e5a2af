/*
 * Pairs an AccountCreateEntrance with a list of AccountInfos; both are null until assigned.
 */
package cn.lannenia.peanut.bean.account;

import java.util.List;

public class AccountsBean {

    public AccountCreateEntrance create_entrance;
    public List<AccountInfos> account_infos;
}
