/*
 * Holds a user's age, avatar, constellation, nick_name, sex and uid. Each field has a plain getter
 * and setter pair that stores or returns the value without checks.
 */
package cn.lannenia.peanut.bean;

public class TrendUserInfoBean {

    /**
     * age : 0
     * avatar : string
     * constellation : string
     * nick_name : string
     * sex : 0
     * uid : 0
     */

    private int age;
    private String avatar;
    private String constellation;
    private String nick_name;
    private int sex;
    /**
     * Boxed Long, unlike the int fields, so it stays null until set; assigning getUid() to a
     * primitive long while it is null throws a NullPointerException.
     */
    private Long uid;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
