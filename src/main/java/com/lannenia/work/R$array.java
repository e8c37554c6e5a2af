/*
 * Holds three static integer identifiers for array resources, with 2130903041 to 2130903045 not
 * named here.
 */
package com.lannenia.work;

public final class R$array {
    public static final int constellationArray = 2130903040;
    public static final int time_units = 2130903046;
    public static final int week = 2130903047;

    private R$array() {
    }
}
