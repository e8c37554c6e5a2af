/*
 * Mutable bundle of text layout and style settings: content, font, size, justification, tracking,
 * line height, baseline shift, colors, stroke and text box. The full constructor fills every
 * field, while the empty one leaves them at defaults. setValues later overwrites all fields at
 * once.
 */
package app.animation;

import android.graphics.PointF;

/** Contains information that is necessary to create text. */
public class TextDocument {
  public enum Justification {
    LEFT_ALIGN,
    RIGHT_ALIGN,
    CENTER;

    /**
     * Returns a fresh array on each call, in the order LEFT_ALIGN, RIGHT_ALIGN, CENTER, so indexes
     * 0, 1 and 2 map to those values.
     */
    public static Justification[] allValues() {
      return new Justification[] {LEFT_ALIGN, RIGHT_ALIGN, CENTER};
    }
  }

  public String text;
  public String fontName;
  public float size;
  public Justification justification;
  public int tracking;
  public float lineHeight;
  public float baselineShift;
  public int fillColor;
  public int strokeColor;
  public float strokeWidth;
  public boolean strokeOverFill;
  public PointF boxPosition;
  public PointF boxSize;

  public TextDocument(
          String text, String fontName, float size, Justification justification,
          int tracking, float lineHeight, float baselineShift, int fillColor,
          int strokeColor, float strokeWidth, boolean strokeOverFill, PointF boxPosition,
          PointF boxSize) {
    setValues(
        text,
        fontName,
        size,
        justification,
        tracking,
        lineHeight,
        baselineShift,
        fillColor,
        strokeColor,
        strokeWidth,
        strokeOverFill,
        boxPosition,
        boxSize);
  }

  public void setValues(
          String text,
          String fontName,
          float size,
          Justification justification,
          int tracking,
          float lineHeight,
          float baselineShift,
          int fillColor,
          int strokeColor,
          float strokeWidth,
          boolean strokeOverFill,
          PointF boxPosition,
          PointF boxSize) {
    this.text = text;
    this.fontName = fontName;
    this.size = size;
    this.justification = justification;
    this.tracking = tracking;
    this.lineHeight = lineHeight;
    this.baselineShift = baselineShift;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.strokeOverFill = strokeOverFill;
    this.boxPosition = boxPosition;
    this.boxSize = boxSize;
  }

  @Override
  public int hashCode() {
    // Only text, fontName, size, justification, tracking, lineHeight and fillColor feed the hash.
    // A null text, fontName or justification throws NullPointerException.
    int result = text.hashCode();
    result = 31 * result + fontName.hashCode();
    // The sum is computed in float, then truncated: a result of 1000 with size 12.5 gives 31012.5,
    // which is stored as 31012.
    result = (int) (31 * result + size);
    result = 31 * result + justification.ordinal();
    result = 31 * result + tracking;
    // The raw bits widen to long. For a non-negative float the upper half is zero, so the XOR
    // leaves the bits unchanged.
    long lineHeightHash = Float.floatToRawIntBits(lineHeight);
    result = 31 * result + (int) (lineHeightHash ^ (lineHeightHash >>> 32));
    result = 31 * result + fillColor;
    return result;
  }

  public TextDocument() {}
}
