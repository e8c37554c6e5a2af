/*
 * Plain serializable holder of one privilege's name, description and image.
 */
package cn.lannenia.im.bean;

import java.io.Serializable;

/**
 * 爵位升级消息里的一项贵族特权（NobilityUpMsgAttachment.noble_privileges 的元素）。
 */
public class NoblePrivilegesBean implements Serializable {
    public String name;//特权名称
    public String desc;//特权说明
    public String image_url;//特权展示图
}
