package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * Fields between the start and end markers make up the newer notification layout. unread_count and
 * item_list sit outside those markers.
 */
public class Combine {

    public int unread_count;//未读通知数量
    public List<CombineBean> item_list;//首页通知列表

    // 新的通知显示方式----------------------start
    public CombineBean vip_notice;//VIP 紫卡
    public CombineBean official_notice;//官方活动
    public CombineBean system_notice;//系统通知
    public CombineBean safe_notice;//账号安全
    public CombineBean interactive;//互动通知
    public CombineBean recommend_trend;//推荐圈子动态
    public List<BannerBean> ad_list;//广告通知列表
    // 新的通知显示方式----------------------end

}
