package cn.lannenia.im.bean;

/**
 * 初始化接口下发的 IM 配置
 */
public class IMConfig {
    public String img_prefix;//IM 图片地址前缀
}
