/*
 * Contract for a song entry with a settable title, a type and an id.
 */
package cn.lannenia.peanut.bean.sing;

public interface ISing extends SingEditable {

    String getTitle();

    void setTitle(CharSequence title);

    String type();

    long singID();
}
