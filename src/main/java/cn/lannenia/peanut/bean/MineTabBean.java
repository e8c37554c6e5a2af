/*
 * Groups a user schema, tab items, finder items and ad banners.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

public class MineTabBean {

    public UserInfo schema;
    public List<UserTabItem> items;
    public List<BannerBean> ad_list;
    public List<UserTabItem> finders; // 发现列表
}
