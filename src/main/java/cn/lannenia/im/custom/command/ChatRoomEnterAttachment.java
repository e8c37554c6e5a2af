/*
 * Holds the data shown when a user enters a chat room, from guard level and heat to labels and
 * entry animations. enter_content doubles as the summary.
 */
package cn.lannenia.im.custom.command;

import androidx.annotation.Keep;

@Keep
public class ChatRoomEnterAttachment extends ChatRoomBaseAttachment {

    /**
     * isFirstEnter counts only the value 1 as a first entry; any other number, 2 included, gives
     * false.
     */
    public int first;

    public int guard_type;//守护类型， 0：非守护，1：初级守护，2：中级守护，3：高级守护

    public int face_user;//是否社交媒体用户，1：用户，0：非用户

    public String heat_rank;//热度可视化数值

    public float heat = 0f;//热度参数，用作判断高热度用户进入的参数

    public String enter_content = "";

    public String i_b = "";//文字标签

    public String c_n = "";//卡片名称

    public String c_u_a = "";

    public int welcome;//欢迎语，1：显示，0:不显示

    public ChatRoomMultiTipAttachment enter_from;//被邀请者信息

    public String i_u_a = "";

    public String income_animation_bg;

    public String income_animation;

    public String ea = "";

    // 服务端可能下发 Boolean、Integer 或 Double
    private Object secret;

    @Override
    public int getType() {
        return 50;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_ENTER";
    }

    @Override
    public String getDesc(boolean hideRevoked) {
        return enter_content;
    }

    public boolean isFirstEnter() {
        return first == 1;
    }

    /**
     * Each numeric form matches only exactly 1, so Integer 1 or Double 1.0 give true and 0 or 2.0
     * give false; null, a string such as "true", or any other type falls through to false.
     */
    public boolean isSecret() {
        if (secret instanceof Boolean) {
            return (Boolean) secret;
        } else if (secret instanceof Integer) {
            return ((int) secret) == 1;
        } else if (secret instanceof Double) {
            return ((Double) secret).doubleValue() == 1;
        }
        return false;
    }

    public void setSecret(Object secret) {
        this.secret = secret;
    }

}
