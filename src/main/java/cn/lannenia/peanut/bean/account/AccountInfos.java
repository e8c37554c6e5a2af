package cn.lannenia.peanut.bean.account;

/**
 * One row of the account list. account_type 1 is the main account; account_status 0 is normal,
 * any other value is being cancelled.
 */
public class AccountInfos {

    public long uid;
    public String avatar;
    public String nick_name;
    public String peanut_id;
    public int sex;
    public int account_type;
    public int account_status;
}
