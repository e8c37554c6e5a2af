package cn.lannenia.peanut.bean;

/**
 * 聊天室信息（api/auth/chat_rooms/{id}）
 */
public class ChatRoomBean {
    public String notice_tip;//公告入口文字
    public String notice_url;//公告地址
    public int max_msg_length;//输入最大长度
    public boolean show_income_animation;//是否播放进场动画
}
