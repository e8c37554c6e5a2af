package cn.lannenia.peanut.bean;

/**
 * 我与对方的关系及对方的基本信息（api/auth/user/relation）
 */
public class Relation {
    public int friend;//1 好友
    public int vip;//1 会员
    public int active_status;//1 在线
    public String active_status_desc;//在线状态文案
    public int sex;//1 男
    public int age;
    public String constellation;//星座

    /**
     * Only vip equal to 1 counts as VIP.
     */
    public boolean vip() {
        return vip == 1;
    }
}
