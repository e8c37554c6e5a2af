/*
 * Plain holder; guild_id is 0 and the strings are null when absent.
 */
package cn.lannenia.peanut.bean;

/**
 * api/auth/guilds/roles 的返回：当前用户的公会入口，url 为空时不跳转。
 */
public class GuildRole {
    public String url;
    public String role;
    public long guild_id;
}
