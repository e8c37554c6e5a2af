/*
 * Seat record whose index i is set at construction. s defaults to an empty string, not null.
 */
package cn.lannenia.peanut.bean.pk;

/**
 * PK座位，字段名与数据中的键一致
 */
public class PKSeat {

    public PKSeat(int index) {
        this.i = index;
    }

    public String n;

    public String a;

    public long u;

    public int g;

    public int volume;

    public int i;

    public String s = "";
}
