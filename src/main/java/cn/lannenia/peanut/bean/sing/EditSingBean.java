/*
 * Editable ISing item that holds only a title. setTitle stores null as an empty string, type()
 * gives null, singID() gives 0 and eidtable() is true.
 */
package cn.lannenia.peanut.bean.sing;

public class EditSingBean implements ISing {

    public String title = "";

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
        return null;
    }

    @Override
    public long singID() {
        return 0;
    }

    @Override
    public boolean eidtable() {
        return true;
    }

}
