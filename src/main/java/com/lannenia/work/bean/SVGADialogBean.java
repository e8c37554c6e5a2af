/*
 * Carries everything one animation playback needs. That is the resource URL and kind, the scale
 * type, the slot configs with the two users that fill them, a graffiti payload, and the
 * entry-banner nick data. The overloaded constructors fill different subsets of these fields, and
 * `SVGAView.play` reads them to choose which renderer to use.
 */
package com.lannenia.work.bean;

import android.widget.ImageView;

import java.util.List;

import cn.lannenia.peanut.bean.UserInfo;

public class SVGADialogBean {

    public String svga_url;
    public ImageView.ScaleType scale_type;
    public String type;

    public List<SVGAConfig> configs;
    public UserInfo sender;
    public UserInfo targeter;

    public DrawGiftInfo mDrawGiftInfo;

    /**
     * The banner fields default to empty strings, so `SVGAView.play` hides the banner unless the
     * caller sets both `nick` and `nick_bg`.
     */
    public String wealth_pic = "";

    public String nick = "";
    public String nick_bg = "";
    public String t = "";
    public int t_i;

    public SVGADialogBean(String type, String svga_url, String t, int t_i) {
        this.type = type;
        this.svga_url = svga_url;
        this.t = t;
        this.t_i = t_i;
    }

    public SVGADialogBean(String type, String svga_url, ImageView.ScaleType scaleType) {
        this.svga_url = svga_url;
        this.type = type;
        this.scale_type = scaleType;
    }

    public SVGADialogBean(String type, String svga_url, ImageView.ScaleType scaleType, List<SVGAConfig> configs, UserInfo sender, UserInfo targeter) {
        this.svga_url = svga_url;
        this.type = type;
        this.scale_type = scaleType;
        this.configs = configs;
        this.sender = sender;
        this.targeter = targeter;
    }

    public SVGADialogBean(String type, String svga_url) {
        this.type = type;
        this.svga_url = svga_url;
    }

    /**
     * `svga_url` is set to a non-null value because `play` calls `endsWith` on it before it checks
     * the type. A null URL would throw there.
     */
    public SVGADialogBean(String type, DrawGiftInfo drawGiftInfo) {
        this.svga_url = "";
        this.type = type;
        this.mDrawGiftInfo = drawGiftInfo;
    }
}
