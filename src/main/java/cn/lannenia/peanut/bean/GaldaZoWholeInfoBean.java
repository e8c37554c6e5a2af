package cn.lannenia.peanut.bean;

import java.util.List;

/**
 * Carries the game, the staff list and the puzzle details together; each part is null until its
 * setter runs.
 */
public class GaldaZoWholeInfoBean {
    private HGTGame hgtGame;
    private List<VoiceRoomStaffInfo> list;
    private GaldaZoInfoBean galdaZoInfoBean;

    public HGTGame getHgtGame() {
        return hgtGame;
    }

    public List<VoiceRoomStaffInfo> getList() {
        return list;
    }

    public GaldaZoInfoBean getGaldaZoInfoBean() {
        return galdaZoInfoBean;
    }

    public void setHgtGame(HGTGame hgtGame) {
        this.hgtGame = hgtGame;
    }

    public void setList(List<VoiceRoomStaffInfo> list) {
        this.list = list;
    }

    public void setGaldaZoInfoBean(GaldaZoInfoBean galdaZoInfoBean) {
        this.galdaZoInfoBean = galdaZoInfoBean;
    }
}
