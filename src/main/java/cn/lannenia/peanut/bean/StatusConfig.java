package cn.lannenia.peanut.bean;

/**
 * 权限状态（api/auth/user/access/status）：能否发图片，不能时的提示
 */
public class StatusConfig {
    /** 1 可以发图片 */
    public int send_pic;
    /** 不能发图片时给用户的提示 */
    public String send_pic_toast;
}
