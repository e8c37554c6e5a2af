/*
 * Describes one font by family, style, name and ascent. Only typeface can change after
 * construction, and it stays null until setTypeface is called.
 */
package app.animation;

import android.graphics.Typeface;

/** Represents font information. */
public class FontData {
  public final String family;
  public final String style;
  public final String name;
  public final float ascent;
  public Typeface typeface;

  public FontData(String family, String style, String name, float ascent) {
    this.family = family;
    this.style = style;
    this.name = name;
    this.ascent = ascent;
  }

  public String getFamily() {
    return family;
  }

  public String getStyle() {
    return style;
  }

  public String getName() {
    return name;
  }

  public Typeface getTypeface() {
    return typeface;
  }

  public void setTypeface(Typeface typeface) {
    this.typeface = typeface;
  }
}
