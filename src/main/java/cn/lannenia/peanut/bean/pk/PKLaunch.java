/*
 * Holds a string list i and a single string l.
 */
package cn.lannenia.peanut.bean.pk;

import java.util.List;

/**
 * PK发起数据，字段名与数据中的键一致
 */
public class PKLaunch {
    public List<String> i;
    public String l;
}
