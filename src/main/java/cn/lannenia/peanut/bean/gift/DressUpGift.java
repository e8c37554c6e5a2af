/*
 * Plain field holder: url, a list of bubble strings, name and long et.
 */
package cn.lannenia.peanut.bean.gift;

import java.util.ArrayList;

/**
 * 礼物装扮
 */
public class DressUpGift {
    public String url;
    public ArrayList<String> bubble;
    public String name;
    public long et;
}
