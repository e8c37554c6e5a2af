/*
 * Pet data holder with a key, level, name, stage, score, a wait string list and the start_rgb and
 * end_rgb strings.
 */
package cn.lannenia.peanut.bean.pet;

import java.util.List;

/**
 * 守护 数据bean
 */
public class PetInfo {
    public String key;
    public int level;
    public String name;
    public String stage;
    public long score;
    public List<String> wait;
    public String start_rgb;
    public String end_rgb;
}
