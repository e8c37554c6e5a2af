/*
 * Pairs a creation time with the user info of one entry in a praise list; both fields are null
 * until set.
 */
package cn.lannenia.peanut.bean;

/**
 * 点赞人的信息
 */
public class TrendPraiseUsersBean {
    private Long create_time;
    private TrendUserInfoBean user_info;

    public Long getCreate_time() {
        return create_time;
    }

    public TrendUserInfoBean getUser_info() {
        return user_info;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setUser_info(TrendUserInfoBean user_info) {
        this.user_info = user_info;
    }
}
