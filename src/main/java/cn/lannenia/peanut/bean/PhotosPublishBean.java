package cn.lannenia.peanut.bean;

/**
 * 发布私密照片（api/auth/photos/publish）的结果：照片 id 放进图片消息的扩展字段
 */
public class PhotosPublishBean {
    public String photo_id;
}
