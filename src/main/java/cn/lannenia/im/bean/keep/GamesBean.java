/*
 * Plain bean for one game entry, with a type, a name and an icon. Each field starts as "" so the
 * getters return an empty string until a setter stores something else.
 */
package cn.lannenia.im.bean.keep;

public class GamesBean {

    private String battle_game_type = "";//游戏类型
    private String name = "";//游戏名称
    private String game_icon= "";//游戏icon

    public String getBattle_game_type() {
        return battle_game_type;
    }

    public void setBattle_game_type(String battle_game_type) {
        this.battle_game_type = battle_game_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }
}
