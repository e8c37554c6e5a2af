/*
 * Resource IDs for three arrays; no field here holds 2130903041 through 2130903045.
 */
package cn.lannenia.common;

public final class R$array {
    public static final int constellationArray = 2130903040;
    public static final int time_units = 2130903046;
    public static final int week = 2130903047;

    private R$array() {
    }
}
