/*
 * Bundles an auth value, a mic list, a song pick gift and a paged list of SingBean.
 */
package cn.lannenia.peanut.bean.sing;

import cn.lannenia.peanut.bean.BasePageBean;

import java.util.List;

public class SingGuide {

    public int auth;

    public List<SingMike> mike_list;

    public SongPickGift song_pick_gift;

    public BasePageBean<SingBean> sing_list;

}
