/*
 * Request body pairing an int opt with a boxed post id that stays null until set.
 */
package cn.lannenia.peanut.bean;

/**
 * 点赞请求体
 */
public class TrendPraiseBody {
    private int opt;
    private Long post_id;

    public int getOpt() {
        return opt;
    }

    public Long getPost_id() {
        return post_id;
    }

    public void setOpt(int opt) {
        this.opt = opt;
    }

    public void setPost_id(Long post_id) {
        this.post_id = post_id;
    }
}
