package cn.lannenia.peanut.bean;

/** 启动页广告配置，缓存在 KvStore "key_splash_ad" */
public class AdsConfig {
    /** 广告图片地址 */
    public String image;
    /** 点击后跳转的 schema */
    public String schema;
    /** 每天最多展示次数 */
    public int count;
}
