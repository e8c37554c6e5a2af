/*
 * Public-field dress-up resource record; getResType returns type, which starts as an empty string
 * rather than null.
 */
package com.lannenia.work.bean;

public class DressUpConfig implements IResConfig{
    public int height;
    public String icon_url;
    public String icon_url_android;
    public String svga_anim_url;
    public String icon_url_ios;
    public String type = "";
    public String name;
    public int width;
    public UserColorfulNickNameInfoBean user_colorful_nick_name_dto;

    @Override
    public String getResType() {
        return type;
    }
}
