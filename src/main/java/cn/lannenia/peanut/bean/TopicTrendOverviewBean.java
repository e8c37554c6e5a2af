/*
 * Holds a topic page's data, a single topic plus a feed list of trend entries, set and read
 * through plain accessors with no logic.
 */
package cn.lannenia.peanut.bean;

/**
 * 话题详情动态
 */
public class TopicTrendOverviewBean {

    private TrendListBean<TrendListInfoBean> feeds;
    private TopicsBean topic;

    public TrendListBean<TrendListInfoBean> getFeeds() {
        return feeds;
    }

    public TopicsBean getTopic() {
        return topic;
    }

    public void setFeeds(TrendListBean<TrendListInfoBean> feeds) {
        this.feeds = feeds;
    }

    public void setTopic(TopicsBean topic) {
        this.topic = topic;
    }
}
