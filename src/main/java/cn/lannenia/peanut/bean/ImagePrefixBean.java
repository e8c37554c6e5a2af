/*
 * Holds a single string-to-string map, which stays null until it is set.
 */
package cn.lannenia.peanut.bean;

import java.util.Map;

/**
 * 初始化接口下发的图片地址前缀配置
 */
public class ImagePrefixBean {
    public Map<String, String> prefix_map;//图片地址前缀映射
}
