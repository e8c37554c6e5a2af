package cn.lannenia.im.bean.keep;

import android.text.TextUtils;

/**
 * 用于展示IM 聊天用户额外信息，特别声明：从服务器获取的信息，这里没有用userinfo里面不存在的字段不要加，没有用到的信息不要加上
 */
public class UserInfoEx {
    public long uid; // 用户ID
    public String address = "";// 地址

    public String ol = "";// 在线
    public String hd = "";// 神秘人
    public int vip;// 1vip，0不是vip
    public int guild;// 1加入部落，0没加入
    public int official;// 1官方，0非官方
    public long vm_id;// 房间id
    public int age;// 年龄
    public String rap = "";// 年龄段：00 后 ；90 后，80后
    public String weal = "";//个性签名

    /**
     * Both "ONLINE" and "LIVING" count as online; any other value, including "", does not.
     */
    public boolean getOl() {
        return TextUtils.equals("ONLINE", ol) || TextUtils.equals("LIVING", ol);
    }

    /**
     * 是否在陪玩部落中
     *
     * @return boolean
     */
    public boolean isGuild() {
        return guild == 1;
    }

    /**
     * 用户是否是vip
     *
     * @return boolean
     */
    public boolean isVip() {
        return vip == 1;
    }

    /**
     * 是否官方账号
     *
     * @return boolean
     */
    public boolean isOfficial() {
        return official == 1;
    }

    /**
     * 是否处于语音房
     *
     * @return boolean
     */
    public boolean isInLantaRen() {
        return vm_id > 0;
    }

}
