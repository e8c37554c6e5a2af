/*
 * Public fields start as empty strings, except medias and sound_ray, which start null, and
 * complete, which starts false.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

public class UpdateUserInfo {

    public boolean complete;
    public String birthday = "";
    public List<MediaBean> medias;
    public String nick_name = "";
    public String signature = "";
    public String avatar = "";
    public String sound_ray;

}
