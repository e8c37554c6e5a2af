package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * 互动消息: who interacted (uid, avatar, nick_name), what they did (desc) and the trend it was on (content).
 */
public class InteractiveBean {
    public long uid;
    public String avatar = "";
    public String nick_name = "";
    public String desc = "";
    public long create_time;
    public Content content;

    /**
     * The trend the interaction was on.
     */
    public static class Content {
        public Long id;
        public long uid;
        public String title = "";
        public List<String> images;
        public int voice_duration;
        public String voice_url = "";
    }
}
