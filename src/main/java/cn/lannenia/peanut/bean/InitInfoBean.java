/*
 * Holds the app's startup configuration as public fields, several of them with defaults that apply
 * until a value is assigned, plus three small nested config types. @Keep on each class and on the
 * ReportTypeBean constructor keeps them from being removed or renamed by code shrinking.
 */
package cn.lannenia.peanut.bean;

import androidx.annotation.Keep;

import cn.lannenia.im.bean.IMConfig;
import cn.lannenia.peanut.bean.init.SoundRay;
import cn.lannenia.peanut.bean.sing.SongPickGift;

import java.util.ArrayList;
import java.util.List;

@Keep
public class InitInfoBean {

    public String gift_cdn;
    /**
     * im_gzip defaults to 1. channel_hide is a boxed Integer defaulting to 0, so unlike the int
     * fields it can still be set to null.
     */
    public int im_gzip = 1;//im是否支持gzip
    public Integer channel_hide = 0;//引导下载页是否隐藏
    public String pay_channel;// 充值方式 支付宝... 等等
    public List<String> pk_animations;//服务端控制pk动画，动画素材名称的后缀
    public IMConfig im;
    public ImagePrefixBean image;
    public ChatTipBean text_init_info;
    public List<TabConfig> bottom_tabs;
    public BackpackBean backpack;
    public List<String> bottle_tips;//捡瓶子提示
    public List<String> voice_tips;//语音说句话提示
    public List<AccompanyTagsBean> accompany_tags;
    public List<ReportTypeBean> report_types;//举报类型
    public long pk_punish_time;
    public String room_tip;//房间文字提示
    public int show_world = 0;//是否显示大世界(0关闭，1开启)
    public FriendInitBean friend;//添加好友配置
    public int unlock_photos_diamond = 0;//解锁关系照片所需钻石数量
    public String bg_icon;//聊天页面背景大图
    public int selected_tab;//1微语 2关注
    /**
     * heat_level is an int array with no default, so it is null until assigned.
     */
    public int[] heat_level;//关注与发现页面热度等级展示判断程度
    public MatchSettingBean match_setting;
    public VoiceRoomRedPacket voice_room_red_packet;
    public List<String> modes;//游戏模式列表
    public SoundRay user_sound_ray;//波纹
    public int show_pretty_shop_enter = 0;//是否显示靓号商店入口(0关闭，1开启)
    public ArrayList<AccompanyFeedConfigBean> accompany_feeds_select;//缘分交友banner
    public SongPickGift song_pick_gift;//点歌礼物
    public String dress_up_cdn;//VAP下载地址的CDN地址
    public AdsConfig splash_ad;//启动页广告

    @Keep
    public static class FriendInitBean {
        public int limit;//每日主动添加限制
        public int time;//搜索结果保留时长
    }

    @Keep
    public static class AccompanyFeedConfigBean {
        public int id = 0;
        public String name;
    }

    /**
     * ReportTypeBean is the only nested type with a constructor, which takes the id and the
     * display name.
     */
    @Keep
    public static class ReportTypeBean {
        public long id;
        public String name;

        @Keep
        public ReportTypeBean(long id, String name) {
            this.id = id;
            this.name = name;
        }

    }


}
