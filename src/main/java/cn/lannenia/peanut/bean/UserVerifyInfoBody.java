/*
 * Holds an id_no and a name, set and read through plain getters and setters with no checks.
 */
package cn.lannenia.peanut.bean;

public class UserVerifyInfoBody {
    private String id_no;
    private String name;

    public String getId_no() {
        return id_no;
    }

    public String getName() {
        return name;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setName(String name) {
        this.name = name;
    }
}
