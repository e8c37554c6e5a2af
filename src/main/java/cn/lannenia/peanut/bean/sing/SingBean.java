/*
 * Selectable song entry backed by public fields. type starts as SELECT, title starts null, and
 * setTitle stores null as an empty string. singID() returns id and eidtable() is always false.
 */
package cn.lannenia.peanut.bean.sing;

import app.model2.SelectableItem;

public class SingBean extends SelectableItem implements ISing {

    public String type = "SELECT";

    public long id;

    public String title;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title == null ? "" : title.toString();
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public long singID() {
        return id;
    }

    @Override
    public boolean eidtable() {
        return false;
    }

}
