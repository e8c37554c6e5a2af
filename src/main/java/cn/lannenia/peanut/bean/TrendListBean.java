package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * One page of a trend feed. timestamp is the cursor sent with the next page request; null when the
 * server sent none.
 */
public class TrendListBean<T> {
    public int page_index;
    public int page_size;
    public int total_page;
    public int total;
    public Long timestamp;
    public boolean has_next;
    public int update_num;
    public List<T> content;
    public List<BannerBean> ad_list;
}
