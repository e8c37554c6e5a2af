package cn.lannenia.im.bean.keep;

import java.util.List;

/**
 * 禁言词：消息包含 words 中任一词时，用 tip_text 提示。
 */
public class ForbiddenWords {
    public List<String> words;
    public String tip_text;
}
