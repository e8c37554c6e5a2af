package cn.lannenia.peanut.bean;

/**
 * 版本更新信息
 */
public class UpdateBean {
    public int force;//是否强制更新（0 否）
    public String verDesc;//更新说明
    public String fileUrl;//安装包下载地址
}
