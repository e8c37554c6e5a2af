package cn.lannenia.peanut.bean.account;

/**
 * The "create sub-account" entry of the account list. entrance_status 1 shows the entry;
 * create_status 1 lets the user create one, any other value only offers confirm_scheme_url.
 */
public class AccountCreateEntrance {

    public int entrance_status;
    public int create_status;
    public String remind_title;
    public String remind_tip;
    public String confirm_btn_text;
    public String confirm_scheme_url;
}
