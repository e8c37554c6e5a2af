/*
 * Holds a trend overview response: a feed of trend entries, a recommend type string and a list of
 * topics. All three use plain accessors with no logic, and each field is null until set.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * 朋友圈动态overview
 */
public class TrendOverviewBean {

    private TrendListBean<TrendListInfoBean> feeds;
    private String recommend_type;
    private List<TopicsBean> topics;

    public TrendListBean<TrendListInfoBean> getFeeds() {
        return feeds;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public List<TopicsBean> getTopics() {
        return topics;
    }

    public void setFeeds(TrendListBean<TrendListInfoBean> feeds) {
        this.feeds = feeds;
    }

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }

    public void setTopics(List<TopicsBean> topics) {
        this.topics = topics;
    }
}
