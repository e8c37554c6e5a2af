/*
 * Plain serializable holder for a room user's profile and decorations. It is stored in
 * VoiceRoomSeat.user and VoiceRoomInfo's creator, and it goes into the seat JSON the room writes
 * to the queue. The fields are public and read directly. Getters exist only for avatar, nick and
 * contract icon.
 */
package cn.lannenia.im.lantaren.model;

import java.io.Serializable;
import java.util.List;

import cn.lannenia.im.bean.DressUp;
import cn.lannenia.im.bean.Level;
import cn.lannenia.peanut.bean.NobleInfo;
import com.lannenia.work.bean.MakeFriendsTagBean;
import com.lannenia.work.bean.UserColorfulNickNameInfoBean;

/**
 * 房间里的用户（麦上用户、房主、被邀请上麦的用户）
 */
public class VoiceRoomUser implements Serializable {
    public long uid;
    /**
     * Seat ownership is decided by comparing this account (VoiceRoomSeat.isOn, getAccount, and the
     * room's isMine), so a seated user needs it non-empty.
     */
    public String accid;//云信账号
    public String nick;
    public String avatar;
    public String avatar_dress;//头像装扮
    public int sex;
    public int age;
    public String vip_type;
    public String mike_halo;//麦位光圈
    public String sofa;//心愿沙发动效
    public String contract_icon;//合约图标
    public String userRole;//房间角色
    public DressUp dressUp;
    public Level level;
    public NobleInfo nobleInfo;
    public List<MakeFriendsTagBean> medals;
    public List<MakeFriendsTagBean> tags;
    public UserColorfulNickNameInfoBean colorful_nick;
    public List<String> cdn_tags;
    /** 彩色昵称色值，与 type 一起组成 UserColorfulNickNameInfoBean */
    public List<String> colorful_list;
    public String type;

    /**
     * Leaves every field at its default: null references, and 0 for uid, sex and age.
     */
    public VoiceRoomUser() {
    }

    /**
     * Minimal form for a seat invite or lookup. nick and every decoration stay null.
     */
    public VoiceRoomUser(long uid, String accid, String avatar) {
        this.uid = uid;
        this.accid = accid;
        this.avatar = avatar;
    }

    /**
     * Sets every field except avatar_dress, sofa, colorful_list and type, which stay null.
     */
    public VoiceRoomUser(long uid, String accid, String nick, String avatar, int sex, int age, String vip_type,
                        String mike_halo, String contract_icon, String userRole, DressUp dressUp, Level level,
                        NobleInfo nobleInfo, List<MakeFriendsTagBean> medals, List<MakeFriendsTagBean> tags,
                        UserColorfulNickNameInfoBean colorful_nick, List<String> cdn_tags) {
        this.uid = uid;
        this.accid = accid;
        this.nick = nick;
        this.avatar = avatar;
        this.sex = sex;
        this.age = age;
        this.vip_type = vip_type;
        this.mike_halo = mike_halo;
        this.contract_icon = contract_icon;
        this.userRole = userRole;
        this.dressUp = dressUp;
        this.level = level;
        this.nobleInfo = nobleInfo;
        this.medals = medals;
        this.tags = tags;
        this.colorful_nick = colorful_nick;
        this.cdn_tags = cdn_tags;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public String getContractIcon() {
        return contract_icon;
    }
}
