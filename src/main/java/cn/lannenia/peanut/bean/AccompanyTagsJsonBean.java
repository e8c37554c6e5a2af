/*
 * Root object of the tag config, holding one entry per category in file order.
 */
package cn.lannenia.peanut.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地约伴标签配置（assets/make_friends_list.json）
 */
public class AccompanyTagsJsonBean {
    public List<AccompanyTagsBean> accompany_tags = new ArrayList<>();
}
