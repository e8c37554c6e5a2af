/*
 * Holds one game record's text fields, a list of clues and two numeric ids. They are read and
 * written through plain getters and setters that do no validation or copying.
 */
package cn.lannenia.peanut.bean;

import java.util.List;

public class TurtleGameInfoBean {
    private String answer;
    private String attribute;
    private String classification;
    /**
     * setClues stores the caller's list itself and getClues hands back that same reference, so
     * changes made through either side are shared.
     */
    private List<String> clues;
    private String conundrum;
    private String degree;
    private long game_id;
    private String name;
    private long turtle_id;

    public String getAnswer() {
        return answer;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getClassification() {
        return classification;
    }

    public List<String> getClues() {
        return clues;
    }

    public String getConundrum() {
        return conundrum;
    }

    public String getDegree() {
        return degree;
    }

    public long getGame_id() {
        return game_id;
    }

    public String getName() {
        return name;
    }

    public long getTurtle_id() {
        return turtle_id;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setClues(List<String> clues) {
        this.clues = clues;
    }

    public void setConundrum(String conundrum) {
        this.conundrum = conundrum;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    /**
     * Takes an int although game_id is a long; the value is widened, so only ids within int range
     * can be stored through this setter, while getGame_id returns a long.
     */
    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same int-to-long widening as setGame_id: turtle_id values beyond int range cannot be passed
     * in here.
     */
    public void setTurtle_id(int turtle_id) {
        this.turtle_id = turtle_id;
    }
}
