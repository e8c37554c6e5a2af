/*
 * Bundles one HGTGame, one list of VoiceRoomStaffInfo and one TurtleGameInfoBean so they travel
 * together. Each setter keeps the given reference, each getter returns it unchanged, and all three
 * are null until set.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

public class TurtleGameWholeInfoBean {
    private HGTGame hgtGame;
    private List<VoiceRoomStaffInfo> list;
    private TurtleGameInfoBean galdaZoInfoBean;

    public HGTGame getHgtGame() {
        return hgtGame;
    }

    public List<VoiceRoomStaffInfo> getList() {
        return list;
    }

    public TurtleGameInfoBean getGaldaZoInfoBean() {
        return galdaZoInfoBean;
    }

    public void setHgtGame(HGTGame hgtGame) {
        this.hgtGame = hgtGame;
    }

    public void setList(List<VoiceRoomStaffInfo> list) {
        this.list = list;
    }

    public void setGaldaZoInfoBean(TurtleGameInfoBean galdaZoInfoBean) {
        this.galdaZoInfoBean = galdaZoInfoBean;
    }
}
