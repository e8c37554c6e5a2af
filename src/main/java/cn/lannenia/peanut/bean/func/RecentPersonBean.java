package cn.lannenia.peanut.bean.func;

/**
 * A matched person: who, when the match was (time, epoch milliseconds) and whether they are a friend already.
 */
public class RecentPersonBean {
    public long uid;
    public String accid = "";
    public String nick_name = "";
    public String avatar = "";
    public long time;
    public boolean is_friend;
    private boolean showTime;

    public long getTime() {
        return time;
    }

    public boolean isFriend() {
        return is_friend;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
