/*
 * Single-method contract reporting whether an item may be edited.
 */
package cn.lannenia.peanut.bean.sing;

public interface SingEditable {
    boolean eidtable();
}
