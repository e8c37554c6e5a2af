package cn.lannenia.peanut.bean;

/**
 * The custom part of a QCHAT_MEMBER_APPLY system message: who applied to join which star (planet), and the state
 * of the application (REJECT, ACCEPT, or pending).
 */
public class StarSystemMessageCustom {
    public long apply_uid;
    public long event_id;
    public long qchat_server_id;
    public String avatar = "";
    public String nick_name = "";
    public String reason = "";
    public String status = "";
}
