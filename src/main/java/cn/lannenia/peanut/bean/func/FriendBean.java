/*
 * Extends BaseUser by backing its accessors with public fields: getNimId returns accid, isVip is
 * true only when vip is 1, and getCode always returns 0. String fields default to empty and
 * numbers to 0.
 */
package cn.lannenia.peanut.bean.func;

import kv.BaseUser;

/**
 * Function: 好友属性
 */


public class FriendBean extends BaseUser {
    public String address = "";
    public String nick_name = "";
    public String accid = "";
    public int age;
    public String avatar = "";
    public long create_time;
    public String status = "";
    public int sex;
    public long uid;
    public String desc = "";
    public int vip;
    public long voice_room_id;
    /**
     * Not read or returned by any method in this class, and starts false.
     */
    public boolean isSelect = false;

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getNimId() {
        return accid;
    }

    @Override
    public int getAge() {
        return age;
    }

    @Override
    public int getSex() {
        return sex;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getNickName() {
        return nick_name;
    }

    @Override
    public long getCode() {
        return 0;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public boolean isVip() {
        return vip == 1;
    }

    public String getStatus() {
        return status;
    }
}
