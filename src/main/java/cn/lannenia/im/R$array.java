/*
 * Integer IDs for the app's array resources, all with type byte 0x03.
 */
package cn.lannenia.im;

public final class R$array {
  public static final int constellationArray = 0x7f030000;

  public static final int time_units = 0x7f030006;

  public static final int week = 0x7f030007;

  private R$array() {}
}
