/*
 * Holds two Sound lists, one under female and one under male.
 */
package cn.lannenia.peanut.bean.init;

import java.util.List;

public class SoundRay {

    public List<Sound> female;
    public List<Sound> male;

}
